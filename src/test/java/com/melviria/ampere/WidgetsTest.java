/*
 * Robolectric tests of the home-screen widgets: a placed widget shows the service's measurement
 * and its tap opens MainActivity, a placed widget stops the exit intent from stopping a service,
 * and the text-size dialog's choice is stored and redraws placed widgets. ShadowAppWidgetManager
 * places widgets with createWidget and gives their current views with getViewFor. MeasureService
 * is created with Device.createService and started through startServiceCompat, with starts handed
 * to Device.deliverStarts.
 */
package com.melviria.ampere;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.appwidget.AppWidgetManager;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.SeekBar;
import android.widget.TextView;

import com.melviria.ampere.settings.DialogFragment_WidgetTextSize;
import com.melviria.ampere.settings.SelectLanguageActivity;

import com.melviria.ampere.widgets.AppWidget1x1CircleCurrent;
import com.melviria.ampere.widgets.AppWidget1x1Dark;

import java.time.Duration;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowAppWidgetManager;

import unnamed.AppPreferences;

@RunWith(RobolectricTestRunner.class)
public class WidgetsTest {

    private Application app;
    /**
     * Shadow of the AppWidgetManager; createWidget returns the new widget's id, which getViewFor
     * takes.
     */
    private ShadowAppWidgetManager widgets;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        widgets = shadowOf(AppWidgetManager.getInstance(app));
        Device.setCharging(app);
    }

    private static String text(View widget, int id) {
        return ((TextView) widget.findViewById(id)).getText().toString();
    }

    @Test
    public void measurementShowsInThePlacedWidgetAndItsTapOpensTheApp() {
        // The widget is placed before the service starts, so the service's update must reach it.
        int id = widgets.createWidget(AppWidget1x1CircleCurrent.class, R.layout.widget_1x1_circle);

        ServiceController<MeasureService> controller = Device.createService(app, MeasureService.class);
        MeasureService.startServiceCompat(app, new Intent(app, MeasureService.class));
        Device.deliverStarts(app, controller);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10));

        View widget = widgets.getViewFor(id);
        assertEquals("850", text(widget, R.id.widget_value));
        assertEquals("mA", text(widget, R.id.widget_unit));

        // Clicking the root must start MainActivity with the widget-click action.
        widget.findViewById(R.id.widget_1x1_root).performClick();
        Intent opened = shadowOf(app).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals("com.example.ampere.action.WIDGET_CLICK", opened.getAction());
    }

    @Test
    public void aPlacedWidgetKeepsTheMeasuringWhenTheAppExits() {
        // With the notification off and no widget placed, the exit intent stops a service.
        AppPreferences.setNotificationSwitchedOn(app, false);
        Intent exit = new Intent(app, MainActivity.class).putExtra(MainActivity.KEY_EXIT_APP, true);
        Robolectric.buildActivity(MainActivity.class, exit).setup();
        assertNotNull(shadowOf(app).getNextStoppedService());

        int id = widgets.createWidget(AppWidget1x1Dark.class, R.layout.widget_1x1_mixed_dark);
        // The new widget shows the level as "64%".
        assertEquals("64%", text(widgets.getViewFor(id), R.id.widget_level));
        Robolectric.buildActivity(MainActivity.class, exit).setup();
        // Once a widget is placed, the same exit intent stops no service.
        assertNull(shadowOf(app).getNextStoppedService());
    }

    @Test
    public void theTextSizeDialogStoresTheSizeAndThePlacedWidgetsRedrawWithIt() {
        int id = widgets.createWidget(AppWidget1x1CircleCurrent.class, R.layout.widget_1x1_circle);
        ServiceController<MeasureService> controller = Device.createService(app, MeasureService.class);
        MeasureService.startServiceCompat(app, new Intent(app, MeasureService.class));
        Device.deliverStarts(app, controller);
        // The value text starts at 11; the delta 0f demands an exact match.
        assertEquals(11f, ((TextView) widgets.getViewFor(id).findViewById(R.id.widget_value)).getTextSize(), 0f);

        // SelectLanguageActivity only hosts the dialog fragment here.
        SelectLanguageActivity host = Robolectric.buildActivity(SelectLanguageActivity.class).setup().get();
        DialogFragment_WidgetTextSize dialog = new DialogFragment_WidgetTextSize();
        dialog.show(host.getSupportFragmentManager(), "textsize");
        // show() commits the fragment; idling runs the commit so requireView does not throw.
        shadowOf(Looper.getMainLooper()).idle();
        View view = dialog.requireView();
        ((SeekBar) view.findViewById(R.id.widget_text_size_seekbar)).setProgress(8);
        assertEquals("+4", ((TextView) view.findViewById(R.id.widget_text_size_value)).getText().toString());
        view.findViewById(R.id.broad_dialog_close_button).performClick();
        // Starts are handed to the service again before the widget's new size is read.
        Device.deliverStarts(app, controller);

        assertEquals(15, AppPreferences.getWidgetTextSize(app));
        assertEquals(15f, ((TextView) widgets.getViewFor(id).findViewById(R.id.widget_value)).getTextSize(), 0f);
    }
}
