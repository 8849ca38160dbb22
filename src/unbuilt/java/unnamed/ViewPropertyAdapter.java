/*
 * A single Property class whose kind byte picks one animatable view property. Kinds 0 and 1
 * collect top-left and bottom-right points into a ViewBounds holder, and kinds 2 to 4 move a
 * view's corners or position from a PointF. Kind 5 is a SwitchCompat thumb position, kind 6 the
 * transition alpha, and every other value the clip bounds. get returns null for kinds 0 to 4.
 */
package unnamed;

import android.graphics.PointF;
import android.graphics.Rect;
import android.util.Property;
import android.view.View;

import androidx.appcompat.widget.SwitchCompat;

public final class ViewPropertyAdapter extends Property {
    /**
     * Fixed at construction; get and set both switch on this value.
     */
    public final byte kind;

    public ViewPropertyAdapter(Class targetType, String name, byte kind) {
        super(targetType, name);
        this.kind = kind;
    }

    public Object get(Object object) {
        switch(this.kind) {
            case 0: {
                return null;
            }
            case 1: {
                return null;
            }
            case 2: {
                return null;
            }
            case 3: {
                return null;
            }
            case 4: {
                return null;
            }
            case 5: {
                return Float.valueOf(((SwitchCompat)object).mThumbPosition);
            }
            case 6: {
                return ViewCompatUtils.impl.getTransitionAlpha(((View)object));
            }
            default: {
                return ((View)object).getClipBounds();
            }
        }
    }

    public void set(Object object, Object object1) {
        switch(this.kind) {
            case 0: {
                int shouldUpdate = 0;
                ViewBounds state = (ViewBounds)object;
                PointF point = (PointF)object1;
                state.getClass();
                // Coordinates are rounded with Math.round, which rounds half up: 10.5 becomes 11
                // and -10.5 becomes -10.
                int left = Math.round(point.x);
                state.left = left;
                state.top = Math.round(point.y);
                // The two corner kinds work as a pair: each call counts itself, and bounds are
                // applied only when both counts match, then both counts reset. For example, counts
                // (1,0) after a top-left call wait, and (1,1) after the bottom-right call apply
                // once.
                int topLeftCalls = state.topLeftCalls + 1;
                state.topLeftCalls = topLeftCalls;
                if(topLeftCalls == state.bottomRightCalls) {
                    shouldUpdate = 1;
                }
                if(shouldUpdate != 0) {
                    ViewCompatUtils.setLeftTopRightBottom(state.view, state.left, state.top, state.right, state.bottom);
                    state.bottomRightCalls = 0;
                    state.topLeftCalls = 0;
                }

                return;
            }
            case 1: {
                int shouldUpdate = 0;
                ViewBounds state1 = (ViewBounds)object;
                PointF point = (PointF)object1;
                state1.getClass();
                int right = Math.round(point.x);
                state1.right = right;
                state1.bottom = Math.round(point.y);
                int bottomRightCalls = state1.bottomRightCalls + 1;
                state1.bottomRightCalls = bottomRightCalls;
                if(state1.topLeftCalls == bottomRightCalls) {
                    shouldUpdate = 1;
                }

                if(shouldUpdate != 0) {
                    // Uses the freshly rounded right value together with the stored left, top and
                    // bottom.
                    ViewCompatUtils.setLeftTopRightBottom(state1.view, state1.left, state1.top, right, state1.bottom);
                    state1.bottomRightCalls = 0;
                    state1.topLeftCalls = 0;
                }

                return;
            }
            case 2: {
                View view1 = (View)object;
                PointF point = (PointF)object1;
                // Keeps left and top, so the point sets the bottom-right corner and the view
                // changes size.
                ViewCompatUtils.setLeftTopRightBottom(view1, view1.getLeft(), view1.getTop(), Math.round(point.x), Math.round(point.y));
                return;
            }
            case 3: {
                View view2 = (View)object;
                PointF point = (PointF)object1;
                // Keeps right and bottom, so the point moves the top-left corner.
                ViewCompatUtils.setLeftTopRightBottom(view2, Math.round(point.x), Math.round(point.y), view2.getRight(), view2.getBottom());
                return;
            }
            case 4: {
                View view3 = (View)object;
                PointF point = (PointF)object1;
                int left = Math.round(point.x);
                int top = Math.round(point.y);
                // Moves the view and keeps its current size. For example, the point (10.4, 20.6)
                // on a 100x50 view gives bounds 10, 21, 110, 71.
                ViewCompatUtils.setLeftTopRightBottom(view3, left, top, view3.getWidth() + left, view3.getHeight() + top);
                return;
            }
            case 5: {
                ((SwitchCompat)object).setThumbPosition(((Float)object1).floatValue());
                return;
            }
            case 6: {
                // Both reading and writing go through ViewCompatUtils.impl.
                ViewCompatUtils.impl.setTransitionAlpha(((View)object), ((Float)object1).floatValue());
                return;
            }
            default: {
                ((View)object).setClipBounds(((Rect)object1));
                return;
            }
        }
    }
}
