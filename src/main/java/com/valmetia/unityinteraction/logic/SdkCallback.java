/*
 * Receives the SDK's asynchronous results and relays each one to Unity: login, user info, payment,
 * order history, sharing, exchange products, game terms and account changes. Each handler logs the
 * event, then calls Unity2Android.callUnity with a message name equal to its own method name.
 * Handlers with data first pack their arguments into a JSON string with JsonUtils. Logout, account
 * invalid and switch account send an empty string instead. The string literal, not the Java method
 * name, is what reaches Unity, so both must be kept in step when renaming.
 */
package com.valmetia.unityinteraction.logic;

import android.os.Bundle;
import android.util.Log;

import com.gs.android.base.interfaces.GSCallback;
import com.valmetia.unityinteraction.Unity2Android;
import com.valmetia.unityinteraction.tools.JsonUtils;

import java.util.List;

/**
 * SdkInitAction creates one instance per Init call and hands it to GameSDK.init, which is how
 * these handlers get invoked.
 */
public class SdkCallback implements GSCallback {
    /**
     * One log tag for every handler, so all bridge callbacks can be filtered together in logcat.
     */
    private static String TAG = "SdkCallback";

    /**
     * 登录/登入成功
     *
     * @param bundle uid:登入后返回的唯一标识, username:用户名,access_token:access_token,login_type:登录方式
     */
    @Override
    public void onLoginSuccess(Bundle bundle) {
        Log.i(TAG, "onLoginSuccess");
        // The same four bundle keys are read here, in onGetUserInfoSuccess and in onUserUpgrade,
        // so Unity can parse all three payloads alike. Bundle.get returns null for any key the SDK
        // did not put in the bundle.
        String json = JsonUtils.mapHash(
                "uid", bundle.get("uid"),
                "username", bundle.get("username"),
                "access_token", bundle.get("access_token"),
                "login_type", bundle.get("login_type")
        );
        Unity2Android.callUnity("onLoginSuccess", json);
    }

    /**
     * 登录失败
     *
     * @param errCode 错误码
     * @param errMsg  错误信息
     */
    @Override
    public void onLoginFailure(int errCode, String errMsg) {
        Log.i(TAG, "onLoginFailure:[" + errCode + "|" + errMsg + "]");
        // Only the values are passed, with no key names, so the JSON field names come from
        // JsonUtils.map; every failure handler below reuses this same code-then-message shape.
        String json = JsonUtils.map(errCode, errMsg);
        Unity2Android.callUnity("onLoginFailure", json);
    }

    /**
     * 支付成功
     *
     * @param orderId 订单编号
     * @param extra   扩展信息
     */
    @Override
    public void onPaySuccess(String orderId, String extra) {
        Log.i(TAG, "onPaySuccess:[" + orderId + "|" + extra + "]");
        // Order id comes first and extra second; Unity must read them in that order.
        String json = JsonUtils.map(orderId, extra);
        Unity2Android.callUnity("onPaySuccess", json);
    }

    /**
     * 支付失败
     *
     * @param errCode 错误码
     * @param errMsg  错误信息
     */
    @Override
    public void onPayFailure(int errCode, String errMsg) {
        Log.i(TAG, "onPayFailure:[" + errCode + "|" + errMsg + "]");
        String json = JsonUtils.map(errCode, errMsg);
        Unity2Android.callUnity("onPayFailure", json);
    }

    /**
     * 获取登入用户信息成功
     */
    @Override
    public void onGetUserInfoSuccess(Bundle bundle) {
        Log.i(TAG, "onGetUserInfoSuccess");
        String json = JsonUtils.mapHash(
                "uid", bundle.get("uid"),
                "username", bundle.get("username"),
                "access_token", bundle.get("access_token"),
                "login_type", bundle.get("login_type")
        );
        Unity2Android.callUnity("onGetUserInfoSuccess", json);
    }

    /**
     * 获取登入用户信息失败
     */
    @Override
    public void onGetUserInfoFailure(int errCode, String errMsg) {
        Log.i(TAG, "onGetUserInfoFailure:[" + errCode + "|" + errMsg + "]");
        String json = JsonUtils.map(errCode, errMsg);
        Unity2Android.callUnity("onGetUserInfoFailure", json);
    }

    /**
     * 查询订单历史信息成功
     *
     * @param historyOrders json数组
     * @param nextPageToken 下一页token
     */
    @Override
    public void onQueryHistoryOrdersSuccess(String historyOrders, String nextPageToken) {
        Log.i(TAG, "onQueryHistoryOrdersSuccess:[" + historyOrders + "|" + nextPageToken + "]");
        // historyOrders arrives as a JSON array string and is passed on without being parsed here.
        // Unity sends nextPageToken back in the QueryHistoryOrders payload to fetch the next page.
        String json = JsonUtils.map(historyOrders, nextPageToken);
        Unity2Android.callUnity("onQueryHistoryOrdersSuccess", json);
    }

    /**
     * 查询订单历史信息失败
     *
     * @param errCode 错误码
     * @param errMsg  错误信息
     */
    @Override
    public void onQueryHistoryOrdersFailure(int errCode, String errMsg) {
        Log.i(TAG, "onQueryHistoryOrdersFailure:[" + errCode + "|" + errMsg + "]");
        String json = JsonUtils.map(errCode, errMsg);
        Unity2Android.callUnity("onQueryHistoryOrdersFailure", json);
    }

    /**
     * 注销接口
     */
    @Override
    public void onLogout() {
        Log.i(TAG, "onLogout");
        // An empty string, not JSON, so the Unity receiver for this event must accept an empty
        // payload; onAccountInvalid and onSwitchAccount do the same.
        String json = "";
        Unity2Android.callUnity("onLogout", json);
    }

