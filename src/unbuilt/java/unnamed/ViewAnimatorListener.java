/*
 * Listener for a view's move animation in an item animator. On cancel it resets any translation
 * that was applied. On end it detaches itself, reports the move finished, removes the holder from
 * the pending set and signals overall completion.
 */
package unnamed;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;
import android.view.ViewPropertyAnimator;

public final class ViewAnimatorListener extends AnimatorListenerAdapter {
	public final ItemAnimatorImpl owner;
	public final ViewKey holder;
	public final View view;
	public final ViewPropertyAnimator animator;
	public final int translateX;
	public final int translateY;

	public ViewAnimatorListener(ItemAnimatorImpl animatorImpl, ViewKey holder, int translateX, View view, int translateY, ViewPropertyAnimator animation) {
		this.owner = animatorImpl;
		this.holder = holder;
		this.translateX = translateX;
		this.view = view;
		this.translateY = translateY;
		this.animator = animation;
	}

	@Override
	public final void onAnimationCancel(Animator animator) {
		// Only axes that were actually offset are reset, so a cancelled move leaves the view
		// untranslated.
		if (translateX != 0) {
			view.setTranslationX(0f);
		}

		if (translateY != 0) {
			view.setTranslationY(0f);
		}
	}

	@Override
	public final void onAnimationEnd(Animator animator) {
		// Detached first so later animations run on this animator do not call back here.
		this.animator.setListener(null);
		this.owner.dispatchMoveFinished(this.holder);
		this.owner.pendingHolders.remove(this.holder);
		this.owner.dispatchFinished();
	}

	@Override
	public final void onAnimationStart(Animator animator) {
		this.owner.getClass();
	}
}
