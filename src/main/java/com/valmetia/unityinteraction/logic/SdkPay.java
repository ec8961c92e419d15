package com.valmetia.unityinteraction.logic;

import com.gs.android.GameSDK;
import com.gs.android.pay.GpPayType;
import com.valmetia.unityinteraction.SdkAction;
import com.valmetia.unityinteraction.tools.JsonUtils;

import java.util.Map;

/**
 * 支付
 */
public class SdkPay implements SdkAction {
    /**
     * 执行方法
     *
     * @param data json
     * @return 执行是否成功,1成功
     */
    @Override
    public int action(String data) {
        Map<String, String> map = JsonUtils.parse(data);
        // The payment type is fixed to INAPP, so Unity cannot pick another type. Absent keys are
        // passed as null. The returned 1 does not show the payment outcome.
        GameSDK.getInstance().pay(
                map.get("cpServerId"),//游戏的服务器 id
                map.get("cpServerName"),//游戏的服务器 name
                map.get("outTradeNo"),//游戏自己下的订单 id
                map.get("productId"),//商品 id
                map.get("notifyUrl"),//游戏方的发货通知 url
                map.get("extensionInfo"),//游戏自己写的透传参数
                GpPayType.INAPP//支付类型
        );
        return 1;
    }

    /**
     * 执行sdk方法名
     *
     * @return 执行sdk方法名
     */
    @Override
    public String name() {
        return "Pay";
    }
}
