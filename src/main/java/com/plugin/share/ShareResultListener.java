/*
 * Maps a share result code to a single toast message, chosen from the code and from the target
 * that the type string names.
 */
package com.plugin.share;

import com.dradelia.tech.widget.CustomToast;
import com.sydator.sdk_component.ShareService;
import com.plugin.replace.R;

import plugin.share.ShareResources;

/**
 * 分享结果回调
 */
public class ShareResultListener implements ShareService.OnShareListener {

    /**
     * Shared instance that RecommendActivity and ShareLauncher pass to
     * ShareService.setShareListener.
     */
    public static final ShareResultListener INSTANCE = new ShareResultListener();

    // result: 0 success, 103 target app not installed, 105 client version too low
    @Override
    public void onShare(String type, int result) {
        // Only code 103 gets a target-specific message, so ("type_qq_zone", 103) shows the no-QQ
        // text. Code 105 is special only for the two wechat types: ("type_qq", 105) falls through
        // to the generic failure toast, as does any other code.
        if (result == 0) {
            CustomToast.show(ShareResources.resolveString(R.string.recommend_share_success));
        } else if (result == 103) {
            if ("type_wx_session".equals(type) || "type_wx_timeline".equals(type)) {
                CustomToast.show(ShareResources.resolveString(R.string.recommend_no_wechat));
            } else if ("type_qq".equals(type) || "type_qq_zone".equals(type)) {
                CustomToast.show(ShareResources.resolveString(R.string.recommend_no_qq));
            } else {
                CustomToast.show(ShareResources.resolveString(R.string.recommend_share_fail));
            }
        } else if (result == 105 && ("type_wx_session".equals(type) || "type_wx_timeline".equals(type))) {
            CustomToast.show(ShareResources.resolveString(R.string.recommend_share_low_version));
        } else {
            CustomToast.show(ShareResources.resolveString(R.string.recommend_share_fail));
        }
    }

}
