/*
 * Gathers static wrappers around Android platform calls for notifications and channels, autofill,
 * menus, canvas clipping, location accuracy, bitmaps, WebView and views. Most methods forward one
 * call unchanged, while a few check Build.VERSION.SDK_INT themselves and fall back on older
 * levels. The bitmap helpers share one integer config code: toBitmapConfigId writes it, and
 * toBitmapConfig and createBitmapWithColorSpace read it. captureScreenshot first works out a crop
 * rectangle from the decor view and the system bar sizes, then copies pixels into a bitmap and
 * hands it to a callback. The class has no fields, and every method is static.
 */
package unnamed;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageInfo;
import android.content.res.ColorStateList;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.ColorSpace;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.Icon;
import android.location.Location;
import android.media.AudioAttributes;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.HandlerThread;
import android.text.StaticLayout;
import android.util.SparseArray;
import android.view.MenuItem;
import android.view.PixelCopy;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewParent;
import android.view.ViewStructure;
import android.view.Window;
import android.view.autofill.AutofillId;
import android.view.autofill.AutofillValue;
import android.view.textclassifier.TextClassificationManager;
import android.view.textclassifier.TextClassifier;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import com.melviria.ampere.MainActivity;

import java.util.Arrays;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

import kotlin.NoWhenBranchMatchedException;

public abstract class ApiCompat {
    /**
     * Returns TextClassifier.NO_OP when the view's context has no TextClassificationManager, so
     * that case gives a classifier object rather than null.
     */
    public static TextClassifier textClassifierFor(TextView view) {
        TextClassificationManager manager = view.getContext().getSystemService(TextClassificationManager.class);
        if (manager != null) {
            return manager.getTextClassifier();
        }
        return TextClassifier.NO_OP;
    }

    public static float verticalAccuracyMeters(Location location) {
        return location.getVerticalAccuracyMeters();
    }

    public static float verticalScrollFactor(ViewConfiguration configuration) {
        return configuration.getScaledVerticalScrollFactor();
    }

    public static boolean hasBearingAccuracy(Location location) {
        return location.hasBearingAccuracy();
    }

    public static boolean hasSpeedAccuracy(Location location) {
        return location.hasSpeedAccuracy();
    }

    public static boolean hasVerticalAccuracy(Location location) {
        return location.hasVerticalAccuracy();
    }

    public static final boolean isHardwareConfig(Bitmap.Config config) {
        // The SDK test runs first, so ConfigCompat.hardwareConfig is only reached on API 26 and
        // up; below that the result is false for any config.
        return Build.VERSION.SDK_INT >= 26 && config == ConfigCompat.hardwareConfig();
    }

    /**
     * Returns false when notifications are off for the whole app, and true below API 26, where
     * channels don't exist. Otherwise it looks up the channel with the given id, and a matching
     * channel gives true only when its importance is not 0.
     */
    public static final boolean isChannelEnabled(NotificationHelper helper, String channelId) {
        NotificationManager manager = helper.manager;
        if (manager.areNotificationsEnabled()) {
            int sdk = Build.VERSION.SDK_INT;
            if (sdk >= 26) {
                List notificationChannels;
                if (sdk >= 26) {
                    notificationChannels = manager.getNotificationChannels();
                } else {
                    notificationChannels = Collections.EMPTY_LIST;
                }
                Iterator iterator = ((Iterable) notificationChannels).iterator();
                Object found;
                // Linear search that stops at the first channel whose id equals channelId, or
                // leaves found null once the list runs out.
                do {
                    if (!iterator.hasNext()) {
                        found = null;
                        break;
                    }
                    found = iterator.next();
                } while (!channelId.equals(ChannelApi26.asChannel(found).getId()));
                NotificationChannel channel = ChannelApi26.asChannel(found);
                return channel != null && channel.getImportance() != 0;
            }
            return true;
        }
        return false;
    }

    /**
     * Reports the view to its parent as both the child and the invalidated target; a view with no
     * parent is skipped.
     */
    public static void notifyParentInvalidated(HostView view) {
        ViewParent parent = view.getParent();
        if (parent != null) {
            parent.onDescendantInvalidated(view, view);
        }
    }

    public static void dispatchPointerCaptureChanged(Window.Callback callback, boolean hasCapture) {
        callback.onPointerCaptureChanged(hasCapture);
    }

