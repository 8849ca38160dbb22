/*
 * Static helpers over Android platform APIs, grouped around sharing content through a system
 * chooser, wiring back-navigation callbacks to an OnBackInvokedDispatcher, reading the app's own
 * package data, and thin wrappers over text layout, accessibility and locale calls. shareContent
 * builds an ACTION_SEND intent and hands it to createShareChooser, which wraps it in a chooser
 * that hides the app's own activities. Package queries use the flag-object overloads on SDK 33 and
 * later and the int-flag overloads below that. Most lookups that can fail return null or a Failure
 * value instead of throwing, while getApplicationMetaData and getOwnPackageInfo pass
 * NameNotFoundException on.
 */
package unnamed;

import android.app.Activity;
import android.app.LocaleManager;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ActivityInfo;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.content.pm.Signature;
import android.content.pm.VersionedPackage;
import android.graphics.text.LineBreakConfig;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.LocaleList;
import android.os.Parcelable;
import android.text.BoringLayout;
import android.text.StaticLayout;
import android.text.TextDirectionHeuristic;
import android.text.TextPaint;
import android.util.Log;
import android.view.accessibility.AccessibilityNodeInfo;
import android.window.OnBackInvokedDispatcher;

import androidx.appcompat.widget.Toolbar;

import com.melviria.ampere.MainActivity;

import java.io.ByteArrayInputStream;
import java.io.Serializable;
import java.security.cert.Certificate;
import java.security.cert.CertificateFactory;
import java.security.cert.X509Certificate;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Locale;

public abstract class AndroidCompatUtils {

    public static Context appContext;

    /**
     * Shares one content URI with an optional message and subject. It fills a send intent, records
     * the calling package and activity, and grants read access to the URI. It starts a chooser
     * only if some activity can handle it, and returns silently when the activity has no
     * PackageManager or nothing handles the chooser.
     */
    public static void shareContent(final MainActivity activity, final Uri uri, final String packageName, final String message, final String subject) {
        final PackageManager pm = activity.getPackageManager();
        if (pm == null) {
            return;
        }

        // A non-null packageName argument becomes the MIME type. Otherwise the content resolver's
        // type for uri is used, and a null result leaves the intent without a type.
        final String mimeType = packageName != null ? packageName : activity.getContentResolver().getType(uri);

        var intent = new Intent().setAction(Intent.ACTION_SEND);
        // The caller's package is stored under both the androidx key and the legacy
        // support-library key, so a receiver reading either key finds it.
        intent.putExtra("androidx.core.app.EXTRA_CALLING_PACKAGE", activity.getPackageName());
        intent.putExtra("android.support.v4.app.EXTRA_CALLING_PACKAGE", activity.getPackageName());
        // FLAG_ACTIVITY_NEW_DOCUMENT asks the platform to open the receiving activity as its own
        // document task rather than inside the sharing app's task.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_DOCUMENT);

        // Unwrap the context until an Activity is found
        Context context = activity;
        Activity activityContext;
        // Activity extends ContextWrapper, so an Activity passes the first test and is returned by
        // the second on the first pass. The loop descends through getBaseContext only for other
        // wrappers, and yields null on reaching a context that is not a wrapper.
        while (true) {
            if (!(context instanceof ContextWrapper)) {
                activityContext = null;
                break;
            }
            if (context instanceof Activity) {
                activityContext = (Activity) context;
                break;
            }
            context = ((ContextWrapper) context).getBaseContext();
        }

        // The calling component goes under both key families, like the package extras above, and
        // is left out when no Activity was found.
        if (activityContext != null) {
            var component = activityContext.getComponentName();
            intent.putExtra("androidx.core.app.EXTRA_CALLING_ACTIVITY", component);
            intent.putExtra("android.support.v4.app.EXTRA_CALLING_ACTIVITY", component);
        }

        final var uris = new ArrayList();

        uris.add(uri);

        if (message != null) {
            intent.putExtra(Intent.EXTRA_TEXT, (CharSequence) message);
        }

        if (subject != null) {
            intent.putExtra(Intent.EXTRA_SUBJECT, subject);
        }

        if (mimeType != null) {
            intent.setType(mimeType);
        }

        if (uris.size() > 1) {
            intent.setAction(Intent.ACTION_SEND_MULTIPLE);
            intent.putParcelableArrayListExtra(Intent.EXTRA_STREAM, uris);
            IntentUtils.addClipData(intent, uris);
        } else {
            intent.setAction(Intent.ACTION_SEND);

            if (!(uris.isEmpty())) {
                // A single URI goes into EXTRA_STREAM and is also passed to
                // IntentUtils.addClipData for the intent's clip data.
                intent.putExtra(Intent.EXTRA_STREAM, (Parcelable) uris.get(0));
                IntentUtils.addClipData(intent, uris);

            } else {
                intent.removeExtra(Intent.EXTRA_STREAM);
                intent.setClipData(null);
                intent.setFlags(intent.getFlags() & ~Intent.FLAG_GRANT_READ_URI_PERMISSION);
            }
        }

        // This is set after the branch above, so the read grant is on the outgoing intent
        // whichever branch ran.
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);

