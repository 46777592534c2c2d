// Stands in for the host's framework service, which starts a plug-in's screens.
package com.sydator.tech.service;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.sydator.tech.TechToolsSetting;

public class FrameworkService {

    public static void startActivity(String packageName, Class<? extends Activity> activityClass, Bundle args) {
        Intent intent = new Intent().setClassName(packageName, activityClass.getName()).putExtras(args);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        TechToolsSetting.getApplication().startActivity(intent);
    }
}
