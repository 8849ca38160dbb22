package unnamed;

import android.content.Context;
import android.content.SharedPreferences;

import com.melviria.ampere.infofragment.infodisplays.InfoDisplayType;

import java.util.Iterator;
import java.util.Locale;

public final class AppPreferences {

    public static final PropertyMetadata[] PROPERTIES;

    public static final AppPreferences INSTANCE;

    public static final LazyValue appContext;

    public static final LazyValue preferencesLazy;

    public static final BooleanPreference startupTipShown;

    public static final StringPreference recentChangesVersionStore;

    public static final DefaultedStringPreference localeLanguageStore;

    public static final DefaultedStringPreference localeCountryStore;

    public static final StringPreference interfaceMd5Store;

    public static final BooleanPreference infodisplayHelpStore;

    public static final BooleanPreference languageChangeSuggestedStore;

    public static final SharedPreferencesDelegate favoriteInfoDisplayTypeStore;

    public final InfoDisplayType getFavoriteInfoDisplayType() {
        int intValue = ((Number) favoriteInfoDisplayTypeStore.getValue(this, PROPERTIES[7])).intValue();

        InfoDisplayTypeCompanion companion = InfoDisplayType.Companion;
        companion.getClass();
        Iterator entries = InfoDisplayType.ENTRIES.iterator();
        Object element;
        do {
            if (!entries.hasNext()) {
                element = null;
                break;
            }
            element = entries.next();
        } while (((InfoDisplayType) element).id != intValue);

        InfoDisplayType found = (InfoDisplayType) element;
        if (found == null) {
            companion.getClass();
            return InfoDisplayType.DEFAULT;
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
        return new Locale.Builder().setLanguage(this.getLocaleLanguage2()).setRegion(this.getLocaleCountry2()).build();
    }

    public final boolean isStartupDone() {
        return (Boolean) startupTipShown.getValue(this, PROPERTIES[0]) || true;
    }

    public final void setLanguageChangeSuggested(boolean value) {
        languageChangeSuggestedStore.setValue(this, PROPERTIES[6], value);
    }

    public static final SharedPreferences getPreferences() {
        Object value = preferencesLazy.getValue();
        value.getClass();
        return (SharedPreferences) value;
    }

    static {
        AppPreferences instance = new AppPreferences();
        INSTANCE = instance;
        appContext = new LazyValue(new LazyInitializer((byte) 3));
        preferencesLazy = new LazyValue(new LazyInitializer((byte) 4));
        startupTipShown = new BooleanPreference(getPreferences(), new PreferenceKeySupplier((byte) 15), false, true);
        recentChangesVersionStore = new StringPreference(getPreferences(), new PreferenceKeySupplier((byte) 16), (byte) 1);
        localeLanguageStore = new DefaultedStringPreference(getPreferences(), new PreferenceKeySupplier((byte) 17), AppLocales.primaryLocale((Context) appContext.getValue()).getLanguage(), true);
        localeCountryStore = new DefaultedStringPreference(getPreferences(), new PreferenceKeySupplier((byte) 18), AppLocales.primaryLocale((Context) appContext.getValue()).getCountry(), true);
        interfaceMd5Store = new StringPreference(getPreferences(), new PreferenceKeySupplier((byte) 19), (byte) 1);
        infodisplayHelpStore = new BooleanPreference(getPreferences(), new PreferenceKeySupplier((byte) 20), false, true);
        languageChangeSuggestedStore = new BooleanPreference(getPreferences(), new PreferenceKeySupplier((byte) 21), false, true);
        favoriteInfoDisplayTypeStore = new SharedPreferencesDelegate(getPreferences(), new PreferenceKeySupplier((byte) 22), InfoDisplayType.DEFAULT.id);
    }

    static {
        PropertyRef[] dataTypes = new PropertyRef[]{new PropertyRef(AppPreferences.class, "", "", 0), new PropertyRef(AppPreferences.class, "recentChangesVersion", "getRecentChangesVersion()Ljava/lang/String;", 0), new PropertyRef(AppPreferences.class, "localeLanguage", "getLocaleLanguage()Ljava/lang/String;", 0), new PropertyRef(AppPreferences.class, "localeCountry", "getLocaleCountry()Ljava/lang/String;", 0), new PropertyRef(AppPreferences.class, "interfaceMd5", "getInterfaceMd5()Ljava/lang/String;", 0), new PropertyRef(AppPreferences.class, "infodisplayHelpHasShownOn", "getInfodisplayHelpHasShownOn()Z", 0), new PropertyRef(AppPreferences.class, "isLanguageChangeSuggested", "isLanguageChangeSuggested()Z", 0), new PropertyRef(AppPreferences.class, "favoriteInfoDisplayTypeIdInternal", "getFavoriteInfoDisplayTypeIdInternal()I", 0)};
        PROPERTIES = dataTypes;
    }
}
