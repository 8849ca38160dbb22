package com.melviria.ampere;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;

import com.melviria.ampere.services.BillingService;
import com.melviria.ampere.services.GdprConsentService;
import com.melviria.ampere.settings.Fragment_AlertsSettings;

import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineScopeKt;

import unnamed.BatteryOptimizationStatus;

/**
 * The application object named in the manifest. It keeps the running instance so that code
 * without a context of its own (services, dialogs, widgets) can reach the application context,
 * counts the started screens to tell whether the app is visible, and arms the alert checks while an
 * alert is on. It holds what lives as long as the app: a main-thread coroutine scope, the pro key
 * purchase (BillingService) and the app's ad consent (GdprConsentService).
 */
public class MyApplication extends Application {

    private static MyApplication instance;

    private static BatteryOptimizationStatus batteryOptimization;

    private int startedActivities = 0;

    private final CoroutineScope appScope = CoroutineScopeKt.MainScope();

    private BillingService billingService;

    private GdprConsentService gdprConsentService;

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        batteryOptimization = new BatteryOptimizationStatus(this);
        Fragment_AlertsSettings.refreshAlertState(this);
        registerActivityLifecycleCallbacks(new ActivityLifecycleCallbacks() {
            @Override
            public void onActivityStarted(Activity activity) {
                startedActivities++;
            }

            @Override
            public void onActivityStopped(Activity activity) {
                startedActivities--;
            }

            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
            }

            @Override
            public void onActivityResumed(Activity activity) {
            }

            @Override
            public void onActivityPaused(Activity activity) {
            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
            }

            @Override
            public void onActivityDestroyed(Activity activity) {
            }
        });
    }

    /** The running application. */
    public static MyApplication getInstance() {
        return instance;
    }

    /** The application context of the running application. */
    public static Context getAppContext() {
        return instance.getApplicationContext();
    }

    /** The app's battery optimisation, judged against its state when the app started. */
    public static BatteryOptimizationStatus batteryOptimization() {
        return batteryOptimization;
    }

    /** Whether one of the app's screens is started. */
    public static boolean isApplicationVisible() {
        return instance != null && instance.startedActivities > 0;
    }

    /** A scope on the main thread for work that outlives the screens. */
    public static CoroutineScope getAppScope() {
        return instance.appScope;
    }

    /** The pro key purchase, connected to Play on first use. */
    public static BillingService getBillingService() {
        if (instance.billingService == null) {
            instance.billingService = new BillingService(instance);
            instance.billingService.connect();
        }
        return instance.billingService;
    }

    /** The app's ad consent; MainActivity shows its dialog in R.id.container. */
    public static GdprConsentService getGdprConsentService() {
        if (instance.gdprConsentService == null) {
            instance.gdprConsentService = new GdprConsentService(R.id.container);
        }
        return instance.gdprConsentService;
    }
}
