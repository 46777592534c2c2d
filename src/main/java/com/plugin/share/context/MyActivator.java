/*
 * Bundle start and stop hooks. onStart stores the APK context and package name in PluginContext
 * before registering the router, so routed screens and resource lookups find them; onStop
 * unregisters the router.
 */
package com.plugin.share.context;

import org.osgi.framework.BundleActivator;
import org.osgi.framework.BundleContext;

public class MyActivator implements BundleActivator {

    private final UiRouter uiRouter = new UiRouter();

    @Override
    public void onStart(BundleContext bundleContext) {
        PluginContext.getInstance().setContext(bundleContext.getAPKContext());
        PluginContext.getInstance().setPackageName(bundleContext.getBundle().getPackageName());
        uiRouter.register();
    }

    @Override
    public void onStop(BundleContext bundleContext) {
        uiRouter.unregister();
    }

}
