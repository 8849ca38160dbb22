/*
 * Static helpers of two kinds. One kind forwards a single setting to an Android HttpEngine,
 * DnsOptions or QuicOptions builder and returns the builder, so calls can still be chained. The
 * other kind never returns normally: it builds a message and throws an unchecked, checked or
 * protobuf-specific exception. throwUnchecked uses the private generic rethrow, which lets a
 * checked zzhb escape from a method that declares no checked exceptions. No state is kept, so the
 * helpers can be called in any order.
 */
package unnamed;

import android.net.http.DnsOptions;
import android.net.http.HttpEngine;
import android.net.http.QuicOptions;

import com.google.android.gms.internal.play_billing.zzhb;

import java.time.Duration;
import java.time.Instant;
import java.util.Set;

import org.chromium.net.internal.com.google.protobuf.zzbd;
import org.chromium.net.internal.com.google.protobuf.zzbe;

public final class CronetOptionsHelper {

    public static DnsOptions.Builder withPersistHostCachePeriod(DnsOptions.Builder builder, Duration duration) {
        return builder.setPersistHostCachePeriod(duration);
    }

    public static DnsOptions.StaleDnsOptions.Builder withFreshLookupTimeout(DnsOptions.StaleDnsOptions.Builder builder, Duration duration) {
        return builder.setFreshLookupTimeout(duration);
    }

    public static HttpEngine.Builder addPublicKeyPins(HttpEngine.Builder builder, String hostName, Set pinsSha256, boolean includeSubdomains, Instant expirationInstant) {
        return builder.addPublicKeyPins(hostName, pinsSha256, includeSubdomains, expirationInstant);
    }

    public static QuicOptions.Builder withIdleConnectionTimeout(QuicOptions.Builder builder, Duration duration) {
        return builder.setIdleConnectionTimeout(duration);
    }

    public static void throwParseError() throws zzbd {
        throw new zzbd();
    }

    public static void throwLengthTooLarge(int length) {
        StringBuilder sb = new StringBuilder();
        sb.append("Length too large: ");
        sb.append(length);
        sb.append(length);
        throw new IllegalArgumentException(sb.toString());
    }

    /**
     * StringBuilder.append(Object) writes "null" for a null subfield, so the message is built even
     * when subfield is null.
     */
    public static void throwNullSubfield(int index, Object subfield) {
        StringBuilder sb = new StringBuilder();
        sb.append("Source subfield ");
        sb.append(index);
        sb.append(" is present but null: ");
        sb.append(subfield);
        throw new IllegalStateException(sb.toString());
    }

    public static void throwNullSubfieldFromObject(Object subfield, int index) {
        StringBuilder sb = new StringBuilder();
        sb.append("Source subfield ");
        sb.append(index);
        sb.append(" is present but null: ");
        sb.append(subfield.toString());
        throw new IllegalStateException(sb.toString());
    }

    public static void throwInvalidString(String message) throws zzbe {
        throw new zzbe(message);
    }

    public static DnsOptions.StaleDnsOptions.Builder withMaxExpiredDelay(DnsOptions.StaleDnsOptions.Builder builder, Duration duration) {
        return builder.setMaxExpiredDelay(duration);
    }

    public static void throwUnchecked(String message) {
        try {
            throw new zzhb(message);
        } catch (Throwable thrown) {
            // rethrow always throws, so this throw never runs; it only tells the compiler the
            // method ends here.
            throw rethrow(thrown);
        }
    }

    public static void throwUnsupported(String message) {
        throw new UnsupportedOperationException(message);
    }

    // Rethrows a checked exception without declaring it
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The cast to T is erased at run time, so the throwable passes through unchanged and no
        // ClassCastException occurs.
        throw (T) thrown;
    }
}
