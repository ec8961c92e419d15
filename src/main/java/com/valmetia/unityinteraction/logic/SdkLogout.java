package com.valmetia.unityinteraction.logic;

import com.gs.android.GameSDK;
import com.valmetia.unityinteraction.SdkAction;

/**
 * 登出游戏
 */
public class SdkLogout implements SdkAction {
    /**
     * 执行方法
     *
     * @param data json
     * @return 执行是否成功,1成功
     */
    @Override
    public int action(String data) {
        // data is ignored, and the result is always 1.
        GameSDK.getInstance().logout();
        return 1;
    }

    /**
     * 执行sdk方法名
     *
     * @return 执行sdk方法名
     */
    @Override
    public String name() {
        return "Logout";
    }
}
