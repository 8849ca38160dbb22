/*
 * Keeps the app's settings in Android shared preferences through two layers. Static fields built
 * in the class initializer wrap one lazily created SharedPreferences in typed preference
 * delegates, and the instance getters read them with the matching entry of PROPERTIES. A second
 * layer of static methods takes a Context, or uses the application context, and reads and writes
 * the "<package>_preferences" file directly under the KEY_ constants. List-style values in that
 * file are stored as text and parsed back to ints. Every write in the static layer goes through
 * apply(), so the in-memory value changes at once and the disk write follows in the background.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;
import android.net.Uri;
import android.provider.Settings;

import androidx.core.app.NotificationManagerCompat;

import com.melviria.ampere.settings.TemperatureUnitEnum;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.internal.PropertyReference1Impl;
import kotlin.reflect.KProperty;

import com.melviria.ampere.infodisplay.InfoDisplayType;

import java.util.Iterator;
import java.util.Locale;

/**
 * Used both through INSTANCE, for the delegate-backed getters, and through its static methods; it
 * holds no per-instance fields.
 */
public final class AppPreferences {

    /**
     * Property references handed to the delegates' getValue and setValue. Each getter uses a fixed
     * index (0 startup tip, 2 language, 3 country, 6 language-change flag, 7 favourite display
     * type), so the array order must match those indexes. It is filled in the second static block,
     * after the delegates exist.
     */
    public static final KProperty[] PROPERTIES;

    public static final AppPreferences INSTANCE;

    /**
     * Lazily yields the Context whose primary locale supplies the language and country values
     * passed to the locale stores during class initialisation.
     */
    public static final Lazy appContext;

    /**
     * Lazily yields the SharedPreferences passed to every delegate; getPreferences forces it, so
     * the first getPreferences call in the static block creates it.
     */
    public static final Lazy preferencesLazy;

    /**
     * Read by the instance isStartupDone() through PROPERTIES[0].
     */
    public static final BooleanPreference startupTipShown;

    public static final StringPreference recentChangesVersionStore;

    /**
     * Built with the language of AppLocales.primaryLocale(appContext), taken once during class
     * initialisation, so a later change of device locale does not alter that value.
     */
    public static final DefaultedStringPreference localeLanguageStore;

    /**
     * Built the same way as the language store, with the country of the same primary locale.
     */
    public static final DefaultedStringPreference localeCountryStore;

    public static final StringPreference interfaceMd5Store;

    public static final BooleanPreference infodisplayHelpStore;

    public static final BooleanPreference languageChangeSuggestedStore;

    /**
     * Holds the favourite display type as an integer id, read through PROPERTIES[7] and resolved
     * to an InfoDisplayType by getFavoriteInfoDisplayType; built with the default type's id.
     */
    public static final SharedPreferencesDelegate favoriteInfoDisplayTypeStore;

    /**
     * Maps the stored id to its InfoDisplayType by a linear scan of InfoDisplayType.getEntries().
     * An id that matches no entry, for example 99 when no entry has that id, falls back to the
     * default type, so this never returns null.
     */
    public final InfoDisplayType getFavoriteInfoDisplayType() {
        // The delegate returns a boxed Number; intValue unboxes it for the id comparison in the
        // loop.
        int intValue = ((Number) favoriteInfoDisplayTypeStore.getValue(this, PROPERTIES[7])).intValue();

        Iterator entries = InfoDisplayType.getEntries().iterator();
        Object element;
        do {
            // Running out of entries sets element to null, which the check below treats as not
            // found.
            if (!entries.hasNext()) {
                element = null;
                break;
            }
            element = entries.next();
        } while (((InfoDisplayType) element).getId() != intValue);

        InfoDisplayType found = (InfoDisplayType) element;
        if (found == null) {
            return InfoDisplayType.Companion.getDEFAULT_INFO_DISPLAY_TYPE();
        }

        return found;
    }

    public final String getLocaleCountry2() {
        return (String) localeCountryStore.getValue(this, PROPERTIES[3]);
    }

    public final String getLocaleLanguage2() {
        return (String) localeLanguageStore.getValue(this, PROPERTIES[2]);
    }

