/*
 * A dialog-style screen where the user picks three extras for the notification text, with a live
 * preview. Each spinner listener records its index and calls updatePreview. updatePreview fills a
 * sample CurrentInfo and renders it through buildSummary, which turns each setting number into
 * text with describeSetting and joins the results. OK saves the three indexes and asks
 * MeasureService to reload preferences; Cancel closes without saving, and Reset only moves the
 * spinners. buildSummary and describeSetting are static so other code can build the same text.
 */
package com.melviria.ampere.settings;

import android.content.Context;
import android.content.Intent;
import android.os.BatteryManager;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;

import androidx.appcompat.widget.AppCompatSpinner;
import androidx.appcompat.widget.AppCompatTextView;

import com.melviria.ampere.BaseActivity;
import com.melviria.ampere.CurrentInfo;
import com.melviria.ampere.MeasureService;
import com.melviria.ampere.R;

import unnamed.AppPreferences;
import unnamed.BatteryHelper;
import unnamed.LocaleHelper;

public class SelectNotifExtrasDialogActivity extends BaseActivity {
    private AppCompatSpinner firstSpinner, secondSpinner, thirdSpinner;
    private AppCompatTextView previewView;

    /**
     * Mirror the spinner positions, which double as the setting numbers that describeSetting
     * understands.
     */
    private int firstSelection = 0, secondSelection = 0, thirdSelection = 0;

    public static String buildSummary(Context context, int first, int second, int third, CurrentInfo ci) {
        // Applies the saved app locale first, so the strings looked up below are in the user's
        // chosen language.
        LocaleHelper.applyLocale(context, null, AppPreferences.getLocaleLanguage(context), AppPreferences.getLocaleCountry(context));

        String firstText = describeSetting(context, first, ci);
        String secondText = describeSetting(context, second, ci);
        String thirdText = describeSetting(context, third, ci);

        // Skips settings that produce null and joins the rest with two spaces. For example, (2, 0,
        // 4) gives the level text, two spaces, then the voltage text, and (0, 0, 0) gives "".
        String result = firstText;
        if (null != secondText)
            result = (null == result) ? secondText : result + "  " + secondText;
        if (null != thirdText)
            result = (null == result) ? thirdText : result + "  " + thirdText;

        return (null == result) ? "" : result;
    }

    private static String describeSetting(Context context, int setting, CurrentInfo ci) {
        // Setting 0 is "nothing" and returns null so that buildSummary leaves it out. Numbers
        // without a case produce "???".
        switch (setting) {
            case 0:
                return null;
            case 1:
                // Without recorded extremes, the fixed empty-min and empty-max strings are shown
                // instead of numbers.
                if (!ci.hasMinMax) {
                    String minString = context.getString(R.string.minEmpty),
                            maxString = context.getString(R.string.maxEmpty);
                    return minString + "  " + maxString;
                }
                String minStr = context.getString(R.string.min),
                        maxStr = context.getString(R.string.max),
                        unit = context.getString(R.string.unitMilliAmpere);
                // When direction is -1 the values are swapped under the labels: with min 120 and
                // max 840, the text reads min label + 840 mA, then max label + 120 mA.
                if (-1 == ci.direction) {
                    return minStr + ci.maxCurrent + unit + "  " + maxStr + ci.minCurrent + unit;
                }
                return minStr + ci.minCurrent + unit + "  " + maxStr + ci.maxCurrent + unit;
            case 2:
                // The battery level follows a fixed character prefix and is followed by a percent
                // sign.
                return "\uD83D\uDD0B" + BatteryHelper.getLevel(context, null) + "%";
            case 3:
                float temp = BatteryHelper.getTemperature(context, null);
                String temperatureUnit = BatteryHelper.getTemperatureUnit(context);
                return context.getString(R.string.battery_temperature_short) + " " +
                        BatteryHelper.formatTemperature(temp) + temperatureUnit;
            case 4:
                float voltage = BatteryHelper.getVoltage(context, null);
                String voltageUnit = context.getString(R.string.unitVolt);
                return context.getString(R.string.battery_voltage_short) + " " +
                        BatteryHelper.formatVoltage(voltage) + voltageUnit;
            default:
                return "???";
        }
    }

    public static void start(Context context) {
        context.startActivity(createIntent(context));
    }

    /**
     * start() uses this intent. The boolean extra marks the launch as a dialog.
     */
    public static Intent createIntent(Context context) {
        Intent intent = new Intent();
        intent.setClass(context, SelectNotifExtrasDialogActivity.class);
        intent.putExtra("extra_activity_is_dialog", true);
        return intent;
    }

    private void updatePreview() {
        // Builds sample data so the preview always has extremes to show. Setting 1 renders 120 and
        // 840, or the swapped order if the created info's direction is -1.
        CurrentInfo ci = CurrentInfo.create(2, BatteryManager.BATTERY_HEALTH_GOOD, BatteryManager.BATTERY_PLUGGED_USB, this);
        ci.maxCurrent = 840;
        ci.minCurrent = 120;
        ci.hasMinMax = true;

        previewView.setText(buildSummary(this, firstSelection, secondSelection, thirdSelection, ci));
    }

    private void resetSpinners() {
        // Each setSelection that changes a spinner's position fires its listener, which updates
        // the stored selection and the preview. The default layout is level, then min/max, then
        // nothing.
        firstSpinner.setSelection(2);
        secondSpinner.setSelection(1);
        thirdSpinner.setSelection(0);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Must be called before setContentView to take effect.
        supportRequestWindowFeature(Window.FEATURE_NO_TITLE);

        setContentView(R.layout.activity_selectnotifextras);

        firstSpinner = findViewById(R.id.spinner1);
        secondSpinner = findViewById(R.id.spinner2);
        thirdSpinner = findViewById(R.id.spinner3);
        previewView = findViewById(R.id.preview);

        firstSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                firstSelection = i;
                updatePreview();
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });

        secondSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                secondSelection = i;
                updatePreview();
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });

        thirdSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                thirdSelection = i;
                updatePreview();
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });

        // Expects at least three entries; indexes 0 to 2 are read. The listeners are already
        // attached, so selecting these values also refreshes the preview.
        int[] settings = AppPreferences.getNotifExtras(this);
        firstSelection = settings[0];
        secondSelection = settings[1];
        thirdSelection = settings[2];

        firstSpinner.setSelection(firstSelection);
        secondSpinner.setSelection(secondSelection);
        thirdSpinner.setSelection(thirdSelection);

        findViewById(R.id.reset).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                resetSpinners();
            }
        });

        findViewById(R.id.cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        findViewById(R.id.ok).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Saves the current spinner positions in order. The service reload follows so the
                // notification picks up the new extras.
                AppPreferences.saveNotifExtras(SelectNotifExtrasDialogActivity.this,
                        new int[]{firstSelection, secondSelection, thirdSelection});

                MeasureService.sendReloadPreferences(SelectNotifExtrasDialogActivity.this);

                finish();
            }
        });
    }
}
