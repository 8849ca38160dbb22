/*
 * Touch listener for an anchor view that opens a popup when a press drags out of the view, then
 * forwards the rest of that gesture into the popup's list so a single drag can reach an item. On
 * down it posts two delayed runnables; up, cancel or leaving the slop area clears them.
 * preparedForPopupDown carries the forwarding state from one event to the next, and detaching from
 * the window resets it. Subclasses supply getPopup and showPopup.
 */
package unnamed;

import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

public abstract class DropdownTouchListener implements View.OnTouchListener, View.OnAttachStateChangeListener {
    public int activePointerId;
    public PressRunnable longPressRunnable;
    public boolean preparedForPopupDown;
    public final View src;
    public final float touchSlop;
    public final int tapTimeout = ViewConfiguration.getTapTimeout();
    /**
     * The midpoint of the tap and long-press timeouts; for example, 100 ms and 500 ms give (500 +
     * 100) / 2 = 300 ms.
     */
    public final int longPressTimeout = (ViewConfiguration.getLongPressTimeout() + this.tapTimeout) / 2;
    /**
     * Reused for each getLocationOnScreen call to avoid allocating per event; index 0 holds x and
     * index 1 holds y.
     */
    public final int[] locationBuffer = new int[2];
    public PressRunnable pressRunnable = null;

    /**
     * Removes both delayed runnables from src's message queue; one that was never created is
     * skipped.
     */
    public final void clearCallbacks() {
        PressRunnable longPressRunnable = this.longPressRunnable;
        View src = this.src;
        if (longPressRunnable != null) {
            src.removeCallbacks(longPressRunnable);
        }
        PressRunnable pressRunnable = this.pressRunnable;
        if (pressRunnable != null) {
            src.removeCallbacks(pressRunnable);
        }
    }

    public abstract PopupController getPopup();

    public abstract boolean showPopup();

