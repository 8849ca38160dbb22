/*
 * Image view that sizes itself to keep its drawable's aspect ratio, shrinking one side of the size
 * the parent offers. Only the spec sizes are used, not their modes.
 */
package com.norlebex.views;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.AppCompatImageView;
import android.util.AttributeSet;

@SuppressWarnings("unused")
public class ResizeableImageView extends AppCompatImageView
{
        public ResizeableImageView(Context context) { super(context); }
        public ResizeableImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Without a drawable the measure specs are passed on to the normal image view measuring.
        Drawable d = this.getDrawable();
        if (d == null) {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
            return;
        }
        // Example: a 400x200 drawable (ratio 2) offered 300x300 (ratio 1) takes the first branch,
        // so height = 300*200/400 = 150 and the view measures 300x150. A 100x200 drawable takes
        // the second branch, so width = 300*100/200 = 150. An offered height of 0 makes givenRatio
        // 0, so any non-negative drawable ratio takes the width-driven branch. Integer division
        // truncates, so width 301 gives 60200/400 = 150.
        int intrinsicHeight = d.getIntrinsicHeight();
        int intrinsicWidth = d.getIntrinsicWidth();
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int height = MeasureSpec.getSize(heightMeasureSpec);

        float intrinsicRatio = intrinsicHeight > 0 ? (float)intrinsicWidth / (float)intrinsicHeight : 0f;
        float givenRatio = height > 0 ? (float)width / (float)height : 0f;

        if (intrinsicRatio >= givenRatio) {
            height = width * intrinsicHeight / intrinsicWidth;
        } else {
            width = height * intrinsicWidth / intrinsicHeight;
        }

        this.setMeasuredDimension(width, height);
    }
}
