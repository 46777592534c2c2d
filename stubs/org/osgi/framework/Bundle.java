// Stands in for the host's description of a loaded plug-in.
package org.osgi.framework;

public class Bundle {

    private final String packageName;

    public Bundle(String packageName) {
        this.packageName = packageName;
    }

    public String getPackageName() {
        return packageName;
    }
}
