/*
 * Shows the SDK's privacy policy for a server area. The area is read from the cpServerArea field
 * as an integer.
 */
package com.valmetia.unityinteraction.logic;

import com.gs.android.GameSDK;
import com.valmetia.unityinteraction.SdkAction;
import com.valmetia.unityinteraction.tools.JsonUtils;

import java.util.Map;

/**
 * 显示隐私政策
 */
public class SdkShowPrivacyPolicy implements SdkAction {
    /**
     * 执行方法
     *
     * @param data json
     * @return 执行是否成功,1成功
     */
    @Override
    public int action(String data) {
        Map<String, String> map = JsonUtils.parse(data);
        // cpServerArea must be an integer string, e.g. "1" gives 1. If it is absent or
        // non-numeric, Integer.valueOf throws NumberFormatException before the SDK is called.
        GameSDK.getInstance().showPrivacyPolicy(Integer.valueOf(map.get("cpServerArea")));
        return 1;
    }

    /**
     * 执行sdk方法名
     *
     * @return 执行sdk方法名
     */
    @Override
    public String name() {
        return "ShowPrivacyPolicy";
    }
}
