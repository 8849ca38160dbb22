/*
 * Keeps the app's settings as static values backed by one SharedPreferences instance obtained
 * lazily. The preference fields are created during class initialisation and each calls
 * getSharedPreferences(), so the lazy holders declared above them must already exist when they
 * run. Boolean getters hand their preference the matching PROPERTIES entry. The temperature unit
 * is read separately: an int index is stored under the key from getAppNameString(), and the
 * resulting constant is cached inside the EnumPreference.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;

import com.melviria.ampere.settings.TemperatureUnitEnum;

public final class AppSettings {
    /**
     * The getters pick entries by position: 0 for the old method, 1 for enhanced measurement, 2
     * for ignoring battery health and 5 for dark theme, so reordering this array changes which
     * handle each getter passes.
     */
    public static final PropertyHandle[] PROPERTIES = new PropertyHandle[]{new MutablePropertyHandle(AppSettings.class, "isOldMeasurementMethodEnabled", "isOldMeasurementMethodEnabled()Z", 0), new MutablePropertyHandle(AppSettings.class, "isEnhancedMeasurementEnabled", "isEnhancedMeasurementEnabled()Z", 0), new ReadOnlyPropertyHandle(AppSettings.class, "ignoreBatteryHealth", "getIgnoreBatteryHealth()Z", 0), new MutablePropertyHandle(AppSettings.class, "doTryToShowWattage", "getDoTryToShowWattage()Z", 0), new MutablePropertyHandle(AppSettings.class, "temperatureUnit", "getTemperatureUnit()Lcom/melviria/ampere/settings/TemperatureUnitEnum;", 0), new ReadOnlyPropertyHandle(AppSettings.class, "isDarkThemeOn", "isDarkThemeOn()Z", 0), new MutablePropertyHandle(AppSettings.class, "isRecentChangesEnabled", "isRecentChangesEnabled()Z", 0)};
    public static final AppSettings INSTANCE = new AppSettings();
    /**
     * Each LazyValue runs its initializer only on the first getValue call; the byte argument
     * selects the initializer's behaviour.
     */
    public static final LazyValue appContext = new LazyValue(new SettingsLazyInit((byte) 22));
    public static final LazyValue preferencesHolder = new LazyValue(new SettingsLazyInit((byte) 29));
    public static final LazyValue zeroFlagLazy = new LazyValue(new SettingsFlagInit((byte) 0));
    public static final LazyValue oneFlagLazy = new LazyValue(new SettingsFlagInit((byte) 1));
    public static final LazyValue batteryHealthLazy = new LazyValue(new SettingsLazyInit((byte) 23));
    public static final LazyValue wattageLazy = new LazyValue(new SettingsLazyInit((byte) 24));
    public static final LazyValue appNameLazy = new LazyValue(new SettingsLazyInit((byte) 25));
    public static final LazyValue fourthLazy = new LazyValue(new SettingsLazyInit((byte) 26));
    public static final LazyValue fifthLazy = new LazyValue(new SettingsLazyInit((byte) 27));
    public static final LazyValue sixthLazy = new LazyValue(new SettingsLazyInit((byte) 28));
    /**
     * Static fields initialise in order, so preferencesHolder above must already be set when these
     * constructors call getSharedPreferences().
     */
    public static final BooleanPreference oldMethodPref = new BooleanPreference(getSharedPreferences(), new PreferenceKeyLambda((byte) 0), false, true);
    public static final BooleanPreference enhancedPref = new BooleanPreference(getSharedPreferences(), new PreferenceKeyLambda((byte) 1), true, true);
    public static final BooleanPreference ignoreBatteryPref = new BooleanPreference(getSharedPreferences(), new PreferenceKeyLambda((byte) 2), false, true);
    public static final BooleanPreference doTryWattagePref = new BooleanPreference(getSharedPreferences(), new PreferenceKeyLambda((byte) 3), false, true);
    public static final EnumPreference temperaturePref = new EnumPreference(getSharedPreferences());
    public static final BooleanPreference darkThemePref = new BooleanPreference(getSharedPreferences(), new PreferenceKeyLambda((byte) 4), false, true);
    public static final BooleanPreference recentChangesPref = new BooleanPreference(getSharedPreferences(), new PreferenceKeyLambda((byte) 5), true, true);

    public static final String getAppNameString() {
        return (String) appNameLazy.getValue();
    }

    /**
     * Throws instead of returning null, so a null from the lazy holder fails during class
     * initialisation, when the preference fields are built.
     */
    public static final SharedPreferences getSharedPreferences() {
        SharedPreferences preferences = (SharedPreferences) preferencesHolder.getValue();
        if (preferences != null) {
            return preferences;
        }
        throw new NullPointerException();
    }

    /**
     * Resolves the resource id through the lazily obtained Context, and throws
     * NullPointerException rather than return null.
     */
    public static String getString2(int resId) {
        String string = ((Context) appContext.getValue()).getString(resId);
        if (string != null) {
            return string;
        }
        throw new NullPointerException();
    }

    public final boolean isIgnoreBatteryHealth() {
        return (boolean) ignoreBatteryPref.getValue(this, PROPERTIES[2]);
    }

    // Reads the stored unit index (or the cached value); falls back to Celsius if that fails.
    public final TemperatureUnitEnum getTemperatureUnit2() {
        EnumPreference holder = temperaturePref;
        SharedPreferences preferences = holder.preferences;
        Object object;
        try {
            // Once a value has been loaded, the stored int is not read again.
            if (holder.isLoaded) {
                object = holder.cachedValue;
            } else {
                TemperatureUnitEnum[] temperatureUnitEnumValues = TemperatureUnitEnum.values();
                String appNameString = getAppNameString();
                // A missing key yields 0, the first declared constant; a stored index outside the
                // values() array throws, and the catch below turns that into the fallback.
                object = temperatureUnitEnumValues[preferences.getInt(appNameString, 0)];
            }
        } catch (Throwable th) {
            // Wraps the error as a Failure so that one path below handles both outcomes.
            object = new Failure(th);
        }
        Throwable exception = ResultUtils.exceptionOrNull(object);
        if (exception != null) {
            // The error is reported before the fallback replaces it, so the caller never sees the
            // exception.
            ErrorReporter.report(holder, exception);
        }
        if (ResultUtils.exceptionOrNull(object) != null) {
            object = TemperatureUnitEnum.CELSIUS;
        }
        // The fallback is cached too, so later calls on this holder return Celsius without reading
        // preferences again.
        holder.cachedValue = (Enum) object;
        holder.isLoaded = true;
        return (TemperatureUnitEnum) holder.cachedValue;
    }

    public final boolean isDarkThemeOn2() {
        return (boolean) darkThemePref.getValue(this, PROPERTIES[5]);
    }

    public final boolean isEnhancedMeasurementEnabled2() {
        return (boolean) enhancedPref.getValue(this, PROPERTIES[1]);
    }

    public final boolean isOldMeasurementMethodEnabled2() {
        return (boolean) oldMethodPref.getValue(this, PROPERTIES[0]);
    }
}
