/*
 * Runs a long-lived Android service that samples battery current every 333 ms and keeps a
 * notification showing it. startMeasurement starts a Handler chain. In that chain,
 * updateSensorAndTick reads one sample into sampleBuffer, and scheduleTick reposts it and calls
 * handleTick on every fifth pass. handleTick reads the sticky battery broadcast and builds a
 * CurrentInfo from averageCurrent and the min/max tracker. It then posts either a detailed
 * measurement notification or a minimal background one through startForeground. Other components
 * reach the instance through getInstance or the binder, or send start intents whose extras
 * onStartCommand applies. Receivers reset readings on power changes and serve the notification's
 * buttons.
 */
package com.melviria.ampere;

import android.annotation.TargetApi;
import android.app.Notification;
import android.app.PendingIntent;
import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.BatteryManager;
import android.os.Binder;
import android.os.Build;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.app.NotificationCompat;

import com.melviria.ampere.readers.healthReaders.HealthEnum;
import com.melviria.ampere.settings.SelectNotifExtrasDialogActivity;

import java.text.DecimalFormat;
import java.util.ArrayList;

import unnamed.AppLog;
import unnamed.AppPreferences;
import unnamed.ChargingStatus;
import unnamed.ColorResolver;
import unnamed.FallbackCurrentReader;
import unnamed.FixedSampleBuffer;
import unnamed.KeepAliveCheck;
import unnamed.BatteryHistory;
import unnamed.LocaleHelper;
import unnamed.NotificationHelper;
import unnamed.NotificationIcons;
import unnamed.NotificationStatus;
import unnamed.NullSafe;
import unnamed.SampleBuffer;
import unnamed.ScreenState;
import unnamed.ServiceInitializer;

public class MeasureService extends Service {

    /**
     * Handed to bound clients; getService gives them this service object itself, so they call its
     * synchronized methods directly.
     */
    public class ServiceBinder extends Binder {
        public MeasureService getService() {
            return MeasureService.this;
        }
    }

    private static final String className = MeasureService.class.getName();

    /**
     * Set in onCreate and cleared first in onDestroy; the tick chain and the static helpers check
     * it and do nothing while it is null.
     */
    @Nullable
    private static MeasureService instance;

    /**
     * Ids of the measurement and background notifications, boxed so they compare with equals
     * against lastNotificationId, which is null until the first post.
     */
    private final static Integer foregroundId = 20;
    private final static Integer backgroundId = 21;

    private String measuringLabel;
    private String unitLabel;
    private DecimalFormat oneDecimalFormat;
    private DecimalFormat threeDecimalFormat;

    /**
     * Three selectors read in loadPreferences; handleTick passes entries 0 to 2 to buildSummary,
     * so it must hold at least three values before the first measurement notification is built.
     */
    private int notifExtras[];

    @Nullable
    private BroadcastReceiver powerReceiver = null;
    private BroadcastReceiver hideNotificationReceiver;
    private BroadcastReceiver resetReceiver;

    /**
     * Built once in onCreate: normal has switch-off and reset, reduced has only switch-off and is
     * used when resetBehavior is 2, exit has only the exit-app button for the background
     * notification.
     */
    private NotificationCompat.Action[] normalActions;
    private NotificationCompat.Action[] reducedActions;
    private NotificationCompat.Action[] exitActions;

    /**
     * With MAX_TICKS 4 and 333 ms between ticks, samples are read every 333 ms while handleTick
     * runs about every 5 × 333 = 1665 ms.
     */
    private static final int MAX_TICKS = 4;
    private static final int READ_DATA_INTERVAL_MS = 333;

    /**
     * averageCurrent needs at least 9 samples in the buffer, and recentCurrents grows by one value
     * per handleTick. So the first average appears only on the fourth refresh after the buffer
     * first holds 9 samples.
     */
    private static final int SAMPLE_BUFFER_SIZE = 15;
    private static final int MINIMUM_S_STABLE_CURRENT = 9;
    private static final int S_STABLE_CURRENT_MEMORY = 4;

