/*
 * Posts battery alert notifications and keeps the alert settings in line with what the device
 * currently allows. At class load it opens one SharedPreferences file and builds three typed
 * stores over it, for a debug log list, the last battery level and the last battery temperature.
 * notifyAlert maps an alert type to its title, summary, icon, color, channel and notification id,
 * fills the summary with the alert's value, reads the vibration, light and sound preferences, and
 * hands everything to a StartForegroundJob launched in ApplicationScope. disableUnavailableAlerts
 * switches all three alert preferences off when startup, notification permission or the battery
 * optimisation switch rule them out.
 */
package unnamed;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Build;

import com.norlebex.baseutils.classes.resources.ColorResource;
import com.norlebex.baseutils.classes.resources.StringResource;
import com.melviria.ampere.MainActivity;
import com.melviria.ampere.R;
import com.melviria.ampere.settings.TemperatureUnitEnum;
import com.melviria.ampere.settings.TemperatureValue;

import java.lang.reflect.Type;
import java.util.Arrays;

public final class MainDispatcher {
   /**
    * Reflection metadata for three properties, indexed 0 to 2 in declaration order, each naming
    * its getter's signature.
    */
   public static final PropertyMetadata[] propertyRefs = new PropertyMetadata[]{
         new ReflectedProperty(MainDispatcher.class, "debugHandeLogList", "getDebugHandeLogList()Ljava/util/List;", 0),
         new ReflectedProperty(MainDispatcher.class, "lastBatteryLevelPercent", "getLastBatteryLevelPercent()I", 0),
         new ReflectedProperty(MainDispatcher.class, "lastBatteryTemperature", "getLastBatteryTemperature()Lcom/melviria/ampere/settings/TemperatureValue;", 0)};
   public static final MainDispatcher INSTANCE = new MainDispatcher();
   public static final TemperatureValue defaultTemperature = new TemperatureValue(-1.0F, TemperatureUnitEnum.CELSIUS);
   public static final ListPreferenceStore debugLogStore;
   public static final IntPreferenceStore batteryLevelStore;
   public static final ListPreferenceStore temperatureStore;

   static {
      // Mode 0 is Context.MODE_PRIVATE. AppSwitch must already hold an application context when
      // this class first loads, and all three stores share this one SharedPreferences instance.
      SharedPreferences sharedPreferences = AppSwitch.getAppContext().getSharedPreferences("AlarmTaskUtilsPreferences", 0);
      Type debugLogType = new StringListType().type;
      // Each store gets its own AlarmTaskFunction kind, 7, 8 and 9 in order; the two list stores
      // also take the Type their values are stored as.
      debugLogStore = new ListPreferenceStore(sharedPreferences, new AlarmTaskFunction((byte) 7), debugLogType);
      batteryLevelStore = new IntPreferenceStore(sharedPreferences, new AlarmTaskFunction((byte) 8));
      Type temperatureType = TemperatureValue.TYPE_TOKEN.type;
      temperatureStore = new ListPreferenceStore(sharedPreferences, new AlarmTaskFunction((byte) 9), temperatureType);
   }

