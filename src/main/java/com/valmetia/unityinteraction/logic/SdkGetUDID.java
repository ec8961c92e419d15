package com.valmetia.unityinteraction.logic;

import com.gs.android.GameSDK;
import com.valmetia.unityinteraction.SdkAction;

/**
 * 获取开发者用于识别业务设备的包通用值
 */
public class SdkGetUDID implements SdkAction {
    /**
     * 获取包通用值
     *
     * @param data 参数
     * @return UDID
     */
    @Override
    public String getSdkInfo(String data) {
        // The data argument is ignored and the SDK value is returned unchanged.
        return GameSDK.getInstance().getUDID();
    }

    /**
     * 执行sdk方法名
     *
     * @return 执行sdk方法名
     */
    @Override
    public String name() {
        return "getUDID";
    }
}
