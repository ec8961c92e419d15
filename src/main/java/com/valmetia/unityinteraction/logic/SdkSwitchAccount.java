package com.valmetia.unityinteraction.logic;

import com.gs.android.GameSDK;
import com.valmetia.unityinteraction.SdkAction;

/**
 * 切换账号
 */
public class SdkSwitchAccount implements SdkAction {
    /**
     * 执行方法
     *
     * @param data json
     * @return 执行是否成功,1成功
     */
    @Override
    public int action(String data) {
        // data is ignored. The result is always 1, whether or not the switch happens.
        GameSDK.getInstance().switchAccount();
        return 1;
    }

    /**
     * 执行sdk方法名
     *
     * @return 执行sdk方法名
     */
    @Override
    public String name() {
        return "SwitchAccount";
    }
}
