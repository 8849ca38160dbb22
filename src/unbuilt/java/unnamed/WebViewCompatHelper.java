/*
 * WebView helpers: one reads the loaded WebView package through reflection, and the other gets a
 * WebViewProviderAdapter for a WebView. When adapter caching is supported, one adapter per WebView
 * is kept in a WeakHashMap, so an entry can be dropped once its WebView is no longer strongly
 * reachable. Otherwise, each call builds a new adapter.
 */
package unnamed;

import android.content.pm.PackageInfo;
import android.net.Uri;
import android.webkit.WebView;

import java.lang.reflect.InvocationTargetException;
import java.util.WeakHashMap;

public abstract class WebViewCompatHelper {
    public static final WeakHashMap webViewAdapters = new WeakHashMap();

    static {
        Uri.parse("*");
        Uri.parse("");
    }

    public static PackageInfo getLoadedPackageInfo() throws ClassNotFoundException, NoSuchMethodException, IllegalAccessException, InvocationTargetException {
        // Calls the static getLoadedPackageInfo on android.webkit.WebViewFactory; a missing class
        // or method surfaces as one of the declared checked exceptions.
        return (PackageInfo) Class.forName("android.webkit.WebViewFactory").getMethod("getLoadedPackageInfo", new Class[0]).invoke(null, new Object[0]);
    }

    public static WebViewProviderAdapter getOrCreateAdapter(WebView webView) {
        if (WebViewFeatureFlags.adapterCaching.isSupported()) {
            Object adapter = webViewAdapters.get(webView);
            if (adapter == null) {
                adapter = new WebViewProviderAdapter(WebViewProviders.factory.createWebView(webView));
                webViewAdapters.put(webView, adapter);
            }
            return (WebViewProviderAdapter) adapter;
        }
        return new WebViewProviderAdapter(WebViewProviders.factory.createWebView(webView));
    }
}
