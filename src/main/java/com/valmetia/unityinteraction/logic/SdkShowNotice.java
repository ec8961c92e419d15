/*
 * Shows an SDK notice page at the address given in the url field of Unity's JSON.
 */
package com.valmetia.unityinteraction.logic;

import com.gs.android.GameSDK;
import com.valmetia.unityinteraction.SdkAction;
import com.valmetia.unityinteraction.tools.JsonUtils;

import java.util.Map;

/**
 * 显示公告
 */
public class SdkShowNotice implements SdkAction {
    /**
     * 执行方法
     *
     * @param data json
     * @return 执行是否成功,1成功
     */
    @Override
    public int action(String data) {
        Map<String, String> map = JsonUtils.parse(data);
        // get returns null when url is missing, so the SDK is called with null rather than the
        // method returning early.
        GameSDK.getInstance().showNotice(
                map.get("url")
        );
        return 1;
    }

    /**
     * 执行sdk方法名
     *
     * @return 执行sdk方法名
     */
    @Override
    public String name() {
        return "ShowNotice";
    }
}
