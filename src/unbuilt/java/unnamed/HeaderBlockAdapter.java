/*
 * Adapts an android.net.http HeaderBlock to Chromium's UrlResponseInfo.HeaderBlock type by holding
 * the platform block and forwarding getAsList and getAsMap to it unchanged.
 */
package unnamed;

import android.net.http.HeaderBlock;

import java.util.List;
import java.util.Map;

import org.chromium.net.UrlResponseInfo;

public final class HeaderBlockAdapter extends UrlResponseInfo.HeaderBlock {
    public final HeaderBlock headerBlock;

    public HeaderBlockAdapter(HeaderBlock headerBlock) {
        this.headerBlock = headerBlock;
    }

    @Override
    public final List getAsList() {
        return this.headerBlock.getAsList();
    }

    @Override
    public final Map getAsMap() {
        return this.headerBlock.getAsMap();
    }
}
