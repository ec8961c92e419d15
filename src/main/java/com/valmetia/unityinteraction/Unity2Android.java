/*
 * Bridges a Unity game and native Android SDK code in both directions. Unity calls init with the
 * name of a game object; init registers all actions, checks storage permissions, sets up the
 * notification channel and starts Firebase. After that, receive and getSdkInfo look up an action
 * by name in a shared map and pass it the data string. Messages back to Unity go through
 * callUnity, which reaches UnityPlayer.UnitySendMessage by reflection and always targets that
 * object's Callback method. The Unity activity is found by reflection once and cached in a static
 * field shared with the messaging service.
 */
package com.valmetia.unityinteraction;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.util.Log;
import android.view.KeyEvent;

import com.google.firebase.FirebaseApp;
import com.valmetia.unityinteraction.tools.JsonUtils;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ConcurrentMap;

/**
 * the class for connect to unity player
 */
public class Unity2Android {
    private static String TAG = "Unity2Android";

    /**
     * Maps each action's name() to the one instance that handles it. It is written only through
     * putIfAbsent, so the first registration of a name is the one kept.
     */
    private static ConcurrentMap<String, SdkAction> actionMap = new ConcurrentHashMap<String, SdkAction>();
    /**
     * Target object for every callUnity message. It stays empty until init sets it, so messages
     * sent before that are addressed to an empty object name.
     */
    private static volatile String gameObjectName = "";

    /**
     * Cached on the first successful getActivity call and never cleared afterwards.
     */
    private static Activity unityActivity;

