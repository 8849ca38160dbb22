package unnamed;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.view.View;

/**
 * View animations of the main screen.
 */
public final class AnimationUtils {
    private AnimationUtils() {
    }

    /** Fades the view out over the given time and then hides it; a cancelled fade leaves it shown. */
    public static AnimatorSet fadeOut(final View view, long durationMs) {
        final AnimatorSet set = new AnimatorSet();
        // Starts from the current alpha, so a half-faded view goes on without a jump.
        set.play(ObjectAnimator.ofFloat(view, View.ALPHA, view.getAlpha(), 0.0f));
        set.setDuration(durationMs);
        set.addListener(new AnimatorListenerAdapter() {
            // onAnimationEnd also fires after a cancel; without this flag a cancelled fade would
            // still hide the view.
            private boolean cancelled = false;

            @Override
            public void onAnimationCancel(Animator animation) {
                cancelled = true;
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                if (!cancelled) {
                    view.setVisibility(View.GONE);
                }
            }
        });
        set.start();
        return set;
    }
}