    public final Locale getLocale() {
        // Combines the stored language and country. Locale.Builder throws IllformedLocaleException
        // for ill-formed subtags, so both stores must hold valid language and region codes.
        return new Locale.Builder().setLanguage(this.getLocaleLanguage2()).setRegion(this.getLocaleCountry2()).build();
    }

    /**
     * Instance variant of the flag; the static isStartupDone(Context) reads KEY_STARTUP_TIP_SHOWN
     * from the default preferences file instead.
     */
    public final boolean isStartupDone() {
        return (Boolean) startupTipShown.getValue(this, PROPERTIES[0]);
    }

    public final void setLanguageChangeSuggested(boolean value) {
        // Written through the delegate paired with PROPERTIES[6].
        languageChangeSuggestedStore.setValue(this, PROPERTIES[6], value);
    }

    public static final SharedPreferences getPreferences() {
        // The first call forces the lazy; later calls return the same object.
        Object value = preferencesLazy.getValue();
        // Null check: a null from the initializer fails here with NullPointerException rather than
        // at a later use.
        value.getClass();
        return (SharedPreferences) value;
    }

    static {
        INSTANCE = new AppPreferences();
        // Both lazies must be assigned before the delegates below. Each delegate's constructor
        // argument calls getPreferences(), and the locale stores read appContext, so moving these
        // lines down would dereference a null Lazy.
        appContext = LazyKt.lazy(new LazyInitializer((byte) 3));
        preferencesLazy = LazyKt.lazy(new LazyInitializer((byte) 4));
        startupTipShown = new BooleanPreference(getPreferences(), new PreferenceKeySupplier((byte) 15), false, true);
        recentChangesVersionStore = new StringPreference(getPreferences(), new PreferenceKeySupplier((byte) 16), (byte) 1);
        // The context lazy is forced here, during class initialisation, so whatever it depends on
        // must be ready when AppPreferences is first used.
        localeLanguageStore = new DefaultedStringPreference(getPreferences(), new PreferenceKeySupplier((byte) 17), AppLocales.primaryLocale((Context) appContext.getValue()).getLanguage(), true);
        localeCountryStore = new DefaultedStringPreference(getPreferences(), new PreferenceKeySupplier((byte) 18), AppLocales.primaryLocale((Context) appContext.getValue()).getCountry(), true);
        interfaceMd5Store = new StringPreference(getPreferences(), new PreferenceKeySupplier((byte) 19), (byte) 1);
        infodisplayHelpStore = new BooleanPreference(getPreferences(), new PreferenceKeySupplier((byte) 20), false, true);
        languageChangeSuggestedStore = new BooleanPreference(getPreferences(), new PreferenceKeySupplier((byte) 21), false, true);
        favoriteInfoDisplayTypeStore = new SharedPreferencesDelegate(getPreferences(), new PreferenceKeySupplier((byte) 22), InfoDisplayType.Companion.getDEFAULT_INFO_DISPLAY_TYPE().getId());
    }

    static {
        // Assigned in a later static block. No constructor above receives PROPERTIES; it is first
        // indexed when a getter or setter runs, after initialisation finishes.
        PROPERTIES = new PropertyReference1Impl[]{new PropertyReference1Impl(AppPreferences.class, "", "", 0), new PropertyReference1Impl(AppPreferences.class, "recentChangesVersion", "getRecentChangesVersion()Ljava/lang/String;", 0), new PropertyReference1Impl(AppPreferences.class, "localeLanguage", "getLocaleLanguage()Ljava/lang/String;", 0), new PropertyReference1Impl(AppPreferences.class, "localeCountry", "getLocaleCountry()Ljava/lang/String;", 0), new PropertyReference1Impl(AppPreferences.class, "interfaceMd5", "getInterfaceMd5()Ljava/lang/String;", 0), new PropertyReference1Impl(AppPreferences.class, "infodisplayHelpHasShownOn", "getInfodisplayHelpHasShownOn()Z", 0), new PropertyReference1Impl(AppPreferences.class, "isLanguageChangeSuggested", "isLanguageChangeSuggested()Z", 0), new PropertyReference1Impl(AppPreferences.class, "favoriteInfoDisplayTypeIdInternal", "getFavoriteInfoDisplayTypeIdInternal()I", 0)};
    }