    /**
     * Does nothing when callback.values is empty. Otherwise it walks every key in the incoming
     * array. A text value whose key already has an entry in callback.values calls
     * ErrorHelper.fail() and ends the walk, and other text values pass. Date, list and toggle
     * values throw NotImplementedException. Each element must be an AutofillValue for the cast to
     * hold.
     */
    public static final void fillAutofillValues(AutofillTarget target, SparseArray values) {
        AutofillCallback callback = target.callback;
        if (!callback.values.isEmpty()) {
            int size = values.size();
            for (int i = 0; i < size; i++) {
                int key = values.keyAt(i);
                AutofillValue value = AutofillApi26.cast(values.get(key));
                if (value.isText()) {
                    value.getTextValue().toString();
                    if (callback.values.get(key) != null) {
                        ErrorHelper.fail();
                        return;
                    }
                } else {
                    if (value.isDate()) {
                        throw new NotImplementedException("An operation is not implemented: b/138604541: Add onFill() callback for date");
                    }
                    if (value.isList()) {
                        throw new NotImplementedException("An operation is not implemented: b/138604541: Add onFill() callback for list");
                    }
                    if (value.isToggle()) {
                        throw new NotImplementedException("An operation is not implemented: b/138604541:  Add onFill() callback for toggle");
                    }
                }
            }
        }
    }

    /**
     * When flags contains the value 4 and no permission is given, registers with the permission
     * from ContextHelper.receiverPermission and no flag argument. Otherwise it passes the caller's
     * permission and keeps only the value-1 bit of flags. For example, flags 5 with a null
     * permission takes the first path, while flags 5 with a permission string registers with flags
     * 1.
     */
    public static Intent registerReceiverCompat(Context context, BroadcastReceiver receiver, IntentFilter filter, String permission, int flags) {
        if ((flags & 4) != 0 && permission == null) {
            return context.registerReceiver(receiver, filter, ContextHelper.receiverPermission(context), null);
        }
        return context.registerReceiver(receiver, filter, permission, null, flags & 1);
    }

    /**
     * Unlike registerReceiverCompat, passes flags and permission through untouched.
     */
    public static Intent registerReceiverRaw(Context context, BroadcastReceiver receiver, IntentFilter filter, String permission, int flags) {
        return context.registerReceiver(receiver, filter, permission, null, flags);
    }

    public static void reverseAnimator(AnimatorSet animatorSet) {
        animatorSet.reverse();
    }

    public static void setMenuAlphabeticShortcut(MenuItem item, char shortcut, int modifiers) {
        item.setAlphabeticShortcut(shortcut, modifiers);
    }

    public static void setAutofillHints(ViewStructure structure, String[] hints) {
        structure.setAutofillHints(hints);
    }

    public static void setAutofillId(ViewStructure structure, AutofillId parentId, int virtualId) {
        structure.setAutofillId(parentId, virtualId);
    }

    public static void setAutofillType(ViewStructure structure, int type) {
        structure.setAutofillType(type);
    }

    public static void setAutofillValue(ViewStructure structure, AutofillValue value) {
        structure.setAutofillValue(value);
    }

    public static void setBadgeIconTypeNone(Notification.Builder builder) {
        builder.setBadgeIconType(0);
    }

    public static void setMenuContentDescription(MenuItem item, CharSequence description) {
        item.setContentDescription(description);
    }

    /**
     * Requires an AnimatorSet, because any other Animator subclass fails the cast with
     * ClassCastException.
     */
    public static void setAnimatorPlayTime(Animator animator, long playTime) {
        ((AnimatorSet) animator).setCurrentPlayTime(playTime);
    }

    public static void setAnimatorCurrentPlayTime(AnimatorSet animatorSet, long playTime) {
        animatorSet.setCurrentPlayTime(playTime);
    }

    public static void setDataSensitive(ViewStructure structure, boolean sensitive) {
        structure.setDataIsSensitive(sensitive);
    }

    public static void setChannelDescription(NotificationChannel channel, String description) {
        channel.setDescription(description);
    }

    public static void clearChannelGroup(NotificationChannel channel) {
        channel.setGroup(null);
    }

