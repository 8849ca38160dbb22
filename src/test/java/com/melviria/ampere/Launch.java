/*
 * Runs the app once under Robolectric, with the battery and the click path set by system
 * properties, and prints where it ends up. run sets the battery through Device, creates
 * MeasureService, starts the chosen activity, delivers its service starts and idles. It then
 * performs the clicks in order, switching to an activity of the app whenever a click opens one. At
 * the end it prints the final activity, its visible texts and all posted notifications as prefixed
 * lines, and renders the window to a PNG file.
 */
package com.melviria.ampere;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.io.FileOutputStream;
import java.io.OutputStream;
import java.time.Duration;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.annotation.GraphicsMode;

/**
 * Starts the app as a user would (not a test: its name does not end in Test). Properties:
 * activity (class name, default MainActivity), battery.current (µA), battery.level, battery.status,
 * battery.plugged, battery.temperature (tenths of °C), battery.voltage (mV), battery.health,
 * clicks (view or menu item id names, comma-separated), seconds (looper time, default 12),
 * screenshot (default target/screen.png).
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Launch {

    private static int prop(String name, int def) {
        // An unset property gives the default. A set value that is not an integer throws
        // NumberFormatException and stops the run.
        return Integer.parseInt(System.getProperty(name, String.valueOf(def)));
    }

    @Test
    public void run() throws Exception {
        Context ctx = RuntimeEnvironment.getApplication();
        // The defaults match Device.setCharging. 2 is the platform value of
        // BATTERY_STATUS_CHARGING, BATTERY_PLUGGED_USB and BATTERY_HEALTH_GOOD.
        Device.setBattery(ctx, prop("battery.current", 850000), prop("battery.level", 64), prop("battery.status", 2),
                prop("battery.plugged", 2), prop("battery.temperature", 301), prop("battery.voltage", 4012),
                prop("battery.health", 2));
        ServiceController<MeasureService> service = Device.createService(RuntimeEnvironment.getApplication(), MeasureService.class);
        // asSubclass throws ClassCastException if the named class is not an Activity.
        Class<? extends Activity> cls = Class.forName(System.getProperty("activity", MainActivity.class.getName()))
                .asSubclass(Activity.class);
        Activity activity = Robolectric.buildActivity(cls).setup().get();
        Device.deliverStarts(RuntimeEnvironment.getApplication(), service);
        // Multiplying by 1000L does the arithmetic in long, so a large seconds value does not
        // overflow int.
        long millis = prop("seconds", 12) * 1000L;
        idle(millis);
        // Screens the start opened on top (onboarding, recent changes) are named, not followed.
        for (Intent started; (started = shadowOf(activity).getNextStartedActivity()) != null; ) {
            System.out.println("STARTED " + started.getComponent());
        }
        // The default empty string splits into a single empty entry, which is skipped, so an unset
        // property means no clicks.
        for (String name : System.getProperty("clicks", "").split(",")) {
            if (name.isEmpty()) {
                continue;
            }
            // getIdentifier returns 0 for an unknown name. When no view has the id, the name is
            // tried as a menu item instead.
            int id = ctx.getResources().getIdentifier(name.trim(), "id", ctx.getPackageName());
            View v = activity.findViewById(id);
            System.out.println("CLICK " + name + (v != null ? " view " + v.performClick()
                    : " menu " + shadowOf(activity).clickMenuItem(id)));
            idle(millis);
            Intent next = shadowOf(activity).getNextStartedActivity();
            // Only activities in the app's own package are followed. The new activity is built
            // from the started intent, so its extras arrive as sent, and later clicks go to it.
            if (next != null && next.getComponent() != null && next.getComponent().getPackageName().equals(ctx.getPackageName())) {
                activity = Robolectric.buildActivity(Class.forName(next.getComponent().getClassName())
                        .asSubclass(Activity.class), next).setup().get();
                idle(millis);
            }
        }
        System.out.println("ACTIVITY " + activity.getClass().getName() + " TITLE " + activity.getTitle());
        View root = activity.getWindow().getDecorView();
        printTexts(root);
        for (Notification n : shadowOf((NotificationManager) ctx.getSystemService(Context.NOTIFICATION_SERVICE)).getAllNotifications()) {
            System.out.println("NOTIFICATION " + n.extras.getCharSequence(Notification.EXTRA_TITLE)
                    + " | " + n.extras.getCharSequence(Notification.EXTRA_TEXT));
        }
        // An exact 480 by 800 measure and layout gives the view tree a size before it is drawn
        // into a bitmap of the same size. Native graphics mode makes draw produce real pixels.
        root.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 480, 800);
        Bitmap bm = Bitmap.createBitmap(480, 800, Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bm));
        String file = System.getProperty("screenshot", "target/screen.png");
        try (OutputStream o = new FileOutputStream(file)) {
            bm.compress(Bitmap.CompressFormat.PNG, 100, o);
        }
        System.out.println("SCREENSHOT " + file);
    }

    private static void idle(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    private static void printTexts(View v) {
        // A view that is not shown is left out of the printed texts, together with everything
        // under it.
        if (!v.isShown()) {
            return;
        }
        if (v instanceof TextView && ((TextView) v).getText().length() > 0) {
            System.out.println("TEXT " + ((TextView) v).getText());
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                printTexts(((ViewGroup) v).getChildAt(i));
            }
        }
    }
}