    // Forwards touches from the anchor view to the popup's list once a drag has started.
    @Override // android.view.View.OnTouchListener
    public final boolean onTouch(View view, MotionEvent event) {
        // Forwarding state from the previous event. The return value is true when either the old
        // or the new state is forwarding, so the event that ends forwarding is still consumed.
        boolean wasForwarding = this.preparedForPopupDown;
        View src = this.src;
        boolean forwarding;
        result: {
            if (wasForwarding) {
                PopupController popup = getPopup();
                if (popup != null && popup.isShowing()) {
                    PopupListView listView = popup.getListView();
                    if (listView != null && listView.isShown()) {
                        // The copy is moved from src coordinates to screen coordinates and then
                        // into list coordinates. For example, src at (10,200), the list at (0,300)
                        // and a touch at (5,5) give (15,205) and then (15,-95).
                        MotionEvent dstEvent = MotionEvent.obtainNoHistory(event);
                        int[] location = this.locationBuffer;
                        src.getLocationOnScreen(location);
                        dstEvent.offsetLocation(location[0], location[1]);
                        listView.getLocationOnScreen(location);
                        dstEvent.offsetLocation(-location[0], -location[1]);
                        boolean handled = listView.forwardEvent(dstEvent, activePointerId);
                        // Only the copy is recycled; the original event still belongs to the
                        // caller.
                        dstEvent.recycle();
                        int actionMasked = event.getActionMasked();
                        // Masked actions 1 (up) and 3 (cancel) end forwarding even when the list
                        // handled them.
                        if (handled && actionMasked != 1 && actionMasked != 3) {
                            forwarding = true;
                            break result;
                        }
                    }
                }
                // dismissPopup as written always returns true, so forwarding stops here unless a
                // subclass override returns false.
                if (dismissPopup()) {
                    forwarding = false;
                } else {
                    forwarding = true;
                }
            } else {
                intercept: {
                    // A disabled view never starts forwarding and leaves its runnables untouched.
                    if (src.isEnabled()) {
                        int actionMasked = event.getActionMasked();
                        if (actionMasked != 0) {
                            if (actionMasked != 1) {
                                if (actionMasked == 2) {
                                    // On move, the tracked pointer is tested against the view
                                    // bounds widened by touchSlop on every side. For example, a
                                    // width of 100 and a slop of 8 keep x inside for -8 <= x <
                                    // 108.
                                    int pointerIndex = event.findPointerIndex(activePointerId);
                                    if (pointerIndex >= 0) {
                                        float x = event.getX(pointerIndex);
                                        float y = event.getY(pointerIndex);
                                        float slop = this.touchSlop;
                                        float minCoordinate = -slop;
                                        if (!(x >= minCoordinate) || !(y >= minCoordinate)
                                                || !(x < src.getRight() - src.getLeft() + slop)
                                                || !(y < src.getBottom() - src.getTop() + slop)) {
                                            // Leaving the widened area cancels both runnables and
                                            // stops the parent from intercepting; forwarding
                                            // starts only if showPopup succeeds.
                                            clearCallbacks();
                                            src.getParent().requestDisallowInterceptTouchEvent(true);
                                            if (showPopup()) {
                                                forwarding = true;
                                                break intercept;
                                            }
                                        }
                                    }
                                } else if (actionMasked == 3) {
                                    clearCallbacks();
                                }
                            } else {
                                clearCallbacks();
                            }
                        } else {
                            // On down, the first pointer is tracked. Each runnable, kind 0 for tap
                            // and 1 for long press, is created once and reused by later gestures.
                            activePointerId = event.getPointerId(0);
                            PressRunnable pressRunnable = this.pressRunnable;
                            if (pressRunnable == null) {
                                pressRunnable = new PressRunnable(this, (byte) 0);
                                this.pressRunnable = pressRunnable;
                            }
                            src.postDelayed(pressRunnable, this.tapTimeout);
                            PressRunnable longPressRunnable = this.longPressRunnable;
                            if (longPressRunnable == null) {
                                longPressRunnable = new PressRunnable(this, (byte) 1);
                                this.longPressRunnable = longPressRunnable;
                            }
                            src.postDelayed(longPressRunnable, longPressTimeout);
                        }
                    }
                    forwarding = false;
                }
                // When forwarding begins, src receives a synthetic ACTION_CANCEL (action 3) so it
                // abandons its own press handling for this gesture.
                if (forwarding) {
                    long now;
                    MotionEvent cancelEvent = MotionEvent.obtain(now = SystemClock.uptimeMillis(), now, 3,
                            0.0F, 0.0F, 0);
                    src.onTouchEvent(cancelEvent);
                    cancelEvent.recycle();
                }
            }
        }
        this.preparedForPopupDown = forwarding;
        return forwarding || wasForwarding;
    }

    /**
     * Dismisses a visible popup. Both paths return true, which the caller reads as meaning
     * forwarding should stop.
     */
    public boolean dismissPopup() {
        PopupController popup = getPopup();
        if (popup != null && popup.isShowing()) {
            popup.dismiss();
            return true;
        }
        return true;
    }

    public DropdownTouchListener(View view) {
        this.src = view;
        view.setLongClickable(true);
        view.addOnAttachStateChangeListener(this);
        this.touchSlop = ViewConfiguration.get(view.getContext()).getScaledTouchSlop();
    }

    @Override // android.view.View.OnAttachStateChangeListener
    public final void onViewAttachedToWindow(View view) {
    }

    @Override // android.view.View.OnAttachStateChangeListener
    public final void onViewDetachedFromWindow(View view) {
        // Clears forwarding and the tracked pointer (-1), and removes the pending tap runnable.
        this.preparedForPopupDown = false;
        this.activePointerId = -1;
        PressRunnable runnable = this.pressRunnable;
        if (runnable != null) {
            src.removeCallbacks(runnable);
        }
    }
}
