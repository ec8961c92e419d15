/*
 * Reports a newly created game role to the SDK. It reads roleId, roleName, cpServerId and
 * cpServerName from Unity's JSON and passes them in that order.
 */
package com.valmetia.unityinteraction.logic;

import com.gs.android.GameSDK;
import com.valmetia.unityinteraction.SdkAction;
import com.valmetia.unityinteraction.tools.JsonUtils;

import java.util.Map;

/**
 * 创建角色
 */
public class SdkCreateRole implements SdkAction {
    /**
     * 执行方法
     *
     * @param data json
     * @return 执行是否成功,1成功
     */
    @Override
    public int action(String data) {
        Map<String, String> map = JsonUtils.parse(data);
        GameSDK.getInstance().createRole(
                map.get("roleId"),
                map.get("roleName"),
                map.get("cpServerId"),
                map.get("cpServerName")
        );
        // Returns 1 as soon as createRole returns; the value does not reflect whether the SDK
        // accepted the role.
        return 1;
    }

    /**
     * 执行sdk方法名
     *
     * @return 执行sdk方法名
     */
    @Override
    public String name() {
        return "CreateRole";
    }
}
