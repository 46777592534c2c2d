// Stands in for the host's general helpers.
package com.sydator.tech.utils;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.HandlerThread;
import android.text.TextUtils;

public class Tools {

    private static Handler worker;

    /** The defaults, overlaid with the URI's query parameters. */
    public static Bundle getQueryParams(String uri, Bundle defaults) {
        Bundle params = defaults == null ? new Bundle() : new Bundle(defaults);
        Uri parsed = Uri.parse(uri);
        for (String name : parsed.getQueryParameterNames()) {
            params.putString(name, parsed.getQueryParameter(name));
        }
        return params;
    }

    /** A Handler on the host's one background thread. */
    public static synchronized Handler getWorker() {
        if (worker == null) {
            HandlerThread thread = new HandlerThread("worker");
            thread.start();
            worker = new Handler(thread.getLooper());
        }
        return worker;
    }

    public static boolean isEmpty(CharSequence text) {
        return TextUtils.isEmpty(text);
    }

    public static String getString(Context context, int id, Object... args) {
        return args.length == 0 ? context.getString(id) : context.getString(id, args);
    }

    public static Drawable getDrawable(Context context, int id) {
        return context.getDrawable(id);
    }
}