    public static void wrapWebViewClient(WebView view) {
        // On API 26 and up, and only while the list returned by that a() call is non-empty,
        // replaces the client with an ads_mobile_sdk.x44 built from the current one. The SDK test
        // also guards getWebViewClient, which needs API 26. Each call that passes the test wraps
        // whatever client is set at that moment.
        if (Build.VERSION.SDK_INT >= 26 && ads_mobile_sdk.no.a(ads_mobile_sdk.bk1.b.a).a().size() > 0) {
            WebViewClient webViewClient = view.getWebViewClient();
            view.setWebViewClient(new ads_mobile_sdk.x44(webViewClient));
        }
    }

    public static void clearGroupAlertBehavior(Notification.Builder builder) {
        builder.setGroupAlertBehavior(0);
    }

    /**
     * The prefix test skips parsing for other URLs. The scheme test then needs an exact match, so
     * "omid-native-extra:x" passes the prefix but returns false. Exceptions from parsing or from
     * the handler are swallowed and give false, so true means OmidNativeHandler.handle finished.
     */
    public static boolean handleOmidNativeUrl(String url) {
        if (url != null && url.startsWith("omid-native")) {
            try {
                Uri uri = Uri.parse(url);
                if ("omid-native".equals(uri.getScheme())) {
                    OmidNativeHandler.handle(uri);
                    return true;
                }
            } catch (Exception e) {}
        }
        return false;
    }

    public static void setMenuIconTintList(MenuItem item, ColorStateList tint) {
        item.setIconTintList(tint);
    }

    public static boolean clipOutPath(Canvas canvas, Path path) {
        return canvas.clipOutPath(path);
    }

    public static void setMenuIconTintMode(MenuItem item, PorterDuff.Mode mode) {
        item.setIconTintMode(mode);
    }

    public static boolean clipOutFloats(Canvas canvas, float left, float top, float right, float bottom) {
        return canvas.clipOutRect(left, top, right, bottom);
    }

    public static void setInputTypeText(ViewStructure structure) {
        structure.setInputType(129);
    }

    public static boolean clipOutInts(Canvas canvas, int left, int top, int right, int bottom) {
        return canvas.clipOutRect(left, top, right, bottom);
    }

    public static final void setJustificationMode(StaticLayout.Builder builder, int mode) {
        builder.setJustificationMode(mode);
    }

    public static boolean clipOutRect(Canvas canvas, Rect rect) {
        return canvas.clipOutRect(rect);
    }

    public static void clearChannelLightColor(NotificationChannel channel) {
        channel.setLightColor(0);
    }

    public static boolean clipOutRectF(Canvas canvas, RectF rect) {
        return canvas.clipOutRect(rect);
    }

    public static void setMenuNumericShortcut(MenuItem item, char shortcut, int modifiers) {
        item.setNumericShortcut(shortcut, modifiers);
    }