    /**
     * 升级用户
     * <p>升级成功后，将从此返回升级后的账号信息</p>
     *
     * @param bundle uid:登入后返回的唯一标识, username:用户名,access_token:access_token,login_type:登录方式
     */
    @Override
    public void onUserUpgrade(Bundle bundle) {
        Log.i(TAG, "onUserUpgrade");
        String json = JsonUtils.mapHash(
                "uid", bundle.get("uid"),
                "username", bundle.get("username"),
                "access_token", bundle.get("access_token"),
                "login_type", bundle.get("login_type")
        );
        Unity2Android.callUnity("onUserUpgrade", json);
    }

    /**
     * 账号失效接口
     */
    @Override
    public void onAccountInvalid() {
        Log.i(TAG, "onAccountInvalid");
        String json = "";
        Unity2Android.callUnity("onAccountInvalid", json);
    }

    /**
     * 分享成功接口
     *
     * @param type  分享类型：0-facebook，1-twitter
     * @param trace trace
     */
    @Override
    public void onShareSuccess(int type, String trace) {
        Log.i(TAG, "onShareSuccess:[" + type + "|" + trace + "]");
        // type uses the numbering 0 for Facebook and 1 for Twitter, the same values SdkShare reads
        // from its platform field.
        String json = JsonUtils.map(type, trace);
        Unity2Android.callUnity("onShareSuccess", json);
    }

    /**
     * 分享失败接口
     *
     * @param type    分享类型：0-facebook，1-twitter
     * @param errCode 错误码
     * @param errMsg  错误信息
     */
    @Override
    public void onShareFailure(int type, int errCode, String errMsg) {
        Log.i(TAG, "onShareFailure:[" + type + "|" + errCode + "|" + errMsg + "]");
        String json = JsonUtils.map(type, errCode, errMsg);
        Unity2Android.callUnity("onShareFailure", json);
    }

    /**
     * 查询兑换信息接口
     *
     * @param products 产品列表
     */
    @Override
    public void onQueryExchangeProductsSuccess(List<String> products) {
        StringBuilder stringBuilder = new StringBuilder();
        // Builds a bracketed list only for the log line, e.g. products a and b log as [a][b], and
        // an empty list logs nothing after the colon. The payload sent to Unity is built
        // separately by mapArray.
        for (int i = 0; i < products.size(); i++) {
            stringBuilder.append("[" + products.get(i) + "]");
        }
        Log.i(TAG, "onQueryExchangeProductsSuccess:" + stringBuilder.toString());
        String json = JsonUtils.mapArray(products);
        Unity2Android.callUnity("onQueryExchangeProductsSuccess", json);
    }

    /**
     * 查询兑换信息失败接口
     *
     * @param errCode 错误码
     * @param errMsg  错误信息
     */
    @Override
    public void onQueryExchangeProductsFailure(int errCode, String errMsg) {
        Log.i(TAG, "onQueryExchangeProductsFailure:[" + errCode + "|" + errMsg + "]");
        String json = JsonUtils.map(errCode, errMsg);
        Unity2Android.callUnity("onQueryExchangeProductsFailure", json);
    }

    /**
     * 兑换成功接口
     *
     * @param progressId 兑换关联（游戏自定义）ID
     * @param product    产品
     * @param customInfo 用户扩展配置
     */
    @Override
    public void onReceiveExchangeProductSuccess(String progressId, String product, String customInfo) {
        Log.i(TAG, "onReceiveExchangeProductSuccess:[" + progressId + "|" + product + "|" + customInfo + "]");
        // Three values in the order progress id, product, custom info, with no key names.
        String json = JsonUtils.map(progressId, product, customInfo);
        Unity2Android.callUnity("onReceiveExchangeProductSuccess", json);
    }

    /**
     * 兑换失败接口
     *
     * @param errCode 错误码
     * @param errMsg  错误信息
     */
    @Override
    public void onReceiveExchangeProductFailure(int errCode, String errMsg) {
        Log.i(TAG, "onReceiveExchangeProductFailure:[" + errCode + "|" + errMsg + "]");
        String json = JsonUtils.map(errCode, errMsg);
        Unity2Android.callUnity("onReceiveExchangeProductFailure", json);
    }

    /**
     * 用户同意游戏条款
     *
     * @param isAgree 是否同意（只写入日志，Unity侧固定收到200）
     */
    @Override
    public void onGameTermsSuccess(boolean isAgree) {
        Log.i(TAG, "onGameTermsSuccess:[" + isAgree + "]");
        // onGameTermsIgnore sends the same fixed 200, so Unity can tell agreeing from ignoring
        // only by the message name, not by the payload.
        String json = JsonUtils.map(200);
        Unity2Android.callUnity("onGameTermsSuccess", json);
    }

    /**
     * 用户拒绝同意游戏条款
     *
     * @param errCode 错误码
     * @param errMsg  错误信息
     */
    @Override
    public void onGameTermsRefuse(int errCode, String errMsg) {
        Log.i(TAG, "onGameTermsRefuse:[" + errCode + "|" + errMsg + "]");
        String json = JsonUtils.map(errCode, errMsg);
        Unity2Android.callUnity("onGameTermsRefuse", json);
    }

    /**
     * 用户忽略游戏条款
     */
    @Override
    public void onGameTermsIgnore() {
        Log.i(TAG, "onGameTermsIgnore");
        String json = JsonUtils.map(200);
        Unity2Android.callUnity("onGameTermsIgnore", json);
    }

    /**
     * 切换账号接口
     */
    @Override
    public void onSwitchAccount() {
        Log.i(TAG, "onSwitchAccount");
        String json = "";
        Unity2Android.callUnity("onSwitchAccount", json);
    }
}
