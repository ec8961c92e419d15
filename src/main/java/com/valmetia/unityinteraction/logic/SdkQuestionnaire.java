/*
 * Opens the SDK's questionnaire for a role. It reads roleId and cpServerId from Unity's JSON and
 * passes them in that order.
 */
package com.valmetia.unityinteraction.logic;

import com.gs.android.GameSDK;
import com.valmetia.unityinteraction.SdkAction;
import com.valmetia.unityinteraction.tools.JsonUtils;

import java.util.Map;

/**
 * 问卷
 */
public class SdkQuestionnaire implements SdkAction {
    /**
     * 执行方法
     *
     * @param data json
     * @return 执行是否成功,1成功
     */
    @Override
    public int action(String data) {
        Map<String, String> map = JsonUtils.parse(data);
        // get returns null for a key the JSON lacks, so a missing roleId or cpServerId reaches the
        // SDK as null.
        GameSDK.getInstance().questionnaire(map.get("roleId"), map.get("cpServerId"));
        return 1;
    }

    /**
     * 执行sdk方法名
     *
     * @return 执行sdk方法名
     */
    @Override
    public String name() {
        return "Questionnaire";
    }
}