    /**
     * configId uses the codes of toBitmapConfig. The descriptor is compared with each
     * NamedColorSpaces constant in turn. Any other descriptor goes to the platform converters for
     * the running level or, failing those, is rebuilt below.
     */
    public static final Bitmap createBitmapWithColorSpace(int width, int height, int configId, ColorSpaceDescriptor descriptor) {
        Bitmap.Config config = toBitmapConfig(configId);
        ColorSpace space;
        if (LangUtils.areEqual(descriptor, NamedColorSpaces.SRGB)) {
            space = ColorSpace.get(ColorSpace.Named.SRGB);
        } else if (LangUtils.areEqual(descriptor, NamedColorSpaces.ACES)) {
            space = ColorSpace.get(ColorSpace.Named.ACES);
        } else if (LangUtils.areEqual(descriptor, NamedColorSpaces.ACESCG)) {
            space = ColorSpace.get(ColorSpace.Named.ACESCG);
        } else if (LangUtils.areEqual(descriptor, NamedColorSpaces.ADOBE_RGB)) {
            space = ColorSpace.get(ColorSpace.Named.ADOBE_RGB);
        } else if (LangUtils.areEqual(descriptor, NamedColorSpaces.BT2020)) {
            space = ColorSpace.get(ColorSpace.Named.BT2020);
        } else if (LangUtils.areEqual(descriptor, NamedColorSpaces.BT709)) {
            space = ColorSpace.get(ColorSpace.Named.BT709);
        } else if (LangUtils.areEqual(descriptor, NamedColorSpaces.CIE_LAB)) {
            space = ColorSpace.get(ColorSpace.Named.CIE_LAB);
        } else if (LangUtils.areEqual(descriptor, NamedColorSpaces.CIE_XYZ)) {
            space = ColorSpace.get(ColorSpace.Named.CIE_XYZ);
        } else if (LangUtils.areEqual(descriptor, NamedColorSpaces.DCI_P3)) {
            space = ColorSpace.get(ColorSpace.Named.DCI_P3);
        } else if (LangUtils.areEqual(descriptor, NamedColorSpaces.DISPLAY_P3)) {
            space = ColorSpace.get(ColorSpace.Named.DISPLAY_P3);
        } else if (LangUtils.areEqual(descriptor, NamedColorSpaces.EXTENDED_SRGB)) {
            space = ColorSpace.get(ColorSpace.Named.EXTENDED_SRGB);
        } else if (LangUtils.areEqual(descriptor, NamedColorSpaces.LINEAR_EXTENDED_SRGB)) {
            space = ColorSpace.get(ColorSpace.Named.LINEAR_EXTENDED_SRGB);
        } else if (LangUtils.areEqual(descriptor, NamedColorSpaces.LINEAR_SRGB)) {
            space = ColorSpace.get(ColorSpace.Named.LINEAR_SRGB);
        } else if (LangUtils.areEqual(descriptor, NamedColorSpaces.NTSC_1953)) {
            space = ColorSpace.get(ColorSpace.Named.NTSC_1953);
        } else if (LangUtils.areEqual(descriptor, NamedColorSpaces.PRO_PHOTO_RGB)) {
            space = ColorSpace.get(ColorSpace.Named.PRO_PHOTO_RGB);
        } else if (LangUtils.areEqual(descriptor, NamedColorSpaces.SMPTE_C)) {
            space = ColorSpace.get(ColorSpace.Named.SMPTE_C);
        } else {
            int sdk = Build.VERSION.SDK_INT;
            // Newer platforms may convert the descriptor directly; otherwise build an Rgb space by hand.
            if ((sdk < 34 || (space = ColorSpaceApi34.fromDescriptor(descriptor)) == null)
                    && (sdk < 36 || (space = ColorSpaceApi36.fromDescriptor(descriptor)) == null)) {
                // Reached below API 34, on API 34 or 35 when ColorSpaceApi34 gives null, and on
                // API 36 and up when both converters give null. Only a CustomRgbSpace is rebuilt;
                // any other descriptor falls back to sRGB.
                if (descriptor instanceof CustomRgbSpace) {
                    String name = descriptor.name;
                    CustomRgbSpace rgbSpace = (CustomRgbSpace) descriptor;
                    float[] whitePoint = rgbSpace.whitePoint.toArray();
                    TransferParams params = rgbSpace.transferParams;
                    ColorSpace.Rgb.TransferParameters parameters;
                    // With TransferParams, its seven values are copied into the platform
                    // TransferParameters. Without them, the space is built from the oetf and eotf
                    // functions in the else branch.
                    if (params != null) {
                        double a = params.a;
                        double b = params.b;
                        double c = params.c;
                        double d = params.d;
                        double e = params.e;
                        double f = params.f;
                        double gamma = params.gamma;
                        parameters = new ColorSpace.Rgb.TransferParameters(a, b, c, d, e, f, gamma);
                    } else {
                        parameters = null;
                    }
                    float[] transform = rgbSpace.transform;
                    if (parameters != null) {
                        RgbSupport.check();
                        float[] primaries = rgbSpace.primaries;
                        ColorSpace.Rgb rgb = new ColorSpace.Rgb(name, primaries, whitePoint, parameters);
                        // A NaN first element makes the code ignore the stored transform. When the
                        // stored transform is set and differs from the matrix derived from
                        // primaries and white point, the space is rebuilt from that transform. An
                        // equal or ignored transform keeps the primaries-based space.
                        if (!Float.isNaN(transform[0]) && !Arrays.equals(rgb.getTransform(), transform)) {
                            RgbSupport.check();
                            space = new ColorSpace.Rgb(name, transform, parameters);
                        } else {
                            space = rgb;
                        }
                    } else {
                        RgbSupport.check();
                        float[] primaries = rgbSpace.primaries;
                        TransferFunction oetf = rgbSpace.oetf;
                        // The oetf and eotf are wrapped in adapters, and min and max give the
                        // component range passed to the Rgb constructor.
                        TransferFunctionAdapter oetfAdapter = new TransferFunctionAdapter(oetf, (byte) 0);
                        TransferFunction eotf = rgbSpace.eotf;
                        TransferFunctionAdapter eotfAdapter = new TransferFunctionAdapter(eotf, (byte) 1);
                        float min = rgbSpace.min;
                        float max = rgbSpace.max;
                        space = new ColorSpace.Rgb(name, primaries, whitePoint, oetfAdapter, eotfAdapter, min, max);
                    }
                } else {
                    space = ColorSpace.get(ColorSpace.Named.SRGB);
                }
            }
        }
        // The bitmap is created with null display metrics and hasAlpha true. The config comes from
        // toBitmapConfig, so an unknown code gives ARGB_8888.
        return Bitmap.createBitmap(null, width, height, config, true, space);
    }

