/*
 * Base class for building window insets from a WindowInsetsResult. Inset types are single-bit
 * masks from 1 to 512, each stored in one of ten slots at the index xy1.A gives for it. The
 * constructor copies each type's bounding rectangles from the result. setInsets stores one value
 * for every bit in a mask. buildInsets then passes the stored values to the subclass setters.
 */
package unnamed;

import android.graphics.Rect;

import java.util.List;

public abstract class InsetsBuilder {
    /**
     * Null until the first setInsets call; buildInsets does nothing while it is null.
     */
    public InsetsValue[] insetsByType;
    /**
     * Ten slots, one per type bit; the secondary array keeps null at type 8's slot because
     * populateRectCaches skips that type there.
     */
    public final Rect[][] insetsListPrimary = new Rect[10][];
    public final Rect[][] insetsListSecondary = new Rect[10][];
    public final WindowInsetsResult compat;

    public InsetsBuilder() {
        this(new WindowInsetsResult());
    }

    public InsetsBuilder(WindowInsetsResult insetsCompat) {
        this.compat = insetsCompat;
        // Called from the constructor, so an overriding populateRectCaches runs before the
        // subclass's own fields are initialised.
        this.populateRectCaches(insetsCompat);
    }

    public final void buildInsets() {
        InsetsValue[] typeInsets = this.insetsByType;
        InsetsValue insets;
        if (typeInsets != null) {
            insets = typeInsets[0];
            InsetsValue other = typeInsets[1];
            WindowInsetsResult compat = this.compat;
            // Slots 0 and 1 fall back to compat.impl.getInsets(2) and getInsets(1) when they were
            // never set. The pair is combined with InsetsValue.max and passed to
            // setSystemWindowInsets.
            if (other == null) {
                other = compat.impl.getInsets(2);
            }

            insets = insets == null ? compat.impl.getInsets(1) : insets;
            this.setSystemWindowInsets(InsetsValue.max(insets, other));
            // The values for types 16, 32 and 64 reach their setters only when stored; otherwise
            // those setters aren't called.
            other = this.insetsByType[xy1.A(16)];
            if (other != null) {
                this.setSystemGestureInsets(other);
            }

            other = this.insetsByType[xy1.A(32)];
            if (other != null) {
                this.setMandatorySystemGestureInsets(other);
            }

            other = this.insetsByType[xy1.A(64)];
            if (other != null) {
                this.setTappableElementInsets(other);
            }

        }
    }

    public abstract WindowInsetsResult getCompat();

    public void populateRectCaches(WindowInsetsResult compat) {
        // Walks the ten single-bit types 1, 2, 4, ... 512.
        for (int type = 1; type <= 512; type <<= 1) {
            List rects = compat.impl.getBoundingRects(type);
            int index = xy1.A(type);
            Rect[] rectArray = (Rect[]) rects.toArray(new Rect[rects.size()]);
            this.insetsListPrimary[index] = rectArray;
            // Type 8 gets no rectangles that ignore visibility.
            if (type != 8) {
                rects = compat.impl.getBoundingRectsIgnoringVisibility(type);
                rectArray = (Rect[]) rects.toArray(new Rect[rects.size()]);
                this.insetsListSecondary[index] = rectArray;
            }
        }
    }

    public void setInsets(int typeMask, InsetsValue insets) {
        if (this.insetsByType == null) {
            // Allocated lazily on the first call, with one slot per type.
            this.insetsByType = new InsetsValue[10];
        }

        for (int type = 1; type <= 512; type <<= 1) {
            // A mask with several bits stores the same value in each matching slot; for example, 3
            // sets the slots for types 1 and 2.
            if ((typeMask & type) != 0) {
                this.insetsByType[xy1.A(type)] = insets;
            }
        }
    }

    /**
     * Empty hooks by default; subclasses override the ones they support.
     */
    public void setTappableElementInsets(InsetsValue insets) {
    }

    public abstract void setStableInsets(InsetsValue insets);

    public void setSystemGestureInsets(InsetsValue insets) {
    }

    public abstract void setSystemWindowInsets(InsetsValue insets);

    public void setMandatorySystemGestureInsets(InsetsValue insets) {
    }
}
