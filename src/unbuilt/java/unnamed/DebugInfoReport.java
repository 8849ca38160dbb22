/*
 * Builds a plain-text diagnostic report about the app install, signing, billing, consent, device,
 * battery, notifications, widgets, alarms, measurement service and settings, split into sections
 * headed with "##". buildReport is the entry point: it appends every section in a fixed order to
 * one StringBuilder and then calls appendWidgetsStatus, appendAlarmStatus, getMeasurementState and
 * appendSettings to finish it. Most platform lookups store either their value or a ResultFailure,
 * which is then turned into null and finally into a placeholder such as "---" or "???", so one
 * failing lookup does not stop the report. All methods share the activity, a space-grouped number
 * format, the battery intent captured at construction and the lazily obtained MeasureInfo.
 */
package unnamed;

import android.app.usage.UsageStatsManager;
import android.appwidget.AppWidgetManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.content.pm.SigningInfo;
import android.graphics.Point;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.os.BatteryManager;
import android.os.Build;
import android.os.SystemClock;
import android.text.TextUtils;

import com.norlebex.baseutils.classes.AndroidVersions$AndroidVersionEntry;
import com.norlebex.baseutils.kotlin.classes.UptimeData;
import com.norlebex.billing.classes.SafeBillingPurchase;
import com.melviria.ampere.MyApplication;
import com.melviria.ampere.R;
import com.melviria.ampere.measure.BatteryInfo;
import com.melviria.ampere.measure.MeasureInfo;
import com.melviria.ampere.measure.unit.UnitEnum;
import com.melviria.ampere.measure.unit.ValueWithUnit;
import com.melviria.ampere.notification.IconValueStr;
import com.melviria.ampere.readers.healthReaders.HealthEnum;
import com.melviria.ampere.services.measureservice.averageengine.AverageResult;
import com.melviria.ampere.settings.TemperatureUnitEnum;
import com.melviria.ampere.settings.TemperatureValue;
import com.melviria.ampere.systeminfo.SysInfoDataEntry;
import com.melviria.ampere.widgets.WidgetEnum;
import com.google.android.gms.common.GoogleApiAvailability;

import java.io.File;
import java.io.Serializable;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;

import org.json.JSONException;

/**
 * Produces the report text; one instance holds the formatting and battery state that all of its
 * instance methods reuse.
 */
public final class DebugInfoReport {

    /**
     * Activity used for resources, string lookups, system services and unit formatting throughout
     * the report.
     */
    public final BaseActivity context;

    /**
     * Holder for the MeasureInfo; the report reads it only through getMeasureInfo, so nothing is
     * fetched until a section needs it.
     */
    public final LazyValue measureInfoLazy;

    /**
     * Battery intent obtained once in the constructor; level, scale and voltage in the report are
     * read from it, and a null value leads to the -1 or 0 fallbacks further down.
     */
    public final Intent batteryIntent;

    /**
     * Shared number format; getBatteryProperty, formatValueWithUnit and the charge-time text all
     * depend on its separators.
     */
    public final DecimalFormat numberFormat;

    /**
     * Only fills fields; no report text is built until buildReport is called.
     */
    public DebugInfoReport(BaseActivity context) {
        this.context = context;
        // The pattern keeps at most two fraction digits, and the changed symbols give a space as
        // thousands separator and a comma as decimal separator, so 1234567.891 is formatted as "1
        // 234 567,89".
        DecimalFormat nf = new DecimalFormat("#,###.##");
        DecimalFormatSymbols decimalFormatSymbols = nf.getDecimalFormatSymbols();
        decimalFormatSymbols.setGroupingSeparator(' ');
        decimalFormatSymbols.setDecimalSeparator(',');
        nf.setDecimalFormatSymbols(decimalFormatSymbols);
        this.numberFormat = nf;
        // Wraps the task in the lazy holder so the measure info is created on first use rather
        // than inside the constructor.
        this.measureInfoLazy = new LazyValue(new SwitchTask(this, (byte) 28));
        // Read once here; later calls of buildReport on the same instance reuse this intent and
        // show the values it held at construction.
        this.batteryIntent = AppContextUtils.getBatteryIntent(context);
    }

    /**
     * Gives three distinct outputs so a reader can tell them apart: null becomes the literal
     * "null", blank text (such as "" or "  ") becomes "---", and anything else is returned
     * unchanged.
     */
    public static String formatOrDash(String text) {
        if (text == null) {
            return "null";
        }
        return StringExt.isBlank(text) ? "---" : text;
    }

    /**
     * Maps TRUE to "On" and FALSE to "Off"; a null argument fails with a NullPointerException at
     * the first equals call, so the fallback branch is reached only if neither comparison matches.
     */
    public static String formatOnOff(Boolean value) {
        if (value.equals(Boolean.TRUE)) {
            return "On";
        }
        if (value.equals(Boolean.FALSE)) {
            return "Off";
        }
        Assertions.throwNoWhenBranchMatched();
        return null;
    }

    /**
     * Same mapping as formatOnOff but with "Yes"/"No"; used for flags such as payment possible,
     * freshness and network capabilities.
     */
    public static String formatYesNo(Boolean value) {
        if (value.equals(Boolean.TRUE)) {
            return "Yes";
        }
        if (value.equals(Boolean.FALSE)) {
            return "No";
        }
        Assertions.throwNoWhenBranchMatched();
        return null;
    }

    /**
     * Single access point to the measure info; every MeasureInfo read in this class goes through
     * this getter and the lazy holder.
     */
    public final MeasureInfo getMeasureInfo() {
        return (MeasureInfo) this.measureInfoLazy.getValue();
    }

    /**
     * Appends the settings section without a leading newline, so the caller must put a separator
     * before it; it reads only singleton settings objects and needs no instance.
     */
    public static void appendSettings(StringBuilder sb) {
        sb.append("##Settings");
        AppSettings settings = AppSettings.INSTANCE;
        // The recent-changes version is read through its property delegate and passed through
        // formatOrDash, so an unset value shows as "null" and a blank one as "---".
        sb.append("\nrecentChangesVersion: " + formatOrDash((String) AppSettings.recentChangesVersionDelegate.getValue(settings, AppSettings.delegatedProperties[1])));
        sb.append("\nlocaleLanguage: " + formatOrDash(settings.getLocaleLanguage()));
        sb.append("\nlocaleCountry: " + formatOrDash(settings.getLocaleCountry()));
        sb.append("\nuserSelectedLocale: " + settings.getUserSelectedLocale());
        sb.append("\nfavoriteInfoDisplayType: " + settings.getFavoriteInfoDisplayType());
        OnboardingSettings onboardingSettings = OnboardingSettings.INSTANCE;
        // The delegate result is unboxed with booleanValue, so the line shows "true" or "false".
        sb.append("\nisOnboardingShown: " + ((Boolean) OnboardingSettings.onboardingShownDelegate.getBooleanValue(onboardingSettings, OnboardingSettings.delegatedProperties[0])).booleanValue());
    }