    public static void clearSettingsText(Notification.Builder builder) {
        builder.setSettingsText(null);
    }

    public static Notification.Builder newNotificationBuilder(Context context, String channelId) {
        return new Notification.Builder(context, channelId);
    }

    public static void clearShortcutId(Notification.Builder builder) {
        builder.setShortcutId(null);
    }

    public static NotificationChannel newNotificationChannel(int importance, CharSequence name, String id) {
        return new NotificationChannel(id, name, importance);
    }

    public static void setChannelShowBadge(NotificationChannel channel, boolean showBadge) {
        channel.setShowBadge(showBadge);
    }

    public static void createChannel(NotificationManager manager, NotificationChannel channel) {
        manager.createNotificationChannel(channel);
    }

    public static void setChannelSound(NotificationChannel channel, Uri sound, AudioAttributes attributes) {
        channel.setSound(sound, attributes);
    }

    public static Icon createAdaptiveIcon(Bitmap bitmap) {
        return Icon.createWithAdaptiveBitmap(bitmap);
    }

    public static void setTimeoutAfterZero(Notification.Builder builder) {
        builder.setTimeoutAfter(0L);
    }

    public static void enableChannelLights(NotificationChannel channel, boolean lights) {
        channel.enableLights(lights);
    }

    public static void setMenuTooltipText(MenuItem item, CharSequence tooltip) {
        item.setTooltipText(tooltip);
    }

    public static void enableChannelVibration(NotificationChannel channel, boolean vibration) {
        channel.enableVibration(vibration);
    }

    public static void setViewTooltipText(View view, CharSequence tooltip) {
        view.setTooltipText(tooltip);
    }

    /**
     * Handles two bit fields of the uiMode flags separately, the one under mask 3 and the one
     * under mask 0xc. For each field that differs between base and overrides, the override's bits
     * are ORed into result, so bits already in result stay set. Example: base 0x11 and overrides
     * 0x12 have low fields 1 and 2, which differ, so result gains 2; both high fields are 0, so
     * nothing more changes.
     */
    public static void mergeUiModeFlags(Configuration base, Configuration overrides, Configuration result) {
        int baseLow = ConfigCompat.getUiModeFlags(base) & 3;
        int overrideLow = ConfigCompat.getUiModeFlags(overrides) & 3;
        if (baseLow != overrideLow) {
            ConfigCompat.setUiModeFlags(result, ConfigCompat.getUiModeFlags(result) | overrideLow);
        }
        int baseHigh = ConfigCompat.getUiModeFlags(base) & 0xc;
        int overrideHigh = ConfigCompat.getUiModeFlags(overrides) & 0xc;
        if (baseHigh != overrideHigh) {
            ConfigCompat.setUiModeFlags(result, ConfigCompat.getUiModeFlags(result) | overrideHigh);
        }
    }

    public static void clearVibrationPattern(NotificationChannel channel) {
        channel.setVibrationPattern(null);
    }

