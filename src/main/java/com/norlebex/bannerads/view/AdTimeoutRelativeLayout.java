package com.norlebex.bannerads.view;

import android.annotation.SuppressLint;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.util.AttributeSet;
import android.widget.RelativeLayout;
import android.widget.ViewFlipper;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * Layout that calls an OnTimeoutListener every mTimeoutInterval ms while three conditions hold
 * together: its window is visible, startTimeout() was called, and the user is present.
 */
public class AdTimeoutRelativeLayout extends RelativeLayout {

    private static final String TAG = "AdTimeoutRelativeLayout";
    private static final int DEFAULT_INTERVAL = 3000;
    int mTimeoutInterval = DEFAULT_INTERVAL;
    private boolean mIsAutoStart = false;
    boolean mIsRunning = false;
    private boolean mIsStarted = false;
    private boolean mIsVisible = false;//window of the view is visible
    boolean mIsUserPresent = true;

    @Nullable
    OnTimeoutListener mOnTimeoutListener = null;
    public AdTimeoutRelativeLayout(@NonNull Context context) {
        super(context);
    }
    @SuppressLint("CustomViewStyleable")
    public AdTimeoutRelativeLayout(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public @NonNull CharSequence getAccessibilityClassName() {
        // Reports itself to accessibility as a ViewFlipper.
        return ViewFlipper.class.getName();
    }

    public boolean isAutoStart(){
        return mIsAutoStart;
    }

    public boolean isStarted(){
        return mIsStarted;
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        final IntentFilter filter = new IntentFilter();
        filter.addAction(Intent.ACTION_SCREEN_OFF);
        filter.addAction(Intent.ACTION_USER_PRESENT);
        // Passing getHandler() delivers broadcasts on this view's UI thread, the same thread that
        // posts and removes mTimeoutRunnable.
        getContext().registerReceiver(mReceiver, filter, null, getHandler());
        if(mIsAutoStart){
            startTimeout();
        }
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        mIsVisible = false;
        // This is paired with the registration in onAttachedToWindow. Every attach registers
        // mReceiver, so every detach must unregister it.
        getContext().unregisterReceiver(mReceiver);
        updateRunning(false);
    }

    @Override
    public void onWindowVisibilityChanged(int visibility) {
        super.onWindowVisibilityChanged(visibility);
        mIsVisible = visibility == VISIBLE;
        // Visibility changes never report onTimeoutStarted. Only startTimeout() passes true.
        updateRunning(false);
    }

    /**
     *
     * @param isAutoStart if auto start, when adView is attached to window,
     *                    timeout listener will start automatically, when adView is detached,
     *                    timeout listener will stop automatically
     */
    public void setAutoStart(boolean isAutoStart){
        this.mIsAutoStart = isAutoStart;
    }

    public void setOnTimeoutListener(@Nullable OnTimeoutListener onTimeoutListener){
        this.mOnTimeoutListener = onTimeoutListener;
    }

    public void setTimeoutInterval(int timeoutInterval){
        this.mTimeoutInterval = timeoutInterval;
    }

    public void startTimeout(){
        mIsStarted = true;
        updateRunning(true);
    }

    public void stopTimeout(){
        mIsStarted = false;
        updateRunning(false);
    }

    // Broadcast receiver that tracks screen off and user present events
    private final BroadcastReceiver mReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            final String action = intent.getAction();
            if (Intent.ACTION_SCREEN_OFF.equals(action)) {
                mIsUserPresent = false;
                updateRunning(false);
            } else if (Intent.ACTION_USER_PRESENT.equals(action)) {
                mIsUserPresent = true;
                updateRunning(false);
            }
        }
    };

    // Runnable that executes onTimeout and then schedules the next timeout
    final Runnable mTimeoutRunnable = new Runnable() {
        public void run() {
            // The runnable reposts itself only while running, so clearing mIsRunning ends the
            // cycle.
            if (mIsRunning) {
                if(mOnTimeoutListener != null){
                    mOnTimeoutListener.onTimeout(AdTimeoutRelativeLayout.this);
                }
                // The new interval is read on each repost, so a changed mTimeoutInterval takes
                // effect after the next timeout.
                postDelayed(mTimeoutRunnable, mTimeoutInterval);
            }
        }
    };

    /**
     * Starts or stops dispatching {@link #mTimeoutRunnable} depending on whether the
     * window of the view is visible, the timeout is started and the user is present.
     * If the screen is off, the user is only present again when the keyguard has
     * been dismissed.
     *
     * @param notifyStarted whether to notify {@link OnTimeoutListener#onTimeoutStarted} when running starts
     */
    public void updateRunning(boolean notifyStarted) {
        // All three flags must hold. Screen off clears mIsUserPresent, and only
        // ACTION_USER_PRESENT sets it again, so timeouts stay paused until the keyguard is
        // dismissed.
        boolean running = mIsVisible && mIsStarted && mIsUserPresent;

        // Acting only on a change keeps at most one pending mTimeoutRunnable, so repeated calls
        // never add a second timer chain.
        if (running != mIsRunning) {
            if(running){
                if(notifyStarted){
                    if(mOnTimeoutListener != null){
                        mOnTimeoutListener.onTimeoutStarted(AdTimeoutRelativeLayout.this);
                    }
                }
                // The first onTimeout fires a full interval after running starts, not at once.
                // With the default of 3000, that is 3 s after start.
                postDelayed(mTimeoutRunnable, mTimeoutInterval);
            }else{
                // Drops the pending run. The mIsRunning check in run() also stops a chain that was
                // already being dispatched.
                removeCallbacks(mTimeoutRunnable);
            }

            mIsRunning = running;
        }
    }

    public interface OnTimeoutListener {
        void onTimeout(@NonNull AdTimeoutRelativeLayout adTimeoutRelativeLayout);

        void onTimeoutStarted(@NonNull AdTimeoutRelativeLayout adTimeoutRelativeLayout);
    }
}