    // The static API below is what the services and screens call with a context. It reads the
    // app's default shared preferences, the same file as the properties above.

    public static final String KEY_LANGUAGE = "key_locale_language";
    public static final String KEY_COUNTRY = "key_locale_country";
    public static final String KEY_INTERFACE = "key_interface_md5";
    public static final String KEY_DISPLAY_MODE = "key_favorite_infodisplay_type";
    public static final String KEY_NOTIFICATION = "key_switch_notification";
    public static final String KEY_NOTIFICATION_PRIORITY = "key_notification_priority";
    public static final String KEY_HIDE_NOT_CHARGING = "key_switch_notif_prio_notcharging";
    /**
     * Stored as decimal text, not an int: setResetBehavior writes it with Integer.toString and
     * getResetBehavior parses it back.
     */
    public static final String KEY_RESET_BEHAVIOR = "key_reset_behavior_list";
    public static final String KEY_SIMPLE_ICON = "key_switch_simpleicon";
    public static final String KEY_NOTIF_EXTRAS = "key_select_notif_extra_types";
    public static final String KEY_SMOOTHING = "key_switch_smoothing";
    /**
     * Read by both isUseSystemCurrent(Context) and isOldMeasurementMethodEnabled(), which share
     * the false default.
     */
    public static final String KEY_OLD_MEASUREMENT = "key_old_measurement_method";
    /**
     * Read as an int by getTemperatureUnit(Context) and as an ordinal of TemperatureUnitEnum by
     * getTemperatureUnit2, so the stored number must stay within the enum's range.
     */
    public static final String KEY_TEMPERATURE_UNIT = "key_temperature_unit";
    public static final String KEY_INTRO_SHOWN = "key_intro_shown";
    public static final String KEY_ALERT_FULL = "key_switch_alert_battery_full";
    public static final String KEY_ALERT_LOW = "key_switch_alert_battery_low";
    public static final String KEY_ALERT_HIGHTEMP = "key_switch_alert_battery_hightemp";
    /**
     * The three alert thresholds are stored as text and read through getIntText, which falls back
     * to its default on text that doesn't parse.
     */
    public static final String KEY_ALERT_FULL_VALUE = "key_alert_battery_full_value";
    public static final String KEY_ALERT_LOW_VALUE = "key_alert_battery_low_value";
    public static final String KEY_ALERT_HIGHTEMP_VALUE = "key_alert_battery_hightemp_value";
    public static final String KEY_ALERT_RINGTONE = "key_select_alert_ringtone";
    public static final String KEY_ALERT_VIBRATION = "key_alert_vibration_pattern";
    public static final String KEY_ALERT_FLASH = "key_alert_flash_pattern";
    public static final String KEY_LED_THEME = "key_led_theme";
    public static final String KEY_NOTIFY_PEEK_THEME = "key_notify_peek_theme";
    /**
     * Both last values are stored with putInt and default to 0 before anything is written.
     */
    public static final String KEY_LAST_PERCENT = "key_value_last_battery_level";
    public static final String KEY_LAST_TEMPERATURE = "key_value_last_battery_temperature";
    public static final String KEY_PRO = "key_pro_purchase_verified";
    public static final String KEY_START_ON_BOOT = "key_switch_startonboot";
    /**
     * Holds text; isDarkTheme compares it with "1" and treats anything else, including the
     * missing-key default "0", as not dark.
     */
    public static final String KEY_THEME = "key_theme";
    public static final String KEY_SETTINGS_DISPLAY_MODE = "key_settings_display_mode";
    public static final String KEY_NOTIFICATION_CHANNELS = "key_notification_channels";
    /**
     * The key of the language row in the settings screen. It is separate from KEY_LANGUAGE, which
     * holds the saved language value.
     */
    public static final String KEY_LANGUAGE_ROW = "key_select_language";
    public static final String KEY_IGNORE_BATTERY_HEALTH = "key_ignore_battery_health";
    public static final String KEY_FOLLOW_SYSTEM_LANGUAGE = "key_follow_system_language";

