// Stands in for the host's plug-in context: the plug-in APK's Context and its Bundle.
package org.osgi.framework;

import android.content.Context;

public class BundleContext {

    private final Context apkContext;
    private final Bundle bundle;

    public BundleContext(Context apkContext, Bundle bundle) {
        this.apkContext = apkContext;
        this.bundle = bundle;
    }

    public Context getAPKContext() {
        return apkContext;
    }

    public Bundle getBundle() {
        return bundle;
    }
}
