/*
 * Adapts the platform InputContentInfo to InputContentInfoImpl. It forwards the content URI, link
 * URI, description and permission request to one wrapped instance, which getInfo returns as is.
 */
package unnamed;

import android.content.ClipDescription;
import android.net.Uri;
import android.view.inputmethod.InputContentInfo;

public final class InputContentInfoWrapper implements InputContentInfoImpl {

    public final InputContentInfo inputContentInfo;

    /**
     * The argument must be an InputContentInfo; anything else fails the cast with
     * ClassCastException.
     */
    public InputContentInfoWrapper(Object obj) {
        inputContentInfo = (InputContentInfo) obj;
    }

    /**
     * Builds a fresh platform instance from the content URI, description and optional link URI.
     */
    public InputContentInfoWrapper(Uri contentUri, ClipDescription description, Uri linkUri) {
        inputContentInfo =
                new InputContentInfo(
                        contentUri,
                        description,
                        linkUri);
    }

    @Override
    public final Uri getContentUri() {
        return inputContentInfo.getContentUri();
    }

    @Override
    public final void requestPermission() {
        inputContentInfo.requestPermission();
    }

    @Override
    public final Uri getLinkUri() {
        return inputContentInfo.getLinkUri();
    }

    @Override
    public final Object getInfo() {
        return inputContentInfo;
    }

    @Override
    public final ClipDescription getDescription() {
        return inputContentInfo.getDescription();
    }

}
