/*
 * Adapts an Android Drawable to the painter interface. It reports the drawable's size, applies
 * alpha, color filter and layout direction to it, and draws it fitted to the current draw area.
 * The remember and abandon hooks bracket the drawable's active life: remembering attaches a
 * callback, makes it visible and starts any animation, while abandoning or disposing reverses
 * those steps.
 */
package unnamed;

import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.drawable.Animatable;
import android.graphics.drawable.AnimatedImageDrawable;
import android.graphics.drawable.Drawable;
import android.os.Build;

public final class DrawablePainter extends BasePainter implements PaintSource {
    public final MutableState alphaState;
    public final LazyValue callbackState;
    public final Drawable drawable;
    public final MutableState sizeState;

    public DrawablePainter(Drawable drawable) {
        this.drawable = drawable;
        this.alphaState = androidx.compose.runtime.e.e(0);
        this.sizeState = androidx.compose.runtime.e.e(new SizeValue(DrawableSizes.sizeOf(drawable)));
        this.callbackState = new LazyValue(new TaskRunner(this, (byte) 16));
        // Drawables report a negative intrinsic size when they have none; such drawables keep
        // their bounds until onDraw sets them from the draw area.
        if (drawable.getIntrinsicWidth() >= 0 && drawable.getIntrinsicHeight() >= 0) {
            drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
        }
    }

    // Stops any animation, hides the drawable and detaches its callback.
    @Override // unnamed.PaintSource
    public final void onAbandoned() {
        Drawable drawable = this.drawable;
        if (drawable instanceof Animatable) {
            ((Animatable) drawable).stop();
        }
        this.drawable.setVisible(false, false);
        this.drawable.setCallback(null);
    }

    // Attaches the callback, shows the drawable and starts any animation.
    @Override // unnamed.PaintSource
    public final void onRemembered() {
        // Attaching first means the callback is in place before setVisible and start run.
        Drawable.Callback callback = (Drawable.Callback) this.callbackState.getValue();
        this.drawable.setCallback(callback);
        this.drawable.setVisible(true, true);
        Drawable drawable = this.drawable;
        if (drawable instanceof Animatable) {
            ((Animatable) drawable).start();
        }
    }

    @Override // unnamed.BasePainter
    public final boolean applyAlpha(float f) {
        // Scales the 0..1 alpha to 0..255 and clamps it: 1.0 gives 255, 2.0 gives 510 which clamps
        // to 255, and -0.5 clamps to 0.
        this.drawable.setAlpha(Launcher.clamp(Base64.roundToInt(f * ((float) 255)), 0, 255));
        return true;
    }

    @Override // unnamed.BasePainter
    public final boolean applyColorFilter(ColorFilterValue colorFilterValue) {
        ColorFilter colorFilter;
        Drawable drawable = this.drawable;
        // A null value clears any color filter on the drawable.
        if (colorFilterValue != null) {
            colorFilter = colorFilterValue.colorFilter;
        } else {
            colorFilter = null;
        }
        drawable.setColorFilter(colorFilter);
        return true;
    }

    @Override // unnamed.BasePainter
    public final long intrinsicSize() {
        // Returns the packed size measured from the drawable in the constructor; nothing in this
        // class writes it afterwards.
        return ((SizeValue) ((StateReader) this.sizeState).getValue()).packedSize;
    }

    @Override // unnamed.BasePainter
    public final void onDraw(DrawContext drawScope) {
        CanvasOperations canvas = drawScope.getDrawContext().getCanvas();
        // Read for its side effect only; the value is unused.
        ((Number) ((StateReader) this.alphaState).getValue()).intValue();
        try {
            canvas.save();
            int i = Build.VERSION.SDK_INT;
            // On API 28 to 30 an AnimatedImageDrawable is fitted by scaling the canvas by draw
            // size over intrinsic size, so drawing 100 by 50 into 200 by 100 scales by 2 on each
            // axis. Everything else gets its bounds set to the rounded draw size.
            if (i >= 28 && i < 31 && (this.drawable instanceof AnimatedImageDrawable)) {
                canvas.scale(SizeValue.width(drawScope.getSize()) / SizeValue.width(intrinsicSize()), SizeValue.height(drawScope.getSize()) / SizeValue.height(intrinsicSize()));
            } else {
                Drawable drawable = this.drawable;
                int roundToInt = Base64.roundToInt(SizeValue.width(drawScope.getSize()));
                int roundToInt2 = Base64.roundToInt(SizeValue.height(drawScope.getSize()));
                drawable.setBounds(0, 0, roundToInt, roundToInt2);
            }
            Drawable drawable2 = this.drawable;
            Canvas canvas2 = CanvasFactory.canvas;
            Canvas canvas3 = ((DrawCanvas) canvas).canvas;
            drawable2.draw(canvas3);
        } catch (Throwable th) {
            // Every save is matched by one restore: before rethrowing on failure, or after a
            // normal draw.
            canvas.restore();
            throw th;
        }
        canvas.restore();
    }

    @Override // unnamed.PaintSource
    public final void dispose() {
        // Disposal performs the same teardown as onAbandoned.
        onAbandoned();
    }

    @Override // unnamed.BasePainter
    public final void onApplyLayoutDirection(LayoutDirection layoutDirection) {
        layoutDirection.getClass();
        Drawable drawable = this.drawable;
        int ordinal = layoutDirection.ordinal();
        int direction = 0;
        // Ordinal 0 maps to direction 0 and ordinal 1 to 1; any other ordinal reports a failure
        // and leaves the drawable unchanged.
        if (ordinal != 0) {
            direction = 1;
            if (ordinal != 1) {
                Assertions.fail();
                return;
            }
        }
        drawable.setLayoutDirection(direction);
    }
}
