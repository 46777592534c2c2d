// Stands in for the host's UI bus: registered services are handed each URI in turn until one
// answers true.
package com.sydator.tech.service;

import android.net.Uri;
import android.os.Bundle;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public abstract class UiBusService {

    private static final List<UiBusService> services = new CopyOnWriteArrayList<>();

    protected abstract boolean openUri(Uri uri, Bundle defaultArgs);

    public void register() {
        if (!services.contains(this)) {
            services.add(this);
        }
    }

    public void unregister() {
        services.remove(this);
    }

    /** The host's side of the bus: true when a registered service handled the URI. */
    public static boolean dispatch(Uri uri, Bundle defaultArgs) {
        for (UiBusService service : services) {
            if (service.openUri(uri, defaultArgs)) {
                return true;
            }
        }
        return false;
    }
}