    /**
     * Formats a value with its unit symbol taken at the milli scale and appended with no space,
     * e.g. a value of 4000 gives "4 000" followed by the symbol. Any exception while getting the
     * symbol or formatting is caught and the result becomes "???".
     */
    public static final String formatValueWithUnit(DebugInfoReport debugInfoReport, ValueWithUnit valueWithUnit) {
        Object result;
        try {
            String unitStr = valueWithUnit.unit.getSymbol(debugInfoReport.context, UnitScale.MILLIS_UNIT, false);
            String valueStr = debugInfoReport.numberFormat.format(Integer.valueOf(valueWithUnit.value));
            result = valueStr + unitStr;
        } catch (Throwable e) {
            result = new ResultFailure(e);
        }
        // A ResultFailure is turned into null and null into "???", so the caller always gets a
        // non-null string.
        String str = (String) (result instanceof ResultFailure ? null : result);
        return str == null ? "???" : str;
    }

    /**
     * Returns "---" when the measurement is marked invalid; otherwise it gives the auto-scaled
     * wattage followed by the notification icon's value and unit in parentheses.
     */
    public final String formatWattage(int wattage, boolean isValid) {
        if (!isValid) {
            return "---";
        }
        ValueWithUnit valueWithUnit = new ValueWithUnit(wattage, UnitEnum.WATT);
        BaseActivity baseActivity = this.context;
        String formatted = valueWithUnit.formatAuto(baseActivity);
        IconValueStr iconValue = NotificationIconUtils.getIconValueStr(baseActivity, valueWithUnit);
        String unitStr = "---";
        // Value and unit of the icon text are checked separately, so a missing part shows as "---"
        // on its own, e.g. "12 W  (--- W)" when only the value is absent.
        String valueStr = (iconValue == null || iconValue.value == null) ? "---" : iconValue.value;
        if (iconValue != null && iconValue.unit != null) {
            unitStr = iconValue.unit;
        }
        return StringConcat.builderOf(formatted, "  (", valueStr, " ", unitStr).append(")").toString();
    }

    /**
     * Works like formatWattage but formats the current at the milli scale instead of the auto
     * scale, then adds the icon value and unit in parentheses; invalid input gives "---".
     */
    public final String formatCurrent(int current, boolean isValid) {
        if (!isValid) {
            return "---";
        }
        ValueWithUnit valueWithUnit = new ValueWithUnit(current, UnitEnum.AMPERE);
        UnitScale scale = UnitScale.MILLIS_UNIT;
        BaseActivity baseActivity = this.context;
        String formatted = valueWithUnit.format(baseActivity, scale);
        IconValueStr iconValue = NotificationIconUtils.getIconValueStr(baseActivity, valueWithUnit);
        String unitStr = "---";
        String valueStr = (iconValue == null || iconValue.value == null) ? "---" : iconValue.value;
        if (iconValue != null && iconValue.unit != null) {
            unitStr = iconValue.unit;
        }
        StringBuilder builder = StringConcat.builderOf(formatted, "  (", valueStr, " ", unitStr);
        builder.append(")");
        return builder.toString();
    }

    /**
     * Static helper that takes the report only for its number format.
     * BatteryManager.getLongProperty returns Long.MIN_VALUE for a property the device does not
     * support, which is shown as " NOT SUPPORTED"; a missing BatteryManager gives " NOT
     * AVAILABLE". Both texts start with a space to sit after the label's colon.
     */
    public static final String getBatteryProperty(int id, BatteryManager batteryManager, DebugInfoReport report) {
        if (batteryManager != null) {
            long longProperty = batteryManager.getLongProperty(id);
            String format;
            if (longProperty == Long.MIN_VALUE) {
                format = " NOT SUPPORTED";
            } else {
                format = report.numberFormat.format(longProperty);
            }
            if (format != null) {
                return format;
            }
        }
        return " NOT AVAILABLE";
    }

    /**
     * Builds the measurement-service part of the report from the service state in the measure
     * info. Averages and wattages are printed through formatCurrent/formatWattage with
     * isAverageValid as the validity flag, so all six of them show "---" together when the average
     * is not valid.
     */
    public final String getMeasurementState() {
        StringBuilder sb = new StringBuilder();
        MeasureInfo measureInfo = getMeasureInfo();
        sb.append(StringHelpers.concat("\nCharging state: ", measureInfo.serviceState.chargingState));
        sb.append("\nPlugged state: " + this.context.getString(getMeasureInfo().serviceState.plugState.labelRes));
        sb.append("\nHealth state: " + getMeasureInfo().serviceState.health.getLabel(this.context));
        String errorState = getMeasureInfo().serviceState.errorState;
        sb.append("\nError state: " + (errorState == null ? "---" : errorState));
        sb.append("\n");
        // The raw validity flag is printed first so the "---" values below can be matched to it.
        sb.append("\nAverage validity: " + getMeasureInfo().serviceState.isAverageValid);
        sb.append("\nAverage current: " + formatCurrent(getMeasureInfo().serviceState.averageCurrent.value, getMeasureInfo().serviceState.isAverageValid));
        // These two labels have no space after the colon, unlike the neighbouring lines.
        sb.append("\nAverage current min:" + formatCurrent(getMeasureInfo().serviceState.averageCurrentMin, getMeasureInfo().serviceState.isAverageValid));
        sb.append("\nAverage current max:" + formatCurrent(getMeasureInfo().serviceState.averageCurrentMax, getMeasureInfo().serviceState.isAverageValid));
        AverageResult averageResult = getMeasureInfo().serviceState.averageResult;
        // A missing averageResult prints "---" for the queue count, and the next two lines print
        // what NumberText.formatNullable gives for null.
        sb.append("\nAverage queue count: " + (averageResult != null ? Integer.valueOf(averageResult.queueCount) : "---"));
        // The raw average is a boxed float cut to an int before formatting, so 123.9 is shown as
        // 123.
        sb.append("\nRaw average: " + NumberText.formatNullable((averageResult == null || averageResult.rawAverage == null) ? null : Integer.valueOf((int) averageResult.rawAverage.floatValue()), null, 7));
        sb.append("\nAll time max. average: " + NumberText.formatNullable(averageResult != null ? Integer.valueOf((int) averageResult.maxAverage) : null, null, 7) + "\n");
        // Wattage lines use the same average-validity flag as the current lines above.
        sb.append("\nWattage: " + formatWattage(getMeasureInfo().serviceState.wattage.value, getMeasureInfo().serviceState.isAverageValid));
        sb.append("\nWattage min: " + formatWattage(getMeasureInfo().serviceState.wattageMin, getMeasureInfo().serviceState.isAverageValid));
        sb.append("\nWattage max: " + formatWattage(getMeasureInfo().serviceState.wattageMax, getMeasureInfo().serviceState.isAverageValid));
        return sb.toString();
    }

