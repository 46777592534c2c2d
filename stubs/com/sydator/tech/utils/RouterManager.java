// Stands in for the host's router table: URI host to screen class.
package com.sydator.tech.utils;

import android.app.Activity;

import java.util.HashMap;
import java.util.Map;

public class RouterManager {

    private final Map<String, Class<? extends Activity>> classes = new HashMap<>();

    public void addHost(String host, Class<? extends Activity> activityClass) {
        classes.put(host, activityClass);
    }

    public boolean containsHost(String host) {
        return classes.containsKey(host);
    }

    public Class<? extends Activity> getClassByHost(String host) {
        return classes.get(host);
    }
}