    // The keys of the basic settings screen's rows.
    public static final Lazy<String> themeKey = LazyKt.lazy(() -> KEY_THEME);
    /**
     * Each Lazy only returns its constant, so its value always equals the matching KEY_ string.
     */
    public static final Lazy<String> displayModeKey = LazyKt.lazy(() -> KEY_SETTINGS_DISPLAY_MODE);
    public static final Lazy<String> measurementMethodKey = LazyKt.lazy(() -> KEY_OLD_MEASUREMENT);
    public static final Lazy<String> notificationChannelsKey = LazyKt.lazy(() -> KEY_NOTIFICATION_CHANNELS);
    public static final Lazy<String> languageKey = LazyKt.lazy(() -> KEY_LANGUAGE_ROW);
    public static final Lazy<String> ignoreBatteryHealthKey = LazyKt.lazy(() -> KEY_IGNORE_BATTERY_HEALTH);
    public static final String KEY_HISTORY_ERASE_CONFIRMED = "key_history_erase_confirmed";
    public static final String KEY_WIDGET_TEXT_SIZE = "key_widget_text_size";
    /**
     * Within this class, read and written by the static isStartupDone(Context) and setStartupDone;
     * the instance isStartupDone() goes through startupTipShown instead.
     */
    public static final String KEY_STARTUP_TIP_SHOWN = "key_startup_tip_shown";
    public static final String KEY_RECENT_CHANGES_VERSION = "key_recent_changes_version";
    public static final String KEY_SHOW_RECENT_CHANGES = "key_show_recent_changes";

    /** The app's default shared preferences, as androidx.preference names them. */
    public static SharedPreferences getDefaultPreferences(Context context) {
        // getSharedPreferencesName builds the file name the same way. Changing one without the
        // other would make them refer to different files.
        return context.getSharedPreferences(context.getPackageName() + "_preferences", Context.MODE_PRIVATE);
    }

    /** Whether the system lets the app post notifications at all. */
    public static boolean isNotificationAllowed(Context context) {
        // Reflects the system-level permission for the app, independent of the user's
        // KEY_NOTIFICATION switch.
        return NotificationManagerCompat.from(context).areNotificationsEnabled();
    }

    /** Whether the user wants the ongoing measuring notification. */
    public static boolean isNotificationSwitchedOn(Context context) {
        // Defaults to true, so the notification is on until the user turns it off.
        return getDefaultPreferences(context).getBoolean(KEY_NOTIFICATION, true);
    }

    public static void setNotificationSwitchedOn(Context context, boolean on) {
        getDefaultPreferences(context).edit().putBoolean(KEY_NOTIFICATION, on).apply();
    }

    /** The reset behaviour: 0 resets everything, 1 only min/max, 2 hides the reset action. */
    public static int getResetBehavior(Context context) {
        // setResetBehavior writes the value with Integer.toString, so the round trip through
        // parseInt returns the same int; for example 1 is stored as "1". A missing value parses as
        // 0.
        return Integer.parseInt(getDefaultPreferences(context).getString(KEY_RESET_BEHAVIOR, "0"));
    }

    /** Whether the status-only states (full, not charging) still show measured values. */
    public static boolean isSmoothing(Context context) {
        return getDefaultPreferences(context).getBoolean(KEY_SMOOTHING, false);
    }

    /** Whether the current is read from the chosen /sys file instead of BatteryManager. */
    public static boolean isUseSystemCurrent(Context context) {
        // Same key and default as isOldMeasurementMethodEnabled, which reads it without a context.
        return getDefaultPreferences(context).getBoolean(KEY_OLD_MEASUREMENT, false);
    }

    /** The stored list position 0..4 (min .. max) as a NotificationCompat priority -2..2. */
    public static int getNotificationPriority(Context context) {
        // Example: the default "2" gives 0, "0" gives -2 and "4" gives 2; subtracting 2 shifts the
        // list position into the priority range.
        return Integer.parseInt(getDefaultPreferences(context).getString(KEY_NOTIFICATION_PRIORITY, "2")) - 2;
    }

    /** Whether the notification shows the plain app icon instead of the direction icon. */
    public static boolean isSimpleIcon(Context context) {
        return getDefaultPreferences(context).getBoolean(KEY_SIMPLE_ICON, false);
    }

