/*
 * Shows a recommend screen with four share buttons, and on tap sends a fixed title, content, link
 * and app icon to ShareService for the chosen target. onStart recolors the buttons each time the
 * screen becomes visible, so an app installed or removed while away is picked up on return. A tap
 * goes from onClick to shareToWechat or shareToQq, which check the package again before doShare.
 * Results arrive later at ShareResultListener.INSTANCE.
 */
package com.plugin.share;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.util.SparseArray;
import android.view.View;

import com.dradelia.tech.widget.CustomTitleLayout;
import com.dradelia.tech.widget.CustomToast;
import com.sydator.sdk_component.SdkTools;
import com.sydator.sdk_component.ShareService;
import com.sydator.tech.app.v7.BaseActivity;
import com.sydator.tech.utils.BitmapUtils;
import com.netease.lede.bytecode.monitor.Monitor;
import com.netease.lede.bytecode.rewriter.TransformedDCSDK;
import com.plugin.replace.R;

import plugin.share.ShareResources;

public class RecommendActivity extends BaseActivity implements View.OnClickListener {

    private View wechatButton, timelineButton, qqButton, qzoneButton;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_recommend);

        CustomTitleLayout title = findViewById(R.id.page_title);
        title.setTitle(R.string.recommend_title);
        title.setLeftBtn(new int[]{R.drawable.icon_back});
        title.setOnClickListener(this);

        wechatButton = findViewById(R.id.iv_wechat);
        timelineButton = findViewById(R.id.iv_timeline);
        qqButton = findViewById(R.id.iv_qq);
        qzoneButton = findViewById(R.id.iv_qzone);
        wechatButton.setOnClickListener(this);
        timelineButton.setOnClickListener(this);
        qqButton.setOnClickListener(this);
        qzoneButton.setOnClickListener(this);
    }

    @Override
    protected void onStart() {
        super.onStart();
        // One install check covers two buttons: both chat and timeline go through the
        // com.tencent.mm package, and both QQ targets go through com.tencent.mobileqq below. A
        // missing app gets the grey icon.
        if (SdkTools.isAppInstall("com.tencent.mm")) {
            wechatButton.setBackgroundDrawable(ShareResources.resolveDrawable(R.drawable.icon_wechat));
            timelineButton.setBackgroundDrawable(ShareResources.resolveDrawable(R.drawable.icon_timeline));
        } else {
            wechatButton.setBackgroundDrawable(ShareResources.resolveDrawable(R.drawable.icon_wechat_grey));
            timelineButton.setBackgroundDrawable(ShareResources.resolveDrawable(R.drawable.icon_timeline_grey));
        }
        if (SdkTools.isAppInstall("com.tencent.mobileqq")) {
            qqButton.setBackgroundDrawable(ShareResources.resolveDrawable(R.drawable.icon_qq));
            qzoneButton.setBackgroundDrawable(ShareResources.resolveDrawable(R.drawable.icon_qzone));
        } else {
            qqButton.setBackgroundDrawable(ShareResources.resolveDrawable(R.drawable.icon_qq_grey));
            qzoneButton.setBackgroundDrawable(ShareResources.resolveDrawable(R.drawable.icon_qzone_grey));
        }
    }

    @Override
    @TransformedDCSDK
    public void onClick(View v) {
        // When Monitor.onViewClick returns true the switch is skipped entirely.
        // onViewClickEnd(null) is still called on both branches, so each onViewClick has a
        // matching end call.
        if (Monitor.onViewClick(v)) {
            Monitor.onViewClickEnd(null);
        } else {
            // Each button id maps to a type string that ShareService and ShareResultListener both
            // key on; for example iv_timeline sends "type_wx_timeline". An id that matches no case
            // does nothing.
            switch (v.getId()) {
                case R.drawable.icon_back:
                    finish();
                    break;
                case R.id.iv_wechat:
                    shareToWechat("type_wx_session");
                    break;
                case R.id.iv_timeline:
                    shareToWechat("type_wx_timeline");
                    break;
                case R.id.iv_qq:
                    shareToQq("type_qq");
                    break;
                case R.id.iv_qzone:
                    shareToQq("type_qq_zone");
                    break;
            }
            Monitor.onViewClickEnd(null);
        }
    }

    public void shareToWechat(final String type) {
        // The install check is repeated at tap time rather than trusting the icon chosen in
        // onStart. A missing app only shows a toast, and nothing is shared.
        if (!SdkTools.isAppInstall("com.tencent.mm")) {
            CustomToast.show(ShareResources.resolveString(R.string.recommend_no_wechat));
        } else {
            doShare(type);
        }
    }

    public void shareToQq(final String type) {
        if (!SdkTools.isAppInstall("com.tencent.mobileqq")) {
            CustomToast.show(ShareResources.resolveString(R.string.recommend_no_qq));
        } else {
            doShare(type);
        }
    }

    public void doShare(String type) {
        // The listener is set again before every share, so results from this screen and from
        // ShareLauncher reach the same instance.
        ShareService.setShareListener(ShareResultListener.INSTANCE);
        // keys: 0 title, 1 content, 6 link, 3 icon bitmap
        SparseArray<Object> params = new SparseArray<>();
        params.put(0, ShareResources.resolveString(R.string.recommend_share_title));
        params.put(1, ShareResources.resolveString(R.string.recommend_share_content));
        params.put(6, ShareResources.resolveString(R.string.recommend_share_url));
        Bitmap bitmap = BitmapUtils.getIconBitmap();
        // A null icon just leaves key 3 out, so the share carries only title, content and link.
        if (bitmap != null) {
            params.put(3, bitmap);
        }
        ShareService.share(type, params);
        // The bitmap is recycled as soon as share returns; recycle is called even when bitmap is
        // null.
        BitmapUtils.recycle(bitmap);
    }

}
