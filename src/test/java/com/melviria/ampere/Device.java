package com.melviria.ampere;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Service;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.BatteryManager;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ServiceController;

/**
 * Plays the device's part: the battery as BatteryManager and the sticky ACTION_BATTERY_CHANGED
 * report it, and the system's running of the app's services (Robolectric starts none itself).
 */
final class Device {
    private Device() {
    }

    /** current in µA (negative while discharging), temperature in tenths of °C, voltage in mV. */
    static void setBattery(Context ctx, int current, int level, int status, int plugged, int temperature, int voltage, int health) {
        BatteryManager bm = (BatteryManager) ctx.getSystemService(Context.BATTERY_SERVICE);
        shadowOf(bm).setLongProperty(BatteryManager.BATTERY_PROPERTY_CURRENT_NOW, current);
        shadowOf(bm).setLongProperty(BatteryManager.BATTERY_PROPERTY_CURRENT_AVERAGE, current);
        shadowOf(bm).setIntProperty(BatteryManager.BATTERY_PROPERTY_CAPACITY, level);
        shadowOf(bm).setIsCharging(status == BatteryManager.BATTERY_STATUS_CHARGING);
        // The broadcast is sticky, so registering with a null receiver returns it. EXTRA_SCALE 100
        // makes the level read directly as percent, for example 64 of 100 is 64 %.
        ctx.sendStickyBroadcast(new Intent(Intent.ACTION_BATTERY_CHANGED)
                .putExtra(BatteryManager.EXTRA_PRESENT, true)
                .putExtra(BatteryManager.EXTRA_LEVEL, level)
                .putExtra(BatteryManager.EXTRA_SCALE, 100)
                .putExtra(BatteryManager.EXTRA_STATUS, status)
                .putExtra(BatteryManager.EXTRA_PLUGGED, plugged)
                .putExtra(BatteryManager.EXTRA_TEMPERATURE, temperature)
                .putExtra(BatteryManager.EXTRA_VOLTAGE, voltage)
                .putExtra(BatteryManager.EXTRA_HEALTH, health)
                .putExtra(BatteryManager.EXTRA_TECHNOLOGY, "Li-ion"));
    }

    /** A charging battery: 850 mA on USB at 64 %, 30.1 °C, 4.012 V, good health. */
    static void setCharging(Context ctx) {
        setBattery(ctx, 850000, 64, BatteryManager.BATTERY_STATUS_CHARGING, BatteryManager.BATTERY_PLUGGED_USB, 301, 4012, BatteryManager.BATTERY_HEALTH_GOOD);
    }

    /** Creates the service as the system would on the first start or bind, and lets binds reach it. */
    static <T extends Service> ServiceController<T> createService(Application app, Class<T> cls) {
        ServiceController<T> controller = Robolectric.buildService(cls).create();
        // onBind is called once here, and every bind to this component gets that binder.
        shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, cls), controller.get().onBind(new Intent(app, cls)));
        return controller;
    }

    /** Hands the start requests the app made to the service, as onStartCommand calls. */
    static void deliverStarts(Application app, ServiceController<? extends Service> controller) {
        Intent intent;
        // Drains all recorded starts. Starts for other services are consumed and dropped.
        while ((intent = shadowOf(app).getNextStartedService()) != null) {
            if (intent.getComponent() != null && intent.getComponent().getClassName().equals(controller.get().getClass().getName())) {
                // Every delivery uses flags 0 and start id 1.
                controller.withIntent(intent).startCommand(0, 1);
            }
        }
    }
}
