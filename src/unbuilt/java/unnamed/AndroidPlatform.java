/*
 * Configures TLS sockets according to the Android API level of the device. The constructor builds
 * an ordered list of socket adapters and keeps only the ones that report support. configureSocket
 * and getSelectedProtocol each take the first adapter in that list that matches the socket and
 * delegate to it. If no adapter matches, configureSocket does nothing and getSelectedProtocol
 * returns null. buildTrustIndex prefers a trust root index backed by the platform trust-manager
 * extensions and falls back to one built from the accepted issuers. ECH retry info and the
 * close-guard helpers branch on SDK level, and getContext returns null until setContext has been
 * called.
 */
package unnamed;

import android.content.Context;
import android.net.http.X509TrustManagerExtensions;
import android.net.ssl.EchConfigList;
import android.net.ssl.EchConfigMismatchException;
import android.os.Build;
import android.os.StrictMode;
import android.util.CloseGuard;

import java.io.IOException;
import java.security.cert.X509Certificate;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;

import javax.net.ssl.SSLException;
import javax.net.ssl.SSLSocket;
import javax.net.ssl.X509TrustManager;

public final class AndroidPlatform extends PlatformBase implements PlatformContract {

    public static final boolean API_29_OR_ABOVE;
    public final ArrayList socketAdapters;
    public Context context;

    static {
        boolean z;
        // Evaluated once when the class loads, so every reader sees the same answer for the life
        // of the process.
        if (Build.VERSION.SDK_INT >= 29) {
            z = true;
        } else {
            z = false;
        }
        API_29_OR_ABOVE = z;
    }

    public AndroidPlatform() {
        int i = Build.VERSION.SDK_INT;
        // The API 37 and API 29 adapters are only constructed on those levels, and filterNotNull
        // drops the null slots. On SDK 30, for example, the list starts with Api29SocketAdapter
        // followed by the three deferred adapters. Order matters because lookups stop at the first
        // match.
        ArrayList adapters = CollectionsUtils.filterNotNull(new SslSocketAdapter[]{
                i >= 37 ? new Api37SocketAdapter() : null,
                i >= 29 ? new Api29SocketAdapter() : null,
                new DeferredSocketAdapter(PrimarySocketAdapterFactory.FACTORY),
                new DeferredSocketAdapter(SecondarySocketAdapterFactory.FACTORY),
                new DeferredSocketAdapter(FallbackSocketAdapterFactory.FACTORY)});
        ArrayList arrayList = new ArrayList();
        // Adapters that fail isSupported are dropped here and never consulted again. The list can
        // end up empty, in which case every socket lookup finds nothing.
        for (Object obj : adapters) {
            if (((SslSocketAdapter) obj).isSupported()) {
                arrayList.add(obj);
            }
        }
        this.socketAdapters = arrayList;
    }

    @Override
    public final void setContext(Context context) {
        this.context = context;
    }

    @Override
    public final Context getContext() {
        return this.context;
    }

    @Override
    public final MathUtils2 buildTrustIndex(X509TrustManager x509TrustManager) {
        ExtensionsTrustRootIndex extensionsTrustRootIndex;
        X509TrustManagerExtensions x509TrustManagerExtensions;
        // The constructor throws IllegalArgumentException for a trust manager it cannot wrap.
        // Catching it routes that case to the issuer-list fallback below instead of failing.
        try {
            x509TrustManagerExtensions = new X509TrustManagerExtensions(x509TrustManager);
        } catch (IllegalArgumentException e) {
            x509TrustManagerExtensions = null;
        }
        if (x509TrustManagerExtensions != null) {
            extensionsTrustRootIndex = new ExtensionsTrustRootIndex(x509TrustManager, x509TrustManagerExtensions);
        } else {
            extensionsTrustRootIndex = null;
        }
        if (extensionsTrustRootIndex != null) {
            return extensionsTrustRootIndex;
        }
        // Tells StrictMode that the fallback path may be slow, because reading every accepted
        // issuer can be expensive.
        StrictMode.noteSlowCall("buildTrustRootIndex");
        X509Certificate[] acceptedIssuers = x509TrustManager.getAcceptedIssuers();
        // The index is built from a copy, so it does not share the array returned by the trust
        // manager.
        Object[] copyOf = Arrays.copyOf(acceptedIssuers, acceptedIssuers.length);
        return new BasicTrustRootIndex(new CertificateHolder((X509Certificate[]) copyOf));
    }

