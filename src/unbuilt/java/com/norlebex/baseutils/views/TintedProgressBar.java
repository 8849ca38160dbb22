/*
 * Progress bar that tints both its indeterminate and progress drawables with a color taken from a
 * ColorStateList for the current drawable state. On API 29 and above it uses a
 * BlendModeColorFilter, and below that a PorterDuff SRC_IN filter. The color is computed only
 * inside setTintColor; there is no drawableStateChanged override, so a later state change does not
 * update the tint.
 */
package com.norlebex.baseutils.views;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.BlendMode;
import android.graphics.BlendModeColorFilter;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.util.AttributeSet;
import android.widget.ProgressBar;

import unnamed.ApiLevel29Outline;
import unnamed.ErrorReporter2;
import unnamed.TintStyleable;

public class TintedProgressBar extends ProgressBar {
    /**
     * Null means no tint has been applied by this class.
     */
    public ColorStateList tintColor;

    public TintedProgressBar(Context context) {
        super(context);
        // The null attribute set means only theme and default values for TintStyleable.attrs are
        // resolved.
        TypedArray obtainStyledAttributes = context.obtainStyledAttributes(null, TintStyleable.attrs, 0, 0);
        setTintColor(obtainStyledAttributes.getColorStateList(0));
        obtainStyledAttributes.recycle();
    }

    public TintedProgressBar(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        TypedArray obtainStyledAttributes = context.obtainStyledAttributes(attributeSet, TintStyleable.attrs, 0, 0);
        // If the attribute is absent, getColorStateList returns null, which equals the initial
        // null field, so setTintColor does nothing.
        setTintColor(obtainStyledAttributes.getColorStateList(0));
        obtainStyledAttributes.recycle();
    }

    /**
     * Compares by reference, so re-passing the same list is a no-op. Setting null clears the field
     * but keeps any filter already on the drawables.
     */
    public void setTintColor(ColorStateList colorStateList) {
        if (this.tintColor != colorStateList) {
            this.tintColor = colorStateList;
            if (this.tintColor != null) {
                // A single color is chosen for the current state and used for both drawables; 0 is
                // used if nothing matches.
                int colorForState = this.tintColor.getColorForState(getDrawableState(), 0);
                // Either drawable may be null, and each one is filtered only when present.
                Drawable indeterminateDrawable = getIndeterminateDrawable();
                if (indeterminateDrawable != null) {
                    // BlendModeColorFilter exists only from API 29, so older devices fall back to
                    // the PorterDuff overload.
                    if (Build.VERSION.SDK_INT >= 29) {
                        ApiLevel29Outline.prepare();
                        BlendMode mode = ErrorReporter2.l();
                        indeterminateDrawable.setColorFilter(new BlendModeColorFilter(colorForState, mode));
                    } else {
                        indeterminateDrawable.setColorFilter(colorForState, PorterDuff.Mode.SRC_IN);
                    }
                }
                // Only the drawables attached at this moment are filtered; one set later gets no
                // filter from this call.
                Drawable progressDrawable = getProgressDrawable();
                if (progressDrawable != null) {
                    if (Build.VERSION.SDK_INT >= 29) {
                        ApiLevel29Outline.prepare();
                        BlendMode mode = ErrorReporter2.l();
                        progressDrawable.setColorFilter(new BlendModeColorFilter(colorForState, mode));
                    } else {
                        progressDrawable.setColorFilter(colorForState, PorterDuff.Mode.SRC_IN);
                    }
                }
            }
        }
    }
}
