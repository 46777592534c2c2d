// Stands in for the host's settings holder: the host sets its Application here at start.
package com.sydator.tech;

import android.app.Application;

public class TechToolsSetting {

    private static Application application;

    public static Application getApplication() {
        return application;
    }

    public static void setApplication(Application app) {
        application = app;
    }
}
