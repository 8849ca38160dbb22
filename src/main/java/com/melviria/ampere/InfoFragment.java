/*
 * Shows live battery current, voltage, temperature and animated level bars, driven by a bound
 * MeasureService and a 250 ms tick loop. onStart binds the service; when the connection arrives
 * the fragment registers itself as reset listener and measuring starts, while onResume starts the
 * tick loop and onPause or onStop stop it, with onStop also unbinding. Each tick steps the five
 * bars and every tenth tick runs updateDisplay, which reads the sticky battery broadcast, gets a
 * CurrentInfo, recolours the views and hands BatteryData and StyleData to
 * DisplayDataProvider.publish. A ViewPager shows one page per MODES entry, and a toggle saves the
 * mode id of the page in view as the display mode.
 */
package com.melviria.ampere;

import android.animation.AnimatorSet;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.ServiceConnection;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.os.AsyncTask;
import android.os.BatteryManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.ToggleButton;

import androidx.annotation.ColorInt;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.melviria.ampere.eventbus.BatteryData;
import com.melviria.ampere.infodisplay.AbstractInfoDisplayBaseFragment;
import com.melviria.ampere.infodisplay.InfoDisplayIconGridFragment;
import com.melviria.ampere.infodisplay.InfoDisplayIconListFragment;
import com.melviria.ampere.infodisplay.InfoDisplayRoundedBarsFragment;
import com.melviria.ampere.infodisplay.InfoDisplaySimpleGridFragment;
import com.melviria.ampere.infodisplay.InfoDisplaySimpleListFragment;
import com.melviria.ampere.infodisplay.InfoDisplayType;
import com.melviria.ampere.infodisplay.StyleData;
import com.melviria.ampere.readers.healthReaders.HealthEnum;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

import java.lang.ref.WeakReference;
import java.lang.reflect.InvocationTargetException;
import java.text.DecimalFormat;

import unnamed.ActivityStateChecker;
import unnamed.AnimationUtils;
import unnamed.ApiModelBase;
import unnamed.AppLog;
import unnamed.AppPreferences;
import unnamed.BatteryHelper;
import unnamed.ChargingStatus;
import unnamed.ColorResolver;
import unnamed.DisplayDataProvider;
import unnamed.DrawableTintHelper;
import unnamed.BatteryHistory;
import unnamed.LocaleHelper;
import unnamed.NotificationStatus;
import unnamed.PowerSaveChecker;
import unnamed.TextViewTintHelper;

/**
 * Implements MeasureService.ResetListener so the bound service can call onReset; the listener is
 * added in onServiceConnected and removed in unbindMeasureService.
 */
public class InfoFragment extends Fragment implements MeasureService.ResetListener {

    public static final String TAG = InfoFragment.class.getSimpleName();

    /**
     * Static, so it is shared by every instance; counts ticks since the last startDisplayRefresh
     * or onReset. refreshBars uses it modulo 6 for the bar cycle and refreshTick runs a full
     * update each time it reaches a multiple of 10, e.g. on the tenth tick, 2.5 s after a restart.
     */
    public static int refreshCount = 0;

    /**
     * Array order is the pager position and the ids are not in ascending order: 104 sits at
     * position 3 and 103 at position 4, so ids must always be turned into positions through
     * getModePosition.
     */
    public static final ModeEntry[] MODES = {
        new ModeEntry(100, "SIMPLE_LIST", InfoDisplaySimpleListFragment.class),
        new ModeEntry(101, "SIMPLE_GRID", InfoDisplaySimpleGridFragment.class),
        new ModeEntry(102, "ICON_LIST", InfoDisplayIconListFragment.class),
        new ModeEntry(104, "ROUNDED_BARS", InfoDisplayRoundedBarsFragment.class),
        new ModeEntry(103, "ICON_GRID", InfoDisplayIconGridFragment.class),
    };

    /**
     * Starts true and only startDisplayRefresh clears it; refreshTick returns at once while it is
     * set, which is how the tick loop ends.
     */
    public boolean mPaused = true;
    /**
     * Holds the single pending refreshTick post; the no-argument Handler is tied to the Looper of
     * the thread that creates the fragment.
     */
    public final Handler mRefreshHandler = new Handler();

    public TextView mMainTextView;
    public TextView mSubtitleTextView;
    public TextView mTopValueTextView;
    public TextView mTopUnitTextView;
    public TextView mBottomValueTextView;
    public TextView mBottomUnitTextView;

    public View mBarOneView;
    public View mBarTwoView;
    public View mBarThreeView;
    public View mBarFourView;
    public View mBarFiveView;

    public ViewPager viewPager;
    public ViewPager.OnPageChangeListener pageChangeListener;

    public FloatingActionButton mPowerUsageButton;
    public ImageView mColorIcon;
    public FrameLayout mRefreshFrame;

    public DecimalFormat mOneDecimalFormat;
    public DecimalFormat mThreeDecimalFormat;

    /**
     * Copied from CurrentInfo in updateDisplay; refreshBars sweeps the bars one way for 1, the
     * other way for 2, and pulses from the middle for any other value.
     */
    public int mCurrentStatus = 0;

    /**
     * Defaults used until the first updateDisplay replaces both with CurrentInfo values; the same
     * pair drives the five bars and the page indicators.
     */
    public int mActiveBarRes = R.drawable.sys_icon_bar_active_blue;
    public int mInactiveBarRes = R.drawable.sys_icon_bar_inactive_blue;

