/*
 * Image view that tints its drawable from a color state list. The list comes from the
 * TintedViews_tintColor attribute or from setTintColor, and is applied as an SRC_IN color filter
 * in the color matching the current drawable state. The filter is recomputed every time the
 * drawable state changes, such as on press or focus.
 */
package com.norlebex.views;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.PorterDuff;
import android.support.v7.widget.AppCompatImageView;
import android.util.AttributeSet;

import unnamed.ViewsResources;

@SuppressWarnings("unused")
public class TintedImageView extends AppCompatImageView {

    private ColorStateList tintColor;

    /**
     * Reads no attributes, so the view has no tint until setTintColor is called.
     */
    public TintedImageView(Context context) {
        super(context);
    }

    public TintedImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.loadTintAttributes(context, attrs, 0);
    }

    public TintedImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.loadTintAttributes(context, attrs, defStyleAttr);
    }

    private void updateTint() {
        if (this.tintColor == null) return;

        // SRC_IN keeps the drawable's alpha shape but replaces its colors; a state with no match
        // and no default gets the fallback 0.
        int color = this.tintColor.getColorForState(this.getDrawableState(), 0 /* Fallback as transparent */);
        this.setColorFilter(color, PorterDuff.Mode.SRC_IN);
    }

    private void loadTintAttributes(Context context, AttributeSet set, int defStyleAttr) {
        // Attributes come from the XML set and then defStyleAttr's style; the TypedArray is
        // recycled once the list is read.
        TypedArray ta = context.obtainStyledAttributes(set, ViewsResources.styleable.TintedViews, defStyleAttr, 0);
        this.setTintInternal(ta.getColorStateList(ViewsResources.styleable.TintedViews_tintColor));
        ta.recycle();
    }

    private void setTintInternal(ColorStateList tintColor) {
        this.tintColor = tintColor;
    }

    @Override
    protected void drawableStateChanged() {
        super.drawableStateChanged();
        // Runs after the base call so getDrawableState returns the new state.
        this.updateTint();
    }

    public void setTintColor(ColorStateList tintColor) {
        // Compares references, so a different list holding the same colors is still applied again.
        if (this.tintColor == tintColor) return;
        this.setTintInternal(tintColor);
        this.updateTint();
    }
}
