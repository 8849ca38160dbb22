/*
 * Maps each home-screen widget variant to its layout, click-target view and provider class, and
 * lets the enum travel in a Parcel by its name. The companion helpers ask AppWidgetManager which
 * ids are placed for each provider class. They also push a RemoteViews update that opens
 * MainActivity on click. updateWidget builds the type's layout, lets the caller fill it, attaches
 * the click intent, then hands it to the manager, logging any failure instead of throwing.
 */
package com.melviria.ampere.widgets

import android.app.PendingIntent
import android.appwidget.AppWidgetManager
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.os.Parcel
import android.os.Parcelable
import android.widget.RemoteViews
import com.melviria.ampere.MainActivity
import com.melviria.ampere.widgets.classes.WidgetTypeAndId
import unnamed.BaseAppWidget
import unnamed.Layouts
import unnamed.Logger
import unnamed.ViewIds
import unnamed.ignoreResult
import unnamed.toPendingIntentFlags

enum class WidgetEnum(
    val layoutId: Int,
    val clickViewId: Int,
    val widgetClass: Class<out BaseAppWidget>
) : Parcelable {
    /**
     * The four circle entries share one layout and click view and differ only in widgetClass, so
     * widgetClass is what tells their widget ids apart.
     */
    CIRCLE_CURRENT_1x1(
        layoutId = Layouts.circleWidget1x1,
        clickViewId = ViewIds.widgetClickTarget,
        widgetClass = AppWidget1x1CircleCurrent::class.java
    ),
    CIRCLE_LEVEL_1x1(
        layoutId = Layouts.circleWidget1x1,
        clickViewId = ViewIds.widgetClickTarget,
        widgetClass = AppWidget1x1CircleLevel::class.java
    ),
    CIRCLE_TEMPERATURE_1x1(
        layoutId = Layouts.circleWidget1x1,
        clickViewId = ViewIds.widgetClickTarget,
        widgetClass = AppWidget1x1CircleTemperature::class.java
    ),
    CIRCLE_VOLTAGE_1x1(
        layoutId = Layouts.circleWidget1x1,
        clickViewId = ViewIds.widgetClickTarget,
        widgetClass = AppWidget1x1CircleVoltage::class.java
    ),
    MIXED_DARK_1x1(
        layoutId = Layouts.mixedDarkWidget1x1,
        clickViewId = ViewIds.widgetClickTarget,
        widgetClass = AppWidget1x1Dark::class.java
    ),
    MIXED_LIGHT_1x1(
        layoutId = Layouts.mixedLightWidget1x1,
        clickViewId = ViewIds.widgetClickTarget,
        widgetClass = AppWidget1x1Light::class.java
    ),
    MIXED_TRANSLUCENT_1x1(
        layoutId = Layouts.mixedTranslucentWidget1x1,
        clickViewId = ViewIds.widgetClickTarget,
        widgetClass = AppWidget1x1Translucent::class.java
    );

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<WidgetEnum> = ParcelCreator()

        @JvmStatic
        fun hasWidgets(ctx: Context): Boolean {
            // A null manager yields false; otherwise any() stops at the first type that has at
            // least one placed widget.
            return AppWidgetManager.getInstance(ctx)?.run {
                WidgetEnum.values().any {
                    it.getWidgetIds(ctx, this).isNotEmpty()
                }
            } ?: false
        }

        @JvmStatic
        fun updateWidget(
            widget: WidgetTypeAndId,
            ctx: Context,
            widgetManager: AppWidgetManager,
            updateViewBlock: ((RemoteViews) -> Unit)?,
        ) {
            // Any exception, including one thrown by updateViewBlock, is caught here and logged,
            // so the widget simply keeps its previous views.
            runCatching {
                RemoteViews(ctx.packageName, widget.type.layoutId)
                    .also { remoteViews ->
                        updateViewBlock?.invoke(remoteViews)
                        val appWidgetId = widget.id

                        val intent = Intent(ctx, MainActivity::class.java).apply {
                            action = "com.example.ampere.action.WIDGET_CLICK"
                        }
                        // Using the widget id as request code keeps one PendingIntent per widget;
                        // with FLAG_UPDATE_CURRENT a later update for the same id replaces the
                        // existing one rather than creating another.
                        val pendingIntent = PendingIntent.getActivity(
                            ctx,
                            appWidgetId,
                            intent,
                            PendingIntent.FLAG_UPDATE_CURRENT.toPendingIntentFlags()
                        )
                        remoteViews.setOnClickPendingIntent(
                            widget.type.clickViewId,
                            pendingIntent
                        )

                        // The update goes out only after the caller's block and the click handler
                        // are both applied to the views.
                        widgetManager.updateAppWidget(widget.id, remoteViews)
                    }
            }.onFailure {
                Logger.error(this, it) { "ERROR: System server dead?" }
            }.ignoreResult()
        }
    }

    fun getWidgetIds(context: Context, appWidgetManager: AppWidgetManager): IntArray {
        // A failed lookup becomes an empty array, which hasWidgets counts as no widgets.
        return runCatching {
            appWidgetManager.getAppWidgetIds(ComponentName(context, widgetClass))
        }.getOrNull() ?: intArrayOf()
    }

    fun log(txt: String) {
        Logger.log(name) { ">>>>> $txt" }
    }

    override fun describeContents(): Int = 0

    /**
     * Only the name is written, and createFromParcel restores it with valueOf, so renaming an
     * entry makes older parcels fail to read.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) = parcel.writeString(this.name)

    class ParcelCreator : Parcelable.Creator<WidgetEnum> {
        override fun createFromParcel(parcel: Parcel): WidgetEnum {
            // A null string fails the !! check and an unknown name makes valueOf throw.
            return WidgetEnum.valueOf(parcel.readString()!!)
        }

        override fun newArray(size: Int): Array<WidgetEnum?> {
            return arrayOfNulls(size)
        }
    }
}
