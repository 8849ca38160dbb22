/*
 * Runs as an Android service that samples battery current into a 15-slot ring buffer and, on every
 * fifth scheduling pass, turns recent readings into a CurrentInfo with average, power and min/max
 * values, publishes it and refreshes the notification. The chain starts in startMeasurement, whose
 * scheduleTick posts a TickRunnable with a 333 ms delay; measureAndSchedule reads one sample and
 * schedules again. Settings come from a flow collected in onCreate, and the notification
 * controller reads them through a lambda. Many methods lock the service's own monitor, and the
 * destroyed and measuring flags end the chain.
 */
package com.melviria.ampere.services.measureservice

import android.annotation.TargetApi
import android.app.Service
import android.content.Context
import android.content.Intent
import android.os.BatteryManager
import android.os.Binder
import android.os.Build
import android.os.Handler
import android.os.IBinder
import android.os.Looper

import com.melviria.ampere.measure.BatteryInfo
import com.melviria.ampere.measure.CurrentInfo
import com.melviria.ampere.measure.MeasureInfo
import com.melviria.ampere.providers.settingsdata.SettingsData
import com.melviria.ampere.widgets.WidgetEnum

import kotlin.math.abs
import kotlin.math.roundToInt

import unnamed.AppComponents
import unnamed.AppDispatchers
import unnamed.ChargeMode
import unnamed.ContextUtils
import unnamed.CoroutineJob
import unnamed.CoroutineLauncher
import unnamed.FloatRingBuffer
import unnamed.LocaleHelper
import unnamed.Logger
import unnamed.MeasureCoordinator
import unnamed.MeasureNotifier
import unnamed.MeasureUtils
import unnamed.MeasurementStorage
import unnamed.NotificationController
import unnamed.NotificationHelper
import unnamed.PrefsHolder
import unnamed.SampleBuffer
import unnamed.SensorReader
import unnamed.ServiceHelper
import unnamed.TickRunnable
import unnamed.WidgetUpdater

class MeasureService : Service() {

    /**
     * Lowest and highest power seen since the last reset; both zero means no value has been
     * recorded yet.
     */
    private var minValue: Int = 0
    private var maxValue: Int = 0
    private var destroyed = false
    private var sensorReader: SensorReader? = null
    /**
     * Counts down scheduling passes; setting it to 0 makes the next scheduleTick run handleTick at
     * once.
     */
    private var tickCounter: Int = 0
    private var collectJob: CoroutineJob? = null
    /**
     * Holds the 15 most recent raw readings; averaging waits until it has at least 9.
     */
    private val samples: SampleBuffer = FloatRingBuffer(15)
    /**
     * Absolute readings taken at tick time, trimmed to the last 4 and averaged in averageCurrent.
     */
    private val tickSamples = ArrayList<Float>()
    private var measuring = false
    private val binder: IBinder = LocalBinder()
    /**
     * Gets a lambda rather than a value, so it always reads the latest settings assigned by the
     * flow collector.
     */
    private val notificationController by lazy { NotificationController(this) { settings } }
    private val serviceHelper = ServiceHelper()
    private val measureCoordinator by lazy {
        // Handed three callbacks so it can reset measurement, refresh notification visibility and
        // reset values on this service.
        MeasureCoordinator(this, ::resetMeasurement, ::updateNotificationVisibility, ::resetValues)
    }
    private val widgetUpdater by lazy { WidgetUpdater(this) }
    /**
     * Lazy, so it binds to the looper of the first thread that touches it, falling back to the
     * main looper.
     */
    private val handler: Handler by lazy { Handler(Looper.myLooper() ?: Looper.getMainLooper()) }

    private var settings: SettingsData = AppComponents.instance.currentSettings()

    override fun attachBaseContext(newBase: Context?) {
        // Wraps the base context with the locale from PrefsHolder before the service uses any
        // resources.
        super.attachBaseContext(newBase?.let {
            ContextUtils.wrap(it, PrefsHolder.instance.locale())
        })
    }

