/*
 * Opens the SDK's user center. It passes role id, role name, server id and custom data from
 * Unity's JSON.
 */
package com.valmetia.unityinteraction.logic;

import com.gs.android.GameSDK;
import com.valmetia.unityinteraction.SdkAction;
import com.valmetia.unityinteraction.tools.JsonUtils;

import java.util.Map;

/**
 * 用户中心
 */
public class SdkUserCenter implements SdkAction {
    /**
     * 执行方法
     *
     * @param data json
     * @return 执行是否成功,1成功
     */
    @Override
    public int action(String data) {
        Map<String, String> map = JsonUtils.parse(data);
        // The custom data key is spelled customeData, as in SdkCustomerService. Any other spelling
        // makes get return null for it.
        GameSDK.getInstance().userCenter(
                map.get("roleId"),
                map.get("roleName"),
                map.get("cpServerId"),
                map.get("customeData")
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
        return "UserCenter";
    }
}
