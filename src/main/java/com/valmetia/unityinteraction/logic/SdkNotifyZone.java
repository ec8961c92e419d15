/*
 * Tells the SDK which zone and role the player entered. It passes serverName, roleId, roleName,
 * cpServerId and cpServerName from Unity's JSON.
 */
package com.valmetia.unityinteraction.logic;

import com.gs.android.GameSDK;
import com.valmetia.unityinteraction.SdkAction;
import com.valmetia.unityinteraction.tools.JsonUtils;

import java.util.Map;

/**
 * 区服
 */
public class SdkNotifyZone implements SdkAction {
    /**
     * 执行方法
     *
     * @param data json
     * @return 执行是否成功,1成功
     */
    @Override
    public int action(String data) {
        Map<String, String> map = JsonUtils.parse(data);
        // serverName comes first, ahead of the role fields, unlike CreateRole, which starts with
        // roleId. The order here must match notifyZone's parameters.
        GameSDK.getInstance().notifyZone(
                map.get("serverName"),
                map.get("roleId"),
                map.get("roleName"),
                map.get("cpServerId"),
                map.get("cpServerName")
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
        return "NotifyZone";
    }
}
