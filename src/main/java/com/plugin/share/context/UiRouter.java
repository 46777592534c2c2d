/*
 * Dispatches incoming URIs by host. "share" starts a text share, "share_image" decodes a base64
 * image and shares it from a worker, and any host registered in RouterManager opens its activity.
 * Query parameters are read into a Bundle by Tools.getQueryParams together with defaultArgs.
 * openUri returns false only for hosts that match none of these.
 */
package com.plugin.share.context;

import android.app.Activity;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.NonNull;

import com.sydator.tech.service.FrameworkService;
import com.sydator.tech.service.UiBusService;
import com.sydator.tech.utils.RouterManager;
import com.sydator.tech.utils.Tools;
import com.plugin.share.RecommendActivity;
import com.plugin.share.ShareLauncher;

import plugin.share.ImageSaver;

public class UiRouter extends UiBusService {

    private final RouterManager routerManager = new RouterManager();

    public UiRouter() {
        // Registering a host here is enough for a URI with host recommend_friend to open
        // RecommendActivity through the last branch of openUri.
        routerManager.addHost("recommend_friend", RecommendActivity.class);
    }

    @Override
    protected boolean openUri(@NonNull Uri uri, Bundle defaultArgs) {
        boolean result = true;

        String host = uri.getHost();
        if ("share".equals(host)) {
            Bundle args = Tools.getQueryParams(uri.toString(), defaultArgs);
            ShareLauncher.shareText(args);

        } else if ("share_image".equals(host)) {
            Bundle args = Tools.getQueryParams(uri.toString(), defaultArgs);
            ImageShareTask task = new ImageShareTask(args.getString("type"), args.getString("base64"));
            // Decoding and writing the file happen in the task posted to Tools.getWorker(), so
            // openUri returns true without waiting for the share.
            Tools.getWorker().post(task);

        } else if (routerManager.containsHost(host)) {
            Bundle args = Tools.getQueryParams(uri.toString(), defaultArgs);
            launchActivity(routerManager.getClassByHost(uri.getHost()), args);

        } else {
            result = false;
        }
        return result;
    }

    public static void launchActivity(Class<? extends Activity> activityClass, Bundle args) {
        // Relies on MyActivator.onStart having set the package name; before that, null is passed.
        FrameworkService.startActivity(PluginContext.getInstance().getPackageName(), activityClass, args);
    }

    private class ImageShareTask implements Runnable {
        private String type;
        private String base64Data;

        ImageShareTask(String type, String base64Data) {
            this.type = type;
            this.base64Data = base64Data;
        }

        @Override
        public void run() {
            String imagePath = ImageSaver.saveBase64Image(base64Data);
            // An empty type falls back to the timeline target. imagePath is null when the data was
            // empty or not valid base64, or the write failed.
            if (Tools.isEmpty(type)) {
                type = "type_wx_timeline";
            }
            Bundle args = new Bundle();
            args.putString("type", type);
            args.putString("image_path", imagePath);
            ShareLauncher.shareImage(args);
        }
    }

}