    public static boolean isHideWhenNotCharging(Context context) {
        return getDefaultPreferences(context).getBoolean(KEY_HIDE_NOT_CHARGING, false);
    }

    /** The three extras the notification shows: 0 none, 1 min/max, 2 level, 3 temperature, 4 voltage. */
    public static int[] getNotifExtras(Context context) {
        // split(",") on the default "2,1,0" gives {"2", "1", "0"}, parsed in order to {2, 1, 0}.
        // The stored value is expected to hold three comma-separated integers, as saveNotifExtras
        // writes it.
        final String[] parts = getDefaultPreferences(context).getString(KEY_NOTIF_EXTRAS, "2,1,0").split(",");
        return new int[]{Integer.parseInt(parts[0]), Integer.parseInt(parts[1]), Integer.parseInt(parts[2])};
    }

    public static void saveNotifExtras(Context context, int[] extras) {
        // Writes only the first three entries; for example {3, 1, 0} is stored as "3,1,0", the
        // format getNotifExtras splits.
        getDefaultPreferences(context).edit().putString(KEY_NOTIF_EXTRAS, extras[0] + "," + extras[1] + "," + extras[2]).apply();
    }

    /** The temperature unit: 0 Celsius, 1 Fahrenheit. */
    public static int getTemperatureUnit(Context context) {
        return Integer.parseInt(getDefaultPreferences(context).getString(KEY_TEMPERATURE_UNIT, "0"));
    }

    /** The id of the favourite display mode of the main screen (see InfoDisplayType). */
    public static int getDisplayMode(Context context) {
        // Stored with putInt, unlike the list-style settings; a missing value falls back to the
        // default type's id.
        return getDefaultPreferences(context).getInt(KEY_DISPLAY_MODE, InfoDisplayType.Companion.getDEFAULT_INFO_DISPLAY_TYPE().getId());
    }

    public static void setDisplayMode(Context context, int modeId) {
        getDefaultPreferences(context).edit().putInt(KEY_DISPLAY_MODE, modeId).apply();
    }

    /** Whether the main screen's intro card has been shown. */
    public static boolean isIntroShown(Context context) {
        return getDefaultPreferences(context).getBoolean(KEY_INTRO_SHOWN, false);
    }

    public static void setIntroShown(Context context, boolean shown) {
        getDefaultPreferences(context).edit().putBoolean(KEY_INTRO_SHOWN, shown).apply();
    }

    public static boolean isHistoryEraseConfirmed(Context context) {
        return getDefaultPreferences(context).getBoolean(KEY_HISTORY_ERASE_CONFIRMED, false);
    }

    public static void setHistoryEraseConfirmed(Context context, boolean confirmed) {
        getDefaultPreferences(context).edit().putBoolean(KEY_HISTORY_ERASE_CONFIRMED, confirmed).apply();
    }

    /** The name of the file the app's settings live in. */
    public static String getSharedPreferencesName(Context context) {
        return context.getPackageName() + "_preferences";
    }

    public static int getSharedPreferencesMode(Context context) {
        // Ignores the context; this is the same MODE_PRIVATE that getDefaultPreferences opens the
        // file with.
        return Context.MODE_PRIVATE;
    }

    public static boolean isBatteryFullAlertEnabled(Context context) {
        // The three alert switches all default to off.
        return getDefaultPreferences(context).getBoolean(KEY_ALERT_FULL, false);
    }

    public static boolean isBatteryLowAlertEnabled(Context context) {
        return getDefaultPreferences(context).getBoolean(KEY_ALERT_LOW, false);
    }

    public static boolean isHighTempAlertEnabled(Context context) {
        return getDefaultPreferences(context).getBoolean(KEY_ALERT_HIGHTEMP, false);
    }

    /**
     * Reads an integer that is stored as text. The default is turned into a string for getString,
     * so a missing key parses back to defaultValue. Text that isn't a decimal integer, such as
     * "abc" or "", also yields defaultValue through the catch.
     */
    private static int getIntText(Context context, String key, int defaultValue) {
        try {
            return Integer.parseInt(getDefaultPreferences(context).getString(key, Integer.toString(defaultValue)));
        } catch (NumberFormatException e) {
            return defaultValue;
        }
    }

