/*
 * Passes a float scroll step through a scroll dispatcher during a fling. It converts between float
 * and offset forms and applies the reverse setting on the way in and on the way out.
 */
package unnamed;

import androidx.compose.foundation.gestures.FlingCancellationException;

public final class FlingAnimationCurve implements FloatEasing {
    public final ScrollDispatcher decayProvider;
    public final ScrollDelegate scrollState;

    public FlingAnimationCurve(ScrollDelegate scrollState, ScrollDispatcher decayProvider) {
        super();
        this.scrollState = scrollState;
        this.decayProvider = decayProvider;
    }

    public float transform(float playTimeMillis) {
        float absValue = Math.abs(playTimeMillis);
        // A zero input skips the drag-handler check, so only a nonzero step can end in
        // FlingCancellationException.
        if(((double)absValue) != 0.0 && !(((Boolean)this.scrollState.dragHandler.invoke()))) {
            throw new FlingCancellationException(("The fling animation was cancelled"));
        }

        // The input becomes an offset, is reversed if needed and is dispatched with the constant
        // 2; the consumed amount is converted back to a main-axis float and reversed again, so it
        // has the same orientation as the input.
        return this.scrollState.reverseIfNeeded(this.scrollState.toMainAxisFloat(this.decayProvider.dispatchScroll(2, this.scrollState.applyReverse(this.scrollState.toOffsetLong(playTimeMillis)))));
    }
}