    private final SampleBuffer sampleBuffer = new FixedSampleBuffer(SAMPLE_BUFFER_SIZE);
    /**
     * Absolute values appended by averageCurrent and trimmed to the newest 4; their mean is the
     * reported average.
     */
    private final ArrayList<Float> recentCurrents = new ArrayList<>();

    /**
     * Rounded, signed extremes since the last reset; the pair 0 and 0 counts as unset, so the next
     * reading seeds both.
     */
    int minValue = 0;
    int maxValue = 0;

    @Nullable
    private Handler tickHandler = null;
    /**
     * Starts true; startMeasurement clears it, stopMeasurement sets it, and each step of the tick
     * chain returns early while it is true.
     */
    private boolean stopped = true;

    @Nullable
    private BatteryManager batteryManager = null;
    @Nullable
    private FallbackCurrentReader fallbackCurrentReader = null;

    private final IBinder binder = new ServiceBinder();

    /**
     * Ticks left before the next handleTick; setting it to 0 makes the next scheduleTick refresh
     * the notification at once.
     */
    private int tickCounter = 0;

    @SuppressWarnings("FieldCanBeLocal")
    private boolean smoothing = false;

    private boolean notificationShown = false;
    private int notificationPriority = NotificationCompat.PRIORITY_DEFAULT;
    private boolean simpleIcon = false;
    private int resetBehavior = 0;
    private boolean hideWhenNotCharging = false;

    @Nullable
    private PendingIntent contentIntent = null;

    @SuppressWarnings("FieldCanBeLocal")
    private boolean useSystemCurrent = false;

    /**
     * Id of the notification last posted, or null before any. handleTick uses it to skip reposting
     * the background notification and to cancel the other id when switching. It also uses it to
     * skip the screen check before the first post on Android O and later.
     */
    @Nullable
    private Integer lastNotificationId = null;

    @Nullable
    public static MeasureService getInstance() {
        return instance;
    }

    /**
     * Static synchronized, so it locks the class rather than the instance; does nothing when no
     * service exists or the tick chain is already running.
     */
    public synchronized static void resumeIfStopped() {
        final MeasureService srv = MeasureService.getInstance();
        if (srv == null) {
            return;
        }
        if (srv.isRunning()) {
            return;
        }
        srv.startMeasurement();
    }

