/*
 * Opens the SDK's customer service with the current Unity activity. It passes role id, role name,
 * server id and custom data taken from Unity's JSON.
 */
package com.valmetia.unityinteraction.logic;

import com.gs.android.GameSDK;
import com.valmetia.unityinteraction.SdkAction;
import com.valmetia.unityinteraction.Unity2Android;
import com.valmetia.unityinteraction.tools.JsonUtils;

import java.util.Map;

/**
 * 客服
 */
public class SdkCustomerService implements SdkAction {
    /**
     * 执行方法
     *
     * @param data json
     * @return 执行是否成功,1成功
     */
    @Override
    public int action(String data) {
        Map<String, String> map = JsonUtils.parse(data);
        GameSDK.getInstance().customerService(
                Unity2Android.getActivity(),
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
        return "CustomerService";
    }
}