   /**
    * Only BatteryFullAlert, BatteryLowAlert and HighTempAlert are handled; any other alert calls
    * NotificationsKt.fail and returns without launching anything. createChannels runs first, on
    * every call, before any type check.
    */
   public static final void notifyAlert(Context context, Alert alert) {
      IntentUtils.createChannels(context);
      boolean fullAlert = alert instanceof BatteryFullAlert;
      AlertInfo info;
      if (fullAlert) {
         // Each alert kind has its own notification id: 10001 full, 10002 low, 10003 high
         // temperature.
         info = new AlertInfo(new StringResource.ByResId(R.string.alert_battery_full_title), new StringResource.ByResId(R.string.alert_battery_full_summary), R.drawable.ic_notification_battery_full, new ColorResource.ByResId(R.color.AccentChargingDark), 10001, "Battery full alert");
      } else if (alert instanceof BatteryLowAlert) {
         info = new AlertInfo(new StringResource.ByResId(R.string.alert_battery_low_title), new StringResource.ByResId(R.string.alert_battery_low_summary), R.drawable.ic_notification_battery_low, new ColorResource.ByResId(R.color.AccentErrorDark), 10002, "Battery low alert");
      } else {
         if (!(alert instanceof HighTempAlert)) {
            NotificationsKt.fail();
            return;
         }

         info = new AlertInfo(new StringResource.ByResId(R.string.alert_battery_hightemp_title), new StringResource.ByResId(R.string.alert_battery_hightemp_summary), R.drawable.ic_notification_battery_hightemp, new ColorResource.ByResId(R.color.AccentDischargingDark), 10003, "High temperature alert");
      }

      // The summary resource is a format string filled from the alert; e.g. a BatteryLowAlert with
      // value 15 passes the single argument 15.
      String text = info.summary.resolveString(context);
      String summary;
      if (fullAlert) {
         summary = String.format(text, Arrays.copyOf(new Object[]{Integer.valueOf(((BatteryFullAlert) alert).value)}, 1));
      } else if (alert instanceof BatteryLowAlert) {
         summary = String.format(text, Arrays.copyOf(new Object[]{Integer.valueOf(((BatteryLowAlert) alert).value)}, 1));
      } else {
         // The type is tested again because this step needs the concrete alert's value; an unknown
         // type falls through to fail in the same way.
         if (!(alert instanceof HighTempAlert)) {
            NotificationsKt.fail();
            return;
         }

         TemperatureValue temperature = ((HighTempAlert) alert).value;
         String unitLabel = temperature.getUnit().labelResource.resolveString(context);
         // High-temperature alerts fill two arguments: the number formatted by NumberFormats, then
         // the resolved label of its unit.
         summary = String.format(text, Arrays.copyOf(new Object[]{NumberFormats.format(temperature.getValue()), unitLabel}, 2));
      }

      // From here text holds the filled summary rather than the raw resource string.
      text = summary;
      String title = info.title.resolveString(context);
      int color = info.color.resolveColor(context);
      Intent intent = new Intent(context, MainActivity.class);
      // flags collects the notification options: vibration adds 2 and lights add 4, so both on
      // gives 6 and neither leaves 0.
      int flags = 0;
      // 67108864 is PendingIntent.FLAG_IMMUTABLE
      PendingIntent pendingIntent = PendingIntent.getActivity(context, 0, intent, 67108864);
      NotificationPreferences prefs = NotificationPreferences.INSTANCE;
      PropertyMetadata[] properties = NotificationPreferences.PROPERTIES;
      // Preferences are read by index into PROPERTIES: 7 vibration, 8 lights and 6 sound.
      if ((Boolean) NotificationPreferences.vibrateEnabled$delegate.getValue(prefs, properties[7])) {
         flags = 2;
      }

      if ((Boolean) NotificationPreferences.lightsEnabled$delegate.getValue(prefs, properties[8])) {
         flags |= 4;
      }

      boolean soundEnabled = (Boolean) NotificationPreferences.soundEnabled$delegate.getValue(prefs, properties[6]);
      Uri sound;
      if (soundEnabled) {
         Uri customSound = prefs.getCustomSound();
         // A custom sound takes precedence; without one the shared default sound is used.
         sound = customSound == null ? NotificationPreferences.defaultSound : customSound;
      } else {
         if (soundEnabled) {
            NotificationsKt.fail();
            return;
         }

         // With sound off, the job receives a null sound Uri.
         sound = null;
      }

      StartForegroundJob job = new StartForegroundJob(context, info.iconRes, color, info.channelId, pendingIntent, text, title, flags, sound, info.notificationId, null);
      // The job runs in ApplicationScope on the main dispatcher, carrying the icon, color,
      // channel, intent, texts, flags, sound and id gathered above.
      CoroutineBuilders.launch(ApplicationScope.INSTANCE, DispatcherHolder.MAIN, null, job, 2);
   }

   /**
    * Returns true only when startup is done, notifications may be posted and the battery
    * optimisation switch is not enabled. Otherwise it turns off the full, low and high-temperature
    * alert preferences, passes AlarmTaskFunction kind 10 to ErrorReporter.go, clears AlertCleaner
    * and returns false.
    */
   public final boolean disableUnavailableAlerts() {
      boolean startupDone = AppPreferences.INSTANCE.isStartupDone();
      SwitchState batteryOptState = AppSwitch.getBatteryOptSwitch().getState();
      boolean enabled = true;
      // Below API 33 there is no runtime notification permission, so notifications count as
      // allowed; a result of 0 is PackageManager.PERMISSION_GRANTED.
      boolean notificationsAllowed = Build.VERSION.SDK_INT < 33 || PermissionUtils.checkPermission(AppSwitch.getAppContext(), "android.permission.POST_NOTIFICATIONS") == 0;
      // Example: startup done and permission granted but the battery switch enabled still disables
      // alerts.
      if (!startupDone || !notificationsAllowed || batteryOptState.isEnabled()) {
         enabled = false;
      }

      if (!enabled) {
         NotificationPreferences prefs = NotificationPreferences.INSTANCE;
         PropertyMetadata[] properties = NotificationPreferences.PROPERTIES;
         Boolean off = Boolean.FALSE;
         // Indices 0, 2 and 4 into PROPERTIES are the full, low and high-temperature alert flags.
         NotificationPreferences.fullAlertEnabled$delegate.setValue(prefs, properties[0], off);
         NotificationPreferences.lowAlertEnabled$delegate.setValue(prefs, properties[2], off);
         NotificationPreferences.highTempAlertEnabled$delegate.setValue(prefs, properties[4], off);
         ErrorReporter.go(this, new AlarmTaskFunction((byte) 10));
         AlertCleaner.INSTANCE.clear();
      }

      return enabled;
   }
}