    /** The level in percent at which the battery counts as full. */
    public static int getBatteryFullLevel(Context context) {
        // Example: with no stored value this returns 90; after setBatteryFullValue(context, 80) it
        // returns 80.
        return getIntText(context, KEY_ALERT_FULL_VALUE, 90);
    }

    public static int getBatteryLowLevel(Context context) {
        return getIntText(context, KEY_ALERT_LOW_VALUE, 15);
    }

    /** The high temperature in °C. */
    public static int getHighTempLevel(Context context) {
        return getIntText(context, KEY_ALERT_HIGHTEMP_VALUE, 45);
    }

    /** The level and temperature (°C) of the previous alert check. */
    public static int getLastBatteryPercent(Context context) {
        return getDefaultPreferences(context).getInt(KEY_LAST_PERCENT, 0);
    }

    public static void setLastBatteryPercent(Context context, int percent) {
        getDefaultPreferences(context).edit().putInt(KEY_LAST_PERCENT, percent).apply();
    }

    public static int getLastTemperature(Context context) {
        return getDefaultPreferences(context).getInt(KEY_LAST_TEMPERATURE, 0);
    }

    public static void setLastTemperature(Context context, int temperature) {
        getDefaultPreferences(context).edit().putInt(KEY_LAST_TEMPERATURE, temperature).apply();
    }

    /** The alerts' vibration pattern (see AlertStyles); 0 does not vibrate. */
    public static int getVibrationPattern(Context context) {
        // Defaults to 1, so vibration is on until a pattern of 0 is stored.
        return getDefaultPreferences(context).getInt(KEY_ALERT_VIBRATION, 1);
    }

    /** The alerts' light pattern; 0 does not flash. */
    public static int getFlashPattern(Context context) {
        return getDefaultPreferences(context).getInt(KEY_ALERT_FLASH, 1);
    }

    public static boolean isAlertVibrateEnabled(Context context) {
        // Derived from the stored pattern rather than from a separate switch; the same holds for
        // the light check below.
        return getVibrationPattern(context) != 0;
    }

    public static boolean isAlertLightsEnabled(Context context) {
        return getFlashPattern(context) != 0;
    }

    /** The alerts' sound: the default notification sound until one is chosen; "" is silent. */
    public static String getAlertRingtoneText(Context context) {
        // DEFAULT_NOTIFICATION_URI is only the fallback for a missing key. An empty string, as
        // stored by setAlertRingtone(null), is returned as is.
        return getDefaultPreferences(context).getString(KEY_ALERT_RINGTONE, Settings.System.DEFAULT_NOTIFICATION_URI.toString());
    }

    public static boolean isAlertSoundEnabled(Context context) {
        // Only the empty string counts as silent; any other text counts as a sound, whether or not
        // it is a valid URI.
        return !getAlertRingtoneText(context).isEmpty();
    }

    public static Uri getAlertSoundUri(Context context) {
        return Uri.parse(getAlertRingtoneText(context));
    }

    /** The row of ThemeImages.LED_THEMES and NOTIFY_PEEK_THEMES the alerts use. */
    public static int getLedTheme(Context context) {
        // Both theme rows default to 0, the first row.
        return getDefaultPreferences(context).getInt(KEY_LED_THEME, 0);
    }

    public static int getNotifyPeekTheme(Context context) {
        return getDefaultPreferences(context).getInt(KEY_NOTIFY_PEEK_THEME, 0);
    }

    /**
     * Whether the pro key is bought: set only by the billing code after the purchase passed its
     * verification. Notification and alert settings are pro features.
     */
    public static boolean isPro(Context context) {
        return getDefaultPreferences(context).getBoolean(KEY_PRO, false);
    }

    /** Written only by the billing code (BillingService), after the purchase passed its verification or was found missing. */
    public static void setPro(Context context, boolean pro) {
        getDefaultPreferences(context).edit().putBoolean(KEY_PRO, pro).apply();
    }

    public static void setResetBehavior(Context context, int behavior) {
        getDefaultPreferences(context).edit().putString(KEY_RESET_BEHAVIOR, Integer.toString(behavior)).apply();
    }

