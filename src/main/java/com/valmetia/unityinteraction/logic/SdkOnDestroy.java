/*
 * Tells the SDK the app is being destroyed by calling appDestroy with the current Unity activity.
 * It is registered under the name onDestroy, and its JSON data is ignored.
 */
package com.valmetia.unityinteraction.logic;

import android.app.Activity;

import com.gs.android.GameSDK;
import com.valmetia.unityinteraction.SdkAction;
import com.valmetia.unityinteraction.Unity2Android;

/**
 * 应用销毁
 */
public class SdkOnDestroy implements SdkAction {
    /**
     * 执行方法
     *
     * @param data json
     * @return 执行是否成功,1成功
     */
    @Override
    public int action(String data) {
        // The activity is fetched fresh from Unity2Android on each call rather than being stored.
        Activity activity = Unity2Android.getActivity();
        GameSDK.getInstance().appDestroy(activity);
        return 1;
    }

    /**
     * 执行sdk方法名
     *
     * @return 执行sdk方法名
     */
    @Override
    public String name() {
        return "onDestroy";
    }
}
