/*
 * Process-wide holder for the plugin's Context and package name. MyActivator.onStart fills it, and
 * ShareResources and UiRouter.launchActivity read it; the getters return null until then.
 */
package com.plugin.share.context;

import android.content.Context;
import android.view.LayoutInflater;

public class PluginContext {

    private static PluginContext instance;
    private Context context;
    private LayoutInflater layoutInflater;
    private String packageName;

    public static PluginContext getInstance() {
        if (instance == null) {
            instance = new PluginContext();
        }
        return instance;
    }

    private PluginContext() {
    }

    public Context getContext() {
        return context;
    }

    public void setContext(Context context) {
        this.context = context;
        // An inflater is built from each context that is set, so the context passed here must not
        // be null.
        layoutInflater = LayoutInflater.from(context);
    }

    public String getPackageName() {
        return packageName;
    }

    public void setPackageName(String packageName) {
        this.packageName = packageName;
    }

}
