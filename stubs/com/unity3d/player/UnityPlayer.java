/*
 * Stand-in for the Unity player (the engine that loads this library), which is not rebuilt here.
 * It holds only what Unity2Android reaches by reflection and logs each message that Unity would
 * receive.
 */
package com.unity3d.player;

import android.app.Activity;
import android.util.Log;

public class UnityPlayer {
    /** The game's activity; the host sets it, as the Unity player does. */
    public static Activity currentActivity;

    public static void UnitySendMessage(String gameObject, String method, String message) {
        Log.i("UnityPlayer", "UnitySendMessage " + gameObject + " " + method + " " + message);
    }
}
