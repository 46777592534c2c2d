// Stands in for the host's click monitor; it claims no click, so every click is dispatched.
package com.netease.lede.bytecode.monitor;

import android.view.View;

public class Monitor {

    public static boolean onViewClick(View view) {
        return false;
    }

    public static void onViewClickEnd(Object result) {
    }
}
