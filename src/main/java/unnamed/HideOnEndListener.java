/*
 * Animator listener that sets its view to GONE when an animation ends, so the view stops taking
 * layout space; the cancel, repeat and start callbacks only null-check the animator.
 */
package unnamed;

import android.animation.Animator;
import android.view.View;

public final class HideOnEndListener implements Animator.AnimatorListener {

    public final View view;

    public HideOnEndListener(View view) {
        this.view = view;
    }

    @Override
    public final void onAnimationCancel(Animator animator) {
        // getClass throws NullPointerException when the animator is null; nothing else happens on
        // cancel.
        animator.getClass();
    }

    @Override
    public final void onAnimationEnd(Animator animator) {
        animator.getClass();
        this.view.setVisibility(View.GONE);
    }

    @Override
    public final void onAnimationRepeat(Animator animator) {
        animator.getClass();
    }

    @Override
    public final void onAnimationStart(Animator animator) {
        animator.getClass();
    }
}
