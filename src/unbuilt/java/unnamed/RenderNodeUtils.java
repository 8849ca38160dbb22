/*
 * A static wrapper that discards a RenderNode's display list through the platform call.
 */
package unnamed;

import android.view.RenderNode;

public abstract class RenderNodeUtils {

    public static void discardDisplayList(RenderNode renderNode) {
        renderNode.discardDisplayList();
    }

}
