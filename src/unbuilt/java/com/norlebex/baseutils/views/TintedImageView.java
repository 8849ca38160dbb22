/*
 * Image view that tints its drawable from a ColorStateList. The color is picked for the current
 * drawable state and applied as a SRC_IN color filter. drawableStateChanged reapplies it whenever
 * the state changes, for example when pressed, so the tint follows the view's state. The color
 * comes from XML attributes or from setTintColor.
 */
package com.norlebex.baseutils.views;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.PorterDuff;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

import unnamed.TintStyleable;

public class TintedImageView extends AppCompatImageView {
    /**
     * Null means this class applies no filter.
     */
    public ColorStateList tintColor;

    /**
     * Reads no attributes, so tintColor stays null until setTintColor is called.
     */
    public TintedImageView(Context context) {
        super(context);
    }

    public TintedImageView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        // Index 0 of TintStyleable.attrs holds the tint. The TypedArray is recycled right after
        // its one read.
        TypedArray obtainStyledAttributes = context.obtainStyledAttributes(attributeSet, TintStyleable.attrs, 0, 0);
        setTintInternal(obtainStyledAttributes.getColorStateList(0));
        obtainStyledAttributes.recycle();
    }

    private void setTintInternal(ColorStateList colorStateList) {
        this.tintColor = colorStateList;
    }

    /**
     * Runs on each state change. A list with no entry matching the current state falls back to 0,
     * which is transparent.
     */
    @Override
    public final void drawableStateChanged() {
        super.drawableStateChanged();
        if (this.tintColor != null) {
            setColorFilter(this.tintColor.getColorForState(getDrawableState(), 0), PorterDuff.Mode.SRC_IN);
        }
    }

    /**
     * Compares by reference, so passing the same list again does nothing. Passing null clears the
     * field but leaves any earlier filter on the view.
     */
    public void setTintColor(ColorStateList colorStateList) {
        if (this.tintColor != colorStateList) {
            setTintInternal(colorStateList);
            if (this.tintColor != null) {
                setColorFilter(this.tintColor.getColorForState(getDrawableState(), 0), PorterDuff.Mode.SRC_IN);
            }
        }
    }
}
