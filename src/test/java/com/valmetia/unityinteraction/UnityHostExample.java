package com.valmetia.unityinteraction;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;

import com.unity3d.player.UnityPlayer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.List;

/**
 * The start: plays Unity's part with Robolectric as the Android host. It starts an activity, hands it
 * to UnityPlayer.currentActivity, calls init, then makes one call a line of the commands file
 * (-Dcommands=path, else unity-host-commands.txt beside it): "receive Action json" or
 * "getSdkInfo Action json", the json optional. It prints each result, each message that reaches
 * Unity and each call that reaches the SDK stand-in. Not part of the test run; it asserts nothing.
 */
@RunWith(RobolectricTestRunner.class)
public class UnityHostExample {
    private int printedLogs;

    @Test
    public void run() throws Exception {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        UnityPlayer.currentActivity = activity;
        System.out.println("init -> " + Unity2Android.init("GameManager"));
        printNewLogs();
        String path = System.getProperty("commands");
        BufferedReader reader = path == null
                ? new BufferedReader(new InputStreamReader(
                        getClass().getResourceAsStream("unity-host-commands.txt"), StandardCharsets.UTF_8))
                : Files.newBufferedReader(Paths.get(path), StandardCharsets.UTF_8);
        for (String line; (line = reader.readLine()) != null; ) {
            String[] call = line.trim().split("\\s+", 3);
            if (call.length < 2) {
                continue;
            }
            String json = call.length > 2 ? call[2] : "";
            System.out.println("> " + line.trim());
            try {
                Object result = call[0].equals("getSdkInfo")
                        ? Unity2Android.getSdkInfo(call[1], json)
                        : Unity2Android.receive(call[1], json);
                System.out.println("result: " + result);
            } catch (RuntimeException e) {
                System.out.println("threw: " + e);
            }
            shadowOf(Looper.getMainLooper()).idle();
            printNewLogs();
        }
        reader.close();
    }

    /** What reached Unity and the SDK stand-in since the last call. */
    private void printNewLogs() {
        List<ShadowLog.LogItem> logs = ShadowLog.getLogs();
        for (; printedLogs < logs.size(); printedLogs++) {
            ShadowLog.LogItem item = logs.get(printedLogs);
            if (item.tag.equals("UnityPlayer") || item.tag.equals("GameSDK")) {
                System.out.println("  " + item.tag + ": " + item.msg);
            }
        }
    }
}
