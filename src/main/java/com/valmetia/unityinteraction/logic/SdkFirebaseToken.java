package com.valmetia.unityinteraction.logic;

import android.util.Log;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.messaging.FirebaseMessaging;
import com.valmetia.unityinteraction.SdkAction;
import com.valmetia.unityinteraction.Unity2Android;
import com.valmetia.unityinteraction.tools.JsonUtils;

/**
 * 获取Firebase推送token
 */
public class SdkFirebaseToken implements SdkAction {
    private static String TAG = "SdkFirebaseToken";

    /**
     * 执行方法
     *
     * @param data json
     * @return 执行是否成功,1成功
     */
    @Override
    public int action(String data) {
        // The token comes later, and reaches Unity as RefreshFirebaseToken, the same message that
        // YycdFirebaseMessagingService.onNewToken sends. A failed task is only logged.
        FirebaseMessaging.getInstance().getToken().addOnCompleteListener(new OnCompleteListener<String>() {
            @Override
            public void onComplete(Task<String> task) {
                if (task.isSuccessful()) {
                    Unity2Android.callUnity("RefreshFirebaseToken", JsonUtils.mapHash("token", task.getResult()));
                } else {
                    Log.e(TAG, "getToken failed", task.getException());
                }
            }
        });
        return 1;
    }

    /**
     * 执行sdk方法名
     *
     * @return 执行sdk方法名
     */
    @Override
    public String name() {
        return "FirebaseToken";
    }
}
