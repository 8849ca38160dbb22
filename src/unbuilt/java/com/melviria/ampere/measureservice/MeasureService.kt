/*
 * Runs an Android service that keeps sampling the battery current and reports it through a status
 * notification. onCreate subscribes to the settings flow, prepares notification channels, starts
 * the sensor listeners, clears old samples and starts a handler loop. Every 333 ms the loop stores
 * one current reading, and on every fifth pass it builds a CurrentInfo from smoothed averages,
 * publishes it and updates the notification. Running min and max values, in rounded milliamps, are
 * kept until a reset, and most methods that touch this shared state are @Synchronized on the
 * service instance.
 */
package com.melviria.ampere.measureservice

import android.annotation.TargetApi
import android.app.Service
import android.content.Intent
import android.os.BatteryManager
import android.os.Binder
import android.os.Build
import android.os.Handler
import android.os.IBinder
import android.os.Looper
import com.melviria.ampere.R
import com.melviria.ampere.measure.BatteryInfo
import com.melviria.ampere.measure.CurrentInfo
import com.melviria.ampere.measure.MeasureInfo
import com.melviria.ampere.providers.settingsdata.SettingsData
import java.text.DecimalFormat
import kotlin.math.abs
import kotlin.math.roundToInt
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import unnamed.AlertChecker
import unnamed.CurrentFileReader
import unnamed.DebugLogger
import unnamed.LocaleContextWrapper
import unnamed.MeasureInfoPublisher
import unnamed.NotificationCanceler
import unnamed.NotificationChannelsController
import unnamed.NotificationController
import unnamed.ResetNotifier
import unnamed.RingSampleBuffer
import unnamed.SampleBuffer
import unnamed.SensorsController
import unnamed.ServiceStarter
import unnamed.SettingsOptions
import unnamed.SettingsRepository
import unnamed.batteryManager
import unnamed.isScreenOn

class MeasureService : Service() {
  private val binder: IBinder = LocalBinder()
  private val notificationController by lazy { NotificationController(this, { settings }) }
  private val serviceStarter = ServiceStarter()
  private val sensorsController by lazy { SensorsController(this, { s: String? -> resetMeasurement(s) }, { updateNotificationVisibility() }, { resetValues() }) }
  private val notificationChannelsController by lazy { NotificationChannelsController(this) }
  private val handler by lazy { Handler(Looper.myLooper() ?: Looper.getMainLooper()) }
  /**
   * Recent raw current readings; averageOfSamples yields nothing until at least 9 of them are
   * present.
   */
  private val samples: SampleBuffer = RingSampleBuffer(15)
  /**
   * Absolute sample averages taken on ticks, trimmed to the latest four and averaged again for a
   * second smoothing pass.
   */
  private val tickValues = mutableListOf<Float>()
  /**
   * Countdown to the next tick: 0 triggers handleTick and reloads 4, so ticks fall on calls 1, 6,
   * 11 and so on.
   */
  private var tickCounter: Int = 0
  private var isMeasuring: Boolean = false
  private var destroyed: Boolean = false
  /**
   * Initial snapshot only; the collector started in onCreate replaces it whenever the settings
   * flow emits.
   */
  private var settings: SettingsData = SettingsRepository.currentSettings()
    private var tickJob: Job? = null

  override fun onCreate() {
    log("onCreate")
    super.onCreate()

    LocaleContextWrapper.updateLocale(this)

      // Cancels any earlier collector first, so only one coroutine writes settings.
      tickJob?.let { it.cancel() }
      tickJob = GlobalScope.launch {
      SettingsRepository.settingsFlow().collect {
        this@MeasureService.settings = it
        updateNotificationVisibility()
      }
    }

    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
      // Prepare channels
      notificationChannelsController.prepareChannels()

      // Start notification services
      notificationController.start()
    }

