package com.valmetia.unityinteraction;

/**
 * One action that Unity can call by name through Unity2Android. SdkRegister registers an instance
 * of each under name().
 */
public interface SdkAction {
    /**
     * 执行方法, called by Unity2Android.receive
     *
     * @param data json
     * @return 执行结果; -1 when this action has no such call, as receive gives for an unknown action
     */
    default int action(String data) {
        return -1;
    }

    /**
     * 获取sdk信息, called by Unity2Android.getSdkInfo
     *
     * @param data 参数
     * @return 信息; "error" when this action has no such call, as getSdkInfo gives for an unknown
     * action
     */
    default String getSdkInfo(String data) {
        return "error";
    }

    /**
     * 执行sdk方法名
     *
     * @return 执行sdk方法名, the key that Unity calls this action by
     */
    String name();
}
