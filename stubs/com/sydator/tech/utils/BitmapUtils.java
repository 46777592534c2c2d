// Stands in for the host's bitmap helpers.
package com.sydator.tech.utils;

import android.app.Application;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.sydator.tech.TechToolsSetting;

public class BitmapUtils {

    /** A new Bitmap of the host app's icon, or null when the app has none. */
    public static Bitmap getIconBitmap() {
        Application app = TechToolsSetting.getApplication();
        int icon = app.getApplicationInfo().icon;
        return icon == 0 ? null : BitmapFactory.decodeResource(app.getResources(), icon);
    }

    public static void recycle(Bitmap bitmap) {
        if (bitmap != null) {
            bitmap.recycle();
        }
    }
}
