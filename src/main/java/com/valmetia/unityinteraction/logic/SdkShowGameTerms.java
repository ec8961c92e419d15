package com.valmetia.unityinteraction.logic;

import com.gs.android.GameSDK;
import com.valmetia.unityinteraction.SdkAction;

/**
 * 显示游戏条款
 */
public class SdkShowGameTerms implements SdkAction {
    /**
     * 执行方法
     *
     * @param data json
     * @return 执行是否成功,1成功
     */
    @Override
    public int action(String data) {
        // data is ignored. The returned 1 does not show whether the user agreed.
        GameSDK.getInstance().showGameTerms();
        return 1;
    }

    /**
     * 执行sdk方法名
     *
     * @return 执行sdk方法名
     */
    @Override
    public String name() {
        return "ShowGameTerms";
    }
}