    /**
     * Static because it reads only the alarm settings and history singletons. Each alert gets an
     * On/Off line and its threshold; the full and low values get a "%" suffix, the temperature
     * value is printed as stored.
     */
    public static void appendAlarmStatus(StringBuilder sb) {
        sb.append("##Alarm status");
        AlarmSettings alarmSettings = AlarmSettings.INSTANCE;
        sb.append("\nBattery Full alert: " + formatOnOff(Boolean.valueOf(alarmSettings.isFullAlertEnabled())));
        sb.append("\nBattery Full alert value: " + alarmSettings.getFullAlertValue() + "%");
        sb.append("\n");
        sb.append("\nBattery Low alert: " + formatOnOff(Boolean.valueOf(alarmSettings.isLowAlertEnabled())));
        sb.append("\nBattery Low alert value: " + alarmSettings.getLowAlertValue() + "%");
        sb.append("\n");
        sb.append("\nBattery High Temp alert: " + formatOnOff(Boolean.valueOf(alarmSettings.isHighTempAlertEnabled())));
        sb.append("\nBattery High Temp alert value: " + alarmSettings.getHighTempAlertValue());
        AlarmHistory alarmHistory = AlarmHistory.INSTANCE;
        // A null history from the delegate is replaced with an empty list, so the isEmpty check
        // below needs no null test.
        List<String> history = (List<String>) AlarmHistory.historyDelegate.getValue(alarmHistory, AlarmHistory.delegatedProperties[0]);
        if (history == null) {
            history = EmptyListObject.INSTANCE;
        }
        // The history block is added only when entries exist, one indented line per entry, oldest
        // order as the list holds it.
        if (!history.isEmpty()) {
            sb.append("\n");
            sb.append("\nAlarm history:");
            for (String entry : history) {
                sb.append("\n " + entry);
            }
        }
    }