    // Notification channels only exist on API 26 and later, so older versions skip them.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
      notificationChannelsController.createStatusChannel()
      notificationChannelsController.createAlertChannel()
      notificationChannelsController.createChargerChannel()
      notificationChannelsController.createBatteryLevelChannel()
      notificationChannelsController.createTemperatureChannel()
    }

    // Start sensors/listeners
    sensorsController.start()

    updateNotificationVisibility()

    // Samples are cleared before the loop starts, so no stale readings feed the first average.
    clearSamples()

    startMeasurement()

    serviceStarter.ensureStarted(this)
  }

  override fun onBind(intent: Intent): IBinder {
    return binder
  }

  override fun onUnbind(intent: Intent): Boolean {
    log("onUnbind")
    return super.onUnbind(intent)
  }

  /**
   * Measurement, sensors and notification are shut down before the normal stop runs.
   */
  override fun stopService(intent: Intent): Boolean {
    log("stopService")
    stopMeasurement()
    sensorsController.stop()
    stopNotification()

    return super.stopService(intent)
  }

  override fun onDestroy() {
    log("onDestroy")
    // Set before anything else so already posted loop callbacks and later start requests return
    // early.
    destroyed = true
    stopMeasurement()
    sensorsController.destroy()
    stopNotification()
      tickJob?.let { it.cancel() }
      tickJob = null
    super.onDestroy()
  }

  /**
   * Only the first matching extra is handled. START_STICKY lets the system recreate the service,
   * which then receives a null intent.
   */
  override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
    log("onStartCommand - start")
    serviceStarter.ensureStarted(this)

    if (intent == null) {
      log("onStartCommand - intent is null")
    } else {
      if (intent.hasExtra("extra_locale_changed")) {
        log("onStartCommand - localeChanged")
        LocaleContextWrapper.updateLocale(this)
      } else if (intent.hasExtra("extra_notification_switched")) {
        log("onStartCommand - notificationSwitched")
        updateNotificationVisibility()
      } else if (intent.hasExtra("extra_start_measurement")) {
        log("onStartCommand - startMeasurement")
        if (!destroyed && !isMeasuring) {
          startMeasurement()
        }
      }
    }

    log("onStartCommand - end")
    return START_STICKY
  }

  @Synchronized
  fun startMeasurement() {
    if (destroyed) {
      log("startMeasurement NOT started, because service is already destroyed!")
      return
    }

    // Removes any pending loop first, so repeated starts never run two tick chains at once.
    stopMeasurement()

    isMeasuring = true
    scheduleTick()
    log("startMeasurement")
  }

  @Synchronized
  fun stopMeasurement() {
    isMeasuring = false

    // Passing null removes every runnable posted on this handler, which ends the tick chain.
    handler.removeCallbacksAndMessages(null)

    log("stopMeasurement")
  }

  @Synchronized
  fun isMeasurementRunning(): Boolean {
    return isMeasuring
  }

  @Synchronized
  fun isNotificationVisible(): Boolean {
    return notificationController.isVisible
  }

  @Synchronized
  fun stopNotification() {
    log("stopNotification")
    hideNotification()

    NotificationCanceler.cancel(this)

    stopForeground(true)
  }

  private fun scheduleTick() {
    if (!isMeasuring) return
    if (destroyed) return

    // every fifth call updates the notification
    if (tickCounter > 0) {
      tickCounter -= 1
    } else {
      // For example, after a tick the next four calls count 4→3→2→1→0, and the fifth call ticks
      // again.
      tickCounter = 4
      handleTick()
    }

    // Each posted pass reads one sample and then reschedules itself, so readings arrive about
    // three times a second.
    handler.postDelayed({
      if (destroyed) return@postDelayed

      readBatteryCurrent()

      scheduleTick()
    }, 333)
  }

  @Synchronized
  fun handleTick() {
    log("handleTick")

    // Measures when no notification is showing yet on API 26 and later, or when the screen is on.
    // Otherwise the tick is skipped to save work.
    if ((Build.VERSION.SDK_INT >= Build.VERSION_CODES.O && notificationController.currentNotification() == null) || isScreenOn()) {
      if (destroyed) return
      measureAndNotify()
    } else {
      log("handleTick - exit - screen is off")
    }
  }

  @Synchronized
  fun measureAndNotify() {
    val ti = BatteryInfo.read(this)

    if (ti.isPresent()) {
      val ai = buildCurrentInfo(ti.status(), ti.health(), ti.plugged(), true)
      MeasureInfoPublisher.publish(MeasureInfo(ti, ai))
      val notification = AlertChecker.check(this, ti, ai, settings)
      notificationController.update(ai, notification)
    } else {
      // Without a battery, defaults are used and isTick stays false, so no tick value is added.
      val ai = buildCurrentInfo()
      val notification = AlertChecker.checkWithoutBattery(this)
      notificationController.update(ai, notification)
    }
  }

  @Synchronized
  fun showNotification() {
    log("showNotification")
    // Zeroing the counter makes the next scheduleTick call tick at once, so the shown notification
    // gets fresh data.
    tickCounter = 0
    notificationController.isVisible = true
  }

  @Synchronized
  fun hideNotification() {
    log("hideNotification")
    notificationController.isVisible = false
  }

  fun updateNotificationVisibility() {
    if (settings.isNotificationEnabled() && settings.isStatusBarEnabled()) {
      showNotification()
    } else {
      hideNotification()
    }
  }

  /**
   * Created on first use by the file-reading path and then reused.
   */
  private var _sensorReader: CurrentFileReader? = null

  @Synchronized
  private fun releaseSensorReader() {
    _sensorReader = null
  }

  @TargetApi(21)
  private fun readBatteryCurrent() {
    if (!isMeasuring) return
    if (destroyed) return

    // reading via BatteryManager
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP && !settings.forceFileReading()) {
      try {
        val bm = this.batteryManager ?: return

        var l = bm.getLongProperty(BatteryManager.BATTERY_PROPERTY_CURRENT_NOW)
        // Long.MIN_VALUE means the property is unsupported. The code then tries the average
        // current, and if that is also missing it stores 0.
        if (l != Long.MIN_VALUE) {
          samples.addCurrentNow(l)
        } else {
          l = bm.getLongProperty(BatteryManager.BATTERY_PROPERTY_CURRENT_AVERAGE)
          if (l != Long.MIN_VALUE) {
            samples.addCurrentAverage(l)
          } else {
            // neither property is supported by the phone
            samples.addValue(0f)
          }
        }
      } catch (ignored: Exception) {
      }
    } else {
      // reading via polling the file reader
      val sensorReader = _sensorReader ?: CurrentFileReader(this).also { _sensorReader = it }
      // A null reading adds no sample for this pass.
      val l = sensorReader.read() ?: return
      samples.addValue(l)
    }
  }

  @Synchronized
  fun resetMeasurement() {
    resetMeasurement(null)
  }

  @Synchronized
  private fun resetMeasurement(actionOfWhoAskedForReset: String?) {
    log("resetMeasurement")
    clearSamples()

    minValue = 0
    maxValue = 0
    tickCounter = 0

    ResetNotifier.notifyReset(actionOfWhoAskedForReset)
  }

  @Synchronized
  fun resetValues() {
    // Only FULL mode drops the samples. Min and max are always cleared.
    if (settings.resetMode() == SettingsOptions.ResetMode.FULL) {
      clearSamples()
    }

    minValue = 0
    maxValue = 0
    tickCounter = 0

    ResetNotifier.notifyReset(null)
  }

  private fun clearSamples() {
    samples.clear()
    // Clearing tickValues means four new ticks are needed before an average appears again.
    tickValues.clear()
  }

  private val measuringText: String
    get() = getString(R.string.measuring)

  private val unitText: String
    get() = getString(R.string.unitMilliAmpere)

  /**
   * A new formatter on each access. It shows up to three decimals, so 1.23456 becomes "1.235".
   */
  private val threeDigitFormatter: DecimalFormat
    get() = DecimalFormat("0.###")

  private val oneDigitFormatter: DecimalFormat
    get() = DecimalFormat("0.#")

  fun formatThreeDigits(nr: Float):String {
    return threeDigitFormatter.format(nr) // "0.###"
  }

  fun formatOneDigit(nr: Float): String {
    return oneDigitFormatter.format(nr) // "0.#"
  }

  @Synchronized
  private fun averageOfSamples(isTick: Boolean): Float? {
    if (samples.count() < 9) {
      return null
    }

    if (isTick) {
      tickValues.add(abs(samples.average()))
    }
    // Trimming also runs on non-tick calls, so the list never holds more than four values.
    while (tickValues.size > 4) {
      tickValues.removeAt(0)
    }

    if (tickValues.size < 4) {
      return null
    }
    return tickValues.sum() / tickValues.size
  }

  private fun buildCurrentInfo(
    charging: Int = BatteryManager.BATTERY_STATUS_UNKNOWN,
    health: Int = BatteryManager.BATTERY_HEALTH_UNKNOWN,
    plugged: Int = Int.MAX_VALUE,
    isTick: Boolean = false
  ): CurrentInfo {
    val value = averageOfSamples(isTick)
    val ai = CurrentInfo.create(
      this@MeasureService,
      charging,
      health,
      plugged,
      settings.measureOptions()
    )
      .withAverage(value)
      .withSampleCount(samples.count())
      .withTickCount(tickValues.size)
    // Min and max are left unchanged when there is no average, when signState is 0, or when it is
    // 3 and showChargingMinMax is off.
    if (value == null) return ai
    if (ai.signState() == 0) return ai
    if (!settings.showChargingMinMax() && ai.signState() == 3) return ai

    // Large values are scaled down by 1000, so 523000 becomes 523 while 523 stays 523.
    val valueMa = if (value >= 10_000) {
      value / 1_000.0f
    } else {
      value
    }

    // Rounds to the nearest 10 and applies the sign: 523 gives 52.3, then 52, then 520 times
    // signFactor.
    val nrCalculated = ((valueMa / 10).roundToInt()) * 10 * ai.signFactor()

    var minForAi = this.minValue
    var maxForAi = this.maxValue
    // 0/0 means no range yet, so the first value sets both ends.
    if (minForAi == 0 && maxForAi == 0) {
      minForAi = nrCalculated
      maxForAi = nrCalculated
    } else {
      if (nrCalculated < minForAi) minForAi = nrCalculated
      if (nrCalculated > maxForAi) maxForAi = nrCalculated
    }
    this.minValue = minForAi
    this.maxValue = maxForAi
    return ai.withMinMax(minForAi, maxForAi, nrCalculated)
  }

  private fun log(msg: String) {
    // The message lambda is passed to DebugLogger unevaluated. identityHashCode tells service
    // instances apart in the log.
    DebugLogger.log(MeasureService::class.java.name, {
      "### (${System.identityHashCode(this@MeasureService)}) MeasureService ==> $msg"
    })
  }

  /**
   * Gives bound clients in the same process a direct reference to this service.
   */
  inner class LocalBinder : Binder() {
    fun getService(): MeasureService {
      return this@MeasureService
    }
  }

  /**
   * Kept across ticks and cleared only by resetMeasurement or resetValues.
   */
  private var minValue: Int = 0
  private var maxValue: Int = 0

  companion object
}
