/*
 * Reads click settings from a RequestParameters dictionary into a jc3, passing "" or false as the
 * third argument of su1.a for each key. On any exception the message is added to an error built by
 * CryptoAndStringUtils.buildError, and a default jc3 is returned in its place, so the result is
 * never null.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

public abstract class AdClickParser {

    /**
     * Example: seed 7 with an empty list, whose hashCode is 1, gives (1 + 7) * 31 = 248. Large
     * values wrap on int overflow.
     */
    public static int computeListHash(int seed, List items) {
        return ((items.hashCode() + seed) * 31);
    }

    public static ads_mobile_sdk.jc3 parseClickParams(RequestParameters dictionary) {
        ads_mobile_sdk.jc3 result;
        try {
            String clickString = ads_mobile_sdk.su1.a(dictionary, "click_string", "");
            String reportUrl = ads_mobile_sdk.su1.a(dictionary, "report_url", "");
            boolean nonMaliciousReportingEnabled = ads_mobile_sdk.su1.a(dictionary, "non_malicious_reporting_enabled", false);
            boolean protectionEnabled = ads_mobile_sdk.su1.a(dictionary, "protection_enabled", false);
            AdResponse2 allowedHeaders = ads_mobile_sdk.su1.e(dictionary, "allowed_headers");
            ArrayList headers = new ArrayList();
            int index = 0;
            if (allowedHeaders != null) {
                // Each element is cast to a32, and its q() string is kept only when it is
                // non-null, so three elements with one null q() yield two headers. A missing
                // allowed_headers entry leaves the list empty.
                for (Object element : allowedHeaders.a) {
                    int nextIndex = index + 1;
                    if (index < 0) {
                        us2.P();
                        throw null;
                    }
                    String header = ((a32) element).q();
                    if (header != null) {
                        headers.add(header);
                    }
                    index = nextIndex;
                }
            }
            result = new ads_mobile_sdk.jc3(clickString, reportUrl, nonMaliciousReportingEnabled, protectionEnabled, headers);
        } catch (Exception e) {
            ArrayList errors = CryptoAndStringUtils.buildError(e).s;
            String message = e.getMessage();
            errors.add(message == null ? e.getClass().getName() : message);
            result = null;
        }
        return result == null ? new ads_mobile_sdk.jc3() : result;
    }
}
