/*
 * Adapts a platform ContentInfo.Builder to the ContentInfoBuilder interface by passing each setter
 * straight through to the wrapped builder.
 */
package unnamed;

import android.content.ClipData;
import android.net.Uri;
import android.os.Bundle;
import android.view.ContentInfo;

public final class ContentInfoBuilderWrapper implements ContentInfoBuilder {
    public final ContentInfo.Builder builder;

    public ContentInfoBuilderWrapper(ClipData clip, int source) {
        builder = ContentInfoCompatBuilders.create(clip, source);
    }

    @Override
    public final void setLinkUri(Uri linkUri) {
        builder.setLinkUri(linkUri);
    }

    @Override
    public final DelegateWrapper build() {
        return new DelegateWrapper(new ContentInfoWrapper(builder.build()));
    }

    @Override
    public final void setFlags(int flags) {
        builder.setFlags(flags);
    }

    @Override
    public final void setExtras(Bundle extras) {
        builder.setExtras(extras);
    }
}
