package com.valmetia.unityinteraction.logic;

import com.gs.android.GameSDK;
import com.valmetia.unityinteraction.SdkAction;

/**
 * 登录
 */
public class SdkLoginAction implements SdkAction {
    /**
     * 执行方法
     *
     * @param data json
     * @return 执行是否成功,1成功
     */
    @Override
    public int action(String data) {
        // data is ignored because login takes no parameters from Unity.
        GameSDK.getInstance().login();
        return 1;
    }

    /**
     * 执行sdk方法名
     *
     * @return 执行sdk方法名
     */
    @Override
    public String name() {
        return "Login";
    }
}
