package com.norlebex.bannerads.view;

import android.annotation.SuppressLint;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.ViewFlipper;

/**
 * The Class TimeoutRelativeLayout.
 */
public class TimeoutRelativeLayout extends RelativeLayout {

   /**
    * Functional interface for timeout events without an onStart
    */
   @FunctionalInterface
   public interface SimpleTimeoutListener extends TimeoutListener {

      /**
       * On start.
       *
       * @param v
       *    the v the view's event is coming from
       */
      default void onStart(TimeoutRelativeLayout v) {
      }
   }

   /**
    * Callback interface for timeout events.
    */
   public interface TimeoutListener {

      /**
       * On timeout.
       *
       * @param v
       *    the v the view's event is coming from
       */
      void onTimeout(TimeoutRelativeLayout v);

      /**
       * On start.
       *
       * @param v
       *    the v the view's event is coming from
       */
      void onStart(TimeoutRelativeLayout v);
   }

   /** The tag used to identify this class when logging. */
   private static final String TAG = "TimeoutRelativeLayout";

   /** The milliseconds between timeouts. */
   private int timeoutInterval = 3000;

   /** Indicates auto starting the timeoutListener.  Off by default. */
   private boolean autoStart = false;

   /** The timeoutListener state. */
   private boolean running = false;

   /** Indicates if the timeout was started. */
   private boolean started = false;

   /** Indicates if the window is visible to the user. */
   private boolean windowVisible = false;

   /** Reference used to help in determining if the device screen is on. */
   private boolean screenOn = true;

   /** The timeout listener. */
   private TimeoutListener timeoutListener = null;

   /** The ACTION_SCREEN_OFF/ACTION_USER_PRESENT listener. */
   private final BroadcastReceiver screenReceiver = new BroadcastReceiver() {
      @Override
      public void onReceive(Context context, Intent intent) {
         String action = intent.getAction();
         if (Intent.ACTION_SCREEN_OFF.equals(action)) {
            // Screen-on is restored only on ACTION_USER_PRESENT, after unlock, so timeouts stay
            // paused while the lock screen shows.
            screenOn = false;
            updateState(false);
         }
         else if (Intent.ACTION_USER_PRESENT.equals(action)) {
            screenOn = true;
            updateState(false);
         }
      }
   };

   /** The timeoutListener task. */
   private final Runnable timeoutTask = new Runnable() {
      @Override
      public void run() {
         // The running check stops the task from rescheduling itself once the state has turned
         // off.
         if (running) {
            if (timeoutListener != null) {
               // The listener runs before the next post, and the interval is read each time. A new
               // setTimeoutInterval value applies from the next scheduling on.
               timeoutListener.onTimeout(TimeoutRelativeLayout.this);
            }
            // Schedule the next timeout.
            postDelayed(timeoutTask, timeoutInterval);
         }
      }
   };

   /**
    * Instantiates a new timeout relative layout.
    *
    * @param context
    *    the context
    */
   public TimeoutRelativeLayout(final Context context) {
      super(context);
   }

   /**
    * Instantiates a new timeout relative layout.
    *
    * @param context
    *    the context
    * @param attrs
    *    the attrs
    */
   @SuppressLint("CustomViewStyleable")
   public TimeoutRelativeLayout(final Context context, final AttributeSet attrs) {
      super(context, attrs);
   }

   /**
    * Updates state, setting or resetting the timeoutListener's timeout event if needed.
    *
    * @param fromUser
    *    indicates if the start callback should be run when the timeout starts
    */
   private void updateState(final boolean fromUser) {
      // Timeouts run only while the window is visible, start() is in effect and the screen is on.
      // Acting only on a change keeps repeated calls from posting the task twice.
      final boolean running = windowVisible && started && screenOn;
      if (running != this.running) {
         if (running) {
            // onStart fires only when start() causes the change. Resuming after the screen or
            // window comes back does not call it again.
            if (fromUser && (timeoutListener != null)) {
                timeoutListener.onStart(this);
            }
            // The first onTimeout comes one full interval after starting, not at once.
            postDelayed(timeoutTask, timeoutInterval);
         }
         else {
            removeCallbacks(timeoutTask);
         }
         this.running = running;
      }
   }

   /**
    * Start the timeoutListener.
    */
   public void start() {
      started = true;
      updateState(true);
   }

   /**
    * Stop the timeoutListener.
    */
   public void stop() {
      started = false;
      updateState(false);
   }

   /*
    * (non-Javadoc)
    *
    * @see android.view.View#getAccessibilityClassName()
    */
   @Override
   public CharSequence getAccessibilityClassName() {
      // Accessibility services treat this layout as a ViewFlipper.
      return ViewFlipper.class.getName();
   }

   /*
    * (non-Javadoc)
    *
    * @see android.widget.RelativeLayout#onAttachedToWindow()
    */
   @Override
   protected void onAttachedToWindow() {
      super.onAttachedToWindow();
      IntentFilter filter = new IntentFilter();
      filter.addAction(Intent.ACTION_SCREEN_OFF);
      filter.addAction(Intent.ACTION_USER_PRESENT);
      // Broadcasts are delivered on this view's handler, so the flags change on the same thread as
      // the view callbacks.
      getContext().registerReceiver(screenReceiver, filter, null, getHandler());
      if (autoStart) {
         // autoStart is checked on every attach, so a reattached view restarts by itself.
         start();
      }
   }

   /*
    * (non-Javadoc)
    *
    * @see android.widget.RelativeLayout#onDetachedFromWindow()
    */
   @Override
   protected void onDetachedFromWindow() {
      super.onDetachedFromWindow();
      // Clearing visibility before updateState makes sure a pending timeout is removed on detach.
      windowVisible = false;
      getContext().unregisterReceiver(screenReceiver);
      updateState(false);
   }

   /*
    * (non-Javadoc)
    *
    * @see android.view.View#onWindowVisibilityChanged(int)
    */
   @Override
   protected void onWindowVisibilityChanged(final int visibility) {
      super.onWindowVisibilityChanged(visibility);
      windowVisible = (visibility == View.VISIBLE);
      updateState(false);
   }

   /**
    * Sets the indication if the timeout automatically starts.
    *
    * @param autoStart
    *    indicates if the timeout automatically starts
    */
   public void setAutoStart(final boolean autoStart) {
      this.autoStart = autoStart;
   }

   /**
    * Sets the {@link TimeoutListener}.
    *
    * @param listener
    *    the timeout listener
    */
   public void setOnTimeoutListener(final TimeoutListener listener) {
      timeoutListener = listener;
   }

   /**
    * Sets the millisecond interval between timeouts.
    *
    * @param timeoutInterval
    *    the timeout interval time
    */
   public void setTimeoutInterval(final int timeoutInterval) {
      // A timeout already posted keeps its old delay.
      this.timeoutInterval = timeoutInterval;
   }
}