    @Override
    public final void configureSocket(SSLSocket sSLSocket, String str, List list, Element alpnProtocolWrapper) throws IOException, NoSuchMethodException {
        ArrayList arrayList = this.socketAdapters;
        Object obj = null;
        // Linear search for the first matching adapter. With no match obj stays null and the
        // socket is left unconfigured.
        Iterator it = arrayList.iterator();
        while (true) {
            if (it.hasNext()) {
                Object next = it.next();
                if (((SslSocketAdapter) next).matchesSocket(sSLSocket)) {
                    obj = next;
                    break;
                }
            } else {
                break;
            }
        }
        SslSocketAdapter sslSocketAdapter = (SslSocketAdapter) obj;
        if (sslSocketAdapter != null) {
            sslSocketAdapter.configureSocket(sSLSocket, str, list, alpnProtocolWrapper);
        }
    }

    @Override
    public final EchRetryInfo getEchRetryInfo(SSLException sSLException) {
        String b;
        // Returns retry info only on API 37 and above, and only when the exception is an
        // EchConfigMismatchException that carries a public hostname. Every other case returns
        // null.
        if (Build.VERSION.SDK_INT >= 37) {
            EchConfigMismatchException echConfigMismatchException = (Object) sSLException instanceof EchConfigMismatchException ? (EchConfigMismatchException) (Object) sSLException : null;
            if (echConfigMismatchException != null) {
                String publicHostname = echConfigMismatchException.getPublicHostname();
                if (publicHostname != null) {
                    HostnameMatcher hostnameMatcher = EchRetryInfo.hostnamePattern;
                    EchConfigList retryConfigList = echConfigMismatchException.getRetryConfigList();
                    Element element = null;
                    // The retry config is optional. When the list or its bytes are null, element
                    // stays null and EchRetryInfo is created without a config.
                    if (retryConfigList != null) {
                        byte[] bytes = retryConfigList.toBytes();
                        if (bytes != null) {
                            Element empty = Element.EMPTY;
                            element = ElementFactory.fromBytes(bytes);
                        }
                    }
                    // The hostname must canonicalize to a non-null value, must not be an IP
                    // address and must not match hostnamePattern; otherwise the method falls
                    // through to null.
                    if ((b = HostnameUtils.toCanonicalHost(publicHostname)) != null && !HostnameUtils.ipAddressPattern.matches(b) && !EchRetryInfo.hostnamePattern.matches(b)) {
                        return new EchRetryInfo(element, publicHostname);
                    }
                }
                return null;
            }
            return null;
        }
        return null;
    }

    @Override
    public final String getSelectedProtocol(SSLSocket sSLSocket) throws NoSuchMethodException {
        ArrayList arrayList = this.socketAdapters;
        // Same first-match lookup as configureSocket, so both calls resolve to the same adapter
        // for a given socket.
        Iterator it = arrayList.iterator();
        SslSocketAdapter sslSocketAdapter = null;
        while (true) {
            if (!it.hasNext()) {
                break;
            }
            Object next = it.next();
            SslSocketAdapter otherImpl = (SslSocketAdapter) next;
            if (otherImpl.matchesSocket(sSLSocket)) {
                sslSocketAdapter = otherImpl;
                break;
            }
        }
        if (sslSocketAdapter != null) {
            String selectedProtocol = sslSocketAdapter.getSelectedProtocol(sSLSocket);
            return selectedProtocol;
        }
        return null;
    }

    @Override
    public final Object createCloseGuard() {
        // On API 30 and above, returns a platform CloseGuard already opened with the name of the
        // call expected to close it. Lower levels use the superclass behaviour.
        if (Build.VERSION.SDK_INT >= 30) {
            CloseGuard closeGuard = new CloseGuard();
            closeGuard.open("response.body().close()");
            return closeGuard;
        }
        return super.createCloseGuard();
    }

    @Override
    public final void warnIfOpen(Object obj, String str) {
        int i = Build.VERSION.SDK_INT;
        // On API 30 and above, obj must be the CloseGuard from createCloseGuard, and a null obj
        // throws NullPointerException. str is only passed on below API 30.
        if (i >= 30) {
            if (obj != null) {
                ((CloseGuard) obj).warnIfOpen();
            } else {
                throw new NullPointerException("null cannot be cast to non-null type android.util.CloseGuard");
            }
        } else {
            super.warnIfOpen(obj, str);
        }
    }
}
