/*
 * Registers every Unity-callable action with Unity2Android in one place, so that a name sent from
 * Unity can be looked up and dispatched to its handler. Each call below creates a fresh instance
 * of the class and stores it in a shared static map, keyed by what its name() method returns.
 */
package com.valmetia.unityinteraction;

import com.valmetia.unityinteraction.logic.SdkAppsflyerTrackEvent;
import com.valmetia.unityinteraction.logic.SdkCreateRole;
import com.valmetia.unityinteraction.logic.SdkCustomerService;
import com.valmetia.unityinteraction.logic.SdkFirebaseToken;
import com.valmetia.unityinteraction.logic.SdkFirebaseTrackEvent;
import com.valmetia.unityinteraction.logic.SdkGetUDID;
import com.valmetia.unityinteraction.logic.SdkGetUserInfo;
import com.valmetia.unityinteraction.logic.SdkInitAction;
import com.valmetia.unityinteraction.logic.SdkLoginAction;
import com.valmetia.unityinteraction.logic.SdkLogout;
import com.valmetia.unityinteraction.logic.SdkNotifyZone;
import com.valmetia.unityinteraction.logic.SdkOnDestroy;
import com.valmetia.unityinteraction.logic.SdkOnPause;
import com.valmetia.unityinteraction.logic.SdkOnResume;
import com.valmetia.unityinteraction.logic.SdkPay;
import com.valmetia.unityinteraction.logic.SdkQueryHistoryOrders;
import com.valmetia.unityinteraction.logic.SdkQuestionnaire;
import com.valmetia.unityinteraction.logic.SdkShare;
import com.valmetia.unityinteraction.logic.SdkShowGameTerms;
import com.valmetia.unityinteraction.logic.SdkShowNotice;
import com.valmetia.unityinteraction.logic.SdkShowPrivacyPolicy;
import com.valmetia.unityinteraction.logic.SdkShowUserAgreement;
import com.valmetia.unityinteraction.logic.SdkSwitchAccount;
import com.valmetia.unityinteraction.logic.SdkUserCenter;

/**
 * the model for action register
 */
public class SdkRegister {

    /**
     * Unity2Android.init calls this, and it must run before receive or getSdkInfo can find any
     * action. The map is static and filled with putIfAbsent, so if init runs again, every class
     * here is instantiated once more and logged as a repeat, and the instance from the first run
     * stays in use.
     */
    public static void register() {
        // Order matters only when two classes return the same name(): the one registered earlier
        // wins, and the later one is logged and dropped.
        Unity2Android.registerClass(SdkInitAction.class);
        Unity2Android.registerClass(SdkShowGameTerms.class);
        Unity2Android.registerClass(SdkLoginAction.class);
        Unity2Android.registerClass(SdkLogout.class);
        Unity2Android.registerClass(SdkCreateRole.class);
        Unity2Android.registerClass(SdkSwitchAccount.class);
        Unity2Android.registerClass(SdkPay.class);
        Unity2Android.registerClass(SdkShare.class);
        Unity2Android.registerClass(SdkUserCenter.class);
        Unity2Android.registerClass(SdkAppsflyerTrackEvent.class);
        Unity2Android.registerClass(SdkFirebaseTrackEvent.class);
        Unity2Android.registerClass(SdkNotifyZone.class);
        Unity2Android.registerClass(SdkShowUserAgreement.class);
        Unity2Android.registerClass(SdkShowPrivacyPolicy.class);
        Unity2Android.registerClass(SdkQueryHistoryOrders.class);
        Unity2Android.registerClass(SdkShowNotice.class);
        Unity2Android.registerClass(SdkOnResume.class);
        Unity2Android.registerClass(SdkOnPause.class);
        Unity2Android.registerClass(SdkOnDestroy.class);
        Unity2Android.registerClass(SdkGetUDID.class);
        Unity2Android.registerClass(SdkCustomerService.class);
        Unity2Android.registerClass(SdkQuestionnaire.class);
        Unity2Android.registerClass(SdkGetUserInfo.class);
        Unity2Android.registerClass(SdkFirebaseToken.class);
    }

}