    public static boolean isStartOnBoot(Context context) {
        return getDefaultPreferences(context).getBoolean(KEY_START_ON_BOOT, false);
    }

    public static void setStartOnBoot(Context context, boolean on) {
        getDefaultPreferences(context).edit().putBoolean(KEY_START_ON_BOOT, on).apply();
    }

    public static void setSimpleIcon(Context context, boolean on) {
        getDefaultPreferences(context).edit().putBoolean(KEY_SIMPLE_ICON, on).apply();
    }

    public static void setAlertBatteryFullEnabled(Context context, boolean on) {
        getDefaultPreferences(context).edit().putBoolean(KEY_ALERT_FULL, on).apply();
    }

    public static void setAlertBatteryLowEnabled(Context context, boolean on) {
        getDefaultPreferences(context).edit().putBoolean(KEY_ALERT_LOW, on).apply();
    }

    public static void setAlertHighTempEnabled(Context context, boolean on) {
        getDefaultPreferences(context).edit().putBoolean(KEY_ALERT_HIGHTEMP, on).apply();
    }

    public static void setBatteryFullValue(Context context, int percent) {
        // The thresholds are written as text so that getIntText can read them. Writing them with
        // putInt would make SharedPreferences.getString throw ClassCastException for these keys.
        getDefaultPreferences(context).edit().putString(KEY_ALERT_FULL_VALUE, Integer.toString(percent)).apply();
    }

    public static void setBatteryLowValue(Context context, int percent) {
        getDefaultPreferences(context).edit().putString(KEY_ALERT_LOW_VALUE, Integer.toString(percent)).apply();
    }

    public static void setHighTempValue(Context context, int celsius) {
        getDefaultPreferences(context).edit().putString(KEY_ALERT_HIGHTEMP_VALUE, Integer.toString(celsius)).apply();
    }

    /** The high temperature in the unit the user chose; °F rounds up. */
    public static int getHighTempValueInDisplayUnit(Context context) {
        final int celsius = getHighTempLevel(context);
        // Converts with F = C × 1.8 + 32 in float and rounds up. For example, 45 °C gives 113, and
        // 46 °C gives 114.8, which is shown as 115. Any unit value other than 1 returns the
        // Celsius value unchanged.
        return getTemperatureUnit(context) == 1 ? (int) Math.ceil(celsius * 1.8f + 32) : celsius;
    }

    /** Stores the picked alert sound; null is silent. */
    public static void setAlertRingtone(Context context, Uri uri) {
        // Null becomes the empty string, which isAlertSoundEnabled reads as silent; otherwise the
        // URI's string form is stored.
        getDefaultPreferences(context).edit().putString(KEY_ALERT_RINGTONE, uri == null ? "" : uri.toString()).apply();
    }

    /** Whether the dark theme is chosen. */
    public static boolean isDarkTheme(Context context) {
        return "1".equals(getDefaultPreferences(context).getString(KEY_THEME, "0"));
    }

    public static void saveLanguage(Context context, String language) {
        // Writes the value only. getLocaleLanguage still returns "" until
        // KEY_FOLLOW_SYSTEM_LANGUAGE is set to false.
        getDefaultPreferences(context).edit().putString(KEY_LANGUAGE, language).apply();
    }

    public static void saveCountry(Context context, String country) {
        getDefaultPreferences(context).edit().putString(KEY_COUNTRY, country).apply();
    }

    /** While true the app follows the device's language, whatever language was saved. */
    public static void setFollowSystemLanguage(Context context, boolean follow) {
        getDefaultPreferences(context).edit().putBoolean(KEY_FOLLOW_SYSTEM_LANGUAGE, follow).apply();
    }

    /** Stores the key (PreLollipopEntry.computeKey) of the /sys file the measuring reads. */
    public static void setSelectedInterface(Context context, String key) {
        getDefaultPreferences(context).edit().putString(KEY_INTERFACE, key).apply();
    }

    /** The running application's default preferences, for the members without a context. */
    private static SharedPreferences appPreferences() {
        // Resolves the file through MyApplication.getAppContext() on each call, so these members
        // depend on that context being available whenever they run.
        return getDefaultPreferences(com.melviria.ampere.MyApplication.getAppContext());
    }

