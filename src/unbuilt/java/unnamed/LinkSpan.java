/*
 * Clickable text span that holds a link destination.
 */
package unnamed;

import android.text.style.ClickableSpan;
import android.view.View;

public final class LinkSpan extends ClickableSpan {

    public final LinkDestination destination;

    public LinkSpan(LinkDestination linkDestination) {
        this.destination = linkDestination;
    }

    @Override
    public final void onClick(View view) {
        this.destination.getClass();
    }
}