    inner class LocalBinder : Binder() {
        fun getService(): MeasureService {
            return this@MeasureService
        }
    }

    companion object {

        internal fun measureAndSchedule(service: MeasureService) {
            // Checked first so a runnable still queued after onDestroy does no work.
            if (service.destroyed) {
                return
            }
            service.readCurrentSample()
            service.scheduleTick()
        }
    }

    private fun scheduleTick() {
        if (!measuring) {
            return
        }
        if (destroyed) {
            return
        }
        // Post-decrement compares the old value: starting from 0 it fires, resets to 4, then skips
        // the passes with old values 4, 3, 2 and 1, so handleTick runs on every fifth pass.
        if (tickCounter-- <= 0) {
            tickCounter = 4
            handleTick()
        }
        handler.postDelayed(TickRunnable(this), 333L)
    }

    private fun recordMeasurement() {
        synchronized(this) {
            val batteryInfo = BatteryInfo.get(this)
            // The present branch passes isTick = true, so only this path adds a tick sample; the
            // fallback path uses defaults and adds none.
            if (batteryInfo.isPresent) {
                val currentInfo = buildCurrentInfo(
                    batteryInfo.status, batteryInfo.health, batteryInfo.plugged, true
                )
                MeasureNotifier.instance.publish(MeasureInfo(batteryInfo, currentInfo))

                // The result is passed to the notification controller together with the new
                // reading.
                val autoStop = MeasureUtils.shouldUpdate(this, batteryInfo, currentInfo, settings)

                // Notification
                notificationController.update(currentInfo, autoStop)
            } else {
                val currentInfo = buildCurrentInfo()
                // Without battery info, whether widgets exist decides the second argument.
                notificationController.update(currentInfo, WidgetEnum.hasWidgets(this))
            }
        }
    }

    fun updateNotificationVisibility() {
        if (settings.isNotificationEnabled && settings.isNotificationFull) {
            showNotification()
        } else {
            hideNotification()
        }
    }

    private fun clearSamples() {
        samples.clear()
        tickSamples.clear()
    }

    /**
     * Returns null until the buffer holds 9 samples and 4 tick samples exist; then it returns
     * their mean, e.g. 400, 420, 380 and 400 give 1600 / 4 = 400.
     */
    private fun averageCurrent(isTick: Boolean): Float? {
        synchronized(this) {
            if (samples.count() < 9) {
                return null
            }
            if (isTick) {
                val value = abs(samples.latest())
                tickSamples.add(value)
            }
            // Drops the oldest entries so the mean covers only the last 4 ticks.
            while (tickSamples.size > 4) {
                tickSamples.removeAt(0)
            }
            if (tickSamples.size < 4) {
                return null
            }
            return tickSamples.sum() / tickSamples.size
        }
    }

    /**
     * Defaults match the call made when no battery info is present; isTick false leaves
     * tickSamples unchanged.
     */
    private fun buildCurrentInfo(
        status: Int = 1, batteryHealth: Int = 1,
        plugged: Int = Int.MAX_VALUE, isTick: Boolean = false
    ): CurrentInfo {
        val average = averageCurrent(isTick)
        var info = CurrentInfo.create(this, status, batteryHealth, plugged, settings.capacity)
            .withAverage(average).withSampleCount(samples.count()).withTickCount(tickSamples.size)
        // With no average, charge state 0, or charge state 3 in non-precise mode, the info goes
        // back without min/max or power.
        if (average == null) {
            return info
        }
        if (info.chargeState == 0) {
            return info
        }
        if (!settings.isPrecise && info.chargeState == 3) {
            return info
        }
        // Large readings are scaled down by 1000
        val amps = if (average >= 10000f) (average / 1000f) else average
        // Amps are rounded to tens before scaling, e.g. 456 becomes round(45.6) = 46, so power is
        // voltage * 10 * 46.
        val power = info.voltage * 10 * (amps / 10f).roundToInt()
        // Min/Max values
        if (minValue == 0 && maxValue == 0) {
            minValue = power
            maxValue = power
        } else {
            if (power < minValue) minValue = power
            if (power > maxValue) maxValue = power
        }
        info = info.withMinMax(minValue, maxValue, power)
        return info
    }

