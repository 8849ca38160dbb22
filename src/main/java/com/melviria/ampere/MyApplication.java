package com.melviria.ampere;

import android.app.Application;
import android.content.Context;

/**
 * The application object named in the manifest. It keeps the running instance so that code
 * without a context of its own (services, dialogs, widgets) can reach the application context.
 */
public class MyApplication extends Application {

    private static MyApplication instance;

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
    }

    /** The running application. */
    public static MyApplication getInstance() {
        return instance;
    }

    /** The application context of the running application. */
    public static Context getAppContext() {
        return instance.getApplicationContext();
    }
}