    /** The basic screen's display mode: 0 and 1 show the measuring method as a plain row, 2 as a dialog. */
    public static int getSettingsDisplayMode() {
        // Parses the stored text; the default "0" gives mode 0.
        return Integer.parseInt(appPreferences().getString(KEY_SETTINGS_DISPLAY_MODE, "0"));
    }

    public static boolean isOldMeasurementMethodEnabled() {
        return appPreferences().getBoolean(KEY_OLD_MEASUREMENT, false);
    }

    /** The key of the temperature unit row. */
    public static String getTemperatureUnitKey() {
        return KEY_TEMPERATURE_UNIT;
    }

    public static TemperatureUnitEnum getTemperatureUnit2() {
        // Uses the parsed number as an index into TemperatureUnitEnum.values(), so "0" gives the
        // first constant and the stored number must be a valid ordinal of that enum.
        return TemperatureUnitEnum.values()[Integer.parseInt(appPreferences().getString(KEY_TEMPERATURE_UNIT, "0"))];
    }

    /** Whether a bad battery health is not shown in place of the current. */
    public static boolean isIgnoreBatteryHealth() {
        return appPreferences().getBoolean(KEY_IGNORE_BATTERY_HEALTH, false);
    }

    public static void setIgnoreBatteryHealth(boolean ignore) {
        appPreferences().edit().putBoolean(KEY_IGNORE_BATTERY_HEALTH, ignore).apply();
    }

    /** The chosen language, or "" to follow the device. */
    public static String getLocaleLanguage(Context context) {
        // The follow flag defaults to true. Until setFollowSystemLanguage(context, false) is
        // called, this returns "" even when saveLanguage has stored a language.
        if (getDefaultPreferences(context).getBoolean(KEY_FOLLOW_SYSTEM_LANGUAGE, true)) {
            return "";
        }
        return getDefaultPreferences(context).getString(KEY_LANGUAGE, "");
    }

    public static String getLocaleCountry(Context context) {
        // Unlike getLocaleLanguage, this does not check the follow flag and returns the saved
        // country either way.
        return getDefaultPreferences(context).getString(KEY_COUNTRY, "");
    }

    /** The widgets' text size in dp (the text-size dialog offers 7 and up). */
    public static int getWidgetTextSize(Context context) {
        // Stored with putInt; 11 until setWidgetTextSize writes a value.
        return getDefaultPreferences(context).getInt(KEY_WIDGET_TEXT_SIZE, 11);
    }

    public static void setWidgetTextSize(Context context, int size) {
        getDefaultPreferences(context).edit().putInt(KEY_WIDGET_TEXT_SIZE, size).apply();
    }

    /** Whether the first-start onboarding has been shown. */
    public static boolean isStartupDone(Context context) {
        return getDefaultPreferences(context).getBoolean(KEY_STARTUP_TIP_SHOWN, false);
    }

    public static void setStartupDone(Context context) {
        // Takes no flag and writes true.
        getDefaultPreferences(context).edit().putBoolean(KEY_STARTUP_TIP_SHOWN, true).apply();
    }

    /** The app version whose start was seen last, or null before the first start. */
    public static String getRecentChangesVersion(Context context) {
        // Null, not an empty string, marks that no version has been stored yet.
        return getDefaultPreferences(context).getString(KEY_RECENT_CHANGES_VERSION, null);
    }

    public static void setRecentChangesVersion(Context context, String versionName) {
        getDefaultPreferences(context).edit().putString(KEY_RECENT_CHANGES_VERSION, versionName).apply();
    }

    /** Whether the recent changes show after an update; "never again" turns this off. */
    public static boolean isShowRecentChanges(Context context) {
        // Defaults to true, so the recent changes show until the user opts out.
        return getDefaultPreferences(context).getBoolean(KEY_SHOW_RECENT_CHANGES, true);
    }

    public static void setShowRecentChanges(Context context, boolean show) {
        getDefaultPreferences(context).edit().putBoolean(KEY_SHOW_RECENT_CHANGES, show).apply();
    }
}
