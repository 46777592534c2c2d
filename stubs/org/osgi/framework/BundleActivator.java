// Stands in for the host's plug-in entry point type: the host calls onStart when it loads the
// plug-in and onStop when it unloads it.
package org.osgi.framework;

public interface BundleActivator {

    void onStart(BundleContext bundleContext);

    void onStop(BundleContext bundleContext);
}
