/*
 * Shares content from Unity to Facebook or Twitter through the SDK. The platform field picks the
 * network, content is the text, and imgUrl is a local file path. The share result comes back
 * through SdkCallback's onShareSuccess or onShareFailure, and this method returns -1 only when the
 * platform value is unusable.
 */
package com.valmetia.unityinteraction.logic;

import android.net.Uri;
import android.util.Log;

import com.gs.android.GameSDK;
import com.valmetia.unityinteraction.SdkAction;
import com.valmetia.unityinteraction.Unity2Android;
import com.valmetia.unityinteraction.tools.JsonUtils;

import java.io.File;
import java.util.Map;

/**
 * 分享
 */
public class SdkShare implements SdkAction {
    /**
     * 执行方法
     *
     * @param data json
     * @return 执行是否成功,1成功
     */
    @Override
    public int action(String data) {
        Map<String, String> map = JsonUtils.parse(data);
        String type = map.get("platform");//0：Facebook ;1：Twitter；
        // With no platform key the method returns -1 without calling the SDK.
        if (type == null) {
            return -1;
        }
        String message = map.get("content");//分享语
        String imagePath = map.get("imgUrl");//分享图片

        // Any value other than "0" or "1" falls through to -1, e.g. "2" or "facebook".
        switch (type) {
            case "0":
                return facebook(message, imagePath);
            case "1":
                return twitter(message, imagePath);
        }
        return -1;
    }

    /**
     * Without an image path only the text is shared. With one, the text and a file Uri built from
     * that local path are shared together.
     */
    private int twitter(String message, String imagePath) {
        if (imagePath == null) {
            GameSDK.getInstance().twitterShare(Unity2Android.getActivity(), message);
        } else {
            File imageFile = new File(imagePath);
            // A missing file is only logged; the share still proceeds with the Uri of the
            // nonexistent file.
            if (!imageFile.exists()) {
                Log.e("SdkShare ", "imageFile 不存在");
            }
            Log.d("SdkShare", "" + Uri.fromFile(imageFile));
            GameSDK.getInstance().twitterShare(Unity2Android.getActivity(), message, Uri.fromFile(imageFile));
        }
        return 1;
    }

    /**
     * When an image path is given, only the image Uri is shared and the message is dropped. The
     * message is used only when there is no image.
     */
    private int facebook(String message, String imagePath) {
        if (imagePath != null) {
            File imageFile = new File(imagePath);
            if (!imageFile.exists()) {
                Log.e("SdkShare ", "imageFile 不存在");
            }
            Log.d("SdkShare", "" + Uri.fromFile(imageFile));
            GameSDK.getInstance().facebookShare(
                    Unity2Android.getActivity(),
                    Uri.fromFile(imageFile)
            );
        } else {
            GameSDK.getInstance().facebookShare(
                    Unity2Android.getActivity(),
                    message
            );
        }
        return 1;
    }

    /**
     * 执行sdk方法名
     *
     * @return 执行sdk方法名
     */
    @Override
    public String name() {
        return "Share";
    }
}