    /**
     * A recycled bitmap throws IllegalStateException naming its size and config. Otherwise the
     * method returns the allocation size. If that call throws, the size is estimated as width
     * times height times bytes per pixel: 1 for ALPHA_8, 2 for RGB_565 and ARGB_4444, 8 for the
     * ConfigCompat.rgba16fConfig config on API 26 and up, and 4 for anything else. For example, a
     * 100 by 50 RGB_565 bitmap gives 10000.
     */
    public static final int getBitmapByteCount(Bitmap bitmap) {
        if (!bitmap.isRecycled()) {
            try {
                return bitmap.getAllocationByteCount();
            } catch (Exception e) {
                // Estimate from dimensions and bytes per pixel of the config.
                int width = bitmap.getWidth();
                int pixels = bitmap.getHeight() * width;
                Bitmap.Config config = bitmap.getConfig();
                return pixels * (config == Bitmap.Config.ALPHA_8 ? 1
                        : config != Bitmap.Config.RGB_565 && config != Bitmap.Config.ARGB_4444
                        ? Build.VERSION.SDK_INT >= 26 && config == ConfigCompat.rgba16fConfig() ? 8 : 4 : 2);
            }
        }
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        Bitmap.Config config = bitmap.getConfig();
        String message = "Cannot obtain size for recycled bitmap: " + bitmap + " [" + width + " x " + height + "] + " + config;
        throw new IllegalStateException(message);
    }

    public static void startForegroundServiceCompat(Context context, Intent intent) {
        context.startForegroundService(intent);
    }

    public static AutofillId getAutofillId(View view) {
        return view.getAutofillId();
    }

    /**
     * Codes 0 to 2 map on any level, and codes 3 and 4 map only on API 26 and up. Any other code,
     * or 3 or 4 on older levels, gives ARGB_8888.
     */
    public static final Bitmap.Config toBitmapConfig(int configId) {
        if (configId == 0) {
            return Bitmap.Config.ARGB_8888;
        }
        if (configId == 1) {
            return Bitmap.Config.ALPHA_8;
        }
        if (configId == 2) {
            return Bitmap.Config.RGB_565;
        }
        if (Build.VERSION.SDK_INT >= 26) {
            if (configId == 3) {
                return ConfigCompat.rgba16fConfig();
            }
            if (configId == 4) {
                return ConfigCompat.hardwareConfig();
            }
        }
        return Bitmap.Config.ARGB_8888;
    }

    /**
     * Example: a 6000-char string whose chars 4999 and 5000 form a surrogate pair goes through
     * StringHelpers.take with 4999; otherwise the count is 5000. Strings of 5000 chars or fewer
     * are used unchanged.
     */
    public static AutofillValue createTruncatedAutofillValue(String text) {
        // Limit to 5000 chars without splitting a surrogate pair.
        return AutofillValue.forText(text.length() > 5000
                ? Character.isHighSurrogate(text.charAt(4999)) && Character.isLowSurrogate(text.charAt(5000))
                ? StringHelpers.take(4999, text) : StringHelpers.take(5000, text) : text);
    }

    /**
     * ARGB_4444 and any unmatched config map to code 0, which toBitmapConfig reads back as
     * ARGB_8888, so those configs return as ARGB_8888. ARGB_4444 is excluded before the API 26
     * configs are compared.
     */
    public static final int toBitmapConfigId(Bitmap.Config config) {
        if (config == Bitmap.Config.ALPHA_8) {
            return 1;
        }
        if (config == Bitmap.Config.RGB_565) {
            return 2;
        }
        if (config != Bitmap.Config.ARGB_4444 && Build.VERSION.SDK_INT >= 26) {
            if (config == ConfigCompat.rgba16fConfig()) {
                return 3;
            }
            if (config == ConfigCompat.hardwareConfig()) {
                return 4;
            }
        }
        return 0;
    }

    public static AutofillValue createToggleAutofillValue(boolean value) {
        return AutofillValue.forToggle(value);
    }

    public static float bearingAccuracyDegrees(Location location) {
        return location.getBearingAccuracyDegrees();
    }

    public static PackageInfo getCurrentWebViewPackage() {
        return WebView.getCurrentWebViewPackage();
    }

    public static float horizontalScrollFactor(ViewConfiguration configuration) {
        return configuration.getScaledHorizontalScrollFactor();
    }

