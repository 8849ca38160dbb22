/*
 * Extends the tinted image view to show its drawable with rounded corners. setImageDrawable keeps
 * the caller's drawable as the source, and applyRounding turns it into a bitmap and passes it to
 * fb.a; the result, given the current radius and antialiasing flag, becomes the displayed image.
 * Changing the radius or antialiasing re-runs rounding from the kept source, so repeated changes
 * never round an already rounded image.
 */
package com.norlebex.views;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;

import unnamed.DrawableUtils;
import unnamed.ViewsResources;
import unnamed.ez;
import unnamed.fb;

@SuppressWarnings({"unused", "deprecation"})
public class TintedRoundedImageView extends TintedImageView {

    // Loaded from attributes these default to radius 0 and antialiasing on; the one-argument
    // constructor leaves the Java defaults 0 and false.
    private float cornerRadius;
    private boolean antialiasing;
    private Drawable originalDrawable;

    public TintedRoundedImageView(Context context) {
        super(context);
    }

    public TintedRoundedImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.loadRoundingAttributes(context, attrs, 0);
    }

    public TintedRoundedImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.loadRoundingAttributes(context, attrs, defStyleAttr);
    }

    private void loadRoundingAttributes(Context context, AttributeSet set, int defStyleAttr) {
        TypedArray ta = context.obtainStyledAttributes(set, ViewsResources.styleable.RoundedViews, defStyleAttr, 0);
        this.cornerRadius = ta.getDimension(ViewsResources.styleable.RoundedViews_roundedCornerRadius, 0f);
        this.antialiasing = ta.getBoolean(ViewsResources.styleable.RoundedViews_roundedAntialiasing, true);
        ta.recycle();
        // A drawable captured through setImageDrawable while the base constructor ran was rounded
        // before the attributes were loaded, so it is rounded again here with the loaded values.
        this.applyRounding(this.originalDrawable);
    }

    // Calls super.setImageDrawable so the override is not re-entered, which would replace
    // originalDrawable with the rounded result and recurse.
    private void applyRounding(Drawable originalDrawable) {
        if (originalDrawable == null) {
            super.setImageDrawable(null);
            return;
        }

        Bitmap b = DrawableUtils.toBitmap(originalDrawable);
        // A drawable that cannot be turned into a bitmap is shown as it is, without rounding.
        if (b == null) {
            super.setImageDrawable(originalDrawable);
            return;
        }
        ez img = fb.a(this.getResources(), b);
        img.a(this.cornerRadius);
        img.a(this.antialiasing);
        super.setImageDrawable(img);
    }

    public void setAntialiasing(boolean antialiasing) {
        this.antialiasing = antialiasing;
        this.applyRounding(this.originalDrawable);
    }

    public void setCornerRadius(float cornerRadius) {
        this.cornerRadius = cornerRadius;
        this.applyRounding(this.originalDrawable);
    }

    @Override
    public void setImageDrawable(Drawable drawable) {
        this.originalDrawable = drawable;
        this.applyRounding(this.originalDrawable);
    }
}
