/*
 * Stand-in for the publisher's game SDK (sign-in, payment, sharing, tracking and its web pages),
 * which no registry serves. Each method logs its name and arguments under the tag "GameSDK". The
 * services behind it are not here, so it answers through the callback that init hands it the plain
 * way: sign-in, user info, payment and sharing fail (nothing is ever paid), the order history is
 * empty, game terms are ignored, logout and account switch are reported.
 */
package com.gs.android;

import android.app.Activity;
import android.net.Uri;
import android.util.Log;

import com.gs.android.base.interfaces.GSCallback;
import com.gs.android.pay.GpPayType;

import java.util.Arrays;
import java.util.Map;
import java.util.UUID;

public class GameSDK {
    private static final String TAG = "GameSDK";
    private static final GameSDK INSTANCE = new GameSDK();
    private static final String UDID = UUID.randomUUID().toString();
    private static final int UNAVAILABLE = -1;
    private static final String UNAVAILABLE_MESSAGE = "service not available in the stand-in";

    private GSCallback callback;

    public static GameSDK getInstance() {
        return INSTANCE;
    }

    private static void log(String method, Object... args) {
        Log.i(TAG, method + " " + Arrays.toString(args));
    }

    public void init(Activity activity, String merchantId, String appId, String serverId, String appKey,
                     GSCallback callback) {
        log("init", activity, merchantId, appId, serverId, appKey, callback);
        this.callback = callback;
    }

    public void login() {
        log("login");
        if (callback != null) {
            callback.onLoginFailure(UNAVAILABLE, UNAVAILABLE_MESSAGE);
        }
    }

    public void logout() {
        log("logout");
        if (callback != null) {
            callback.onLogout();
        }
    }

    public void switchAccount() {
        log("switchAccount");
        if (callback != null) {
            callback.onSwitchAccount();
        }
    }

    public void userInfo() {
        log("userInfo");
        if (callback != null) {
            callback.onGetUserInfoFailure(UNAVAILABLE, UNAVAILABLE_MESSAGE);
        }
    }

    public void createRole(String roleId, String roleName, String cpServerId, String cpServerName) {
        log("createRole", roleId, roleName, cpServerId, cpServerName);
    }

    public void notifyZone(String serverName, String roleId, String roleName, String cpServerId,
                           String cpServerName) {
        log("notifyZone", serverName, roleId, roleName, cpServerId, cpServerName);
    }

    public void pay(String cpServerId, String cpServerName, String outTradeNo, String productId, String notifyUrl,
                    String extensionInfo, GpPayType payType) {
        log("pay", cpServerId, cpServerName, outTradeNo, productId, notifyUrl, extensionInfo, payType);
        if (callback != null) {
            callback.onPayFailure(UNAVAILABLE, UNAVAILABLE_MESSAGE);
        }
    }

    public void queryHistoryOrders(long startTime, long endTime, int pageSize, String nextPageToken) {
        log("queryHistoryOrders", startTime, endTime, pageSize, nextPageToken);
        if (callback != null) {
            // nothing was ever paid, and there is no further page
            callback.onQueryHistoryOrdersSuccess("[]", "");
        }
    }

    public void facebookShare(Activity activity, Uri image) {
        log("facebookShare", activity, image);
        shareFailed(0);
    }

    public void facebookShare(Activity activity, String message) {
        log("facebookShare", activity, message);
        shareFailed(0);
    }

    public void twitterShare(Activity activity, String message) {
        log("twitterShare", activity, message);
        shareFailed(1);
    }

    public void twitterShare(Activity activity, String message, Uri image) {
        log("twitterShare", activity, message, image);
        shareFailed(1);
    }

    private void shareFailed(int type) {
        if (callback != null) {
            callback.onShareFailure(type, UNAVAILABLE, UNAVAILABLE_MESSAGE);
        }
    }

    public void appsflyerTrackEvent(Activity activity, String event, Map<String, Object> values) {
        log("appsflyerTrackEvent", activity, event, values);
    }

    public void firebaseTrackEvent(Activity activity, String event, Map<String, Object> values) {
        log("firebaseTrackEvent", activity, event, values);
    }

    public void showGameTerms() {
        log("showGameTerms");
        if (callback != null) {
            callback.onGameTermsIgnore();
        }
    }

    public void showUserAgreement(int cpServerArea) {
        log("showUserAgreement", cpServerArea);
    }

    public void showPrivacyPolicy(int cpServerArea) {
        log("showPrivacyPolicy", cpServerArea);
    }

    public void showNotice(String url) {
        log("showNotice", url);
    }

    public void userCenter(String roleId, String roleName, String cpServerId, String customData) {
        log("userCenter", roleId, roleName, cpServerId, customData);
    }

    public void customerService(Activity activity, String roleId, String roleName, String cpServerId,
                                String customData) {
        log("customerService", activity, roleId, roleName, cpServerId, customData);
    }

    public void questionnaire(String roleId, String cpServerId) {
        log("questionnaire", roleId, cpServerId);
    }

    public void appOnline(Activity activity) {
        log("appOnline", activity);
    }

    public void appOffline(Activity activity) {
        log("appOffline", activity);
    }

    public void appDestroy(Activity activity) {
        log("appDestroy", activity);
    }

    public String getUDID() {
        log("getUDID");
        return UDID;
    }
}
