/*
 * Base fragment for screens that show battery and style data. Each instance starts with any data
 * from its arguments, as written by createArguments. Between onViewCreated and onDestroyView it
 * listens on the event bus, storing incoming BatteryData, StyleData or combined DisplayData and
 * passing them to the abstract update hooks that subclasses implement. postDisplayData is the
 * sending side of the combined event. Device strings and a cached battery capacity are static and
 * shared by all instances.
 */
package com.melviria.ampere.infodisplay;

import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.melviria.ampere.R;
import com.melviria.ampere.eventbus.BatteryData;
import com.melviria.ampere.eventbus.DisplayData;
import com.melviria.ampere.eventbus.StyleData;

import org.greenrobot.eventbus.ThreadMode;

import unnamed.BatteryHelper;
import unnamed.DeviceInfo;
import unnamed.EventBusProvider;
import unnamed.EventSubscriber;
import unnamed.StringFormatter;

public abstract class InfoDisplayFragment extends Fragment {
    /**
     * These static strings are computed once, when the class is first loaded, and shared by every
     * subclass instance.
     */
    public static final String manufacturer = StringFormatter.format("" + Build.MANUFACTURER);
    public static final String model = "" + Build.MODEL;
    public static final String deviceInfo = getDeviceInfo();
    public static final String buildId = "" + Build.ID;
    /**
     * Null means the capacity has not been read yet; once read, the value is shared by all
     * instances.
     */
    public static @Nullable
    Long batteryCapacity = null;
    public @Nullable
    BatteryData batteryData = null;
    public @Nullable
    StyleData styleData = null;
    public boolean isTablet = false;

    public long getBatteryCapacity() {
        synchronized (this) {
            // The first call that has a context reads and caches the capacity. Without a context
            // it returns 0 and caches nothing, so a later call tries again.
            if (batteryCapacity == null) {
                final Context context = getContext();
                if (context == null) {
                    return 0L;
                }
                batteryCapacity = BatteryHelper.getCapacity(context);
            }
            return batteryCapacity;
        }
    }

    public void setBatteryData(@NonNull BatteryData batteryData) {
        // The field is set before the hook runs, so updateBatteryUi can read the new value through
        // getBatteryData.
        this.batteryData = batteryData;
        updateBatteryUi();
    }

    public abstract void updateBatteryUi();

    public void setStyleData(@NonNull StyleData styleData) {
        this.styleData = styleData;
        updateStyleUi();
    }

    public abstract void updateStyleUi();

    public @Nullable
    BatteryData getBatteryData() {
        return batteryData;
    }

    public @Nullable
    StyleData getStyleData() {
        return styleData;
    }

    public boolean isTablet() {
        return isTablet;
    }

    public abstract void updateDisplay(@Nullable BatteryData batteryData, @Nullable StyleData styleData);

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        final Bundle arguments = getArguments();
        if (arguments != null) {
            // Only keys that createArguments actually wrote are read; otherwise the field stays
            // null.
            if (arguments.containsKey("keyBatteryData")) {
                this.batteryData = arguments.getParcelable("keyBatteryData");
            }
            if (arguments.containsKey("keyStyleData")) {
                this.styleData = arguments.getParcelable("keyStyleData");
            }
        }
    }

    @Override
    public void onDestroyView() {
        // Pairs with the registration in onViewCreated, so events stop arriving once the view is
        // gone.
        EventBusProvider.getDefault().unregister(this);
        super.onDestroyView();
    }

    public static String getDeviceInfo() {
        final DeviceInfo.Details deviceDetails = DeviceInfo.getDetails();
        // From API 29 on only the build ID is returned. Below it, a model of "A1" and a build ID
        // of "B2" give "A1, B2".
        if (Build.VERSION.SDK_INT < 29) {
            return deviceDetails.getModel() + ", " + deviceDetails.getBuildId();
        } else {
            return deviceDetails.getBuildId();
        }
    }

    @EventSubscriber(threadMode = ThreadMode.MAIN)
    public void onEvntbusBatteryData(BatteryData data) {
        setBatteryData(data);
    }

    @EventSubscriber(threadMode = ThreadMode.MAIN)
    public void onEvntbusStyleData(StyleData data) {
        setStyleData(data);
    }

    @EventSubscriber(threadMode = ThreadMode.MAIN)
    public void onEvntbusDisplayData(DisplayData data) {
        // Both fields are replaced, each firing its own update hook, and updateDisplay then runs
        // only if at least one of the two values is non-null.
        setBatteryData(data.getBatteryData());
        setStyleData(data.getStyleData());

        if (data.getBatteryData() != null || data.getStyleData() != null) {
            updateDisplay(data.getBatteryData(), data.getStyleData());
        }
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // From here until onDestroyView, the three subscriber methods above receive events on the
        // main thread.
        EventBusProvider.getDefault().register(this);

        // Read from a boolean resource each time a view is created, so it follows the current
        // configuration.
        isTablet = getResources().getBoolean(R.bool.isTablet);
    }

    @Override
    public @NonNull
    String toString() {
        //noinspection StringBufferReplaceableByString
        final StringBuilder sb = new StringBuilder();
        sb.append("InfoDisplayFragment{");
        sb.append("mBatteryData=");
        sb.append(batteryData);
        sb.append(", mStyleData=");
        sb.append(styleData);
        sb.append('}');
        return sb.toString();
    }

    public static Bundle createArguments(@Nullable BatteryData batteryData, @Nullable StyleData styleData) {
        final Bundle arguments = new Bundle();
        if (batteryData != null) {
            arguments.putParcelable("keyBatteryData", batteryData);
        }
        if (styleData != null) {
            arguments.putParcelable("keyStyleData", styleData);
        }
        return arguments;
    }

    public static void postDisplayData(@NonNull BatteryData batteryData, @NonNull StyleData styleData) {
        EventBusProvider.getDefault().post(new DisplayData(batteryData, styleData));
    }
}
