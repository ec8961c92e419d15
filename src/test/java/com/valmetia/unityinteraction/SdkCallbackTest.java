/*
 * Calls the callback's methods one after another and checks that each reaches Unity as one
 * Callback message named after the method, in call order. The callback is read by reflection from
 * the private field where GameSDK keeps what Init passed in, so no sign-in or payment has to
 * succeed first. Bundle answers become a JSON object of their keys with every value as text. Plain
 * arguments become p1, p2 and p3 in argument order, and the whole args object travels as one
 * escaped string.
 */
package com.valmetia.unityinteraction;

import static org.junit.Assert.assertEquals;

import android.os.Bundle;

import com.gs.android.GameSDK;
import com.gs.android.base.interfaces.GSCallback;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Field;
import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class SdkCallbackTest {

    @Test
    public void everyAnswerOfTheSdkReachesUnityUnderItsOwnName() throws Exception {
        // startGame resets Unity2Android's static state and runs init. The exact list compared at
        // the end shows that neither init nor the Init action sends a Callback message.
        UnityHost.startGame();
        Unity2Android.receive("Init", "{\"merchant_id\":\"m\",\"app_id\":\"a\",\"server_id\":\"s\",\"app_key\":\"k\"}");
        // GameSDK has no getter for its callback, so reflection reads the instance that the Init
        // action handed to GameSDK.init.
        Field field = GameSDK.class.getDeclaredField("callback");
        field.setAccessible(true);
        GSCallback callback = (GSCallback) field.get(GameSDK.getInstance());
        Bundle user = new Bundle();
        user.putString("uid", "u1");
        user.putString("username", "Ann");
        user.putString("access_token", "t");
        // login_type is put as an int but arrives as "2" in userJson, so Bundle values are sent as
        // text whatever their type.
        user.putInt("login_type", 2);

        callback.onLoginSuccess(user);
        callback.onLoginFailure(1, "e");
        callback.onPaySuccess("o1", "x");
        callback.onPayFailure(2, "e");
        callback.onGetUserInfoSuccess(user);
        callback.onGetUserInfoFailure(3, "e");
        // The order list is itself JSON but travels as the text value p1, so its quotes are
        // escaped once more inside the already escaped args.
        callback.onQueryHistoryOrdersSuccess("[{\"id\":1}]", "next");
        callback.onQueryHistoryOrdersFailure(4, "e");
        callback.onLogout();
        callback.onUserUpgrade(user);
        callback.onAccountInvalid();
        callback.onShareSuccess(1, "tr");
        callback.onShareFailure(0, 5, "e");
        callback.onQueryExchangeProductsSuccess(Arrays.asList("a", null));
        callback.onQueryExchangeProductsFailure(6, "e");
        callback.onReceiveExchangeProductSuccess("pr", "p", "c");
        callback.onReceiveExchangeProductFailure(7, "e");
        // onGameTermsSuccess(false) and onGameTermsIgnore() both give p1 200 below, so the boolean
        // argument does not reach Unity.
        callback.onGameTermsSuccess(false);
        callback.onGameTermsRefuse(8, "e");
        callback.onGameTermsIgnore();
        callback.onSwitchAccount();

        // A \\\" in this Java literal is a backslash and a quote in the message, because args is a
        // JSON string nested inside the outer object.
        String userJson = "{\\\"uid\\\":\\\"u1\\\",\\\"username\\\":\\\"Ann\\\",\\\"access_token\\\":\\\"t\\\",\\\"login_type\\\":\\\"2\\\"}";
        // onLogout, onAccountInvalid and onSwitchAccount carry no arguments and send an empty args
        // string. The exchange product list goes as a JSON array, and its null element is kept.
        assertEquals(Arrays.asList(
                message("onLoginSuccess", userJson),
                message("onLoginFailure", "{\\\"p1\\\":\\\"1\\\",\\\"p2\\\":\\\"e\\\"}"),
                message("onPaySuccess", "{\\\"p1\\\":\\\"o1\\\",\\\"p2\\\":\\\"x\\\"}"),
                message("onPayFailure", "{\\\"p1\\\":\\\"2\\\",\\\"p2\\\":\\\"e\\\"}"),
                message("onGetUserInfoSuccess", userJson),
                message("onGetUserInfoFailure", "{\\\"p1\\\":\\\"3\\\",\\\"p2\\\":\\\"e\\\"}"),
                message("onQueryHistoryOrdersSuccess", "{\\\"p1\\\":\\\"[{\\\\\\\"id\\\\\\\":1}]\\\",\\\"p2\\\":\\\"next\\\"}"),
                message("onQueryHistoryOrdersFailure", "{\\\"p1\\\":\\\"4\\\",\\\"p2\\\":\\\"e\\\"}"),
                message("onLogout", ""),
                message("onUserUpgrade", userJson),
                message("onAccountInvalid", ""),
                message("onShareSuccess", "{\\\"p1\\\":\\\"1\\\",\\\"p2\\\":\\\"tr\\\"}"),
                message("onShareFailure", "{\\\"p1\\\":\\\"0\\\",\\\"p2\\\":\\\"5\\\",\\\"p3\\\":\\\"e\\\"}"),
                message("onQueryExchangeProductsSuccess", "[\\\"a\\\",null]"),
                message("onQueryExchangeProductsFailure", "{\\\"p1\\\":\\\"6\\\",\\\"p2\\\":\\\"e\\\"}"),
                message("onReceiveExchangeProductSuccess", "{\\\"p1\\\":\\\"pr\\\",\\\"p2\\\":\\\"p\\\",\\\"p3\\\":\\\"c\\\"}"),
                message("onReceiveExchangeProductFailure", "{\\\"p1\\\":\\\"7\\\",\\\"p2\\\":\\\"e\\\"}"),
                message("onGameTermsSuccess", "{\\\"p1\\\":\\\"200\\\"}"),
                message("onGameTermsRefuse", "{\\\"p1\\\":\\\"8\\\",\\\"p2\\\":\\\"e\\\"}"),
                message("onGameTermsIgnore", "{\\\"p1\\\":\\\"200\\\"}"),
                message("onSwitchAccount", "")
        ), UnityHost.unityMessages());
    }

    /** The Callback message with the args as one escaped JSON string. */
    private static String message(String function, String escapedArgs) {
        // escapedArgs is concatenated unchanged, so the caller must pass it already escaped for
        // use inside a JSON string.
        return "{\"function\":\"" + function + "\",\"args\":\"" + escapedArgs + "\"}";
    }
}