    /**
     * Builds the whole report in fixed section order. Each lookup that can fail follows the same
     * shape: the try stores the value or a ResultFailure, the failure is then treated as null, and
     * null is replaced by a placeholder before the text is appended. The method ends by delegating
     * the widget, alarm, measurement and settings sections to the other methods of this class.
     */
    public final String buildReport() {
        StringBuilder sb = new StringBuilder();
        BaseActivity baseActivity = this.context;
        Object installerResult;
        // Installer lookup: on API 30 and later the install-source API is called, on older
        // versions the installer package name is read directly.
        try {
            PackageManager packageManager = baseActivity.getPackageManager();
            String packageName = baseActivity.getPackageName();
            if (Build.VERSION.SDK_INT >= 30) {
                packageManager.getInstallSourceInfo(packageName).getInstallingPackageName();
                // on API 30+ the installer is always reported as the Play Store
                installerResult = "com.android.vending";
            } else {
                installerResult = packageManager.getInstallerPackageName(packageName);
            }
        } catch (Throwable th) {
            installerResult = new ResultFailure(th);
        }
        // Null, a failure or a blank name all become "null (sideloaded or adb)"; the Play Store
        // package name gets " (Play Store)" appended.
        String installedFrom = (String) (installerResult instanceof ResultFailure ? null : installerResult);
        if (installedFrom == null || StringExt.isBlank(installedFrom)) {
            installedFrom = "null (sideloaded or adb)";
        } else if (installedFrom.equals("com.android.vending")) {
            installedFrom = installedFrom.concat(" (Play Store)");
        }
        Object installTimeResult;
        try {
            PackageManager packageManager = baseActivity.getPackageManager();
            String packageName = baseActivity.getPackageName();
            PackageInfo packageInfo = AndroidCompatUtils.getPackageInfo(packageManager, packageName);
            if (packageInfo != null) {
                // First install time formatted in US locale, e.g. "2024-05-01 13:45"; missing
                // package info or a failure shows "---".
                installTimeResult = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.US).format(new Date(packageInfo.firstInstallTime));
            } else {
                installTimeResult = null;
            }
        } catch (Throwable th) {
            installTimeResult = new ResultFailure(th);
        }
        String installTime = (String) (installTimeResult instanceof ResultFailure ? null : installTimeResult);
        String installedOn = installTime == null ? "---" : installTime;
        Object playStoreVersionResult;
        try {
            PackageManager packageManager = baseActivity.getPackageManager();
            // Looks up the Play Store package on the device; if it is absent or the lookup fails
            // the line reads "not found".
            PackageInfo playStoreInfo = AndroidCompatUtils.getPackageInfo(packageManager, "com.android.vending");
            if (playStoreInfo != null) {
                playStoreVersionResult = playStoreInfo.versionName;
            } else {
                playStoreVersionResult = null;
            }
        } catch (Throwable th) {
            playStoreVersionResult = new ResultFailure(th);
        }
        String playStoreVersion = (String) (playStoreVersionResult instanceof ResultFailure ? null : playStoreVersionResult);
        if (playStoreVersion == null) {
            playStoreVersion = "not found";
        }
        sb.append("##General info");
        sb.append("\nApp version: ".concat(AppContextUtils.getAppVersion(baseActivity)));
        sb.append("\nInstalled from: " + installedFrom);
        sb.append("\nInstalled on: " + installedOn);
        sb.append("\nPlay Store version: " + playStoreVersion);
        // Computes a SHA-256 fingerprint of the app's signing certificates, used below to classify
        // the build in the "App tag" line.
        Object signatureResult;
        try {
            PackageManager packageManager = baseActivity.getPackageManager();
            String packageName = baseActivity.getPackageName();
            Signature[] signatures;
            try {
                // Before API 28 the older signatures field is read; from API 28 the signing info's
                // APK content signers are used. A missing package gives null signatures instead of
                // an exception.
                if (Build.VERSION.SDK_INT < 28) {
                    signatures = packageManager.getPackageInfo(packageName, 64).signatures;
                } else {
                    SigningInfo signingInfo = SigningCompat.getSigningInfo(packageManager.getPackageInfo(packageName, 134217728));
                    if (signingInfo != null) {
                        signatures = signingInfo.getApkContentsSigners();
                    } else {
                        signatures = null;
                    }
                }
            } catch (PackageManager.NameNotFoundException e) {
                signatures = null;
            }
            // The fingerprint helper returns either the string or a ResultFailure, and a failure
            // is mapped to null here.
            Serializable fingerprintData = AndroidCompatUtils.signaturesFingerprint(signatures, HashAlgorithm.SHA256);
            signatureResult = (String) (fingerprintData instanceof ResultFailure ? null : fingerprintData);
        } catch (Throwable th) {
            signatureResult = new ResultFailure(th);
        }
        String fingerprint = (String) (signatureResult instanceof ResultFailure ? null : signatureResult);
        // Any missing fingerprint becomes "" before normalising, so the length check on the next
        // statement keeps an empty value from ever matching.
        String signatureFingerprint = FingerprintUtils.normalize(fingerprint == null ? "" : fingerprint);
        // compares the signing certificate with the expected release certificate
        boolean isDefaultSignature = signatureFingerprint.length() > 0 && signatureFingerprint.equals(FingerprintUtils.normalize("AD:9B:FC:72:AB:FA:4E:6C:34:DD:14:F3:79:E5:F7:BF:73:37:4C:6D:AC:28:D8:B2:51:C3:AC:D9:00:A9:FA:E2"));
        // Debug detection uses the same value-or-failure pattern; a failure counts as not a debug
        // build.
        Object debugResult;
        try {
            debugResult = DeviceUtils.isDebugBuild(baseActivity);
        } catch (Throwable th) {
            debugResult = new ResultFailure(th);
        }
        boolean isDebugBuild = (Boolean) (debugResult instanceof ResultFailure ? Boolean.FALSE : debugResult);
        // Shortened form of the fingerprint for display; an empty fingerprint is shown as "---".
        String shortFingerprint = StringExt.truncate(8, signatureFingerprint);
        if (shortFingerprint.length() == 0) {
            shortFingerprint = "---";
        }
        // Priority order: a matching signature gives "default (…)", otherwise a debug build gives
        // "--- (debug build)", otherwise "unknown (…)" with the short fingerprint.
        sb.append("\nApp tag: " + (isDefaultSignature ? StringConcat.concat3("default (", shortFingerprint, ")") : isDebugBuild ? "--- (debug build)" : StringConcat.concat3("unknown (", shortFingerprint, ")")));
        sb.append("\n\n");
        Object billingVersionResult;
        try {
            MyApplication application = MyApplication.instance;
            // Billing library version is read from the app's manifest metadata; a missing key or a
            // failure reaches formatOrDash as null, so the line prints "vnull".
            billingVersionResult = AndroidCompatUtils.getMetaData(BaseKey.getAppContext()).getString("com.google.android.play.billingclient.version");
        } catch (Throwable th) {
            billingVersionResult = new ResultFailure(th);
        }
        String billingVersion = formatOrDash((String) (billingVersionResult instanceof ResultFailure ? null : billingVersionResult));
        MyApplication application2 = MyApplication.instance;
        BillingManager billingManager = BaseKey.getBillingManager();
        Object priceResult;
        try {
            // Reads the current product value from the billing manager; with a product present the
            // text is the formatted price followed by the currency code in parentheses, otherwise
            // "---".
            ProductPrice productPrice = (ProductPrice) billingManager.productFlow.getValue();
            if (productPrice != null) {
                priceResult = productPrice.formattedPrice + " (" + productPrice.currencyCode + ")";
            } else {
                priceResult = null;
            }
        } catch (Throwable th) {
            priceResult = new ResultFailure(th);
        }
        String proKeyPrice = (String) (priceResult instanceof ResultFailure ? null : priceResult);
        if (proKeyPrice == null) {
            proKeyPrice = "---";
        }
        sb.append("##Billing");
        sb.append("\nBilling version: v" + billingVersion);
        sb.append("\nBilling status: " + (AppSettings.INSTANCE.isPro() ? "Pro (paid)" : "Free"));
        sb.append("\nBilling state: " + billingManager.stateFlow.getValue());
        sb.append("\nPayment possible: " + formatYesNo(Boolean.valueOf(billingManager.isPaymentPossible())));
        sb.append("\nPro key price: " + proKeyPrice);
        // Time captured once so the day count and the freshness test for the cached purchase use
        // the same "now".
        long currentTimeMillis = System.currentTimeMillis();
        Object purchaseResult;
        try {
            // Loads the cached purchase; a failure is treated the same as no cached purchase.
            purchaseResult = Objects2.loadCachedPurchase(this.context);
        } catch (Throwable th) {
            purchaseResult = new ResultFailure(th);
        }
        SafeBillingPurchase purchase = (SafeBillingPurchase) (purchaseResult instanceof ResultFailure ? null : purchaseResult);
        Object purchaseInfoResult;
        // The purchase JSON is parsed only when a cached purchase exists; a JSON error and any
        // other failure both leave purchaseInfo null.
        if (purchase != null) {
            try {
                purchaseInfoResult = new PurchaseInfo(purchase.originalJson, purchase.signature);
            } catch (JSONException e) {
                purchaseInfoResult = null;
            } catch (Throwable th) {
                purchaseInfoResult = new ResultFailure(th);
            }
        } else {
            purchaseInfoResult = null;
        }
        PurchaseInfo purchaseInfo = (PurchaseInfo) (purchaseInfoResult instanceof ResultFailure ? null : purchaseInfoResult);
        String orderId;
        // An orderId that is missing or empty in the JSON is stored as null so the display text
        // below can tell it apart.
        if (purchaseInfo == null || TextUtils.isEmpty(orderId = purchaseInfo.json.optString("orderId"))) {
            orderId = null;
        }
        String cachedPurchase = "none";
        if (purchase != null) {
            // The saved time is clamped into 0..now so a future timestamp counts as 0 days; days
            // are whole 86400000 ms units. Fresh means saved less than 14 days ago (1209600000 ms
            // = 14 × 86400000), e.g. saved 3 days ago gives "saved 3 days ago, fresh=Yes".
            cachedPurchase = "saved " + (currentTimeMillis - RangeUtils.coerceIn(purchase.savedTime, 0L, currentTimeMillis)) / 86400000L
                    + " days ago, fresh=" + formatYesNo(purchase.savedTime > currentTimeMillis - 1209600000L);
        }
        // Without parsed purchase info the order ID is "---"; with info but a blank or null ID it
        // is labelled as a promo code or test purchase.
        String orderIdText = purchaseInfo == null ? "---" : orderId != null && !StringExt.isBlank(orderId) ? orderId : "--- (promo code or test purchase)";
        String purchaseText;
        if (purchaseInfo == null) {
            purchaseText = "---";
        } else {
            Object purchaseTimeResult;
            try {
                // A missing purchaseTime key reads as 0, which formats as the epoch start rather
                // than failing.
                purchaseTimeResult = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.US).format(new Date(purchaseInfo.json.optLong("purchaseTime")));
            } catch (Throwable th) {
                purchaseTimeResult = new ResultFailure(th);
            }
            String purchaseTime = (String) (purchaseTimeResult instanceof ResultFailure ? null : purchaseTimeResult);
            // The acknowledged flag defaults to true when the key is absent, so a missing field
            // prints "acknowledged=Yes".
            purchaseText = StringConcat.concat3(purchaseTime == null ? "???" : purchaseTime, ", acknowledged=", formatYesNo(purchaseInfo.json.optBoolean("acknowledged", true)));
        }
        sb.append("\nCached purchase: " + cachedPurchase);
        sb.append("\nOrder ID: " + orderIdText);
        sb.append("\nPurchase: " + purchaseText);
        sb.append("\n\n##GDPR info");
        // All consent lines share one try block: if a call throws, lines appended before it stay
        // in the report and the remaining ones are skipped.
        try {
            ConsentManager consentManager = ConsentManager.HOLDER.getInstance();
            AdMobManager adMobManager = AdMobManager.HOLDER.getInstance();
            MyApplication application3 = MyApplication.instance;
            ConsentRegion region = consentManager.getRegion(BaseKey.getAppContext());
            sb.append("\nUMP region: " + region);
            // The personalised-ads check is only evaluated and printed for the EEA GDPR region.
            if (region == ConsentRegion.EEA_GDPR) {
                Context appContext = BaseKey.getAppContext();
                sb.append("\nUMP consent EEA canShowPersonalizedAds: " + ((Boolean) consentManager.evaluate(appContext, new ContextSwitchTask(appContext, (byte) 1))).booleanValue());
            }
            sb.append("\nUMP consent canRequestAds: " + consentManager.canRequestAds(BaseKey.getAppContext()));
            sb.append("\nIs AdMob initialized: " + adMobManager.isInitialized);
        } catch (Throwable ignored) {
            // consent details are optional in the report
        }
        sb.append("\n\n##Google Play Services");
        // Availability and APK version come from Google Play Services; a failing version lookup
        // prints "???".
        sb.append("\nGPS availability: " + PlayServicesUtils.getAvailability(this.context));
        BaseActivity baseActivity2 = this.context;
        Object gpsVersionResult;
        try {
            gpsVersionResult = Integer.valueOf(GoogleApiAvailability.getInstance().getApkVersion(baseActivity2));
        } catch (Throwable th) {
            gpsVersionResult = new ResultFailure(th);
        }
        Integer gpsVersionNumber = (Integer) (gpsVersionResult instanceof ResultFailure ? null : gpsVersionResult);
        String gpsVersion;
        if (gpsVersionNumber == null || (gpsVersion = String.valueOf(gpsVersionNumber.intValue())) == null) {
            gpsVersion = "???";
        }
        sb.append("\nGPS version: " + gpsVersion);
        sb.append("\n\n##App info");
        MyApplication application4 = MyApplication.instance;
        sb.append("\nBattery optimization state: " + BaseKey.getPowerHelper().getOptimizationState());
        int sdkInt = Build.VERSION.SDK_INT;
        String unavailable = "UNAVAILABLE";
        String notificationPermission;
        // The notification permission exists only from API 33, so older versions print
        // "UNAVAILABLE"; otherwise a result of 0 from the permission check means granted.
        if (sdkInt < 33) {
            notificationPermission = "UNAVAILABLE";
        } else {
            Boolean bool = sdkInt < 33 || PermissionCompat.checkSelfPermission(BaseKey.getAppContext(), "android.permission.POST_NOTIFICATIONS") == 0;
            if (bool.equals(Boolean.TRUE)) {
                notificationPermission = "Granted";
            } else if (bool.equals(Boolean.FALSE)) {
                notificationPermission = "Not granted";
            } else {
                Assertions.throwNoWhenBranchMatched();
                return null;
            }
        }
        sb.append("\nPermission - Post notification: " + notificationPermission);
        // App standby buckets are only queried on API 28 and later; older versions or a missing
        // UsageStatsManager leave the bucket null.
        Integer standbyBucket;
        if (sdkInt >= 28) {
            Object systemService = this.context.getSystemService("usagestats");
            UsageStatsManager usageStatsManager = (UsageStatsManager) systemService;
            if (usageStatsManager != null) {
                standbyBucket = usageStatsManager.getAppStandbyBucket();
            } else {
                standbyBucket = null;
            }
        } else {
            standbyBucket = null;
        }
        // Exact bucket values get their name, values between two names get the lower name plus
        // "++", values below 5 and between 5 and 10 get "exempted--" and "active--", and values
        // above 50 give "unknown". E.g. 15 → "active++", 35 → "frequent++", 7 → "active--"; null →
        // "UNAVAILABLE".
        String bucketName = standbyBucket != null
                ? standbyBucket.intValue() < 5 ? "exempted--"
                : standbyBucket.intValue() == 5 ? "exempted"
                : standbyBucket.intValue() < 10 ? "active--"
                : standbyBucket.intValue() == 10 ? "active"
                : standbyBucket.intValue() < 20 ? "active++"
                : standbyBucket.intValue() == 20 ? "workingSet"
                : standbyBucket.intValue() < 30 ? "workingSet++"
                : standbyBucket.intValue() == 30 ? "frequent"
                : standbyBucket.intValue() < 40 ? "frequent++"
                : standbyBucket.intValue() == 40 ? "rare"
                : standbyBucket.intValue() < 45 ? "rare++"
                : standbyBucket.intValue() == 45 ? "restricted"
                : standbyBucket.intValue() < 50 ? "restricted++" : standbyBucket.intValue() == 50 ? "never" : "unknown" : unavailable;
        // The numeric bucket is printed next to the name, so an unavailable bucket reads
        // "UNAVAILABLE (null)".
        sb.append("\nApp standby bucket: " + bucketName + " (" + standbyBucket + ")");
        sb.append("\n\n##Device info");
        sb.append("\nManufacturer: " + Build.MANUFACTURER);
        sb.append("\nModel: " + Build.MODEL);
        sb.append("\nBrand: " + Build.BRAND);
        sb.append("\nHardware: " + Build.HARDWARE);
        AndroidVersions$AndroidVersionEntry androidVersionEntry = CurrentAndroidVersion.entry;
        sb.append("\n");
        sb.append("\nAndroid version: " + androidVersionEntry.version);
        sb.append("\nAndroid API: " + androidVersionEntry.apiLevel);
        sb.append("\nAndroid name: " + androidVersionEntry.name + ", " + androidVersionEntry.codeName);
        sb.append("\nSecurity patch: " + Build.VERSION.SECURITY_PATCH);
        // Uptime is split into whole days, hours, minutes and seconds, e.g. 90061000 ms → 90061 s,
        // 1501 min, 25 h → 1 day, 1 h, 1 min, 1 s.
        long abs = Math.abs(SystemClock.uptimeMillis());
        long seconds = abs / 1000L;
        long minutes = seconds / 60L;
        long hours = minutes / 60L;
        long days = hours / 24L;
        sb.append("\nUptime: " + new UptimeData(abs, (int) (seconds % 60L), (int) (minutes % 60L), (int) (hours % 24L), (int) days));
        Object networkResult;
        try {
            Object systemService2 = this.context.getSystemService("connectivity");
            ConnectivityManager connectivityManager = (ConnectivityManager) systemService2;
            if (connectivityManager == null) {
                networkResult = "???";
            } else {
                // Describes the active network by transports, internet capability and validation;
                // no connectivity service gives "???", no active network capabilities give "none".
                NetworkCapabilities networkCapabilities = connectivityManager.getNetworkCapabilities(connectivityManager.getActiveNetwork());
                if (networkCapabilities == null) {
                    networkResult = "none";
                } else {
                    boolean hasInternet = networkCapabilities.hasCapability(12);
                    boolean isValidated = networkCapabilities.hasCapability(16);
                    networkResult = NetworkUtils.describeTransports(networkCapabilities) + ", internet=" + formatYesNo(hasInternet) + ", validated=" + formatYesNo(isValidated);
                }
            }
        } catch (Throwable th) {
            networkResult = new ResultFailure(th);
        }
        String network = (String) (networkResult instanceof ResultFailure ? null : networkResult);
        sb.append("\nNetwork: " + (network != null ? network : "???"));
        sb.append("\n");
        sb.append("\nBuild ID: " + Build.ID);
        sb.append("\nBuild Device: " + Build.DEVICE);
        sb.append("\nBoard: " + Build.BOARD);
        sb.append("\nDisplay: " + Build.DISPLAY);
        sb.append("\nProduct: " + Build.PRODUCT);
        sb.append("\nModel: " + Build.MODEL);
        sb.append("\n");
        String[] supportedAbis = Build.SUPPORTED_ABIS;
        // Only the first supported ABI is shown; an empty list gives "???".
        String cpu = (String) CollectionsUtils.firstOrNull(supportedAbis);
        if (cpu == null) {
            cpu = "???";
        }
        sb.append("\nCpu: " + cpu);
        MyApplication application5 = MyApplication.instance;
        sb.append("\nIs Tablet: " + BaseKey.getAppContext().getResources().getBoolean(R.bool.is_tablet));
        BaseActivity context = this.context;
        // For landscape (orientation 2) the size is swapped, e.g. 2400 x 1080 becomes 1080 x 2400;
        // for portrait (1) it is kept, and any other orientation puts the smaller side first.
        Point displaySize = DeviceUtils.getDisplaySize(context);
        int orientation = context.getResources().getConfiguration().orientation;
        if (orientation != 1) {
            displaySize = orientation != 2 ? new Point(Math.min(displaySize.x, displaySize.y), Math.max(displaySize.x, displaySize.y))
                    : new Point(displaySize.y, displaySize.x);
        }
        sb.append("\nDisplay size px: " + displaySize.x + " x " + displaySize.y);
        // The same pixel size is converted to density-independent units for the second line.
        sb.append("\nDisplay size dpi: " + DisplayUtils.pxToDp(displaySize.x, this.context) + " x " + DisplayUtils.pxToDp(displaySize.y, this.context));
        sb.append("\nIs tablet: " + formatYesNo(Boolean.valueOf(this.context.getResources().getBoolean(R.bool.is_tablet))));
        sb.append("\n\n##Battery Manager info\n");
        // Status, health, plug, temperature, cycle count and level come from formatBatteryInfo,
        // using the measure info's BatteryInfo.
        sb.append(formatBatteryInfo(getMeasureInfo().batteryInfo));
        sb.append("\n\n##Charge info");
        // the first readable source whose content matches a known charge type wins
        Integer chargeType = null;
        // Each configured path is tried in order; a missing file or unreadable content moves on to
        // the next path, and the content is compared case-insensitively with every known
        // charge-type label.
        Iterator it = ChargeTypeSources.paths.iterator();
        searchLoop:
        while (it.hasNext()) {
            File file = SysFsUtils.getFile((String) it.next());
            if (file == null) {
                continue;
            }
            String content = SysFsUtils.readText(file);
            if (content == null) {
                continue;
            }
            Iterator iterator = ((Iterable) ChargeTypeSources.types).iterator();
            while (iterator.hasNext()) {
                ChargeTypeEntry chargeTypeEntry = (ChargeTypeEntry) iterator.next();
                if (content.equalsIgnoreCase(chargeTypeEntry.label)) {
                    chargeType = (int) chargeTypeEntry.value;
                    break searchLoop;
                }
            }
        }
        // Charge rate is derived from the raw battery status of the measure info and formatted by
        // the same helper class.
        Integer chargeRate = ResultChecks.toChargeRate(getMeasureInfo().batteryInfo.rawStatus);
        // Charge types 1 to 4 map to their own strings, any other found value to "unknown", and no
        // match at all to the not-available sign.
        int chargeTypeRes = chargeType == null ? R.string.notAvailableSign : chargeType.intValue() == 1 ? R.string.chargeTypeNotAvailable : chargeType.intValue() == 2 ? R.string.chargeTypeTrickle : chargeType.intValue() == 3 ? R.string.chargeTypeFast : chargeType.intValue() == 4 ? R.string.chargeTypeTaper : R.string.chargeTypeUnknown;
        String string = this.context.getString(chargeTypeRes);
        sb.append("\nCharge Type: " + string);
        sb.append("\nCharge Rate: ".concat(ResultChecks.formatChargeRate(this.context, chargeRate)));
        sb.append("\n\n##Battery Manager properties");
        // The BatteryManager may be null; getBatteryProperty then prints " NOT AVAILABLE" for
        // every property below.
        Object systemService3 = this.context.getSystemService("batterymanager");
        BatteryManager batteryManager = (BatteryManager) systemService3;
        sb.append("\nCapacity: " + getBatteryProperty(4, batteryManager, this));
        sb.append("\nCharge Counter: " + getBatteryProperty(1, batteryManager, this));
        sb.append("\nCurrent Average: " + getBatteryProperty(3, batteryManager, this));
        sb.append("\nCurrent Now: " + getBatteryProperty(2, batteryManager, this));
        sb.append("\nEnergy Counter: " + getBatteryProperty(5, batteryManager, this));
        String chargeTimeRemaining;
        // Charge time remaining is only computed from API 28; a null BatteryManager yields null
        // and prints " ERROR", while a thrown exception prints its message.
        if (Build.VERSION.SDK_INT >= 28) {
            Object chargeTimeResult;
            try {
                chargeTimeResult = batteryManager != null ? Long.valueOf(batteryManager.computeChargeTimeRemaining()) : null;
            } catch (Throwable th) {
                chargeTimeResult = new ResultFailure(th);
            }
            Throwable error = ResultUtils.exceptionOrNull(chargeTimeResult);
            if (error == null) {
                Long remaining = (Long) chargeTimeResult;
                if (remaining == null) {
                    chargeTimeRemaining = " ERROR";
                } else if (remaining.longValue() == 0L) {
                    chargeTimeRemaining = StringConcat.concat3("FULL (", this.numberFormat.format(remaining.longValue()), ")");
                } else if (remaining.longValue() == -1L) {
                    // -1 is reported as no computable time; other negative values are shown as a
                    // failed computation with the number.
                    chargeTimeRemaining = "No time can be computed (-1)";
                } else if (remaining.longValue() < 0L) {
                    chargeTimeRemaining = StringConcat.concat3("COMPUTATION FAILED (", this.numberFormat.format(remaining.longValue()), ")");
                } else {
                    // Positive milliseconds are split like uptime, e.g. 5400000 ms → 5400 s, 90
                    // min, 1 h → 0 days, 1 h, 30 min, 0 s.
                    long longValue = remaining.longValue();
                    long remainingSeconds = longValue / 1000L;
                    long remainingMinutes = remainingSeconds / 60L;
                    long remainingHours = remainingMinutes / 60L;
                    long remainingDays = remainingHours / 24L;
                    UptimeData uptimeData = new UptimeData(longValue, (int) (remainingSeconds % 60L), (int) (remainingMinutes % 60L), (int) (remainingHours % 24L), (int) remainingDays);
                    chargeTimeRemaining = uptimeData.toString();
                }
            } else {
                chargeTimeRemaining = StringHelpers.concat(" ERROR: ", error.getMessage());
            }
        } else {
            chargeTimeRemaining = " NOT SUPPORTED";
        }
        sb.append("\nCharge Time Remaining: " + chargeTimeRemaining);
        sb.append("\n\n##Voltage properties");
        Intent intent = this.batteryIntent;
        // Raw voltage comes from the stored battery intent, 0 when there is no intent; the
        // reader's value is also shown as 0 when it returns null.
        sb.append("\nRaw Voltage: ".concat(NumberText.formatNullable(Integer.valueOf(intent != null ? intent.getIntExtra("voltage", 0) : 0), null, 7)));
        Long readerVoltage = VoltageReader.read();
        sb.append("\nVoltage reader: ".concat(NumberText.formatNullable(Integer.valueOf((int) (readerVoltage != null ? readerVoltage.longValue() : 0L)), null, 7)));
        int voltage = getMeasureInfo().batteryInfo.voltage.value;
        BaseActivity baseActivity3 = this.context;
        ValueWithUnit valueWithUnit = new ValueWithUnit(voltage, UnitEnum.VOLT);
        // Measured voltage uses the base unit scale, unlike current which uses the milli scale,
        // and adds the icon value and unit as in formatWattage.
        String formattedVoltage = valueWithUnit.format(baseActivity3, UnitScale.BASE_UNIT);
        IconValueStr iconValue = NotificationIconUtils.getIconValueStr(baseActivity3, valueWithUnit);
        String iconValueStr = (iconValue == null || iconValue.value == null) ? "---" : iconValue.value;
        String iconUnitStr = (iconValue == null || iconValue.unit == null) ? "---" : iconValue.unit;
        sb.append("\nMeasured Voltage: " + StringConcat.builderOf(formattedVoltage, "  (", iconValueStr, " ", iconUnitStr).append(")").toString());
        sb.append("\n\n##Battery properties");
        BaseActivity batteryReportContext = this.context;
        // Displayed, configured and calculated capacities each fall back to "???" on their own
        // through formatValueWithUnit.
        sb.append("\nCapacity displayed: " + formatValueWithUnit(this, CapacityUtils.getDisplayedCapacity(batteryReportContext)));
        sb.append("\nCapacity configured: " + formatValueWithUnit(this, CapacityUtils.getConfiguredCapacity(batteryReportContext)));
        sb.append("\nCapacity calculated: " + formatValueWithUnit(this, CapacityUtils.getCalculatedCapacity(batteryReportContext)));
        sb.append("\n\n");
        // At most one entry per group is printed: the first entry in the group with a non-null
        // description, then the loop moves to the next group.
        Iterator it2 = ((Iterable) SysInfoEntries.groups).iterator();
        while (it2.hasNext()) {
            for (SysInfoDataEntry sysInfoDataEntry : (List<SysInfoDataEntry>) it2.next()) {
                String description = TypeSystem.describeEntry(sysInfoDataEntry);
                if (description != null) {
                    sb.append(description);
                    break;
                }
            }
        }
        // The old-interfaces section is added only when a description is returned.
        String oldInterfaces = TypeSystem.describeOldInterfaces(this.context, false);
        if (oldInterfaces != null) {
            sb.append("##Old Measurement Interfaces\n" + oldInterfaces);
            sb.append("\n\n");
        }
        BaseActivity baseActivity4 = this.context;
        NotificationHelper notificationHelper = new NotificationHelper(baseActivity4);
        sb.append("##Notifications status");
        sb.append("\nMeasurement notification active: " + formatYesNo(Boolean.valueOf(NotificationSettings.INSTANCE.isMeasurementNotificationActive())));
        // "(+)" marks enabled and "[-]" disabled, both for the app-wide switch and for each
        // channel listed below.
        sb.append("\n" + (notificationHelper.notificationManager.areNotificationsEnabled() ? "(+)" : "[-]") + " Notifications");
        // Notification channels exist from API 26, so the per-channel lines are added only there.
        if (Build.VERSION.SDK_INT >= 26) {
            EnumEntryList channelEntries = NotificationChannelEnum.entryList;
            EntryIterator entryIterator = new EntryIterator(channelEntries, (byte) 0);
            while (entryIterator.hasNext()) {
                NotificationChannelEnum channel = (NotificationChannelEnum) entryIterator.next();
                String channelId = channel.channelId;
                sb.append(StringConcat.concat5("\n", NotificationChannelUtils.isChannelEnabled(notificationHelper, channelId) ? "(+)" : "[-]", " Channel '", channelId, "'"));
            }
        }
        sb.append("\n\n");
        // The remaining sections are appended in fixed order, each separated by a blank line.
        appendWidgetsStatus(sb);
        sb.append("\n\n");
        appendAlarmStatus(sb);
        sb.append("\n\n");
        sb.append("##Measurement Service");
        sb.append(getMeasurementState());
        sb.append("\n\n");
        appendSettings(sb);
        sb.append("\n\n");
        return sb.toString();
    }

    /**
     * Appends one line per widget type: "(n)" with the number of placed widgets, or "[-]" when
     * there are none. If no AppWidgetManager is available, "unknown" is appended right after the
     * heading without a newline and the method returns.
     */
    public final void appendWidgetsStatus(StringBuilder sb) {
        sb.append("##Widgets status");
        BaseActivity baseActivity = this.context;
        AppWidgetManager appWidgetManager = AppWidgetManager.getInstance(baseActivity);
        if (appWidgetManager == null) {
            sb.append("unknown");
            return;
        }
        EnumEntryList widgetEntries = WidgetEnum.entryList;
        EntryIterator entryIterator = new EntryIterator(widgetEntries, (byte) 0);
        while (entryIterator.hasNext()) {
            WidgetEnum widgetEnumEntry = (WidgetEnum) entryIterator.next();
            // A count of 0 is mapped to null so it prints as "[-]" instead of "(0)".
            int length = widgetEnumEntry.getWidgetIds(baseActivity, appWidgetManager).length;
            Integer count = length > 0 ? Integer.valueOf(length) : null;
            sb.append("\n" + (count == null ? "[-]" : "(" + count + ")") + " " + widgetEnumEntry.name());
        }
    }

    /**
     * Formats the battery section: status, health, plug type, temperature in Celsius and
     * Fahrenheit, cycle count and the calculated versus raw level and scale.
     */
    public final String formatBatteryInfo(BatteryInfo batteryInfo) {
        int status = batteryInfo.status;
        HealthEnum healthEnum = batteryInfo.health;
        PlugTypeEnum plugType = batteryInfo.plugType;
        // Status codes 1 to 5 follow the BatteryManager status constants; any other value prints
        // "???".
        String statusName = status != 1
                ? status != 2 ? status != 3 ? status != 4 ? status != 5 ? "???" : "FULL" : "NOT CHARGING" : "DISCHARGING" : "CHARGING"
                : "UNKNOWN";
        String plugName;
        // Plug types are chosen by ordinal 0 to 5; an ordinal outside that range makes the method
        // return null after the assertion.
        int ordinal = plugType.ordinal();
        if (ordinal == 0) {
            plugName = "UNKNOWN";
        } else if (ordinal == 1) {
            plugName = "BATTERY";
        } else if (ordinal == 2) {
            plugName = "AC";
        } else if (ordinal == 3) {
            plugName = "USB";
        } else if (ordinal == 4) {
            plugName = "WIRELESS";
        } else if (ordinal == 5) {
            plugName = "DOCK";
        } else {
            Assertions.throwNoWhenBranchMatched();
            return null;
        }
        // A null temperature prints "---"; otherwise the value is formatted twice, first in
        // Celsius and then in Fahrenheit with the second in parentheses.
        TemperatureValue temperatureValue = batteryInfo.temperature;
        BaseActivity baseActivity = this.context;
        String temperature;
        if (temperatureValue == null) {
            temperature = "---";
        } else {
            // The unit is changed on the copy, and all whitespace is removed from each formatted
            // text, e.g. a text "30 °C" becomes "30°C".
            TemperatureValue copy = TemperatureValue.copyOf(temperatureValue);
            copy.setUnit(TemperatureUnitEnum.CELSIUS);
            String celsiusText = copy.format(baseActivity);
            StringBuilder sb = new StringBuilder(celsiusText.length());
            for (int i = 0; i < celsiusText.length(); i++) {
                char charAt = celsiusText.charAt(i);
                if (!CharUtils.isWhitespace(charAt)) {
                    sb.append(charAt);
                }
            }
            String celsius = sb.toString();
            copy.setUnit(TemperatureUnitEnum.FAHRENHEIT);
            String fahrenheitText = copy.format(baseActivity);
            StringBuilder sb3 = new StringBuilder(fahrenheitText.length());
            for (int i = 0; i < fahrenheitText.length(); i++) {
                char charAt = fahrenheitText.charAt(i);
                if (!CharUtils.isWhitespace(charAt)) {
                    sb3.append(charAt);
                }
            }
            temperature = StringHelpers.concat4(celsius, " (", sb3.toString(), ")");
        }
        // Level and scale come from the stored battery intent; without an intent both are -1, so
        // the raw values differ visibly from the calculated level.
        Intent intent = this.batteryIntent;
        int rawLevel;
        int rawScale;
        if (intent != null) {
            rawLevel = intent.getIntExtra("level", 0);
            rawScale = intent.getIntExtra("scale", 0);
        } else {
            rawScale = -1;
            rawLevel = -1;
        }
        int currentStatus = batteryInfo.status;
        int rawStatus = batteryInfo.rawStatus;
        // The raw status is shown only when it differs from the current status, e.g. status 2 with
        // raw 5 prints "CHARGING (2) / raw:5".
        String rawStatusText = rawStatus == currentStatus ? "" : StringHelpers.withPrefix(rawStatus, " / raw:");
        String healthName = healthEnum.getLabel(baseActivity);
        Object rawHealth = batteryInfo.rawHealth;
        if (rawHealth == null) {
            rawHealth = "---";
        }
        int cycles = batteryInfo.cycleCount;
        // A cycle count of -1 prints "---" instead of the number.
        Object cycleCount = cycles != -1 ? Integer.valueOf(cycles) : "---";
        int level = batteryInfo.level;
        StringBuilder sb4 = new StringBuilder("Status: ");
        sb4.append(statusName);
        sb4.append(" (");
        sb4.append(currentStatus);
        sb4.append(")");
        StringHelpers.appendStrings(sb4, rawStatusText, "\nHealth: ", healthName, " (");
        sb4.append(healthEnum);
        sb4.append(", raw:");
        sb4.append(rawHealth);
        sb4.append(")\nPlugged: ");
        sb4.append(plugName);
        sb4.append(" (");
        sb4.append(plugType);
        sb4.append(")\nTemperature: ");
        sb4.append(temperature);
        sb4.append("\nCycle count: ");
        sb4.append(cycleCount);
        sb4.append("\n\nCalculated level: ");
        // Puts the calculated level next to the raw level and scale so they can be compared, e.g.
        // "Calculated level: 80", "Raw level: 80", "Raw scale: 100".
        StringHelpers.appendNumbers(sb4, level, "\nRaw level: ", rawLevel, "\nRaw scale: ");
        sb4.append(rawScale);
        return sb4.toString();
    }
}