    /**
     * Tint of the toggle's check icon, replaced by the CurrentInfo indicator colour on each full
     * update.
     */
    @ColorInt
    public int mColor = Color.BLACK;

    /**
     * True when ApiModelBase.resolveFile finds the usb uevent path; set once per view creation.
     */
    public boolean mHasUsbEvent = false;

    @Nullable
    public MeasureService mMeasureService = null;
    /**
     * Becomes true as soon as bindService succeeds, before onServiceConnected runs, so a second
     * bindMeasureService call in that window does not bind again.
     */
    public boolean mIsBound = false;

    /**
     * Together with mSumOfCurrents, adds up the currents of the first two full updates that reach
     * the value display; the counter then moves to 3 so the empty-reading check runs at most once
     * per fragment instance.
     */
    public int mRefreshCounter = 0;
    public int mSumOfCurrents = 0;

    /**
     * Only ever holds the delayed fade-out from setControlsAutoHide; it is cleared on every call
     * to that method.
     */
    public final Handler mDelayHandler = new Handler();

    public ToggleButton mToggleButton;
    public View mHighlightView;
    public InfoPagerAdapter mPagerAdapter;

    /**
     * Mode id of the saved display mode, loaded in onViewCreated and changed by the toggle; its
     * pager position marks the page whose toggle shows checked.
     */
    public int mModeId = 100;
    /**
     * True while the intro card is on screen; onDestroyView then resets the intro-shown preference
     * so the card appears again if it was never dismissed.
     */
    public boolean mShowIntroCardView = false;