    private fun handleTick() {
        synchronized(this) {
            log("MeasureService ==> handleTick")
            // && binds tighter than ||, so it records when the screen is on or, on O and later,
            // when no notification exists yet.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O && notificationController.currentNotification() == null || ContextUtils.isScreenOn(
                    this
                )
            ) {
                if (destroyed) {
                    return
                }
                recordMeasurement()
            } else {
                log("MeasureService ==> handleTick - exit - screen is off")
            }
        }
    }

    private fun hideNotification() {
        synchronized(this) {
            log("MeasureService ==> hideNotification")
            notificationController.isVisible = false
        }
    }

    fun isMeasuring(): Boolean = synchronized(this) { measuring }

    override fun onBind(intent: Intent): IBinder {
        return binder
    }

    @Suppress("DEPRECATION")
    override fun onCreate() {
        log("MeasureService ==> onCreate")
        super.onCreate()
        LocaleHelper.applyLocale(this)
        // Cancel existing job if any
        collectJob?.cancel()
        // Each settings emission replaces the field and re-evaluates whether the notification is
        // shown.
        collectJob = CoroutineLauncher.launch(AppDispatchers.scope) {
            AppComponents.instance.settingsFlow().collect { newSettings ->
                settings = newSettings
                updateNotificationVisibility()
            }
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            widgetUpdater.onCreate()
            notificationController.create()
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            widgetUpdater.refresh()
            widgetUpdater.prepare()
            widgetUpdater.update()
            widgetUpdater.reset()
            widgetUpdater.clear()
        }
        measureCoordinator.start()
        updateNotificationVisibility()
        // Samples are cleared before startMeasurement so averaging starts from an empty buffer.
        clearSamples()
        startMeasurement()
        serviceHelper.register(this)
    }

    override fun onDestroy() {
        log("MeasureService ==> onDestroy")
        // Set before anything else so ticks and startMeasurement calls that are already running
        // stop early.
        destroyed = true
        stopMeasurement()
        measureCoordinator.stop()
        stopNotification()
        collectJob?.cancel()
        collectJob = null
        super.onDestroy()
    }

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        log("MeasureService ==> onStartCommand - start")
        serviceHelper.register(this)
        // Only the first matching extra is handled, in this order; an intent with several extras
        // acts on one.
        when {
            intent == null -> {
                log("MeasureService ==> onStartCommand - intent is null")
            }
            intent.hasExtra("extra_locale_changed") -> {
                log("MeasureService ==> onStartCommand - localeChanged")
                LocaleHelper.applyLocale(this)
            }
            intent.hasExtra("extra_notification_switched") -> {
                log("MeasureService ==> onStartCommand - notificationSwitched")
                updateNotificationVisibility()
            }
            intent.hasExtra("extra_start_measurement") -> {
                log("MeasureService ==> onStartCommand - startMeasurement")
                // Avoids restarting, which would clear the pending tick chain and begin a new one.
                if (!destroyed && !measuring) {
                    startMeasurement()
                }
            }
        }
        log("MeasureService ==> onStartCommand - end")
        // Asks the system to recreate the service after it is killed, with a null intent, which
        // the first branch handles.
        return START_STICKY
    }

    override fun onUnbind(intent: Intent): Boolean {
        log("MeasureService ==> onUnbind")
        return super.onUnbind(intent)
    }

    fun isNotificationShown(): Boolean {
        synchronized(this) {
            return notificationController.isVisible
        }
    }

    private fun log(s: String) {
        // The identity hash tells apart log lines from different service instances.
        Logger.instance.write(MeasureService::class.java.name) {
            "### (${System.identityHashCode(this)}) $s"
        }
    }

    /**
     * Reads one current sample into the sample buffer.
     */
    @TargetApi(21)
    private fun readCurrentSample() {
        if (!measuring) {
            return
        }
        if (destroyed) {
            return
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP && !settings.isSensorDisabled) {
            // Read current using BatteryManager
            try {
                val batteryManager: BatteryManager =
                    ContextUtils.getBatteryManager(this) ?: return
                // Long.MIN_VALUE is what BatteryManager returns for an unsupported property, so it
                // is treated as no reading.
                val currentNow = batteryManager.getLongProperty(BatteryManager.BATTERY_PROPERTY_CURRENT_NOW)
                    .let { if (Long.MIN_VALUE == it) null else it }
                if (currentNow != null) {
                    samples.addLong(currentNow)
                } else {
                    // Falls back to the average current; if that is missing too, a 0 sample is
                    // still added so the buffer keeps filling.
                    val currentAvg =
                        batteryManager.getLongProperty(BatteryManager.BATTERY_PROPERTY_CURRENT_AVERAGE)
                            .let { if (Long.MIN_VALUE == it) null else it }
                    if (currentAvg != null) {
                        samples.addAverage(currentAvg)
                    } else {
                        samples.addFloat(0f)
                    }
                }
            } catch (t: Exception) {
                // A failed read drops this sample without stopping the tick chain.
                return
            }
        } else {
            // Read current using Sensor
            val reader = sensorReader ?: SensorReader(this)
            sensorReader = reader
            // A null reading adds nothing to the buffer.
            val current = reader.readCurrent() ?: return
            samples.addFloat(current)
        }
    }

    fun reset() {
        synchronized(this) {
            resetMeasurement(null)
        }
    }

    override fun stopService(intent: Intent): Boolean {
        log("MeasureService ==> stopService")
        stopMeasurement()
        measureCoordinator.cancel()
        stopNotification()
        return super.stopService(intent)
    }

    @Synchronized
    private fun resetMeasurement(reason: String?) {
        log("MeasureService ==> resetMeasurement")
        clearSamples()
        minValue = 0
        maxValue = 0
        // Zeroing the counter makes the next pass record a fresh measurement at once.
        tickCounter = 0
        MeasurementStorage.instance.reset(reason)
    }

    fun clearSensorCache() {
        synchronized(this) {
            sensorReader = null
        }
    }

    fun resetValues() {
        synchronized(this) {
            // Samples are dropped only in FULL mode; in other modes the buffer survives while
            // min/max and storage restart.
            if (settings.mode == ChargeMode.Mode.FULL) {
                clearSamples()
            }
            minValue = 0
            maxValue = 0
            tickCounter = 0
            MeasurementStorage.instance.reset(null)
        }
    }

    private fun showNotification() {
        synchronized(this) {
            log("MeasureService ==> showNotification")
            // Forces the next scheduling pass to run handleTick, so the shown notification gets a
            // reading quickly.
            tickCounter = 0
            notificationController.isVisible = true
        }
    }

    private fun startMeasurement() {
        synchronized(this) {
            if (!destroyed) {
                // Removes any pending tick first so two chains never run at once.
                stopMeasurement()
                measuring = true
                scheduleTick()
                log("MeasureService ==> startMeasurement")
            } else {
                log("MeasureService ==> startMeasurement NOT started, because service is already destroyed!")
            }
        }
    }

    private fun stopMeasurement() {
        synchronized(this) {
            measuring = false
            // A null token removes every callback and message on this handler, ending the tick
            // chain.
            handler.removeCallbacksAndMessages(null)
            log("MeasureService ==> stopMeasurement")
        }
    }

    private fun stopNotification() {
        synchronized(this) {
            log("MeasureService ==> stopNotification")
            hideNotification()
            NotificationHelper.instance.remove(this)
            // True removes the foreground notification along with leaving the foreground state.
            stopForeground(true)
        }
    }

}
