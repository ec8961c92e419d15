/*
 * Tests Unity2Android through the calls Unity makes. These cover init with its storage permission
 * dialog, notification channel and Firebase start; each named action with its parsed JSON; unknown
 * actions; a repeated registration; sharing; and the token request. Before each test
 * UnityHost.startGame clears Unity2Android's static state and runs init on a new activity. Results
 * are read back from logs: messages to Unity under the tag UnityPlayer, and each GameSDK call
 * under GameSDK as its name followed by its arguments in brackets.
 */
package com.valmetia.unityinteraction;

import static com.valmetia.unityinteraction.UnityHost.lastUnityMessage;
import static com.valmetia.unityinteraction.UnityHost.sdkCalls;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.widget.Button;

import com.google.firebase.FirebaseApp;
import com.gs.android.GameSDK;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class Unity2AndroidTest {
    /**
     * The request must list both permissions in this order, since assertArrayEquals compares
     * position by position.
     */
    private static final String[] STORAGE = {
            Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE};

    private Activity activity;

    @Before
    public void startGame() throws Exception {
        activity = UnityHost.startGame();
    }

    @Test
    public void initAsksForStorageCreatesTheChannelAndStartsFirebase() {
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(dialog.isShowing());
        assertEquals(R.mipmap.app_icon, shadowOf(dialog).getIconId());
        // notificationManager is a static field of Unity2Android. startGame sets it to null, so a
        // value here shows that init set it again and created the channel on it.
        NotificationChannel channel = Unity2Android.notificationManager.getNotificationChannel("fcm_default_channel");
        assertEquals("Firebase", channel.getName());
        assertEquals(NotificationManager.IMPORTANCE_HIGH, channel.getImportance());
        // FirebaseApp.getInstance throws when no default app exists. startGame clears all
        // instances first, so this shows that init started Firebase with the application context.
        assertEquals(activity.getApplicationContext(), FirebaseApp.getInstance().getApplicationContext());
    }

    @Test
    public void permissionDialogAsksWithCode102ThenSendsToSettingsAfterTwoRefusals() {
        // The first round taps the dialog that init showed, and later rounds show it again through
        // checkPermission. Each time the positive button reads 確定 and requests both permissions
        // with request code 102.
        for (int refusal = 0; refusal < 2; refusal++) {
            if (refusal > 0) {
                Unity2Android.checkPermission();
            }
            assertEquals("確定", tap(DialogInterface.BUTTON_POSITIVE));
            ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
            assertEquals(102, request.requestCode);
            assertArrayEquals(STORAGE, request.requestedPermissions);
        }
        // After two requests, with no rationale asked for by the system, the third dialog offers
        // 設定 instead. It opens this package's details page in the system settings.
        Unity2Android.checkPermission();
        assertEquals("設定", tap(DialogInterface.BUTTON_POSITIVE));
        Intent settings = shadowOf(activity).getNextStartedActivity();
        assertEquals("android.settings.APPLICATION_DETAILS_SETTINGS", settings.getAction());
        assertEquals("package:com.valmetia.unityinteraction", settings.getDataString());

        // The negative button finishes the activity, so declining ends the game.
        Unity2Android.checkPermission();
        tap(DialogInterface.BUTTON_NEGATIVE);
        assertTrue(activity.isFinishing());

        // With both permissions granted, checkPermission reports Permission with args True to
        // Unity.
        shadowOf(activity.getApplication()).grantPermissions(STORAGE);
        Unity2Android.checkPermission();
        assertEquals("{\"function\":\"Permission\",\"args\":\"True\"}", lastUnityMessage());
    }

    @Test
    public void permissionDialogKeepsAskingWhileTheSystemShowsARationale() {
        // While the system asks for a rationale, the dialog keeps offering 確定 even on the third
        // try. No message reaches Unity, neither a grant nor a settings hand-off.
        for (String permission : STORAGE) {
            shadowOf(activity.getPackageManager()).setShouldShowRequestPermissionRationale(permission, true);
        }
        for (int refusal = 0; refusal < 3; refusal++) {
            if (refusal > 0) {
                Unity2Android.checkPermission();
            }
            assertEquals("確定", tap(DialogInterface.BUTTON_POSITIVE));
        }
        assertNull(lastUnityMessage());
    }

    /** Taps a button of the latest dialog and returns the button's text. */
    private static String tap(int button) {
        Button view = ShadowAlertDialog.getLatestAlertDialog().getButton(button);
        view.performClick();
        // AlertDialog delivers button clicks through a Handler on the main looper, so idling it
        // runs the click listener before the caller checks its effect.
        shadowOf(Looper.getMainLooper()).idle();
        return view.getText().toString();
    }

    @Test
    public void eachActionHandsItsParsedValuesToTheSdk() {
        String act = activity.toString();
        String role = "{\"roleId\":\"r1\",\"roleName\":\"Hero\",\"cpServerId\":\"s1\",\"customeData\":\"c\"}";
        // Each row holds the action name, its JSON, the result receive must give, and the start of
        // the GameSDK log line it must produce. Only the start is compared, because Init logs the
        // callback's default toString, whose hash part changes from run to run.
        Object[][] calls = {
                {"Init", "{\"merchant_id\":\"m\",\"app_id\":\"a\",\"server_id\":\"s\",\"app_key\":\"k\"}", 1,
                        "init [" + act + ", m, a, s, k, com.valmetia.unityinteraction.logic.SdkCallback@"},
                {"Login", "", 1, "login []"},
                {"Logout", "", 1, "logout []"},
                {"SwitchAccount", "", 1, "switchAccount []"},
                {"GetUserInfo", "", 1, "userInfo []"},
                {"CreateRole", "{\"roleId\":\"r1\",\"roleName\":\"Hero\",\"cpServerId\":\"s1\",\"cpServerName\":\"S\"}", 1,
                        "createRole [r1, Hero, s1, S]"},
                {"NotifyZone", "{\"serverName\":\"Z\",\"roleId\":\"r1\",\"roleName\":\"Hero\",\"cpServerId\":\"s1\","
                        + "\"cpServerName\":\"S\"}", 1, "notifyZone [Z, r1, Hero, s1, S]"},
                {"Pay", "{\"cpServerId\":\"s1\",\"cpServerName\":\"S\",\"outTradeNo\":\"o1\",\"productId\":\"p1\","
                        + "\"notifyUrl\":\"u\",\"extensionInfo\":\"x\"}", 1, "pay [s1, S, o1, p1, u, x, INAPP]"},
                {"QueryHistoryOrders", "{\"startTime\":\"10\",\"endTime\":20,\"pageSize\":\"5\",\"nextPageToken\":\"t\"}", 1,
                        "queryHistoryOrders [10, 20, 5, t]"},
                {"AppsflyerTrackEvent", "{\"eventKey\":\"lv\",\"level\":\"5\"}", 1, "appsflyerTrackEvent [" + act + ", lv, {level=5}]"},
                {"FirebaseTrackEvent", "{\"eventKey\":\"tut\",\"done\":true}", 1, "firebaseTrackEvent [" + act + ", tut, {done=true}]"},
                {"ShowGameTerms", "", 1, "showGameTerms []"},
                {"ShowUserAgreement", "{\"cpServerArea\":\"2\"}", 1, "showUserAgreement [2]"},
                {"ShowPrivacyPolicy", "{\"cpServerArea\":\"3\"}", 1, "showPrivacyPolicy [3]"},
                {"ShowNotice", "{\"url\":\"https://n\"}", 1, "showNotice [https://n]"},
                {"UserCenter", role, 1, "userCenter [r1, Hero, s1, c]"},
                {"CustomerService", role, 1, "customerService [" + act + ", r1, Hero, s1, c]"},
                {"Questionnaire", role, 1, "questionnaire [r1, s1]"},
                {"onResume", "", 1, "appOnline [" + act + "]"},
                {"onPause", "", 1, "appOffline [" + act + "]"},
                {"onDestroy", "", 1, "appDestroy [" + act + "]"},
        };
        // Each row is checked on the last GameSDK log line after its own call. QueryHistoryOrders
        // accepts startTime and pageSize as text and endTime as a number. Track events pass
        // eventKey as the event and every other key in the values map. Pay sends INAPP as its
        // type. customeData reaches the SDK as the custom data argument. onResume, onPause and
        // onDestroy map to appOnline, appOffline and appDestroy.
        for (Object[] call : calls) {
            assertEquals((String) call[0], call[2], Unity2Android.receive((String) call[0], (String) call[1]));
            List<String> sdk = sdkCalls();
            assertTrue(call[0] + " -> " + sdk, sdk.get(sdk.size() - 1).startsWith((String) call[3]));
        }
        // GameSDK creates its UDID once when the class loads, so the direct read and the one
        // through getSdkInfo match.
        assertEquals(GameSDK.getInstance().getUDID(), Unity2Android.getSdkInfo("getUDID", ""));
    }

    @Test
    public void unknownActionsAndCallsAnActionHasNotAnswerMinusOneAndError() {
        // An unknown action gives -1 from receive and "error" from getSdkInfo, the same answers an
        // action gives for a call it does not handle.
        assertEquals(-1, Unity2Android.receive("NoSuchAction", "{}"));
        assertEquals("error", Unity2Android.getSdkInfo("NoSuchAction", "{}"));
        // getUDID answers only getSdkInfo, and Login answers only receive.
        assertEquals(-1, Unity2Android.receive("getUDID", ""));
        assertEquals("error", Unity2Android.getSdkInfo("Login", ""));
        // None of these calls reached GameSDK, and neither did init inside startGame, so its log
        // stays empty.
        assertTrue(sdkCalls().isEmpty());
    }

    /** Another action under a name that is taken. */
    public static class OtherLogin implements SdkAction {
        @Override
        public int action(String data) {
            return 42;
        }

        @Override
        public String name() {
            return "Login";
        }
    }

    @Test
    public void aRepeatedRegistrationKeepsTheFirstInstance() {
        // Login is already in the action map after init, or the first receive would give 42.
        // Neither registering OtherLogin nor running SdkRegister.register again replaces the
        // instance that is there.
        Unity2Android.registerClass(OtherLogin.class);
        SdkRegister.register();
        assertEquals(1, Unity2Android.receive("Login", ""));
        // This is the only GameSDK call in the test, so registering calls nothing on the SDK.
        assertEquals("login []", sdkCalls().get(0));
    }

    @Test
    public void shareTakesFacebookOrTwitterWithTextOrImage() {
        String act = activity.toString();
        // Share without a platform, or with platform 2, returns -1 and calls nothing.
        assertEquals(-1, Unity2Android.receive("Share", "{\"content\":\"hi\"}"));
        assertEquals(-1, Unity2Android.receive("Share", "{\"platform\":\"2\",\"content\":\"hi\"}"));
        assertTrue(sdkCalls().isEmpty());
        String[][] shares = {
                {"{\"platform\":\"0\",\"content\":\"hi\"}", "facebookShare [" + act + ", hi]"},
                {"{\"platform\":\"0\",\"content\":\"hi\",\"imgUrl\":\"/tmp/a.png\"}", "facebookShare [" + act + ", file:///tmp/a.png]"},
                {"{\"platform\":\"1\",\"content\":\"hi\"}", "twitterShare [" + act + ", hi]"},
                {"{\"platform\":\"1\",\"content\":\"hi\",\"imgUrl\":\"/tmp/a.png\"}", "twitterShare [" + act + ", hi, file:///tmp/a.png]"},
        };
        for (String[] share : shares) {
            assertEquals(1, Unity2Android.receive("Share", share[0]));
            List<String> sdk = sdkCalls();
            assertEquals(share[1], sdk.get(sdk.size() - 1));
        }
    }

    @Test
    public void firebaseTokenActionLogsTheFailedTokenTask() throws InterruptedException {
        // The action returns 1 before the token task completes. The task's listener runs on the
        // main looper, so each wait idles it, giving up after about a hundred tries of 100 ms.
        assertEquals(1, Unity2Android.receive("FirebaseToken", ""));
        for (int wait = 0; wait < 100 && ShadowLog.getLogsForTag("SdkFirebaseToken").isEmpty(); wait++) {
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idle();
        }
        // Under Robolectric the token task fails, so the listener logs the failure with its
        // exception and sends nothing to Unity.
        ShadowLog.LogItem failure = ShadowLog.getLogsForTag("SdkFirebaseToken").get(0);
        assertEquals("getToken failed", failure.msg);
        assertNotNull(failure.throwable);
        // String.valueOf turns a missing last message into "null", so the check also holds when
        // Unity received nothing.
        assertFalse(String.valueOf(lastUnityMessage()).contains("RefreshFirebaseToken"));
    }
}