    /**
     * cls needs an accessible no-argument constructor. Any exception from creating the instance or
     * from name() is printed and skipped, so the remaining registrations still run.
     */
    public static void registerClass(Class<? extends SdkAction> cls) {
        try {
            SdkAction action = cls.newInstance();
            if (actionMap.putIfAbsent(action.name(), action) != null) {
                Log.e(TAG, "Repeat Function " + action.name());
            } else {
                Log.i(TAG, "Register Runction " + action.name());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 创建通知栏
     */
    public static NotificationManager notificationManager;

    /**
     * Keeps the manager in a public static field so YycdFirebaseMessagingService can reuse it.
     * getActivity must succeed first, since getSystemService is called on its result.
     */
    public static void createNotificationChannel() {
        if (unityActivity == null) {
            unityActivity = getActivity();
        }
        notificationManager = (NotificationManager) unityActivity.getSystemService(Context.NOTIFICATION_SERVICE);
        //Android 8.0 通知栏适配
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O) {
            // Create the NotificationChannel, but only on API 26+ because
            // the NotificationChannel class is new and not in the support library
            int importance = NotificationManager.IMPORTANCE_HIGH;
            NotificationChannel channel = new NotificationChannel("fcm_default_channel"
                    , "Firebase", importance);
            notificationManager.createNotificationChannel(channel);
        }
    }

    /**
     * Counts how many times the user confirmed the explanation dialog and a system request was
     * started. checkPermission uses it to decide when to send the user to settings instead, and
     * init resets it to 0.
     */
    private static int permissionRequestCount = 0;

    /**
     * Below Android 6.0 the method does nothing, so Unity gets no Permission message on that path.
     * When both storage permissions are already granted, it sends Permission True at once;
     * otherwise it only shows a dialog and sends nothing itself.
     */
    public static void checkPermission() {
        Log.i(TAG, "checkPermission");
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.M) {//6.0才用动态权限
            final Activity activity = getActivity();
            //创建一个permissionList，逐个判断哪些权限未授予，未授予的权限存储到permissionList中
            final List<String> permissionList = new ArrayList<>();
            if (activity.checkPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE
                    , android.os.Process.myPid(), android.os.Process.myUid()) != PackageManager.PERMISSION_GRANTED) {
                permissionList.add(Manifest.permission.WRITE_EXTERNAL_STORAGE);
            }


            if (activity.checkPermission(Manifest.permission.READ_EXTERNAL_STORAGE
                    , android.os.Process.myPid(), android.os.Process.myUid()) != PackageManager.PERMISSION_GRANTED) {
                permissionList.add(Manifest.permission.READ_EXTERNAL_STORAGE);
            }


            if (!permissionList.isEmpty()) {
                //有权限没有通过，需要申请
                boolean isInSettings = false;

                // shouldShowRequestPermissionRationale returns false both before the first request
                // and after the user chose not to be asked again. isInSettings alone cannot tell
                // these cases apart, so the request count below decides.
                for (String p : permissionList) {
                    if ((!activity.shouldShowRequestPermissionRationale(p))) {
                        isInSettings = true;
                    }
                }

                // The settings dialog appears only after more than one confirmed request. Example:
                // first call, count 0, request made, count becomes 1; second call, request made
                // again, count becomes 2; a third call where any permission lacks a rationale gets
                // the settings dialog.
                if (isInSettings && permissionRequestCount > 1) {
                    new AlertDialog.Builder(activity).setTitle("権限確認").setCancelable(false).setIcon(R.mipmap.app_icon).setMessage("ゲームをプレイするためには、端末のストレージ権限をONにする必要がございます。端末のアプリ設定で「権限」をご確認ください。")
                            .setPositiveButton("設定", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    Unity2Android.toSelfSetting(activity);
                                }
                            })
                            .setNegativeButton("ゲームを終了する", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    activity.finish();
                                }
                            }).setOnKeyListener(new DialogInterface.OnKeyListener() {
                        @Override
                        public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                            // Finishes only on the first Back press, ignoring repeats, and returns
                            // false so the key event is not consumed.
                            if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
                                activity.finish();
                            }
                            return false;
                        }
                    }).show();
                } else {
                    new AlertDialog.Builder(activity).setTitle("権限確認")
                            .setCancelable(false)
                            .setIcon(R.mipmap.app_icon)
                            .setMessage("ゲーム更新データのダウンロード及び保存機能のため、端末のストレージ権限が必要です。ゲームを正常にプレイしていただくために必要な権限です、ご確認するようお願い致します。")
                            .setPositiveButton("確定", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    // Counted on confirm, just before the request is made, so the
                                    // count matches the requests actually started from this
                                    // dialog.
                                    permissionRequestCount++;
                                    final String[] requestPermission = permissionList.toArray(new String[permissionList
                                            .size()]);//将List转为数组
                                    // Request code 102 identifies this request in the activity's
                                    // permission result callback.
                                    activity.requestPermissions(requestPermission, 102);
                                    //申请权限，{参数一}是权限的数组，{参数二}是请求码
                                }
                            }).show();
                }
            } else {
                Unity2Android.callUnity("Permission", "True");
            }
        }
    }

    /**
     * Reads UnityPlayer's static currentActivity field by reflection; for a static field, the
     * argument passed to get is ignored. A failed lookup leaves the cache null and returns null,
     * and the next call tries again.
     */
    public static Activity getActivity() {
        if (unityActivity == null) {
            try {
                Class unityClass = Class.forName("com.unity3d.player.UnityPlayer");
                Field field = unityClass.getDeclaredField("currentActivity");
                unityActivity = (Activity) field.get(unityClass);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return unityActivity;
    }

    /**
     * Order matters here. The object name is set before checkPermission may send Permission. Below
     * Android 6.0, checkPermission never looks up the activity, so createNotificationChannel is
     * what fills unityActivity before Firebase is started from it. The method always returns 1.
     */
    public static int init(String objName) {
        permissionRequestCount = 0;
        gameObjectName = objName;
        SdkRegister.register();
        checkPermission();
        createNotificationChannel();
        FirebaseApp.initializeApp(unityActivity.getApplicationContext());
        return 1;
    }

    /**
     * UnitySendMessage is static, so the first invoke argument is ignored, and every message goes
     * to the Callback method of objName. Returns false if the class lookup, the method lookup or
     * the call throws.
     */
    private static boolean callUnityInternal(String objName, String msg) {
        try {
            Class<?> unityClass = Class.forName("com.unity3d.player.UnityPlayer");
            Method method = unityClass.getMethod("UnitySendMessage", String.class, String.class, String.class);
            method.invoke(unityClass, objName, "Callback", msg);
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    public static boolean callUnity(String command, String data) {
        Log.d(TAG, "callUnity: " + command + " args:" + data);
        Log.d(TAG, "callUnityObjectName: " + gameObjectName);
        // JsonUtils.mapFunction combines the command and data into one string before sending. The
        // return value reports only whether the reflective call went through.
        return callUnityInternal(gameObjectName, JsonUtils.mapFunction(command, data));
    }

    /**
     * getActivity must return an activity, because the activity is logged with toString before
     * dispatch. Returns -1 for a name not in the map, otherwise whatever the action's action
     * method returns.
     */
    public static int receive(String action, String data) {
        Activity uActivity = Unity2Android.getActivity();
        Log.d(TAG, "UnityActivity: " + uActivity.toString());
        Log.d(TAG, "UnityObjectName: " + gameObjectName);
        Log.d(TAG, action);
        SdkAction sdkAction = actionMap.get(action);
        if (sdkAction == null) {
            Log.e(TAG, "action==null : " + action);
            return -1;
        } else {
            Log.i(TAG, "Invoke action:[" + sdkAction + "]");
            return sdkAction.action(data);
        }
    }

    /**
     * Same lookup as receive, but it does not touch the activity. Returns the string error for an
     * unknown name, otherwise the action's getSdkInfo result.
     */
    public static String getSdkInfo(String action, String data) {
        Log.d(TAG, "UnityObjectName: " + gameObjectName);
        Log.d(TAG, action);
        SdkAction sdkAction = actionMap.get(action);
        if (sdkAction == null) {
            Log.e(TAG, "action==null : " + action);
            return "error";
        } else {
            Log.i(TAG, "Invoke action:[" + sdkAction + "]");
            return sdkAction.getSdkInfo(data);
        }
    }


    /**
     * 去自己应用的设置页面
     */
    public static void toSelfSetting(Context ctx) {
        // FLAG_ACTIVITY_NEW_TASK lets the intent be started from a context that is not an
        // activity.
        Intent mIntent = new Intent();
        mIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // From Android 2.3 on, the app's own details page is opened through a package URI; only
        // older versions fall through to the explicit settings class.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.GINGERBREAD) {
            mIntent.setAction("android.settings.APPLICATION_DETAILS_SETTINGS");
            mIntent.setData(Uri.fromParts("package", ctx.getPackageName(), null));
        } else if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.FROYO) {
            mIntent.setAction(Intent.ACTION_VIEW);
            mIntent.setClassName("com.android.settings",
                    "com.android.setting.InstalledAppDetails");
            mIntent.putExtra("com.android.settings.ApplicationPkgName", ctx.getPackageName());
        }
        ctx.startActivity(mIntent);
    }

}
