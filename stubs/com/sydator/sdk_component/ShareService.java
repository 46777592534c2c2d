// Stands in for the host's WeChat/QQ share SDK: it prints what it would send and reports 0 to the
// listener when the target's client is installed, 103 when it is not.
package com.sydator.sdk_component;

import android.util.SparseArray;

import java.io.File;

public class ShareService {

    public interface OnShareListener {
        void onShare(String type, int result);
    }

    private static OnShareListener shareListener;

    public static void setShareListener(OnShareListener listener) {
        shareListener = listener;
    }

    public static void share(String type, SparseArray<Object> params) {
        StringBuilder sent = new StringBuilder("ShareService.share " + type);
        for (int i = 0; i < params.size(); i++) {
            Object value = params.valueAt(i);
            sent.append("\n  ").append(params.keyAt(i)).append(": ").append(value);
            if (params.keyAt(i) == 2 && value != null) {
                sent.append(" (").append(new File((String) value).length()).append(" bytes)");
            }
        }
        System.out.println(sent);
        String client = null;
        if (type != null && type.startsWith("type_wx_")) {
            client = "com.tencent.mm";
        } else if (type != null && type.startsWith("type_qq")) {
            client = "com.tencent.mobileqq";
        }
        if (shareListener != null) {
            shareListener.onShare(type, client != null && SdkTools.isAppInstall(client) ? 0 : 103);
        }
    }
}
