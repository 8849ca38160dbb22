/*
 * A listener shared by two item animations of an ItemAnimatorImpl, told apart by the type each
 * constructor sets; the constructors differ only in argument order. On end, each variant detaches
 * itself from the property animator and reports the item finished. It then drops the item from
 * removeAnimations (type 0) or addAnimations (type 1) and calls dispatchFinishedWhenDone.
 */
package unnamed;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;
import android.view.ViewPropertyAnimator;

public final class ItemAnimatorListener extends AnimatorListenerAdapter {

    /**
     * Either 0 or 1; selects the branch taken in each callback.
     */
    public final byte type;

    public final ItemAnimatorImpl itemAnimator;
    public final ViewKey viewHolder;

    public final ViewPropertyAnimator propertyAnimator;

    public final View view;

    public ItemAnimatorListener(ItemAnimatorImpl itemAnimator, ViewKey viewHolder, View view, ViewPropertyAnimator propertyAnimator) {
        super();
        this.type = 1;
        this.itemAnimator = itemAnimator;
        this.viewHolder = viewHolder;
        this.view = view;
        this.propertyAnimator = propertyAnimator;
    }

    public ItemAnimatorListener(ItemAnimatorImpl itemAnimator, ViewKey viewHolder, ViewPropertyAnimator propertyAnimator, View view) {
        super();
        this.type = 0;
        this.itemAnimator = itemAnimator;
        this.viewHolder = viewHolder;
        this.propertyAnimator = propertyAnimator;
        this.view = view;
    }

    @Override
    public final void onAnimationCancel(Animator animator) {
        switch (type) {
            case 1:
                // A cancelled type 1 animation restores full opacity; type 0 defers to the
                // adapter's default.
                this.view.setAlpha(1.0F);
                break;
            default:
                super.onAnimationCancel(animator);
                break;
        }
    }

    @Override
    public final void onAnimationEnd(Animator animator) {
        switch (type) {
            case 0:
                // Clearing the listener first keeps this instance from receiving callbacks when
                // the same property animator runs a later animation.
                propertyAnimator.setListener(null);
                // Only type 0 resets alpha to 1 before the item is reported finished.
                view.setAlpha(1.0F);
                itemAnimator.dispatchAnimationFinished(viewHolder);
                itemAnimator.removeAnimations.remove(viewHolder);
                itemAnimator.dispatchFinishedWhenDone();
                break;
            default:
                propertyAnimator.setListener(null);
                itemAnimator.dispatchAnimationFinished(viewHolder);
                itemAnimator.addAnimations.remove(viewHolder);
                itemAnimator.dispatchFinishedWhenDone();
                break;
        }
    }

    @Override
    public final void onAnimationStart(Animator animator) {
        switch (type) {
            case 0:
                itemAnimator.getClass();
                break;
            default:
                itemAnimator.getClass();
                break;
        }
    }
}
