/*
 * Requests a page of the player's order history from the SDK. The page arrives later through
 * onQueryHistoryOrdersSuccess or onQueryHistoryOrdersFailure in SdkCallback.
 */
package com.valmetia.unityinteraction.logic;

import com.gs.android.GameSDK;
import com.valmetia.unityinteraction.SdkAction;
import com.valmetia.unityinteraction.tools.JsonUtils;

import java.util.Map;

/**
 * 查询订单历史信息
 */
public class SdkQueryHistoryOrders implements SdkAction {
    /**
     * 执行方法
     *
     * @param data json
     * @return 执行是否成功,1成功
     */
    @Override
    public int action(String data) {
        Map<String, String> map = JsonUtils.parse(data);
        // startTime, endTime and pageSize must be numeric strings, e.g. "20" gives pageSize 20.
        // Long.valueOf and Integer.valueOf throw NumberFormatException on a missing or non-numeric
        // value, before the SDK is called.
        GameSDK.getInstance().queryHistoryOrders(
                Long.valueOf(map.get("startTime")),//起始时间
                Long.valueOf(map.get("endTime")),//结束时间
                Integer.valueOf(map.get("pageSize")),//分页条数
                map.get("nextPageToken")//下一页 token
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
        return "QueryHistoryOrders";
    }
}