    /**
     * The listener is added before measuring starts so the first results reach this fragment. If
     * the activity is no longer alive when the connection arrives, the connection is ignored and
     * the binding is still released by unbindMeasureService.
     */
    public final ServiceConnection mServiceConnection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName className, IBinder service) {
            if (!ActivityStateChecker.isAlive(getActivity())) {
                return;
            }

            final MeasureService.ServiceBinder binder = (MeasureService.ServiceBinder) service;
            mMeasureService = binder.getService();
            mIsBound = true;

            mMeasureService.addListener(InfoFragment.this);
            mMeasureService.saveState();
            mMeasureService.loadPreferences();
            mMeasureService.startMeasurement();
        }

        @Override
        public void onServiceDisconnected(ComponentName className) {
            Log.i(TAG, "InfoFragment --- onServiceDisconnected");
            // Clearing mIsBound lets the next bindMeasureService call issue a fresh bind.
            mMeasureService = null;
            mIsBound = false;
        }
    };

    /**
     * Both are rebuilt from scratch on every updateDisplay and stay null until the first one.
     */
    @Nullable
    public StyleData mStyleData = null;
    @Nullable
    public BatteryData mBatteryData = null;

    /**
     * Kept so setControlsAutoHide can cancel a fade that is still running when the controls must
     * show again.
     */
    @Nullable
    public AnimatorSet mHighlightAnim = null;
    @Nullable
    public AnimatorSet mToggleAnim = null;

    public InfoFragment() {
        // The fragment is not kept across activity recreation, so every field above starts from
        // its initial value again.
        this.setRetainInstance(false);
    }

    @Override
    public void onCreate(@Nullable final Bundle savedInstanceState) {
        log("## onCreate");
        super.onCreate(savedInstanceState);

        // Built in onCreate so it exists before onViewCreated attaches it; updateDisplay also
        // calls onPageSelected directly to repaint the indicators with new colours.
        pageChangeListener = new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float offset, int offsetPixels) {
            }

            @Override
            public void onPageSelected(int i) {
                // The indicators are looked up from the view on each call, so nothing can be done
                // once the view is gone.
                final View view = getView();
                if (view == null) {
                    return;
                }

                final Context context = view.getContext();

                final AppCompatImageView indicator1 = view.findViewById(R.id.id_indicator_pos1);
                final AppCompatImageView indicator2 = view.findViewById(R.id.id_indicator_pos2);
                final AppCompatImageView indicator3 = view.findViewById(R.id.id_indicator_pos3);
                final AppCompatImageView indicator4 = view.findViewById(R.id.id_indicator_pos4);
                final AppCompatImageView indicator5 = view.findViewById(R.id.id_indicator_pos5);
                // Positions 0 to 4 match the five MODES entries; any other index leaves the
                // indicators as they were.
                switch (i) {
                    case 0:
                        indicator1.setImageResource(mActiveBarRes);
                        indicator2.setImageResource(mInactiveBarRes);
                        indicator3.setImageResource(mInactiveBarRes);
                        indicator4.setImageResource(mInactiveBarRes);
                        indicator5.setImageResource(mInactiveBarRes);
                        break;
                    case 1:
                        indicator1.setImageResource(mInactiveBarRes);
                        indicator2.setImageResource(mActiveBarRes);
                        indicator3.setImageResource(mInactiveBarRes);
                        indicator4.setImageResource(mInactiveBarRes);
                        indicator5.setImageResource(mInactiveBarRes);
                        break;
                    case 2:
                        indicator1.setImageResource(mInactiveBarRes);
                        indicator2.setImageResource(mInactiveBarRes);
                        indicator3.setImageResource(mActiveBarRes);
                        indicator4.setImageResource(mInactiveBarRes);
                        indicator5.setImageResource(mInactiveBarRes);
                        break;
                    case 3:
                        indicator1.setImageResource(mInactiveBarRes);
                        indicator2.setImageResource(mInactiveBarRes);
                        indicator3.setImageResource(mInactiveBarRes);
                        indicator4.setImageResource(mActiveBarRes);
                        indicator5.setImageResource(mInactiveBarRes);
                        break;
                    case 4:
                        indicator1.setImageResource(mInactiveBarRes);
                        indicator2.setImageResource(mInactiveBarRes);
                        indicator3.setImageResource(mInactiveBarRes);
                        indicator4.setImageResource(mInactiveBarRes);
                        indicator5.setImageResource(mActiveBarRes);
                        break;
                }

                // Fetched and tinted on each call so a colour change made by updateDisplay reaches
                // the toggle icon.
                final Drawable iconLuwCheck = DrawableTintHelper.getDrawable(context, R.drawable.sys_icon_luw_check_ic_24dp);
                if (iconLuwCheck != null) {
                    DrawableTintHelper.tint(iconLuwCheck, mColor);
                }
                mToggleButton.setCompoundDrawablesWithIntrinsicBounds(null, null, null, iconLuwCheck);

                // setChecked fires the toggle's checked-change listener; on the saved page it
                // finds showMode equal to pos and saves nothing, and on other pages unchecking
                // does nothing, so this sync never changes the stored mode.
                if (i == getModePosition(mModeId)) {
                    mToggleButton.setChecked(true);
                } else {
                    mToggleButton.setChecked(false);
                }
            }

            @Override
            public void onPageScrollStateChanged(int i) {
                // 0 is idle, 1 is dragging and 2 is settling: the controls stay fully visible
                // while the pager moves and start their delayed fade once it stops.
                if (i == ViewPager.SCROLL_STATE_IDLE) {
                    setControlsAutoHide(true);
                } else if (1 == i) {
                    setControlsAutoHide(false);
                } else if (2 == i) {
                    setControlsAutoHide(false);
                }
            }
        };
    }

    @Override
    public View onCreateView(@NonNull final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState) {
        log("## onCreateView");

        mHasUsbEvent = (ApiModelBase.resolveFile("/sys/class/power_supply/usb/uevent") != null);

        final Context context = container.getContext();

        final View view = inflater.inflate(R.layout.fragment_info, container, false);

        mMainTextView = view.findViewById(R.id.id_main_current);
        mSubtitleTextView = view.findViewById(R.id.id_subtitle_current);
        mTopValueTextView = view.findViewById(R.id.id_second_volatage);
        mTopUnitTextView = view.findViewById(R.id.id_second_volatage_unit);
        mBottomValueTextView = view.findViewById(R.id.id_third_temperature);
        mBottomUnitTextView = view.findViewById(R.id.id_third_temperature_unit);

        mBarOneView = view.findViewById(R.id.id_bar1);
        mBarTwoView = view.findViewById(R.id.id_bar2);
        mBarThreeView = view.findViewById(R.id.id_bar3);
        mBarFourView = view.findViewById(R.id.id_bar4);
        mBarFiveView = view.findViewById(R.id.id_bar5);

        mHighlightView = view.findViewById(R.id.id_toggle_highlight);
        mToggleButton = view.findViewById(R.id.id_mode_toggle);

        mPowerUsageButton = view.findViewById(R.id.id_power_usage_button);
        mColorIcon = view.findViewById(R.id.id_color_icon);

        // A null highlight colour or a missing drawable clears the background with resource id 0
        // instead of showing an untinted icon.
        final Integer color = ColorResolver.getHighlightColor(context);

        final Drawable iconLuwHighlight = DrawableTintHelper.getDrawable(context, R.drawable.sys_icon_luw_highlight_ic_24dp);
        if (color != null && iconLuwHighlight != null) {
            DrawableTintHelper.tint(iconLuwHighlight, color);
            mHighlightView.setBackground(iconLuwHighlight);
        } else {
            mHighlightView.setBackgroundResource(0);
        }

        // Opens the system battery usage screen; a device with no activity for that action only
        // logs the exception.
        mPowerUsageButton.setOnClickListener(button -> {
            try {
                startActivity(new Intent(Intent.ACTION_POWER_USAGE_SUMMARY));
            } catch (ActivityNotFoundException e) {
                Log.e(TAG, e.getMessage());
            }
        });

        mPowerUsageButton.setLongClickable(true);
        // Returning true consumes the long press so the click listener does not also start the
        // usage screen.
        mPowerUsageButton.setOnLongClickListener(button -> {
            final FragmentActivity activity = getActivity();
            if (ActivityStateChecker.isAlive(activity)) {
                new DeviceInfoTask(activity).execute();
            }

            return true;
        });

        mRefreshFrame = view.findViewById(R.id.id_refresh_frame);
        // Resets measuring only while the service is bound; with no service the tap does nothing
        // and shows no toast.
        mRefreshFrame.setOnClickListener(frame -> {
            if (mMeasureService != null) {
                mMeasureService.resetMeasurement();
                final Context vc = (frame == null) ? null : frame.getContext();
                if (vc == null) {
                    return;
                }

                Toast.makeText(vc, R.string.refresh_pressed, Toast.LENGTH_SHORT).show();
            }
        });

        // Example: saved mode 100 (position 0) and the pager on position 3; checking saves 104,
        // updates mModeId and shows a toast. Unchecking on the saved page checks it again, so the
        // saved page's toggle can never stay unchecked.
        mToggleButton.setOnCheckedChangeListener((buttonView, isChecked) -> {
            final Context bCon = (buttonView == null) ? null : buttonView.getContext();
            if (bCon == null) {
                return;
            }

            final int showMode = viewPager.getCurrentItem();

            // getCurrentItem stays within 0 to 4 because the adapter count is MODES.length.
            final int modeId = MODES[showMode].getModeId();
            final int pos = getModePosition(mModeId);

            if (isChecked) {
                if (showMode != pos) {
                    AppPreferences.setDisplayMode(bCon, modeId);
                    mModeId = modeId;
                    Toast.makeText(bCon, R.string.main_hint_mode_changed, Toast.LENGTH_SHORT).show();
                }
            } else {
                if (showMode == pos) {
                    mToggleButton.setChecked(true);
                }
            }
        });

        return view;
    }

    @Override
    public void onViewCreated(@NonNull final View itemView, @Nullable final Bundle savedInstanceState) {
        log("## onViewCreated");
        super.onViewCreated(itemView, savedInstanceState);

        final Context context = itemView.getContext();

        viewPager = itemView.findViewById(R.id.id_infocard_viewpager);
        // Keeps one page on each side of the visible one alive.
        viewPager.setOffscreenPageLimit(1);

        // The child fragment manager makes the pages belong to this fragment rather than to the
        // activity.
        mPagerAdapter = new InfoPagerAdapter(getChildFragmentManager());
        viewPager.setAdapter(mPagerAdapter);
        viewPager.addOnPageChangeListener(pageChangeListener);

        // An id missing from MODES ends up at position 0 through getModePosition's fallback to
        // 100.
        mModeId = AppPreferences.getDisplayMode(context);

        viewPager.setCurrentItem(getModePosition(mModeId));
        setControlsAutoHide(true);

        // The preference is set as soon as the card shows; onDestroyView undoes it if the card was
        // not dismissed.
        if (!AppPreferences.isIntroShown(context)) {
            AppPreferences.setIntroShown(context, true);

            final View hint = itemView.findViewById(R.id.id_intro_card);
            hint.setVisibility(View.VISIBLE);
            mShowIntroCardView = true;

            final AppCompatButton gotIt = itemView.findViewById(R.id.id_intro_button);

            TextViewTintHelper.setColorStateList(gotIt, ColorStateList.valueOf(ContextCompat.getColor(context, R.color.brand_action_button_in_secondary)));

            gotIt.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(final View view) {
                    mShowIntroCardView = false;
                    AnimationUtils.fadeOut(hint, 300);
                }
            });
        }
    }

    @Override
    public void onStart() {
        log("## onStart");
        super.onStart();
        // Bound here and unbound in onStop, so the service connection spans the started state.
        bindMeasureService();
    }

    @Override
    public void onResume() {
        log("## onResume");
        super.onResume();

        // Created before startDisplayRefresh because updateDisplay formats with both; "0.#" turns
        // 4.27 into "4.3" and 4.0 into "4", while "0.###" keeps up to three decimals.
        if (mOneDecimalFormat == null) {
            mOneDecimalFormat = new DecimalFormat("0.#");
        }
        if (mThreeDecimalFormat == null) {
            mThreeDecimalFormat = new DecimalFormat("0.###");
        }

        startDisplayRefresh();
    }

    @Override
    public void onStop() {
        log("## onStop");

        // The loop is still running here only when onPause returned early in multi-window mode.
        if (!mPaused) {
            stopDisplayRefresh();
        }

        super.onStop();

        // Unbinding comes after the refresh has stopped, so stopDisplayRefresh can still save
        // state and stop measuring through the bound service.
        unbindMeasureService();
    }

    @Override
    public void onPause() {
        log("## onPause");
        super.onPause();

        // Keep refreshing while visible in multi-window mode
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            final FragmentActivity fa = getActivity();
            if (fa != null && fa.isInMultiWindowMode()) {
                return;
            }
        }
        stopDisplayRefresh();
    }

    @Override
    public void onDestroyView() {
        log("## onDestroyView");
        // Detaching the listener keeps the pager from calling back into a fragment whose view is
        // gone.
        viewPager.removeOnPageChangeListener(pageChangeListener);

        if (mShowIntroCardView) {
            AppPreferences.setIntroShown(getContext(), false);
        }

        super.onDestroyView();
    }

    /**
     * Gathers the system info text off the main thread and shows it in a long toast; the activity
     * is kept in a final field and its liveness is checked before the work starts.
     */
    public static class DeviceInfoTask extends AsyncTask<Void, Void, String> {

        @SuppressLint("StaticFieldLeak")
        @NonNull
        public final Activity activity;

        public DeviceInfoTask(final @NonNull Activity activity) {
            super();
            this.activity = activity;
        }

        @Override
        public @Nullable String doInBackground(final Void... params) {
            if (!ActivityStateChecker.isAlive(activity)) {
                return null;
            }

            return ShowSystemInfoActivity.getOldInterfaceInfo(activity, true);
        }

        @Override
        public void onPostExecute(final @Nullable String data) {
            // Null comes back when the activity was no longer alive or the info call returned
            // null, and then no toast appears.
            if (data == null) {
                return;
            }

            // The first line joins manufacturer, model, release and build id with commas; the
            // gathered info follows on a new line.
            final String text = Build.MANUFACTURER
                + ", " + Build.MODEL
                + ", " + Build.VERSION.RELEASE
                + ", " + Build.ID
                + "\n" + data;

            Toast.makeText(activity, text, Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Binds only once, guarded by mIsBound, which becomes true as soon as the bind is issued.
     */
    public final void bindMeasureService() {
        // bindService returns false when binding fails; mIsBound then stays false and the next
        // onStart tries again.
        if (!mIsBound) {
            final Context acCon = getActivity();
            if (acCon == null) {
                return;
            }

            mIsBound = acCon.bindService(new Intent(acCon, MeasureService.class), mServiceConnection, Context.BIND_AUTO_CREATE);
        }
    }

    /**
     * Removes the listener first so the service stops calling onReset; with no activity it returns
     * before unbinding and leaves mIsBound true, so a later call tries again.
     */
    public final void unbindMeasureService() {
        if (mIsBound) {
            if (mMeasureService != null) {
                mMeasureService.removeListener(this);
            }

            final Context acCon = getActivity();
            if (acCon == null) {
                return;
            }

            acCon.unbindService(mServiceConnection);
            mIsBound = false;
        }
    }

    /**
     * Performs one full refresh: it reads the battery broadcast, builds or fetches a CurrentInfo,
     * stores its colours and status for the tick loop, publishes the data for the pages and then
     * fills the text views in one of four layouts. It runs from startDisplayRefresh, onReset and
     * every tenth tick, and returns quietly when the activity is not alive or no battery broadcast
     * exists.
     */
    public final void updateDisplay() {
        final Activity activity = getActivity();
        if (!ActivityStateChecker.isAlive(activity)) {
            return;
        }

        // The locale is applied before the getString calls below so the labels use the chosen
        // language.
        LocaleHelper.applyLocale(activity, null, AppPreferences.getLocaleLanguage(activity), AppPreferences.getLocaleCountry(activity));

        // Registering a null receiver only returns the last sticky ACTION_BATTERY_CHANGED intent
        // without registering anything; it is null when none has been sent.
        final Intent batteryIntent = activity.registerReceiver(null, new IntentFilter(Intent.ACTION_BATTERY_CHANGED));
        if (batteryIntent == null) {
            return;
        }

        // A missing status extra reads as 0 and a missing plugged extra as -1 before they go into
        // CurrentInfo.
        final int rawStatus = batteryIntent.getIntExtra(BatteryManager.EXTRA_STATUS, 0);

        final int status = ChargingStatus.normalize(rawStatus);
        final int health = HealthEnum.Companion.fromBatteryIntent(activity, batteryIntent).getBatteryValue();
        final int plugged = batteryIntent.getIntExtra(BatteryManager.EXTRA_PLUGGED, -1);

        // **********************************************************************
        // Build string that will be displayed
        // **********************************************************************

        final CurrentInfo ci;
        // Before the service connects, CurrentInfo is built directly from the broadcast values so
        // the screen still has something to show.
        if (mMeasureService == null) {
            // The service is not bound yet
            ci = new CurrentInfo(status, health, plugged, activity);
        } else {
            ci = mMeasureService.getCurrentInfo(status, health, plugged, activity);
        }

        // These four values feed refreshBars and the page indicators between full updates.
        mCurrentStatus = ci.getStatus();
        mActiveBarRes = ci.getActiveBarRes();
        mInactiveBarRes = ci.getInactiveBarRes();
        mColor = ci.getIndicatorColor();

        // The CurrentInfo text colour is used for the usage button, the colour icon and all six
        // text views, so the whole card changes colour at once.
        final ColorStateList csl = ColorStateList.valueOf(ci.getTextColor());
        mPowerUsageButton.setBackgroundTintList(csl);

        mColorIcon.setColorFilter(ci.getTextColor(), PorterDuff.Mode.MULTIPLY);

        // Get battery info

        final int level = BatteryHelper.getLevel(activity, batteryIntent);
        final float temperature = BatteryHelper.getTemperature(activity, batteryIntent);
        final float voltage = BatteryHelper.getVoltage(activity, batteryIntent);
        final String technology = batteryIntent.getStringExtra(BatteryManager.EXTRA_TECHNOLOGY);

        final String tempUnit = BatteryHelper.getTemperatureUnit(activity);
        final String voltageUnit = BatteryHelper.getVoltageUnit(activity);

        mMainTextView.setTextColor(ci.getTextColor());
        mSubtitleTextView.setTextColor(ci.getTextColor());
        mTopValueTextView.setTextColor(ci.getTextColor());
        mTopUnitTextView.setTextColor(ci.getTextColor());
        mBottomValueTextView.setTextColor(ci.getTextColor());
        mBottomUnitTextView.setTextColor(ci.getTextColor());

        mStyleData = new StyleData();
        mStyleData.color = ci.getTextColor();
        mStyleData.colorDark = ci.getIndicatorColor();

        // Values and units are joined without a space: level 85 gives "85%", and a voltage of 4.27
        // gives "4.3" followed by the voltage unit.
        final String levelString = Integer.toString(level) + "%";
        final String voltageString = mOneDecimalFormat.format(voltage) + voltageUnit;
        final String tempString = mThreeDecimalFormat.format(temperature) + tempUnit;

        mBatteryData = new BatteryData(
            activity,
            ci,
            levelString,
            technology,
            tempString,
            voltageString,
            getString(R.string.unitMilliAmpere));

        // Published before the layout branches below, so the pages get fresh data even in the
        // error, status-only and not-plugged cases.
        DisplayDataProvider.publish(activity, mBatteryData, mStyleData);
        // Refresh the page indicators and the toggle state
        pageChangeListener.onPageSelected(viewPager.getCurrentItem());

        // The three early returns are checked in order error text, status only, not plugged; each
        // hides the units, subtitle and refresh frame and shows placeholders, and none of them
        // reaches the empty-reading check at the end.
        if (ci.getErrorText() != null) {
            mSubtitleTextView.setVisibility(View.GONE);
            mMainTextView.setText(ci.getErrorText());
            mTopUnitTextView.setVisibility(View.GONE);
            mTopValueTextView.setText(R.string.main_scale_blank);
            mBottomUnitTextView.setVisibility(View.GONE);
            mBottomValueTextView.setText(R.string.main_metric_no_available);
            mRefreshFrame.setVisibility(View.GONE);
            return;
        }

        // Whether only the status text is shown is decided by NotificationStatus from the
        // CurrentInfo and the smoothing preference.
        if (NotificationStatus.showsStatusOnly(ci, AppPreferences.isSmoothing(activity))) {
            mSubtitleTextView.setVisibility(View.GONE);
            mMainTextView.setText(ci.getStatusText());
            mTopUnitTextView.setVisibility(View.GONE);
            mTopValueTextView.setText(R.string.main_scale_blank);
            mBottomUnitTextView.setVisibility(View.GONE);
            mBottomValueTextView.setText(R.string.main_metric_no_available);
            mRefreshFrame.setVisibility(View.GONE);

            return;
        }

        if (!ci.isPlugged()) {
            mSubtitleTextView.setVisibility(View.GONE);
            mMainTextView.setText(R.string.main_battery_not_plugged);
            mTopUnitTextView.setVisibility(View.GONE);
            mTopValueTextView.setText(R.string.main_scale_blank);
            mBottomUnitTextView.setVisibility(View.GONE);
            mBottomValueTextView.setText(R.string.main_metric_no_available);
            mRefreshFrame.setVisibility(View.GONE);

            return;
        }

        mSubtitleTextView.setVisibility(View.VISIBLE);
        {
            // The current is shown as a plain integer string, e.g. -450 becomes "-450".
            final String prettyMeasure = (ci.getCurrent()) + "";
            mMainTextView.setText(prettyMeasure);
        }
        mTopUnitTextView.setVisibility(View.VISIBLE);
        mBottomUnitTextView.setVisibility(View.VISIBLE);
        mRefreshFrame.setVisibility(View.VISIBLE);

        // For a sign of -1 the minimum goes to the top line and the maximum to the bottom; any
        // other sign swaps them.
        if (-1 == ci.getSign()) {
            mTopValueTextView.setText(getString(R.string.second_volatage) + ci.getMinText());
            mBottomValueTextView.setText(getString(R.string.third_temperature) + ci.getMaxText());
        } else {
            mTopValueTextView.setText(getString(R.string.second_volatage) + ci.getMaxText());
            mBottomValueTextView.setText(getString(R.string.third_temperature) + ci.getMinText());
        }

        // Example: currents 0 and 0 give a sum of 0 when the counter reaches 2, so it moves to 3
        // and the erase prompt is offered; a first reading of 120 makes the sum nonzero and no
        // prompt follows.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // Sum the first two readings; if both are zero, offer to erase the history
            if (mRefreshCounter < 2) {
                mSumOfCurrents += ci.getCurrent();
                mRefreshCounter += 1;
            }

            if (mRefreshCounter == 2) {
                mRefreshCounter += 1;

                if (mSumOfCurrents == 0) {
                    confirmEraseHistory();
                }
            }
        }
    }

    /**
     * Restarting refreshCount at 0 restarts the bar cycle and puts the next scheduled full update
     * ten ticks away, after the immediate one here.
     */
    @Override
    public void onReset(@Nullable final String reason) {
        refreshCount = 0;

        updateDisplay();

        final FragmentActivity activity = getActivity();
        if (!ActivityStateChecker.isAlive(activity)) {
            return;
        }

        // Comparing from the constant side lets a null reason fall through with no toast, like any
        // other unknown reason.
        if (Intent.ACTION_POWER_CONNECTED.equals(reason)) {
            Toast.makeText(activity, R.string.power_event_power_connected, Toast.LENGTH_SHORT).show();
        } else if (Intent.ACTION_POWER_DISCONNECTED.equals(reason)) {
            Toast.makeText(activity, R.string.power_event_power_disconnected, Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Offers to clear the battery history, but only on API 21 and up, with a living host activity,
     * when the user has not already confirmed and when the history has entries. The activity is
     * held weakly so the button callback can check it is still there before acting.
     */
    public final void confirmEraseHistory() {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            return;
        }

        @SuppressWarnings("ConstantConditions")
        final WeakReference<MainActivity> activityRef = new WeakReference<MainActivity>((MainActivity) getActivity());
        if (activityRef.get() == null) {
            return;
        }
        if (activityRef.get().isFinishing()) {
            return;
        }

        // Once the user has confirmed, the prompt never appears again.
        if (AppPreferences.isHistoryEraseConfirmed(activityRef.get())) {
            return;
        }

        final int historyEntryCount = BatteryHistory.getEntries().size();
        if (historyEntryCount == 0) {
            return;
        }

        final AlertDialog.Builder builder = new AlertDialog.Builder(activityRef.get());
        builder.setTitle(R.string.note);
        builder.setMessage(R.string.erase_battery_hisotry_msg);

        builder.setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                if ((activityRef.get() != null) && !activityRef.get().isFinishing()) {
                    AppPreferences.setHistoryEraseConfirmed(activityRef.get(), true);

                    // The confirmation is stored even when the service is not bound, but the
                    // history is only cleared through a bound service, after saving its state.
                    if (mIsBound && (mMeasureService != null)) {
                        mMeasureService.saveState();
                        mMeasureService.clearHistory();
                    }
                }

                dialog.dismiss();
            }
        });
        builder.setNegativeButton(android.R.string.cancel, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });

        builder.show();
    }

    // Shows the highlight and the toggle, and fades them out after a second when auto hide is on
    public final void setControlsAutoHide(final boolean autoHide) {
        // Dropping any pending fade first keeps an older scheduled fade from hiding controls that
        // must now stay visible.
        mDelayHandler.removeCallbacksAndMessages(null);

        if (!autoHide) {
            // Running fades are cancelled and alpha reset to 1 because a half-finished fade would
            // otherwise leave the controls partly transparent.
            if (mHighlightAnim != null && mHighlightAnim.isRunning()) {
                mHighlightAnim.cancel();
            }
            if (mToggleAnim != null && mToggleAnim.isRunning()) {
                mToggleAnim.cancel();
            }

            mHighlightAnim = null;
            mHighlightView.setVisibility(View.VISIBLE);
            mHighlightView.setAlpha(1.0f);
            mToggleAnim = null;
            mToggleButton.setVisibility(View.VISIBLE);
            mToggleButton.setAlpha(1.0f);
            return;
        }

        // After 1000 ms both controls fade over 500 ms; the animators are stored so a later call
        // can cancel them.
        mDelayHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                mHighlightAnim = AnimationUtils.fadeOut(mHighlightView, 500);
                mToggleAnim = AnimationUtils.fadeOut(mToggleButton, 500);
            }
        }, 1000L);
    }

    // Steps the five bars through a six-step cycle according to the current status
    public final void refreshBars() {

        // Because refreshTick increments after calling this, the first tick after a restart sees
        // rem 0. For status 1, rem 0 to 5 lights 0, 1, 2, 3, 4 and 5 bars from bar one upward, one
        // step per 250 ms tick.
        final int rem = refreshCount % 6;
        final boolean nr = (1 == rem);

        switch (mCurrentStatus) {

            case 1:

                // The cases fall through on purpose: rem 3 enters at case 3 and lights bars three,
                // two and one.
                switch (rem) {
                    case 5:
                        mBarFiveView.setBackgroundResource(mActiveBarRes);
                    case 4:
                        mBarFourView.setBackgroundResource(mActiveBarRes);
                    case 3:
                        mBarThreeView.setBackgroundResource(mActiveBarRes);
                    case 2:
                        mBarTwoView.setBackgroundResource(mActiveBarRes);
                    case 1:
                        mBarOneView.setBackgroundResource(mActiveBarRes);
                        break;
                    default:
                        break;
                }

                // Then the bars above the lit ones are switched off, e.g. rem 1 clears bars two to
                // four so only bar one stays lit.
                if (nr) {
                    mBarTwoView.setBackgroundResource(mInactiveBarRes);
                    mBarThreeView.setBackgroundResource(mInactiveBarRes);
                    mBarFourView.setBackgroundResource(mInactiveBarRes);
                } else if (rem == 2) {
                    mBarThreeView.setBackgroundResource(mInactiveBarRes);
                    mBarFourView.setBackgroundResource(mInactiveBarRes);
                } else if (rem == 3) {
                    mBarFourView.setBackgroundResource(mInactiveBarRes);
                } else if (rem == 4) {
                    // Only this level
                } else if (rem == 5) {
                    // This break leaves the outer switch, skipping the line that clears bar five,
                    // so all five bars stay lit on rem 5.
                    break;
                } else {
                    mBarOneView.setBackgroundResource(mInactiveBarRes);
                    mBarTwoView.setBackgroundResource(mInactiveBarRes);
                    mBarThreeView.setBackgroundResource(mInactiveBarRes);
                    mBarFourView.setBackgroundResource(mInactiveBarRes);

                }

                mBarFiveView.setBackgroundResource(mInactiveBarRes);

                break;

            case 2:

                // Mirror of status 1: the fall-through lights bars from bar five toward bar one.
                switch (rem) {
                    case 5:
                        mBarOneView.setBackgroundResource(mActiveBarRes);
                    case 4:
                        mBarTwoView.setBackgroundResource(mActiveBarRes);
                    case 3:
                        mBarThreeView.setBackgroundResource(mActiveBarRes);
                    case 2:
                        mBarFourView.setBackgroundResource(mActiveBarRes);
                    case 1:
                        mBarFiveView.setBackgroundResource(mActiveBarRes);
                        break;
                    default:
                        break;
                }

                if (nr) {
                    mBarFourView.setBackgroundResource(mInactiveBarRes);
                    mBarThreeView.setBackgroundResource(mInactiveBarRes);
                    mBarTwoView.setBackgroundResource(mInactiveBarRes);
                } else if (rem == 2) {
                    mBarThreeView.setBackgroundResource(mInactiveBarRes);
                    mBarTwoView.setBackgroundResource(mInactiveBarRes);
                } else if (rem == 3) {
                    mBarTwoView.setBackgroundResource(mInactiveBarRes);
                } else if (rem == 4) {
                    // Only this level
                } else if (rem == 5) {
                    // As above, this break leaves the outer switch so bar one stays lit on rem 5.
                    break;
                } else {
                    mBarFiveView.setBackgroundResource(mInactiveBarRes);
                    mBarFourView.setBackgroundResource(mInactiveBarRes);
                    mBarThreeView.setBackgroundResource(mInactiveBarRes);
                    mBarTwoView.setBackgroundResource(mInactiveBarRes);
                }

                mBarOneView.setBackgroundResource(mInactiveBarRes);

                break;

            default:

                // Any other status pulses from the middle: rem 0 all off, 1 and 5 only bar three,
                // 2 and 4 bars two to four, 3 all five.
                switch (rem) {
                    case 1:
                    case 5:
                        mBarOneView.setBackgroundResource(mInactiveBarRes);
                        mBarTwoView.setBackgroundResource(mInactiveBarRes);
                        mBarThreeView.setBackgroundResource(mActiveBarRes);
                        mBarFourView.setBackgroundResource(mInactiveBarRes);
                        mBarFiveView.setBackgroundResource(mInactiveBarRes);
                        break;
                    case 2:
                    case 4:
                        mBarOneView.setBackgroundResource(mInactiveBarRes);
                        mBarTwoView.setBackgroundResource(mActiveBarRes);
                        mBarThreeView.setBackgroundResource(mActiveBarRes);
                        mBarFourView.setBackgroundResource(mActiveBarRes);
                        mBarFiveView.setBackgroundResource(mInactiveBarRes);
                        break;
                    case 3:
                        mBarOneView.setBackgroundResource(mActiveBarRes);
                        mBarTwoView.setBackgroundResource(mActiveBarRes);
                        mBarThreeView.setBackgroundResource(mActiveBarRes);
                        mBarFourView.setBackgroundResource(mActiveBarRes);
                        mBarFiveView.setBackgroundResource(mActiveBarRes);
                        break;
                    default:
                        mBarOneView.setBackgroundResource(mInactiveBarRes);
                        mBarTwoView.setBackgroundResource(mInactiveBarRes);
                        mBarThreeView.setBackgroundResource(mInactiveBarRes);
                        mBarFourView.setBackgroundResource(mInactiveBarRes);
                        mBarFiveView.setBackgroundResource(mInactiveBarRes);
                        break;
                }
        }
    }

    /**
     * One tick of the display loop: step the bars, run a full update every tenth tick (every 2.5
     * s), then schedule the next tick in 250 ms.
     */
    public final void refreshTick() {
        if (mPaused) {
            return;
        }

        refreshBars();

        refreshCount += 1;

        // Full display update on every tenth tick
        if (refreshCount % 10 == 0) {
            updateDisplay();
        }

        // Clearing first keeps exactly one tick queued even if refreshTick is entered from two
        // places, such as startDisplayRefresh while a post is still pending.
        mRefreshHandler.removeCallbacksAndMessages(null);
        mRefreshHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                refreshTick();
            }
        }, 250L);
    }

    /**
     * Shows fresh values at once, restarts measuring if the bound service has stopped, and then
     * unpauses before the first tick, since refreshTick does nothing while mPaused is set.
     */
    public final void startDisplayRefresh() {
        log("## startDisplayRefersh");
        refreshCount = 0;

        updateDisplay();

        if ((mMeasureService != null) && !mMeasureService.isRunning()) {
            mMeasureService.startMeasurement();
        }

        mPaused = false;
        refreshTick();
    }

    public final void stopDisplayRefresh() {
        log("## stopDisplayRefersh");
        // Pausing first makes a tick that still runs return at once, and removing the posts drops
        // the queued one.
        mPaused = true;

        mRefreshHandler.removeCallbacksAndMessages(null);

        if (mMeasureService != null) {
            final FragmentActivity fa = getActivity();
            mMeasureService.saveState();

            // Measuring keeps running in the background while the service reports its notification
            // as shown or PowerSaveChecker.isEnabled returns true.
            if (!mMeasureService.isNotificationShown() && !PowerSaveChecker.isEnabled(fa)) {
                mMeasureService.stopMeasurement();
            }
        }
    }

    // **********************************************************************
    // Helper functions
    // **********************************************************************

    public static int getModePosition(final int mode) {
        // Linear search of MODES by id: 103 gives 4 and 104 gives 3. An unknown id such as 999
        // recurses with 100 and gets 0, so id 100 must stay in MODES or this call never returns.
        for (int index = 0; index < MODES.length; index += 1) {
            if (mode == MODES[index].getModeId()) {
                return index;
            }
        }

        return getModePosition(100);
    }

    public static void log(final String msg) {
        AppLog.debug(TAG, unit -> msg);
    }

    // **********************************************************************
    // Inner classes
    // **********************************************************************

    public class InfoPagerAdapter extends FragmentStatePagerAdapter {
        public InfoPagerAdapter(final FragmentManager fm) {
            // With this behaviour only the visible page reaches the resumed state; the others stop
            // at started.
            super(fm, FragmentStatePagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
        }

        @Override
        public int getCount() {
            // The page count matches MODES, and InfoDisplayType position order must match MODES
            // order so the toggle saves the mode of the page actually shown.
            return MODES.length;
        }

        @NonNull
        @Override
        public Fragment getItem(final int i) {
            return InfoDisplayType.getByPosition(i).getFragment();
        }
    }

    /**
     * Pairs a mode id with a page fragment class; the label passed to the constructor is not kept.
     */
    public static class ModeEntry {

        public final int modeId;

        @NonNull
        public final Class<? extends AbstractInfoDisplayBaseFragment> fragmentClass;

        public ModeEntry(final int id, @NonNull final String label, @NonNull final Class<? extends AbstractInfoDisplayBaseFragment> fragmentClass) {
            this.modeId = id;
            this.fragmentClass = fragmentClass;
        }

        @NonNull
        public Class<? extends AbstractInfoDisplayBaseFragment> getFragmentClass() {
            return fragmentClass;
        }

        public int getModeId() {
            return modeId;
        }
    }
}
