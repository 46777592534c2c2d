// Stands in for the host's SDK helpers.
package com.sydator.sdk_component;

import android.content.pm.PackageManager;

import com.sydator.tech.TechToolsSetting;

public class SdkTools {

    public static boolean isAppInstall(String packageName) {
        try {
            TechToolsSetting.getApplication().getPackageManager().getPackageInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }
}
