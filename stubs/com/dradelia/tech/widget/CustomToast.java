// Stands in for the host's toast helper: a short Toast from the host application.
package com.dradelia.tech.widget;

import android.widget.Toast;

import com.sydator.tech.TechToolsSetting;

public class CustomToast {

    public static void show(String text) {
        Toast.makeText(TechToolsSetting.getApplication(), text, Toast.LENGTH_SHORT).show();
    }
}
