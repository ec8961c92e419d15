/*
 * Initializes the SDK from Unity. It reads merchant_id, app_id, server_id and app_key from the
 * JSON and calls GameSDK.init with the current Unity activity. It also hands over a new
 * SdkCallback, which then relays the SDK's results back to Unity.
 */
package com.valmetia.unityinteraction.logic;

import android.util.Log;

import com.gs.android.GameSDK;
import com.valmetia.unityinteraction.SdkAction;
import com.valmetia.unityinteraction.Unity2Android;
import com.valmetia.unityinteraction.tools.JsonUtils;

import java.util.Map;

/**
 * sdk初始化
 */
public class SdkInitAction implements SdkAction {
    /**
     * Log tag used to mark each Init call in logcat.
     */
    private static String TAG = "SdkInitAction";

    /**
     * 执行方法
     *
     * @param data json
     * @return 执行是否成功,1成功
     */
    @Override
    public int action(String data) {
        Log.i(TAG, "Init");
        Map<String, String> map = JsonUtils.parse(data);
        // Each Init call registers a fresh SdkCallback instance. That callback is the path by
        // which results such as onLoginSuccess reach Unity.
        GameSDK.getInstance().init(
                Unity2Android.getActivity(),
                map.get("merchant_id"),
                map.get("app_id"),
                map.get("server_id"),
                map.get("app_key"),
                new SdkCallback()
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
        return "Init";
    }
}