    @Nullable
    public static ComponentName startServiceCompat(@NonNull final Context context, @NonNull final Intent intent) {
        log("MeasureService ==> startServiceCompat");
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            return context.startForegroundService(intent);
        } else {
            return context.startService(intent);
        }
    }

    public static void stopMeasureService(@NonNull final Context context) {
        log("MeasureService ==> stopMeasureService");
        final Intent intent = new Intent(context, MeasureService.class);
        context.stopService(intent);
    }

    /**
     * Keeps the service and returns false while the notification is both allowed and switched on,
     * or while KeepAliveCheck says it is needed; otherwise requests the stop and returns true.
     */
    public static boolean stopMeasureSrvIfNeeded(@NonNull final Context context) {
        log("MeasureService ==> stopMeasureSrvIfNeeded");
        if (AppPreferences.isNotificationAllowed(context) && AppPreferences.isNotificationSwitchedOn(context)) {
            return false;
        }
        if (KeepAliveCheck.isNeeded(context)) {
            return false;
        }

        MeasureService.stopMeasureService(context);

        return true;
    }

    /**
     * Each send method starts the service with one boolean extra that onStartCommand acts on; on
     * Android O and later this goes through startForegroundService.
     */
    public static void sendReloadPreferences(@NonNull final Context context) {
        final Intent intent = new Intent(context, MeasureService.class);
        intent.putExtra("extra_reload_preferences", true);
        MeasureService.startServiceCompat(context, intent);
    }

    public static void sendNotificationSwitched(@NonNull final Context context, boolean state) {
        final Intent intent = new Intent(context, MeasureService.class);
        intent.putExtra("extra_notification_switched", state);
        MeasureService.startServiceCompat(context, intent);
    }

    public static void sendLocaleChanged(@NonNull final Context context) {
        final Intent intent = new Intent(context, MeasureService.class);
        intent.putExtra("extra_locale_changed", true);
        MeasureService.startServiceCompat(context, intent);
    }

    public interface ResetListener {
        void onReset(@Nullable String reason);
    }

    private final ArrayList<ResetListener> listeners = new ArrayList<>();

    public void addListener(@NonNull ResetListener listener) {
        listeners.add(listener);
    }

    public void removeListener(@NonNull ResetListener listener) {
        listeners.remove(listener);
    }

    /**
     * Iterates from the end so a listener that removes itself inside onReset does not make the
     * loop skip the next listener.
     */
    private void notifyListeners(@Nullable String reason) {
        for (int i = (listeners.size() - 1); i >= 0; i--) {
            final ResetListener listener = listeners.get(i);
            listener.onReset(reason);
        }
    }

    /**
     * Plugging and unplugging both reset all readings and pass the action string on to listeners
     * as the reset reason.
     */
    private BroadcastReceiver createPowerReceiver() {
        return new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                final String action = intent.getAction();
                if (Intent.ACTION_POWER_CONNECTED.equals(action)) {
                    resetMeasurementAndNotify(action);
                } else if (Intent.ACTION_POWER_DISCONNECTED.equals(action)) {
                    resetMeasurementAndNotify(action);
                } else {
                    AppLog.warning(className, "Unknown action: " + action);
                }
            }
        };
    }

    public synchronized void resetMeasurement() {
        resetMeasurementAndNotify(null);
    }

    /**
     * Clears both sample stores, the min/max pair and tickCounter, so the next tick refreshes the
     * notification from an empty state. Listeners then get the reason, which is null when called
     * from resetMeasurement.
     */
    private synchronized void resetMeasurementAndNotify(@Nullable final String reason) {
        log("MeasureService ==> resetMeasurement");
        clearSamples();

        minValue = 0;
        maxValue = 0;

        tickCounter = 0;

        notifyListeners(reason);
    }

    /** The measuring keeps its state in memory only, so there is nothing to write. */
    public void saveState() {
    }

    /** Erases the battery history. */
    public synchronized void clearHistory() {
        BatteryHistory.getEntries().clear();
    }

    /**
     * With the reader dropped, the next fallback read in readCurrentSample builds a new
     * FallbackCurrentReader.
     */
    public synchronized void clearSensorReader() {
        fallbackCurrentReader = null;
    }

    public synchronized void resetMinMax() {
        // Samples are cleared only for reset behaviour 0. The others keep their averaging history
        // across a min/max reset.
        if (AppPreferences.getResetBehavior(this) == 0) {
            clearSamples();
        }

        minValue = 0;
        maxValue = 0;

        // As in a full reset, a zero counter makes the next scheduled tick refresh the
        // notification at once.
        tickCounter = 0;

        notifyListeners(null);
    }

    /**
     * Only sets the flag; the next scheduled tick, with tickCounter at 0, builds the measurement
     * notification.
     */
    public synchronized void enableNotification() {
        log("MeasureService ==> showNotification");
        tickCounter = 0;
        notificationShown = true;
    }

    /**
     * Stops first so at most one tick chain is pending; otherwise a second call would post a
     * second, interleaved chain. The Handler binds to the calling thread's looper; if tickHandler
     * ends up null, scheduleTick posts nothing.
     */
    public synchronized void startMeasurement() {
        stopMeasurement();

        stopped = false;

        tickHandler = (Handler) NullSafe.let(Looper.myLooper(), looper -> new Handler((Looper) looper));

        scheduleTick();

        log("MeasureService ==> startMeasurement");
    }

    public synchronized void stopMeasurement() {

        stopped = true;

        if (tickHandler != null) {
            // Passing null removes every pending callback and message, ending the chain even when
            // a tick is already queued.
            tickHandler.removeCallbacksAndMessages(null);
        }
        tickHandler = null;

        log("MeasureService ==> stopMeasurement");
    }

    public synchronized void hideForegroundNotification() {
        log("MeasureService ==> stopNotification");
        hideNotification();
        NotificationHelper.cancelAll(this);
        // stopForeground(true) also removes the foreground notification.
        stopForeground(true);
    }

    private static void log(@SuppressWarnings("SameParameterValue") final String msg) {
        AppLog.debug(className, unit -> "### " + msg);
    }

    public boolean isSmoothing() {
        return smoothing;
    }

    public synchronized boolean isRunning() {
        return !stopped;
    }

    public synchronized boolean isNotificationShown() {
        return notificationShown;
    }

    @Override
    public IBinder onBind(Intent intent) {
        log("MeasureService ==> onBind");
        return binder;
    }

    /**
     * Order matters here. Labels are loaded before any text is built. instance is set before
     * startMeasurement, because scheduleTick returns while it is null. loadPreferences fills
     * notifExtras and the flags before the first tick can call handleTick.
     */
    @Override
    public void onCreate() {
        log("MeasureService ==> onCreate");
        updateLocale();
        super.onCreate();

        new ServiceInitializer(this);

        instance = this;

        contentIntent = PendingIntent.getActivity(this, 0,
                new Intent(this, MainActivity.class),
                PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);

        final IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(Intent.ACTION_POWER_CONNECTED);
        intentFilter.addAction(Intent.ACTION_POWER_DISCONNECTED);

        if (powerReceiver == null) {
            powerReceiver = createPowerReceiver();
        }
        // Unregistered in onDestroy or stopService; both null the field after unregistering, and
        // onDestroy checks it, so it is not unregistered twice.
        registerReceiver(powerReceiver, intentFilter);

        // Handles the switch-off button by marking the notification hidden and storing the switch
        // as off. When MyApplication reports the app not visible, it also asks
        // stopMeasureSrvIfNeeded to stop the service.
        hideNotificationReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                hideNotification();
                AppPreferences.setNotificationSwitchedOn(MeasureService.this, false);
                final boolean isV = MyApplication.isApplicationVisible();
                MeasureService.log(">>>> isApplicationVisible=" + isV);
                if (!isV) {
                    MeasureService.stopMeasureSrvIfNeeded(MeasureService.this);
                }
            }
        };
        final IntentFilter hideNotificationFilter = new IntentFilter();
        hideNotificationFilter.addAction("com.melviria.ampere.measureservice.HIDE_NOTIFICATION");
        registerReceiver(hideNotificationReceiver, hideNotificationFilter);

        resetReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                resetMinMax();
            }
        };
        final IntentFilter resetFilter = new IntentFilter();
        resetFilter.addAction("com.melviria.ampere.measureservice.RESET_MINMAX");
        registerReceiver(resetReceiver, resetFilter);

        // Both broadcasts use request code 0 but different actions, so they remain two distinct
        // PendingIntents.
        final PendingIntent hideNotificationAction = PendingIntent.getBroadcast(this, 0,
                new Intent("com.melviria.ampere.measureservice.HIDE_NOTIFICATION"), PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        final PendingIntent resetAction = PendingIntent.getBroadcast(this, 0,
                new Intent("com.melviria.ampere.measureservice.RESET_MINMAX"), PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);

        normalActions = new NotificationCompat.Action[]{
                new NotificationCompat.Action(R.drawable.ic_stat_power,
                        getString(R.string.action_switch_off), hideNotificationAction),
                new NotificationCompat.Action(R.drawable.ic_stat_cancel,
                        getString(R.string.action_reset), resetAction)
        };

        reducedActions = new NotificationCompat.Action[]{
                new NotificationCompat.Action(R.drawable.ic_stat_power,
                        getString(R.string.action_switch_off), hideNotificationAction)
        };

        final Intent mainIntent = new Intent(this, MainActivity.class);
        mainIntent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        mainIntent.putExtra(MainActivity.KEY_EXIT_APP, true);
        // Request code 1 keeps this PendingIntent distinct from contentIntent, which targets the
        // same activity with code 0; PendingIntent matching ignores extras, so the exit flag alone
        // would not separate them.
        final PendingIntent exitAppAction = PendingIntent.getActivity(this, 1,
                mainIntent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);

        exitActions = new NotificationCompat.Action[]{
                new NotificationCompat.Action(R.drawable.ic_stat_power,
                        getString(R.string.notification_bg_service_running_exit_app_action),
                        exitAppAction)
        };

        loadPreferences();

        // Starts from empty buffers so no earlier values enter the first average.
        clearSamples();
        startMeasurement();
    }

    @Override
    public void onDestroy() {
        log("MeasureService ==> onDestroy");
        // Cleared first so the static helpers and the tick path stop treating this service as
        // live.
        instance = null;
        stopMeasurement();
        if (powerReceiver != null) {
            unregisterReceiver(powerReceiver);
            powerReceiver = null;
        }
        unregisterReceiver(hideNotificationReceiver);
        unregisterReceiver(resetReceiver);
        // Runs after the receivers are gone, so no broadcast can trigger a new notification state
        // during teardown.
        hideForegroundNotification();

        super.onDestroy();
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        log("MeasureService ==> onStartCommand - start");

        if (intent != null) {

            if (intent.hasExtra("extra_locale_changed")) {
                if (intent.getBooleanExtra("extra_locale_changed", false)) {
                    log("MeasureService ==> onStartCommand - localeChanged");
                    updateLocale();
                }
            }

            if (intent.hasExtra("extra_notification_switched")) {
                final boolean notificationSwitched = intent.getBooleanExtra("extra_notification_switched", false);
                log("MeasureService ==> onStartCommand - notificationSwitched: " + notificationSwitched);
                if (notificationSwitched) {
                    enableNotification();
                } else {
                    hideNotification();
                }
            }

            if (intent.hasExtra("extra_reload_preferences")) {
                if (intent.getBooleanExtra("extra_reload_preferences", false)) {
                    log("MeasureService ==> onStartCommand - reloadPreferences");
                    loadPreferences();
                    // Refreshes the notification now with the new settings instead of waiting,
                    // leaving tickCounter unchanged.
                    handleTick();
                }
            }

        } else {
            log("MeasureService ==> onStartCommand - intent is null");
        }

        log("MeasureService ==> onStartCommand - end");
        return START_STICKY;
    }


    @Override
    public boolean onUnbind(Intent intent) {
        log("MeasureService ==> onUnbind");
        return (super.onUnbind(intent));
    }

    @Override
    public boolean stopService(Intent intent) {
        log("MeasureService ==> stopService");
        stopMeasurement();
        if (powerReceiver != null) {
            unregisterReceiver(powerReceiver);
            powerReceiver = null;
        }
        hideForegroundNotification();
        return (super.stopService(intent));
    }

    /**
     * Reads every setting into fields used by the tick path, then applies the stored notification
     * switch, so a reload can show or hide the measurement notification.
     */
    public synchronized void loadPreferences() {

        smoothing = AppPreferences.isSmoothing(this);

        {
            useSystemCurrent = AppPreferences.isUseSystemCurrent(this);
        }

        notificationPriority = AppPreferences.getNotificationPriority(this);

        simpleIcon = AppPreferences.isSimpleIcon(this);

        resetBehavior = AppPreferences.getResetBehavior(this);

        hideWhenNotCharging = AppPreferences.isHideWhenNotCharging(this);

        notifExtras = AppPreferences.getNotifExtras(this);

        if (AppPreferences.isNotificationAllowed(this) && AppPreferences.isNotificationSwitchedOn(this)) {
            enableNotification();
        } else {
            hideNotification();
        }
    }

    /**
     * Each call reposts updateSensorAndTick after 333 ms, which reads a sample and calls back
     * here; the chain ends once stopped is set, tickHandler is null or instance is null.
     */
    private void scheduleTick() {
        if (stopped) {
            return;
        }

        if (tickHandler == null) {
            return;
        }

        if (instance == null) {
            return;
        }

        // the notification is refreshed on every fifth tick only
        if (tickCounter > 0) {
            tickCounter--;
        } else {
            tickCounter = MAX_TICKS;
            handleTick();
        }

        tickHandler.postDelayed(() -> updateSensorAndTick(), READ_DATA_INTERVAL_MS);
    }

    public synchronized void hideNotification() {
        log("MeasureService ==> hideNotification");
        notificationShown = false;
    }

    /**
     * The annotation only silences lint; the SDK check inside still guards the BatteryManager
     * call.
     */
    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    private void readCurrentSample() {

        if (stopped) {
            return;
        }

        if (instance == null) {
            return;
        }

        // Reads through BatteryManager on Lollipop and later unless useSystemCurrent is set;
        // otherwise it falls back to FallbackCurrentReader.
        if ((Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) && !useSystemCurrent) {

            if (batteryManager == null) {
                batteryManager = (BatteryManager) getSystemService(Context.BATTERY_SERVICE);
            }

            if (batteryManager == null) {
                return;
            }

            try {
                // getLongProperty returns Long.MIN_VALUE for an unsupported property, which is
                // stored as 0. Any exception drops only this sample; updateSensorAndTick still
                // calls scheduleTick afterwards.
                final long reading = batteryManager.getLongProperty(BatteryManager.BATTERY_PROPERTY_CURRENT_NOW);
                sampleBuffer.add(
                        (Long.MIN_VALUE == reading) ? 0.0f : reading);
            } catch (Exception e) {
                return;
            }
        } else {

            if (fallbackCurrentReader == null) {
                fallbackCurrentReader = new FallbackCurrentReader(this);
            }
            // A null reading is skipped, so only real values enter the buffer.
            final Float sample = fallbackCurrentReader.readCurrent();
            if (sample != null) {
                sampleBuffer.add(sample);
            }

        }

    }

    @NonNull
    public String formatCurrent(float current) {
        // Lazily runs updateLocale when the formatter is missing. The pattern "0.#" keeps at most
        // one decimal, for example 402.56 becomes "402.6" and 400.0 becomes "400".
        if (oneDecimalFormat == null) {
            updateLocale();
        }
        return oneDecimalFormat.format(current);
    }

    @NonNull
    public String formatCurrentPrecise(float current) {
        // The pattern "0.###" keeps up to three decimals, for example 1.23456 becomes "1.235".
        if (threeDecimalFormat == null) {
            updateLocale();
        }
        return threeDecimalFormat.format(current);
    }

    public String getMeasuringLabel() {
        // Same lazy load: the label is filled by updateLocale on first use if it is still null.
        if (measuringLabel == null) {
            updateLocale();
        }
        return measuringLabel;
    }

    public String getUnitLabel() {
        if (unitLabel == null) {
            updateLocale();
        }
        return unitLabel;
    }

    /**
     * Empties both stages of averaging, so averageCurrent returns null again until 9 new samples
     * and then 4 new values are collected.
     */
    private void clearSamples() {
        sampleBuffer.clear();
        recentCurrents.clear();
    }

    /**
     * Returns null while sampleBuffer holds fewer than 9 samples. With addNew it appends the
     * absolute buffer value, keeps the newest 4 and returns their mean once 4 are present. For
     * example, 400, 420, 380 and 410 give 1610 / 4 = 402.5. Without addNew it only recomputes from
     * the stored values.
     */
    @Nullable
    private synchronized Float averageCurrent(boolean addNew) {
        if (sampleBuffer.getCount() < MINIMUM_S_STABLE_CURRENT) {
            return null;
        }

        if (addNew) {
            float current = sampleBuffer.getValue();
            current = Math.abs(current);
            recentCurrents.add(current);
        }

        while (recentCurrents.size() > S_STABLE_CURRENT_MEMORY) {
            recentCurrents.remove(0);
        }

        if (recentCurrents.size() < S_STABLE_CURRENT_MEMORY) {
            return null;
        }

        float value = 0.0f;
        for (int i = 0; i < recentCurrents.size(); i++) {
            value = value + recentCurrents.get(i);
        }
        value = value / recentCurrents.size();
        return value;
    }

    /**
     * Passes false, so no value is appended, but min and max can still update from the current
     * mean.
     */
    public CurrentInfo getCurrentInfo(final int status, final int health, final int plugged,
                                      @NonNull final Context context) {
        return buildCurrentInfo(status, health, plugged, context, false);
    }

    /**
     * Adds the average (or null) and the two sample counts first, then min/max. The min/max step
     * is skipped while there is no average, for status 0, and for status 3 unless smoothing is on.
     */
    private CurrentInfo buildCurrentInfo(final int status, final int health, final int plugged,
                                         @NonNull final Context context,
                                         final boolean additionalCurrentSample) {

        CurrentInfo currentInfo = CurrentInfo.create(status, health, plugged, context);

        final Float average = averageCurrent(additionalCurrentSample);
        currentInfo = currentInfo.withAverageCurrent(average);

        if (sampleBuffer != null) {
            currentInfo = currentInfo
                    .withSampleCount(sampleBuffer.getCount())
                    .withStableSampleCount(recentCurrents.size());
        }

        if (average == null) {
            return currentInfo;
        }

        if (currentInfo.getStatus() == 0) {
            return currentInfo;
        }

        if (!smoothing && (currentInfo.getStatus() == 3)) {
            return currentInfo;
        }

        // update min-max values
        int roundedCurrent;
        {
            {
                // Rounds to the nearest 10 and applies the sign from getCurrentSign. An average of
                // 402.5 gives round(40.25) = 40, so 400. An average of 1234567 is first scaled to
                // 1234.567 and becomes 1230.
                Float scaledAverage = average;
                if (average > 5000) {
                    scaledAverage = average / 1000; // scale down unrealistically large values
                }
                roundedCurrent = 10 * Math.round(scaledAverage / 10.0f);
                roundedCurrent *= currentInfo.getCurrentSign();
            }

            // The first reading after a reset seeds both values. A reading that rounds to 0 while
            // both are 0 leaves them at 0, so the following reading seeds them again.
            if ((minValue == 0) && (maxValue == 0)) {
                minValue = roundedCurrent;
                maxValue = roundedCurrent;
            } else {
                if (roundedCurrent < minValue) {
                    minValue = roundedCurrent;
                }
                if (roundedCurrent > maxValue) {
                    maxValue = roundedCurrent;
                }
            }
        }

        currentInfo = currentInfo.withMinMaxCurrent(minValue, maxValue, roundedCurrent);

        return currentInfo;
    }

    /**
     * Reads the sticky ACTION_BATTERY_CHANGED intent; registerReceiver with a null receiver
     * returns it without registering anything. It builds CurrentInfo with one new averaged value
     * and lets NotificationStatus update. It then picks a channel and posts either the background
     * or the measurement notification.
     */
    private synchronized void handleTick() {
        log("MeasureService ==> handleTick");

        // Before the first post on Android O and later, the screen check is skipped, so
        // startForeground is reached even when the service starts with the screen off.
        if ((Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) && (lastNotificationId == null)) {
            // the screen state is not checked until the first notification is posted
        } else {
            // While the screen is off, no averaged value is added and min/max stay unchanged,
            // though readCurrentSample keeps filling sampleBuffer.
            if (!ScreenState.isScreenOn(this)) {
                log("MeasureService ==> handleTick - exit - screen is off");
                return;
            }
        }

        if (instance == null) {
            return;
        }

        if (tickHandler == null) {
            return;
        }

        final Intent batteryChangedIntent = registerReceiver(null, new IntentFilter(Intent.ACTION_BATTERY_CHANGED));
        if (batteryChangedIntent == null) {
            return;
        }

        final CurrentInfo currentInfo;
        {
            final int rawStatus = batteryChangedIntent.getIntExtra(BatteryManager.EXTRA_STATUS, 0);
            final int normalizedStatus = ChargingStatus.normalize(rawStatus);

            final int plugged = batteryChangedIntent.getIntExtra(BatteryManager.EXTRA_PLUGGED, -1);

            final int health = HealthEnum.Companion.fromBatteryIntent(this, batteryChangedIntent).getBatteryValue();

            currentInfo = buildCurrentInfo(normalizedStatus, health, plugged, this, true);
        }

        // The returned flag decides whether the background notification gets the exit button.
        final boolean hideExitAction = NotificationStatus.update(this, batteryChangedIntent, currentInfo);

        String channelId = null;
        // Status 1 selects the measurement channel and any other status the not-charging one. A
        // hidden notification, or a channel NotificationHelper reports unusable, leads to the
        // background channel.
        if (notificationShown) {
            if (currentInfo.getStatus() == 1) {
                channelId = "Measurement ID";
            } else {
                channelId = "Measurement not charging ID";
            }
            if (NotificationHelper.isChannelUnusable(this,
                    channelId)) {
                // fall back to the background service channel
                channelId = "Background Service ID";
            }
        } else {
            channelId = "Background Service ID";
        }

        if (channelId.equals("Background Service ID")) {

            // The background notification is already up, so there is nothing to rebuild.
            if (backgroundId.equals(lastNotificationId)) {
                return;
            }

            // bg service
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                Notification notification = NotificationHelper.build(this,
                        "Background Service ID",
                        backgroundId,
                        getString(R.string.notification_bg_service_running_text_line1),
                        getString(R.string.notification_bg_service_running_text_line2),
                        null, null,
                        R.drawable.ic_notification_ampere, R.drawable.ic_notification_ampere,
                        ColorResolver.getColor(this, R.color.PrimaryLight),
                        contentIntent,
                        NotificationCompat.PRIORITY_MIN,
                        hideExitAction ? null : exitActions);
                startForeground(backgroundId, notification);
            } else {
                stopForeground(true);
            }
            // Cancels the measurement notification on the first post or when switching from it, so
            // only one of the two ids stays posted.
            if ((lastNotificationId == null) || (foregroundId.equals(lastNotificationId))) {
                NotificationHelper.cancel(this, foregroundId);
            }

            lastNotificationId = backgroundId;

        } else {

            // foreground service
            final String bigContentText = SelectNotifExtrasDialogActivity.buildSummary(
                    this,
                    notifExtras[0], notifExtras[1], notifExtras[2],
                    currentInfo
            );

            // Title order: a message from CurrentInfo, then status text alone when
            // NotificationStatus says so, then status, current and unit. Otherwise the measuring
            // label is used, or the status text for status 0.
            String title = null;
            if (currentInfo.getMessage() != null) {
                title = currentInfo.getMessage();
            } else if (NotificationStatus.showsStatusOnly(currentInfo, smoothing)) {
                title = currentInfo.getStatusText();
            } else if (currentInfo.hasCurrent()) {
                title = currentInfo.getStatusText() + " " + currentInfo.getCurrentText() + unitLabel;
            } else {
                title = measuringLabel;
                if (currentInfo.getStatus() == 0) {
                    title = currentInfo.getStatusText();
                }
            }

            // resetBehavior 2 drops the reset button; with hideWhenNotCharging, any status other
            // than 1 lowers the priority to minimum.
            NotificationCompat.Action[] actions = (2 == resetBehavior) ? reducedActions : normalActions;
            int actualPriority = notificationPriority;
            if (hideWhenNotCharging && currentInfo.getStatus() != 1) {
                actualPriority = NotificationCompat.PRIORITY_MIN;
            }

            final int icon = NotificationIcons.getIcon(currentInfo, simpleIcon, smoothing);

            Notification notification = NotificationHelper.build(this,
                    channelId,
                    foregroundId,
                    title,
                    bigContentText, null, null,
                    icon, icon,
                    currentInfo.getColor(),
                    contentIntent,
                    actualPriority,
                    actions);
            // Reposting under the same id updates the measurement notification in place on each
            // refresh.
            startForeground(foregroundId, notification);
            if ((lastNotificationId == null) || (backgroundId.equals(lastNotificationId))) {
                NotificationHelper.cancel(this, backgroundId);
            }

            lastNotificationId = foregroundId;

        }

    }

    /**
     * One step of the chain; readCurrentSample returns by itself when stopped, and scheduleTick
     * decides whether the chain continues.
     */
    private void updateSensorAndTick() {

        if (instance == null) {
            return;
        }

        readCurrentSample();

        scheduleTick();
    }

    private void updateLocale() {
        log("MeasureService ==> updateLocale");
        // Applies the stored locale before the strings are read, so the labels come out in that
        // language; both formatters are rebuilt on every call.
        LocaleHelper.applyLocale(this, null, AppPreferences.getLocaleLanguage(this), AppPreferences.getLocaleCountry(this));

        measuringLabel = getString(R.string.measuring);
        unitLabel = getString(R.string.unitMilliAmpere);

        oneDecimalFormat = new DecimalFormat(
                "0.#");
        threeDecimalFormat = new DecimalFormat(
                "0.###");
    }

}
