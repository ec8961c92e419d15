/*
 * Tells the SDK the app went to the background by calling appOffline with the current Unity
 * activity. It is registered as onPause, the counterpart of onResume's appOnline, and ignores its
 * JSON data.
 */
package com.valmetia.unityinteraction.logic;

import android.app.Activity;

import com.gs.android.GameSDK;
import com.valmetia.unityinteraction.SdkAction;
import com.valmetia.unityinteraction.Unity2Android;

/**
 * 应用进入后台
 */
public class SdkOnPause implements SdkAction {
    /**
     * 执行方法
     *
     * @param data json
     * @return 执行是否成功,1成功
     */
    @Override
    public int action(String data) {
        Activity activity = Unity2Android.getActivity();
        GameSDK.getInstance().appOffline(activity);
        return 1;
    }

    /**
     * 执行sdk方法名
     *
     * @return 执行sdk方法名
     */
    @Override
    public String name() {
        return "onPause";
    }
}
