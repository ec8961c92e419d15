/*
 * Forwards an analytics event from Unity to the SDK's AppsFlyer reporting, using the current Unity
 * activity. The JSON entry eventKey becomes the event name and every other entry is sent as an
 * event parameter.
 */
package com.valmetia.unityinteraction.logic;

import android.app.Activity;

import com.gs.android.GameSDK;
import com.valmetia.unityinteraction.SdkAction;
import com.valmetia.unityinteraction.Unity2Android;
import com.valmetia.unityinteraction.tools.JsonUtils;

import java.util.Map;

/**
 * AppsFlyer事件上报
 */
public class SdkAppsflyerTrackEvent implements SdkAction {
    /**
     * 执行方法
     *
     * @param data json
     * @return 执行是否成功,1成功
     */
    @Override
    public int action(String data) {
        Map<String, Object> map = JsonUtils.parseObject(data);
        // eventKey is required: if it is absent, get returns null and toString throws before
        // anything is reported.
        String event = map.get("eventKey").toString();//事件名
        // Removed so the name is not also sent as a parameter, e.g.
        // {"eventKey":"level_up","level":5} reports event level_up with parameters {level=5}.
        map.remove("eventKey");
        Activity activity = Unity2Android.getActivity();
        GameSDK.getInstance().appsflyerTrackEvent(activity, event, map);
        return 1;
    }

    /**
     * 执行sdk方法名
     *
     * @return 执行sdk方法名
     */
    @Override
    public String name() {
        return "AppsflyerTrackEvent";
    }
}
