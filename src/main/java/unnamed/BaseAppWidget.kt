package unnamed

import android.appwidget.AppWidgetManager
import android.appwidget.AppWidgetProvider
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.BatteryManager
import android.util.TypedValue
import android.widget.RemoteViews
import com.melviria.ampere.CurrentInfo
import com.melviria.ampere.MeasureService
import com.melviria.ampere.R
import com.melviria.ampere.readers.healthReaders.HealthEnum
import com.melviria.ampere.widgets.WidgetEnum
import com.melviria.ampere.widgets.classes.WidgetTypeAndId

/**
 * The home-screen widgets' provider: each subclass is one WidgetEnum type. The system's update
 * renders its ids at once; after that the measuring renders every placed widget on each reading
 * ([updateAll]).
 */
abstract class BaseAppWidget : AppWidgetProvider() {

    /**
     * Renders with the running measuring's last average, or without a current when it does not run.
     */
    override fun onUpdate(context: Context, appWidgetManager: AppWidgetManager, appWidgetIds: IntArray) {
        // A null receiver only returns the sticky battery intent. Without one, no widget is drawn.
        val battery = context.registerReceiver(null, IntentFilter(Intent.ACTION_BATTERY_CHANGED)) ?: return
        // A missing status extra reads as 0.
        val status = ChargingStatus.normalize(battery.getIntExtra(BatteryManager.EXTRA_STATUS, 0))
        val health = HealthEnum.fromBatteryIntent(context, battery).batteryValue
        // -1 when the intent has no plug extra.
        val plugged = battery.getIntExtra(BatteryManager.EXTRA_PLUGGED, -1)
        // A running MeasureService gives its averaged info; otherwise the info is made without a
        // current.
        val info = MeasureService.getInstance()?.getCurrentInfo(status, health, plugged, context)
            ?: CurrentInfo.create(status, health, plugged, context)
        // first throws when no WidgetEnum entry names this class, so each subclass needs exactly
        // one matching entry.
        val type = WidgetEnum.values().first { it.widgetClass == javaClass }
        appWidgetIds.forEach { render(context, appWidgetManager, WidgetTypeAndId(type, it), battery, info) }
    }

    companion object {
        /** Renders every placed widget from one reading. */
        @JvmStatic
        fun updateAll(context: Context, battery: Intent, info: CurrentInfo) {
            val manager = AppWidgetManager.getInstance(context) ?: return
            WidgetEnum.values().forEach { type ->
                type.getWidgetIds(context, manager).forEach { render(context, manager, WidgetTypeAndId(type, it), battery, info) }
            }
        }

        /**
         * The circle widgets show their one value with its unit; the mixed ones show the current
         * and the level. All texts take the widget text size.
         */
        private fun render(context: Context, manager: AppWidgetManager, widget: WidgetTypeAndId, battery: Intent, info: CurrentInfo) {
            val size = AppPreferences.getWidgetTextSize(context).toFloat()
            // Without a current the not-available sign shows in its place.
            val current = if (info.hasCurrent()) info.currentText else context.getString(R.string.notAvailableSign)
            val level = BatteryHelper.getLevel(context, battery).toString()
            val percent = context.getString(R.string.unitPercent)
            // The three circle types show a single reading. Every other type shows the current,
            // with the level in its own view.
            val (value, unit) = when (widget.type) {
                WidgetEnum.CIRCLE_LEVEL_1x1 -> level to percent
                WidgetEnum.CIRCLE_TEMPERATURE_1x1 -> BatteryHelper.formatTemperature(BatteryHelper.getTemperature(context, battery)) to
                    BatteryHelper.getTemperatureUnit(context)
                WidgetEnum.CIRCLE_VOLTAGE_1x1 -> BatteryHelper.formatVoltage(BatteryHelper.getVoltage(context, battery)) to
                    BatteryHelper.getVoltageUnit(context)
                else -> current to context.getString(R.string.unitMilliAmpere)
            }
            WidgetEnum.updateWidget(widget, context, manager) { views ->
                views.setText(R.id.widget_value, value, size)
                // Trimmed so spaces around the unit text don't shift it in the widget.
                views.setText(R.id.widget_unit, unit.trim(), size)
                // Decided by layout, not type: only non-circle layouts get the level, joined with
                // the unit without a space, as in "64%".
                if (widget.type.layoutId != Layouts.circleWidget1x1) {
                    views.setText(R.id.widget_level, level + percent, size)
                }
            }
        }

        private fun RemoteViews.setText(viewId: Int, text: String, size: Float) {
            setTextViewText(viewId, text)
            // The size is in dp, so a setting keeps its physical size across screen densities.
            setTextViewTextSize(viewId, TypedValue.COMPLEX_UNIT_DIP, size)
        }
    }
}
