/*
 * One attach-state listener class serves several unrelated jobs, picked by the kind byte and
 * applied to a target object whose class depends on that kind. On attach, kind 0 registers
 * component callbacks with the application context and kind 2 asks its target view to re-apply
 * insets once. On detach, kind 0 undoes the registration. Kinds 1 and 3 remove a global layout
 * listener and then the listener itself. Kind 4 releases a pooling container unless an ancestor is
 * tagged as one, and any other kind cancels a Timer.
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.view.ViewParent;
import android.view.ViewTreeObserver;

import com.melviria.ampere.R;

import java.util.Iterator;
import java.util.WeakHashMap;

public final class AttachStateListener implements View.OnAttachStateChangeListener {
    /**
     * Picks the branch in both callbacks and fixes the target's class: 0 ComponentHolder, 1
     * ObserverHolder, 2 View, 3 LayoutHolder, 4 PoolingContainer, and any other value a Timer on
     * detach.
     */
    public final byte kind;
    public final Object target;

    public AttachStateListener(final Object target, final byte kind) {
        this.kind = kind;
        this.target = target;
    }

    private final void unusedCallbacksHook(final View view) {}

    private final void unusedObserverHook(final View view) {}

    private final void unusedInsetsHook(final View view) {}

    private final void unusedLayoutHook(final View view) {}

    private final void unusedPoolingHook(final View view) {}

    @Override
    public void onViewAttachedToWindow(final View view) {
        switch (this.kind) {
            case 0: {
                final ComponentHolder componentHolder = (ComponentHolder)this.target;
                final Context context = view.getContext();
                // The attached flag prevents a second registration while the holder is already
                // registered; the detach branch clears it after unregistering.
                if (!componentHolder.attached) {
                    // Registration uses the application context, as does the unregister call on
                    // detach, so both reach the same object.
                    context.getApplicationContext().registerComponentCallbacks(componentHolder.callbacks);
                    componentHolder.attached = true;
                    break;
                }
                break;
            }
            case 2: {
                final View view2 = (View)this.target;
                // One-shot: the listener removes itself from the target view before requesting
                // insets, so later attaches do nothing.
                view2.removeOnAttachStateChangeListener((View.OnAttachStateChangeListener)this);
                final WeakHashMap viewMap = ViewHelpers.viewMap;
                view2.requestApplyInsets();
                break;
            }

        }
    }

    @Override
    public void onViewDetachedFromWindow(final View view) {
        final int shift = 3 << 0;
        switch (this.kind) {
            // Any kind not handled below stops listening on this view, then cancels the Timer
            // target with a null argument.
            default: {
                view.removeOnAttachStateChangeListener((View.OnAttachStateChangeListener)this);
                ((Timer)this.target).cancel(null);
                break;
            }
            case 4: {
                final PoolingContainer poolingContainer = (PoolingContainer)this.target;
                // The container is released only when no ancestor View of its parent has a true
                // is_pooling_container_tag; ancestors that are not Views are skipped.
                final Iterator iterator = Traversal.ancestors(poolingContainer.getParent(), PredicateHelper.NONE).iterator();
                while (iterator.hasNext()) {
                    final ViewParent next = (ViewParent)iterator.next();
                    if (!(next instanceof View)) {
                        continue;
                    }
                    final View view2 = (View)next;
                    view2.getClass();
                    final Object tag = view2.getTag(R.id.is_pooling_container_tag);
                    // A missing or non-Boolean tag counts as false.
                    Boolean b;
                    if (tag instanceof Boolean) {
                        b = (Boolean)tag;
                    }
                    else {
                        b = null;
                    }
                    boolean booleanValue;
                    if (b != null) {
                        booleanValue = b;
                    }
                    else {
                        booleanValue = false;
                    }
                    if (booleanValue) {
                        return;
                    }
                }
                poolingContainer.release();
                break;
            }
            case 3: {
                final LayoutHolder layoutHolder = (LayoutHolder)this.target;
                final ViewTreeObserver observer = layoutHolder.observer;
                // With no stored observer, only the listener itself is removed.
                if (observer != null) {
                    // A ViewTreeObserver that is no longer alive throws when used, so the view's
                    // current observer is fetched and stored before the layout listener is
                    // removed.
                    if (!observer.isAlive()) {
                        layoutHolder.observer = view.getViewTreeObserver();
                    }
                    layoutHolder.observer.removeGlobalOnLayoutListener(layoutHolder.listener);
                }
                view.removeOnAttachStateChangeListener((View.OnAttachStateChangeListener)this);
                break;
            }
            case 2: {
                break;
            }
            case 1: {
                // Same steps as kind 3, on an ObserverHolder instead of a LayoutHolder.
                final ObserverHolder observerHolder = (ObserverHolder)this.target;
                final ViewTreeObserver observer2 = observerHolder.observer;
                if (observer2 != null) {
                    if (!observer2.isAlive()) {
                        observerHolder.observer = view.getViewTreeObserver();
                    }
                    observerHolder.observer.removeGlobalOnLayoutListener(observerHolder.listener);
                }
                view.removeOnAttachStateChangeListener((View.OnAttachStateChangeListener)this);
                break;
            }
            case 0: {
                final ComponentHolder componentHolder = (ComponentHolder)this.target;
                final Context context = view.getContext();
                // Unregisters only if registered, and clears the flag so that the next attach
                // registers again.
                if (componentHolder.attached) {
                    context.getApplicationContext().unregisterComponentCallbacks(componentHolder.callbacks);
                    componentHolder.attached = false;
                    break;
                }
                break;
            }
        }
    }
}
