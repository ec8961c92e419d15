/*
 * Stand-in for the publisher's game SDK (not served by any registry): the callback that the SDK
 * answers through, with the methods that SdkCallback implements.
 */
package com.gs.android.base.interfaces;

import android.os.Bundle;

import java.util.List;

public interface GSCallback {
    void onLoginSuccess(Bundle bundle);

    void onLoginFailure(int errCode, String errMsg);

    void onPaySuccess(String orderId, String extra);

    void onPayFailure(int errCode, String errMsg);

    void onGetUserInfoSuccess(Bundle bundle);

    void onGetUserInfoFailure(int errCode, String errMsg);

    void onQueryHistoryOrdersSuccess(String historyOrders, String nextPageToken);

    void onQueryHistoryOrdersFailure(int errCode, String errMsg);

    void onLogout();

    void onUserUpgrade(Bundle bundle);

    void onAccountInvalid();

    void onShareSuccess(int type, String trace);

    void onShareFailure(int type, int errCode, String errMsg);

    void onQueryExchangeProductsSuccess(List<String> products);

    void onQueryExchangeProductsFailure(int errCode, String errMsg);

    void onReceiveExchangeProductSuccess(String progressId, String product, String customInfo);

    void onReceiveExchangeProductFailure(int errCode, String errMsg);

    void onGameTermsSuccess(boolean isAgree);

    void onGameTermsRefuse(int errCode, String errMsg);

    void onGameTermsIgnore();

    void onSwitchAccount();
}
