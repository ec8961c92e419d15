package com.valmetia.unityinteraction;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.google.firebase.FirebaseApp;
import com.unity3d.player.UnityPlayer;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowLog;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/** Plays Unity's part for the tests, and reads what reached Unity and the SDK stand-in. */
final class UnityHost {
    static final String GAME_OBJECT = "GameManager";

    private UnityHost() {
    }

    /**
     * A fresh activity, handed to Unity2Android as the Unity player does, then init. Unity2Android's
     * static state outlives a test, so it is cleared first.
     */
    static Activity startGame() throws Exception {
        Field activityField = Unity2Android.class.getDeclaredField("unityActivity");
        activityField.setAccessible(true);
        activityField.set(null, null);
        Field actionsField = Unity2Android.class.getDeclaredField("actionMap");
        actionsField.setAccessible(true);
        ((Map<?, ?>) actionsField.get(null)).clear();
        Unity2Android.notificationManager = null;
        FirebaseApp.clearInstancesForTest();
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        UnityPlayer.currentActivity = activity;
        assertEquals(1, Unity2Android.init(GAME_OBJECT));
        return activity;
    }

    /** The Callback messages that reached the GameObject, in order. */
    static List<String> unityMessages() {
        List<String> messages = new ArrayList<>();
        String prefix = "UnitySendMessage " + GAME_OBJECT + " Callback ";
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("UnityPlayer")) {
            assertTrue(item.msg, item.msg.startsWith(prefix));
            messages.add(item.msg.substring(prefix.length()));
        }
        return messages;
    }

    static String lastUnityMessage() {
        List<String> messages = unityMessages();
        return messages.isEmpty() ? null : messages.get(messages.size() - 1);
    }

    /** The calls that the SDK stand-in was asked, in order. */
    static List<String> sdkCalls() {
        List<String> calls = new ArrayList<>();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("GameSDK")) {
            calls.add(item.msg);
        }
        return calls;
    }
}
