/*
 * Turns a Bundle of string arguments into ShareService calls: shareText reads the type, title,
 * content and link keys and adds the app icon, while shareImage sends only a local image path.
 * Both register ShareResultListener.INSTANCE first, so results show the same toasts as
 * RecommendActivity.
 */
package com.plugin.share;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.util.SparseArray;

import com.sydator.sdk_component.ShareService;
import com.sydator.tech.utils.BitmapUtils;

public class ShareLauncher {

    public static void shareText(Bundle args) {
        // A missing key reads as null and is put into params as null. Type is passed to
        // ShareService unchanged.
        String type = args.getString("type");
        String title = args.getString("title");
        String content = args.getString("content");
        String linkUrl = args.getString("link");

        ShareService.setShareListener(ShareResultListener.INSTANCE);
        // keys: 0 title, 1 content, 6 link, 3 icon bitmap
        SparseArray<Object> params = new SparseArray<>();
        params.put(0, title);
        params.put(1, content);
        params.put(6, linkUrl);
        Bitmap bitmap = BitmapUtils.getIconBitmap();
        if (bitmap != null) {
            params.put(3, bitmap);
        }
        ShareService.share(type, params);
        BitmapUtils.recycle(bitmap);
    }

    public static void shareImage(Bundle args) {
        String type = args.getString("type");
        String imagePath = args.getString("image_path");

        ShareService.setShareListener(ShareResultListener.INSTANCE);
        // key 2: local image path
        SparseArray<Object> params = new SparseArray<>();
        params.put(2, imagePath);
        ShareService.share(type, params);
    }

}