    /**
     * Delivers its result only through callback: a bitmap of the window area between the status
     * bar and the navigation bar, or null when a step fails. If the crop step throws or yields a
     * non-positive size, the whole decor view is captured instead.
     */
    public static final void captureScreenshot(MainActivity activity, ScreenshotCallback callback) {
        Object result;
        try {
            int statusBarHeight = StatusBarHelper.statusBarHeight(activity);
            // Orientation 1 is portrait, and the landscape resource name is used otherwise. A
            // missing resource gives identifier 0, which means no navigation bar and a height of
            // 0.
            String resourceName = activity.getResources().getConfiguration().orientation == 1 ? "navigation_bar_height"
                    : "navigation_bar_height_landscape";
            int identifier = activity.getResources().getIdentifier(resourceName, "dimen", "android");
            int hasNavigationBar;
            if (identifier > 0) {
                hasNavigationBar = 1;
            } else {
                hasNavigationBar = 0;
            }
            int navigationBarHeight;
            if (hasNavigationBar == 1) {
                navigationBarHeight = activity.getResources().getDimensionPixelSize(identifier);
            } else {
                if (hasNavigationBar != 0) {
                    throw new NoWhenBranchMatchedException();
                }
                navigationBarHeight = 0;
            }
            View decorView = activity.getWindow().getDecorView();
            int width = decorView.getWidth();
            // For example, a height of 2000 with a 60 px status bar and a 120 px nav bar gives
            // bottom = 1880. The rect runs from y = 60 to 1880.
            int bottom = decorView.getHeight() - navigationBarHeight;
            if (width >= 1 && bottom >= 1) {
                result = new Rect(0, statusBarHeight, width, bottom);
            } else {
                result = null;
            }
        } catch (Throwable e) {
            // Any error here becomes a FailureResult, which the next line maps to a null rect, so
            // capture falls back to the full decor view.
            result = new FailureResult(e);
        }
        Rect rect = (Rect) (result instanceof FailureResult ? null : result);
        // API 26 and up copy pixels asynchronously with PixelCopy, while older levels read the
        // decor view's drawing cache synchronously.
        if (Build.VERSION.SDK_INT >= 26) {
            Window window = activity.getWindow();
            Bitmap bitmap;
            try {
                int width;
                int height;
                if (rect == null) {
                    View decorView = window.getDecorView();
                    width = decorView.getWidth();
                    height = decorView.getHeight();
                } else {
                    width = rect.right - rect.left;
                    height = rect.bottom - rect.top;
                }
                if (width < 1 || height < 1) {
                    callback.onResult(null);
                    return;
                }
                bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
            } catch (Exception e) {
                callback.onResult(null);
                return;
            }
            try {
                // PixelCopy reports on a handler bound to this new thread. The listener is given
                // the activity, thread, callback and bitmap for when the copy completes.
                HandlerThread thread = new HandlerThread("MyScreenshotUtils_PixelCopyThread");
                thread.start();
                PixelCopyListener listener = new PixelCopyListener(activity, thread, callback, bitmap);
                Handler handler = new Handler(thread.getLooper());
                if (rect == null) {
                    PixelCopy.request(window, bitmap, listener, handler);
                } else {
                    PixelCopy.request(window, rect, bitmap, listener, handler);
                }
            } catch (IllegalArgumentException e) {
                // An IllegalArgumentException from the request reports null at once.
                callback.onResult(null);
            }
        } else {
            try {
                View decorView = activity.getWindow().getDecorView();
                int height;
                int width;
                int top;
                if (rect == null) {
                    width = decorView.getWidth();
                    height = decorView.getHeight();
                    top = 0;
                } else {
                    top = rect.top;
                    width = rect.right - rect.left;
                    height = rect.bottom - top;
                }
                // The drawing cache is enabled only while it is read and cropped. The crop starts
                // at x 0 and y top, which skips the status bar when a rect exists.
                decorView.setDrawingCacheEnabled(true);
                Bitmap drawingCache = decorView.getDrawingCache();
                Bitmap bitmap = Bitmap.createBitmap(drawingCache, 0, top, width, height, null, true);
                decorView.setDrawingCacheEnabled(false);
                callback.onResult(bitmap);
            } catch (Exception e) {
                callback.onResult(null);
            }
        }
    }

    public static float scaledHorizontalScrollFactor(ViewConfiguration configuration) {
        return configuration.getScaledHorizontalScrollFactor();
    }

    public static float scaledVerticalScrollFactor(ViewConfiguration configuration) {
        return configuration.getScaledVerticalScrollFactor();
    }

    public static float speedAccuracyMetersPerSecond(Location location) {
        return location.getSpeedAccuracyMetersPerSecond();
    }
}
