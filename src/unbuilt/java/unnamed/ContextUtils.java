/*
 * Static helpers that pass single calls through to newer Android framework APIs and work out
 * screen size, status-bar height, locale and font scale with fallbacks. The size and height
 * lookups try the richest source for the running API level first. They then drop to older
 * window-manager or display calls, and end with resource display metrics or a density-based
 * default. findActivity unwraps ContextWrapper chains, so these lookups can prefer an activity's
 * own window manager. wrapWithLocale builds a context whose resources use a chosen locale, and
 * wraps the caller's context unchanged when nothing needs to change.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.pm.ApplicationInfo;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.Insets;
import android.graphics.Outline;
import android.graphics.Path;
import android.graphics.Point;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.Icon;
import android.net.Uri;
import android.os.Build;
import android.os.ext.SdkExtensions;
import android.provider.Settings;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.DisplayCutout;
import android.view.View;
import android.view.Window;
import android.view.WindowInsets;
import android.view.WindowManager;
import android.view.accessibility.AccessibilityNodeInfo;
import android.view.inputmethod.EditorInfo;

import java.util.Locale;

public abstract class ContextUtils {
    public static void setDecorFits(Window window, boolean decorFits) {
        window.setDecorFitsSystemWindows(decorFits);
    }

    public static Insets getWaterfallInsets(DisplayCutout cutout) {
        return cutout.getWaterfallInsets();
    }

    public static boolean quickRejectRect(Canvas canvas, float left, float top, float right, float bottom) {
        return canvas.quickReject(left, top, right, bottom);
    }

    public static boolean quickRejectPath(Canvas canvas, Path path) {
        return canvas.quickReject(path);
    }

    public static boolean quickRejectRectF(Canvas canvas, RectF rectF) {
        return canvas.quickReject(rectF);
    }

    /**
     * Clears View.SYSTEM_UI_FLAG_LAYOUT_STABLE when stable is true and sets it when false; the
     * same boolean then goes to setDecorFitsSystemWindows.
     */
    public static void setLayoutStable(Window window, boolean stable) {
        View decorView = window.getDecorView();
        // Reads the current flags first so that only this one bit changes when they are written
        // back.
        int flags = decorView.getSystemUiVisibility();
        if (stable) {
            flags &= ~View.SYSTEM_UI_FLAG_LAYOUT_STABLE;
        } else {
            flags |= View.SYSTEM_UI_FLAG_LAYOUT_STABLE;
        }
        decorView.setSystemUiVisibility(flags);
        setDecorFits(window, stable);
    }

    public static Icon createAdaptiveIcon(Uri iconBitmapUri) {
        return Icon.createWithAdaptiveBitmapContentUri(iconBitmapUri);
    }

    public static void ensureExtension(int extension) {
        SdkExtensions.getExtensionVersion(extension);
    }

    public static void makeImportantForCapture(View view) {
        view.setImportantForContentCapture(View.IMPORTANT_FOR_CONTENT_CAPTURE_YES);
    }

    /**
     * The start offset of 0 tells the editor that the given text begins at the start of its
     * content.
     */
    public static void setSurroundingText(EditorInfo editorInfo, CharSequence text) {
        editorInfo.setInitialSurroundingSubText(text, 0);
    }

    public static CharSequence getStateDescription(AccessibilityNodeInfo nodeInfo) {
        return nodeInfo.getStateDescription();
    }

    /**
     * A null wrapper goes to CronetOptionsHelper.fail with a message instead of reaching
     * Outline.setPath; otherwise the wrapped android.graphics.Path becomes the outline.
     */
    public static void setOutlinePath(Outline outline, PlatformPath path) {
        if(path != null) {
            outline.setPath(path.path);
        } else {
            CronetOptionsHelper.fail("Unable to obtain android.graphics.Path");
        }
    }

    public static void setStateDescriptionText(AccessibilityNodeInfo nodeInfo, CharSequence text) {
        nodeInfo.setStateDescription(text);
    }

    /**
     * Returns the status bar height in pixels from the first source that gives a positive value:
     * the activity's window insets, then the framework's status_bar_height dimension, then 24dp
     * scaled by density. A zero from an earlier source falls through, so the result is never zero
     * unless the density is.
     */
    public static int getStatusBarHeight(SystemBarsActivity systemBarsActivity) {
        int height;

        // The insets steps run only when findActivity finds an activity and Activities.aliveOrNull
        // passes it through; otherwise the resource lookup comes next.
        Activity host = Activities.aliveOrNull(findActivity(systemBarsActivity));

        if (host != null) {
            View decorView = null;

            Window window = host.getWindow();
            if (window != null) {
                decorView = window.getDecorView();
            }

            // Prefer the current window metrics' insets on API 30+.
            WindowInsets winInsets = null;
            // getCurrentWindowMetrics exists from API 30, so older devices go straight to the
            // decor view's root insets.
            if (Build.VERSION.SDK_INT >= 30) {
                WindowManager wm = host.getWindowManager();
                if (wm != null) {
                    android.view.WindowMetrics wmMetrics = wm.getCurrentWindowMetrics();
                    if (wmMetrics != null) {
                        winInsets = wmMetrics.getWindowInsets();
                    }
                }
            }

            // Otherwise fall back to the decor view's root insets.
            if (winInsets == null && decorView != null) {
                winInsets = decorView.getRootWindowInsets();
            }

            // If we have inset info, ask the compat system for the reported top value.
            if (winInsets != null) {
                // The decor view is passed along with the platform insets and may be null when the
                // window is missing; only the top edge of the type 1 insets is used.
                height = WindowInsetsCompat.toWindowInsetsCompat(winInsets, decorView).mImpl.getInsets(1).top;
                if (height > 0) {
                    return height;
                }
            }
        }

        // Example of the last fallback: a density of 2.75 gives (int)(24 * 2.75) = 66 pixels.
        Resources systemResources = systemBarsActivity.getResources();
        try {
            // Attempt to query the framework resources for the official status bar height.
            int resId = systemResources.getIdentifier("status_bar_height", "dimen", "android");
            if (resId != 0) {
                height = systemResources.getDimensionPixelSize(resId);
                if (height > 0) {
                    return height;
                }
            }
        } catch (Throwable ignored) {}
        // Final fallback: 24dp converted with the display density.
        return (int) (24 * systemResources.getDisplayMetrics().density);
    }

    /**
     * Returns the full display size in pixels, trying in order the maximum window metrics on API
     * 31+, the context's own display on API 30+, the window manager's default display, and finally
     * the resource display metrics.
     */
    public static final Point getRealScreenSize(Context ctx) {
        Object displaySize;

        if (Build.VERSION.SDK_INT >= 31) {
            Activity activity = findActivity(ctx);
            WindowManager wm = null;
            if (activity != null) {
                wm = activity.getWindowManager();
            }
            // Prefers the activity's window manager and falls back to the "window" system service
            // when there is no activity or it has no manager.
            if (wm == null) {
                Object service = ctx.getSystemService("window");
                wm = (WindowManager) service;
            }
            if (wm != null) {
                android.view.WindowMetrics maxMetrics = wm.getMaximumWindowMetrics();
                if (maxMetrics != null) {
                    Rect bounds = maxMetrics.getBounds();
                    if (bounds != null) {
                        // Builds the point from the bounds' right and bottom edges; a null
                        // manager, metrics or bounds drops through to the API 30 path.
                        displaySize = new Point(bounds.right, bounds.bottom);
                        return (Point) displaySize;
                    }
                }
            }
        }

        if (Build.VERSION.SDK_INT >= 30) {
            // Fall back to the display the context is attached to.
            Display contextDisplay = null;
            // Any throwable from getDisplay is ignored and treated like a null display, which
            // moves on to the window manager's default display.
            try {
                contextDisplay = ctx.getDisplay();
            } catch (Throwable ignored) {}
            if (contextDisplay != null) {
                Point real = new Point();
                contextDisplay.getRealSize(real);
                displaySize = real;
                return (Point) displaySize;
            }
        }

        Activity act = findActivity(ctx);
        WindowManager wm = null;
        if (act != null) {
            wm = act.getWindowManager();
        }
        if (wm == null) {
            Object service = ctx.getSystemService("window");
            wm = (WindowManager) service;
        }

        Display displayFromWm = null;
        if (wm != null) {
            displayFromWm = wm.getDefaultDisplay();
        }
        if (displayFromWm != null) {
            Point real = new Point();
            displayFromWm.getRealSize(real);
            displaySize = real;
            return (Point) displaySize;
        }
        // Last resort when neither a window manager nor its default display is available.
        DisplayMetrics metrics = ctx.getResources().getDisplayMetrics();
        return new Point(metrics.widthPixels, metrics.heightPixels);
    }

    public static final Locale getLocale(Context ctx) {
        Resources resources = ctx.getResources();
        Configuration configuration = resources.getConfiguration();
        // LocaleHelper.primaryLocale picks the locale from the resources' current configuration.
        return LocaleHelper.primaryLocale(configuration);
    }

    public static final float getFontScale(Context ctx) {
        // The default of 1.0 is used when the setting is absent or cannot be read as a float.
        float fontScale = Settings.System.getFloat(ctx.getContentResolver(), Settings.System.FONT_SCALE, 1.0f);

        // Clamp the system font scale to [0.75, 1.5].
        if (fontScale < 0.75f) {
            fontScale = 0.75f;
        }
        if (fontScale > 1.5f) {
            fontScale = 1.5f;
        }

        // For example, a stored 2.0 returns 1.5, 0.6 returns 0.75, and 1.15 is returned unchanged.
        return fontScale;
    }

    /**
     * Returns the usable app area in pixels. On API 30+ this is the current window bounds minus
     * navigation-bar and display-cutout insets, counted even while those bars are hidden. Below
     * API 30 it is the default display's getSize. When no window manager is found, it comes from
     * the resource display metrics.
     */
    public static final Point getScreenSize(Context ctx) {
        Point size = null;
        Activity activity = findActivity(ctx);
        WindowManager wm = null;
        if (activity != null) {
            wm = activity.getWindowManager();
        }
        if (wm == null) {
            Object o = ctx.getSystemService("window");
            wm = (WindowManager)o;
        }
        if (wm != null) {
            if (Build.VERSION.SDK_INT >= 30) {
                android.view.WindowMetrics metrics = wm.getCurrentWindowMetrics();
                WindowInsets winInsets = metrics.getWindowInsets();
                // Example: bounds of 1080x2400 with an 80-pixel top cutout and a 126-pixel bottom
                // navigation bar give 1080 by 2400 - 206 = 2194.
                Insets insets = winInsets.getInsetsIgnoringVisibility(WindowInsets.Type.navigationBars() | WindowInsets.Type.displayCutout());
                // PlatformInsets supplies the right, top and bottom edges; together with left they
                // give the total horizontal and vertical amounts to subtract from the bounds.
                int horizontal = insets.left + PlatformInsets.right(insets);
                int vertical = PlatformInsets.top(insets) + PlatformInsets.bottom(insets);
                Rect bounds = metrics.getBounds();
                size = new Point(bounds.width() - horizontal, bounds.height() - vertical);
            } else {
                @SuppressWarnings("deprecation")
                Point pt = new Point();
                @SuppressWarnings("deprecation")
                Display disp = wm.getDefaultDisplay();
                disp.getSize(pt);
                size = pt;
            }
        }

        if(size == null) {
            DisplayMetrics metrics = ctx.getResources().getDisplayMetrics();
            size = new Point(metrics.widthPixels, metrics.heightPixels);
        }

        return size;
    }

    /**
     * Walks the ContextWrapper chain through getBaseContext until it meets an Activity, returning
     * null for any other kind of context.
     */
    public static final Activity findActivity(Context ctx) {
        if(ctx instanceof Activity) {
            return (Activity) ctx;
        }
        else if(ctx instanceof ContextWrapper){
            Context tmp = ((ContextWrapper) ctx).getBaseContext();

            // Stops when a wrapper's base equals the wrapper itself, which would otherwise recurse
            // forever.
            if (tmp.equals(ctx)) {
                return null;
            }
            return findActivity(tmp);
        }

        return null;
    }

    /**
     * Tests the FLAG_DEBUGGABLE bit of the application's flags, so the result is true only when
     * the app is marked debuggable.
     */
    public static final boolean isDebuggable(Context ctx) {
        int flags = ctx.getApplicationInfo().flags;
        return (flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0;
    }

    /**
     * Returns a ContextWrapper whose resources use targetLocale; if that already matches the
     * primary locale, or if any step throws, the wrapper wraps ctx itself.
     */
    public static final ContextWrapper wrapWithLocale(Context ctx, Locale targetLocale) {
        try {
            Resources res = ctx.getResources();
            // Copies the configuration so that setLocale does not change the object held by ctx's
            // resources.
            Configuration config = new Configuration(res.getConfiguration());
            Locale currentLocale = LocaleHelper.primaryLocale(config);
            if (Comparisons.areEqual(targetLocale, currentLocale, false)) {
                return new ContextWrapper(ctx);
            } else {
                // Also changes the JVM default Locale, which affects every later Locale.getDefault
                // call in the process.
                Locale.setDefault(targetLocale);
                config.setLocale(targetLocale);
                Context configurationContext = ctx.createConfigurationContext(config);
                ContextWrapper contextWrapper = new ContextWrapper(configurationContext);
                // Below API 26 the new configuration is also written into ctx's own resources
                // through updateConfiguration, so those resources switch locale too.
                if (Build.VERSION.SDK_INT < 26) {
                    Resources wrappedRes = contextWrapper.getResources();
                    Configuration wrappedConfig = wrappedRes.getConfiguration();
                    res.updateConfiguration(wrappedConfig, res.getDisplayMetrics());
                }

                return contextWrapper;
            }
        } catch (Throwable error) {
            return new ContextWrapper(ctx);
        }
    }
}