        List<ResolveInfo> resInfoList;

        // SDK 33 added the ResolveInfoFlags overload, and older levels take the int overload. The
        // same split recurs in the other package queries below.
        if (Build.VERSION.SDK_INT >= 33) {
            var flags = PackageManager.ResolveInfoFlags.of(PackageManager.MATCH_DEFAULT_ONLY);
            resInfoList = pm.queryIntentActivities(intent, flags);
        } else {
            resInfoList = pm.queryIntentActivities(intent, PackageManager.MATCH_DEFAULT_ONLY);
        }

        // Read access reaches only the app picked in the chooser, through the intent's grant flag and clip data.
        final var chooserIntent = createShareChooser(intent, activity, null);

        chooserIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);

        // resolveActivity returns null when nothing can handle the chooser. Checking it first
        // avoids the ActivityNotFoundException that startActivity would throw.
        if (chooserIntent.resolveActivity(pm) != null) {
            activity.startActivity(chooserIntent);
        }
    }

    /**
     * The dispatcher arrives as Object and is cast, so any other type fails with
     * ClassCastException. PRIORITY_OVERLAY places the callback ahead of default-priority
     * callbacks.
     */
    public static void registerBackCallback(Object backDispatcher, BackCallback backCallback) {
        ((OnBackInvokedDispatcher) backDispatcher).registerOnBackInvokedCallback(OnBackInvokedDispatcher.PRIORITY_OVERLAY, backCallback);
    }

    public static void unregisterBackCallback(Object backDispatcher, BackCallback backCallback) {
        ((OnBackInvokedDispatcher) backDispatcher).unregisterOnBackInvokedCallback(backCallback);
    }

    /**
     * Behaves exactly like unregisterBackCallback.
     */
    public static void unregisterBackCallbackFromDispatcher(Object backDispatcher, BackCallback backCallback) {
        ((OnBackInvokedDispatcher) backDispatcher).unregisterOnBackInvokedCallback(backCallback);
    }

    /**
     * Process.isSdkSandbox exists from SDK 33, and earlier levels report false.
     */
    public static boolean isRunningInSdkSandbox() {
        if (Build.VERSION.SDK_INT >= 33) {
            return android.os.Process.isSdkSandbox();
        }
        return false;
    }

    /**
     * The flags argument reaches the platform only on SDK 26 and later. Below that it is ignored
     * and the overload without flags is used.
     */
    public static Intent registerReceiverCompat(Context context, BroadcastReceiver broadcastReceiver, IntentFilter intentFilter, int flags) {
        if (Build.VERSION.SDK_INT >= 26) {
            return context.registerReceiver(broadcastReceiver, intentFilter, null, null, flags);
        }
        return context.registerReceiver(broadcastReceiver, intentFilter, null, null);
    }

    /**
     * Builds a chooser around the template that excludes every activity of this app. When uri is
     * non-null, it grants read access on uri to each resolved activity from another package. It
     * returns a plain chooser when there is no PackageManager or when none of the app's own
     * activities resolves the template.
     */
    public static final Intent createShareChooser(Intent sharedPayloadTemplate, Activity2 activity, Uri uri) {
        final String myPackageName = activity.getApplicationContext().getPackageName();

        final PackageManager pm = activity.getPackageManager();
        if (pm == null) {
            return Intent.createChooser(sharedPayloadTemplate, null);
        }

        List<ResolveInfo> resolveInfoListMine = new ArrayList();
        List<ResolveInfo> resolveInfoListNotMine = new ArrayList();

        List<ResolveInfo> resInfoList;

        if (Build.VERSION.SDK_INT >= 33) {
            var flags = PackageManager.ResolveInfoFlags.of(PackageManager.MATCH_DEFAULT_ONLY);
            resInfoList = pm.queryIntentActivities(sharedPayloadTemplate, flags);
        } else {
            resInfoList = pm.queryIntentActivities(sharedPayloadTemplate, PackageManager.MATCH_DEFAULT_ONLY);
        }

        for (ResolveInfo resolveInfo : resInfoList) {

            final String otherPackageName = resolveInfo.activityInfo.packageName;

            // An activity counts as the app's own only when its package equals the application
            // context's package name exactly.
            boolean isAppRequestingRootPackage = myPackageName.equals(otherPackageName);

            boolean currentResolveInfoOutsideMyRootPackage = !isAppRequestingRootPackage;

            // The grant happens before the user picks, so each other resolved package holds read
            // access to uri whether or not it is chosen.
            if (currentResolveInfoOutsideMyRootPackage && uri != null) {
                activity.grantUriPermission(resolveInfo.activityInfo.packageName, uri, Intent.FLAG_GRANT_READ_URI_PERMISSION);
            }

            if (isAppRequestingRootPackage) {
                resolveInfoListMine.add(resolveInfo);
            } else if (currentResolveInfoOutsideMyRootPackage) {
                resolveInfoListNotMine.add(resolveInfo);
            } else {
                Preconditions.fail();
                return null;
            }
        }

        // With no own activity to hide, a plain chooser without the exclusion extra is returned.
        if (resolveInfoListMine.isEmpty()) {
            return Intent.createChooser(sharedPayloadTemplate, null);
        }

        List<ComponentName> extraList;
        {
            final Collection<ResolveInfo> resolveInfoListMine2 = resolveInfoListMine;

            ArrayList componentNames = new ArrayList(CollectionUtils.computeCapacity(resolveInfoListMine2, 10));

            // Each own activity becomes a ComponentName built from its package and class name, the
            // form EXTRA_EXCLUDE_COMPONENTS expects.
            for (ResolveInfo item : (ArrayList<ResolveInfo>) resolveInfoListMine2) {
                componentNames.add(new ComponentName(item.activityInfo.packageName, item.activityInfo.name));
            }

            extraList = (List<ComponentName>) (new ArrayList<ComponentName>((List<ComponentName>) componentNames));
        }

        final Intent outChooser = Intent.createChooser(sharedPayloadTemplate, null);

        // Example: if the template resolves to two activities of other apps and one activity of
        // this app, the chooser lists only the two other apps.
        outChooser.putExtra(Intent.EXTRA_EXCLUDE_COMPONENTS, (Parcelable[]) extraList.toArray(new ComponentName[0]));

        return outChooser;
    }

    /**
     * View.findOnBackInvokedDispatcher exists from SDK 33 and can return null when no dispatcher
     * is found up the view hierarchy.
     */
    public static OnBackInvokedDispatcher findBackDispatcher(Toolbar toolbar) {
        return toolbar.findOnBackInvokedDispatcher();
    }

    /**
     * Reads versionName from the app's own PackageInfo with no extra flags. If the lookup throws
     * NameNotFoundException, it logs the error and returns null.
     */
    public static final String getVersionName(Context context) {
        try {
            final String packageName = context.getPackageName();

            var pm = context.getPackageManager();
            PackageInfo packageInfo;

            if (Build.VERSION.SDK_INT >= 33) {
                var packageInfoFlagsT = PackageManager.PackageInfoFlags.of(0L);

                packageInfo = pm.getPackageInfo(packageName, packageInfoFlagsT);
            } else {
                packageInfo = pm.getPackageInfo(packageName, 0);
            }

            return packageInfo.versionName;
        } catch (final PackageManager.NameNotFoundException e) {
            Debug.logError("MyAppUtils", e, null);
            return null;
        }
    }

    /**
     * Formats a digest of the first signing certificate. The first Signature's bytes are parsed as
     * an X.509 certificate, its DER encoding is hashed with the provider's MessageDigest, and the
     * digest bytes are joined with colons by ArrayUtils.joinWithSeparator. It returns null when
     * there is no signature, no bytes or no X.509 certificate, and an empty string for a
     * zero-length digest. Any Throwable raised on the way comes back as a Failure.
     */
    public static final Serializable getSigningCertificateDigest(Signature[] signatures, DigestProvider digestProvider) {
        try {
            Signature signature = null;
            // Only the first entry of the array is used, and later signatures are ignored.
            if (signatures != null && (signature = (Signature) ArrayUtils.elementAt(0, signatures)) != null) {
                byte[] signed = signature.toByteArray();
                if (signed != null) {
                    ByteArrayInputStream input = new ByteArrayInputStream(signed);
                    CertificateFactory certFactory = CertificateFactory.getInstance("X509");
                    Certificate certificate = certFactory.generateCertificate(input);
                    X509Certificate x509Certificate = null;
                    if (certificate instanceof X509Certificate) {
                        x509Certificate = (X509Certificate) certificate;
                    }
                    if (x509Certificate != null) {
                        byte[] certificateEncoded = x509Certificate.getEncoded();
                        byte[] binary = digestProvider.messageDigest.digest(certificateEncoded);
                        byte[] binaryTemp = binary;
                        if (binaryTemp.length == 0) {
                            return "";
                        } else {
                            return ArrayUtils.joinWithSeparator(binaryTemp, ":", new ActionDispatcher2((byte) 9));
                        }
                    }
                }
            }

            return null;
        } catch (final Throwable e) {
            // Catching Throwable means parse and digest errors reach the caller as a Failure value
            // rather than an exception, so callers must check the result's type.
            return new Failure(e);
        }
    }

    /**
     * GET_META_DATA is needed for the platform to fill ApplicationInfo.metaData, and the Bundle is
     * null when the manifest declares no meta-data. NameNotFoundException is left to the caller.
     */
    public static Bundle getApplicationMetaData(Context context) throws PackageManager.NameNotFoundException {
        var pm = context.getPackageManager();
        String packageName = context.getPackageName();
        ApplicationInfo applicationInfo;
        if (Build.VERSION.SDK_INT >= 33) {
            var flags = PackageManager.ApplicationInfoFlags.of(PackageManager.GET_META_DATA);
            applicationInfo = pm.getApplicationInfo(packageName, flags);
        } else {
            applicationInfo = pm.getApplicationInfo(packageName, PackageManager.GET_META_DATA);
        }
        Bundle bundle = applicationInfo.metaData;
        return bundle;
    }

    public static OnBackInvokedDispatcher getBackDispatcher(Activity activity) {
        return activity.getOnBackInvokedDispatcher();
    }

    /**
     * Uses the PackageInfoFlags overload with no level check, so it must only run on SDK 33 or
     * later.
     */
    public static PackageInfo getOwnPackageInfo(PackageManager packageManager, Context context) throws PackageManager.NameNotFoundException {
        var flags = PackageManager.PackageInfoFlags.of(0L);
        return packageManager.getPackageInfo(context.getPackageName(), flags);
    }

    /**
     * Looks up a package by name and returns null instead of throwing when the lookup fails for
     * any reason.
     */
    public static final PackageInfo getPackageInfoSafe(PackageManager packageManager, String name) {
        Object output;
        try {
            if (Build.VERSION.SDK_INT >= 33) {
                ApiCompat.ensureVersionedPackage();
                // -1 is the platform's VERSION_CODE_HIGHEST, so the lookup matches the package at
                // whatever version is installed.
                var versionedPackage = new VersionedPackage(name, -1);
                var flags = PackageManager.PackageInfoFlags.of(0);
                output = packageManager.getPackageInfo(versionedPackage, flags);
            } else if (Build.VERSION.SDK_INT >= 26) {
                ApiCompat.ensureVersionedPackage();
                var versionedPackage = new VersionedPackage(name, -1);
                output = packageManager.getPackageInfo(versionedPackage, 0);
            } else {
                output = packageManager.getPackageInfo(name, 0);
            }
        } catch (Throwable throwable) {
            output = new Failure(throwable);
        }
        // A Failure from the catch block becomes null, so the cast below only sees a PackageInfo
        // or null.
        if (output instanceof Failure) {
            output = null;
        }
        return (PackageInfo) output;
    }

    public static Object getParcelableTyped(Bundle bundle, Class clazz, String str) {
        return bundle.getParcelable(str, clazz);
    }

    /**
     * The typed getParcelable overload is taken only above SDK 33. At 33 and below the untyped
     * call is used, and its result is returned only if it is a Parcelable.
     */
    public static final Parcelable getParcelableCompat(Bundle bundle, Class clazz, String key) {
        Parcelable value = (Parcelable) null;
        if (Build.VERSION.SDK_INT > 33) {
            return (Parcelable) bundle.getParcelable(key, clazz);
        }
        Object possibleValue = bundle.getParcelable(key);
        if (possibleValue instanceof Parcelable) {
            value = (Parcelable) possibleValue;
        }
        return value;
    }

    /**
     * Reads the ringtone picker's PICKED_URI extra, typed as Uri above SDK 33 and untyped
     * otherwise, and returns null when the extra is absent.
     */
    public static final Parcelable getRingtonePickedUri(Intent intent) {
        Parcelable parcelable;
        if (Build.VERSION.SDK_INT > 33) {
            parcelable = intent.getParcelableExtra("android.intent.extra.ringtone.PICKED_URI", Uri.class);
            return parcelable;
        }

        parcelable = intent.getParcelableExtra("android.intent.extra.ringtone.PICKED_URI");
        if (parcelable != null) {
            return parcelable;
        }

        return null;
    }

    /**
     * Wraps an SDK 33 accessibility method without a level check. The layout, locale,
     * selection-text and line-break wrappers below do the same, so callers must check the level
     * first.
     */
    public static String getNodeUniqueId(AccessibilityNodeInfo node) {
        return node.getUniqueId();
    }

    /**
     * isBoring returns null when the text cannot be laid out as one boring line. Passing true
     * enables fallback line spacing, and passing null makes it allocate a new Metrics object.
     */
    public static final BoringLayout.Metrics getBoringMetrics(CharSequence text, TextPaint textPaint, TextDirectionHeuristic textDir) {
        return BoringLayout.isBoring(text, textPaint, textDir, true, null);
    }

    public static final boolean isBoringFallbackLineSpacing(BoringLayout boringLayout) {
        return boringLayout.isFallbackLineSpacingEnabled();
    }

    public static final boolean isStaticFallbackLineSpacing(StaticLayout staticLayout) {
        return staticLayout.isFallbackLineSpacingEnabled();
    }

    public static boolean isChildSelectionEnabled(ChildSelectionView childSelectionView) {
        return childSelectionView.isSelectedChildViewEnabled();
    }

    public static boolean isTextSelectableNode(AccessibilityNodeInfo node) {
        return node.isTextSelectable();
    }

    /**
     * The LocaleManager arrives as Object and is cast, so a wrong type throws ClassCastException.
     */
    public static LocaleList getAppLocales(Object localeManager) {
        LocaleManager lm = (LocaleManager) localeManager;
        return lm.getApplicationLocales();
    }

    /**
     * An empty LocaleList resets the app to the system locales.
     */
    public static void setAppLocales(Object localeManager, LocaleList lst) {
        LocaleManager lm = (LocaleManager) localeManager;
        lm.setApplicationLocales(lst);
    }

    /**
     * Does nothing when the callback is null or the holder finds no dispatcher, so it can be
     * called before a dispatcher exists.
     */
    public static final void registerBackCallbackIfPresent(HasBackDispatcher backDispatcher, BackCallback backCallback) {
        if (backCallback != null) {
            var dispatcher = backDispatcher.findOnBackInvokedDispatcher();
            if (dispatcher != null) {
                dispatcher.registerOnBackInvokedCallback(OnBackInvokedDispatcher.PRIORITY_OVERLAY, backCallback);
            }
        }
    }

    /**
     * Has the same null checks as registerBackCallbackIfPresent, but removes the callback instead
     * of adding it.
     */
    public static final void unregisterBackCallbackIfPresent(HasBackDispatcher backDispatcher, BackCallback backCallback) {
        if (backCallback != null) {
            var dispatcher = backDispatcher.findOnBackInvokedDispatcher();
            if (dispatcher != null) {
                dispatcher.unregisterOnBackInvokedCallback(backCallback);
            }
        }
    }

    /**
     * Wraps the handler in a new BackCallback, registers it at overlay priority, and returns it so
     * the caller can later pass the same object to unregisterBackCallback.
     */
    public static BackCallback createBackCallback(Object onBackInvokedDispatcher, OnBackPressedHandler handler) {
        BackCallback backCallback = new BackCallback(handler, (byte) 1);
        ((OnBackInvokedDispatcher) onBackInvokedDispatcher).registerOnBackInvokedCallback(OnBackInvokedDispatcher.PRIORITY_OVERLAY, backCallback);
        return backCallback;
    }

    /**
     * Restarts the app by launching its launch activity in a fresh task and then ending the
     * process. The package name comes from MainActivity's class, through Class.getPackageName on
     * SDK 31 and later and Class.getPackage below, which can be null. Nothing happens if no name
     * or no launch intent is found.
     */
    public static final void restartApp(Context context) {
        String packageName = null;
        if (Build.VERSION.SDK_INT >= 31) {
            packageName = MainActivity.class.getPackageName();
        } else {
            Package packageViaClass = MainActivity.class.getPackage();

            if (packageViaClass != null) {
                packageName = packageViaClass.getName();
            }
        }

        if (packageName != null) {
            var launchIntentViaPackage = context.getPackageManager().getLaunchIntentForPackage(packageName);

            if (launchIntentViaPackage != null) {
                // makeRestartActivityTask builds an intent that clears any existing task and
                // starts the component as its new root.
                var restartIntent = Intent.makeRestartActivityTask(launchIntentViaPackage.getComponent());

                context.startActivity(restartIntent);
                // Exiting right after startActivity ends the current process, so the relaunched
                // activity runs in a new process with fresh static state.
                Runtime.getRuntime().exit(0);
            }
        }
    }

    /**
     * Sends an email intent for the given recipients, subject and body, aimed at a matching mail
     * activity when one is found. It logs and returns if the activity is already destroyed, and
     * any exception ends the method silently.
     */
    public static final void sendFeedbackEmail(Activity2 activity, String[] emails, String title, String body) {
        if (AbstractKeyBase.isDestroyed(activity)) {
            Log.e("w13", "ERROR: Activity already finished or destroyed!");
            return;
        }
        try {
            var intent = new Intent(Intent.ACTION_SEND);
            intent.setType("text/plain");

            List<ResolveInfo> resolvedActivities;

            if (Build.VERSION.SDK_INT >= 33) {
                var flags = PackageManager.ResolveInfoFlags.of(0L);
                resolvedActivities = activity.getPackageManager().queryIntentActivities(intent, flags);
            } else {
                resolvedActivities = activity.getPackageManager().queryIntentActivities(intent, 0);
            }

            // Prefer a Gmail activity when one is installed
            ResolveInfo gmailAppInfo = null;
            for (ResolveInfo resolveInfo : resolvedActivities) {
                String candidatePackage = resolveInfo.activityInfo.packageName;
                String activityName = resolveInfo.activityInfo.name.toLowerCase(Locale.getDefault());
                // The loop stops at the first handler whose package ends in .gm or whose
                // lowercased activity name contains gmail.
                if (StringEnds.endsWith(candidatePackage, ".gm", false) || StringSearch.contains(activityName, "gmail", false)) {
                    gmailAppInfo = resolveInfo;
                    break;
                }
            }

            // With a match the intent becomes explicit. Otherwise it stays implicit, and the
            // platform resolves it or asks the user.
            if (gmailAppInfo != null) {
                ActivityInfo activityInfo = gmailAppInfo.activityInfo;
                if (activityInfo != null) {
                    intent.setClassName(activityInfo.packageName, activityInfo.name);
                }
            }

            intent.putExtra(Intent.EXTRA_EMAIL, emails);
            intent.putExtra(Intent.EXTRA_SUBJECT, title);
            intent.putExtra(Intent.EXTRA_TEXT, body);

            activity.startActivity(intent);
        } catch (Exception e) {
        }
    }

    /**
     * Builds a LineBreakConfig from both style values and applies it to the builder.
     */
    public static final void setLineBreakStyles(StaticLayout.Builder builder, int lineBreakStyle, int lineBreakWordStyle) {
        builder.setLineBreakConfig(new LineBreakConfig.Builder().setLineBreakStyle(lineBreakStyle).setLineBreakWordStyle(lineBreakWordStyle).build());
    }

    public static void setChildSelectionEnabled(ChildSelectionView childSelectionView, boolean b) {
        childSelectionView.setSelectedChildViewEnabled(b);
    }
}
