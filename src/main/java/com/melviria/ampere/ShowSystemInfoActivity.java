package com.melviria.ampere;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.AsyncTask;
import android.os.BatteryManager;
import android.os.Build;
import android.os.Bundle;
import androidx.appcompat.app.ActionBar;
import android.text.TextUtils;
import android.util.Log;
import android.util.TypedValue;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import com.melviria.ampere.readers.PreLollipopEntry;
import com.melviria.ampere.settings.ShowChangehistoryActivity;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

import unnamed.AppPreferences;
import unnamed.ColorResolver;
import unnamed.CpuHelper;
import unnamed.DisplayUtils;
import unnamed.FileUtils;
import unnamed.PreLollipopEntries;
import unnamed.PreLollipopMeasure;
import unnamed.ChargingStatus;
import unnamed.LocaleHelper;
import unnamed.ChargeTypeHelper;
import unnamed.BatteryHelper;
import unnamed.AppInfo;
import unnamed.ChargeRateHelper;

public class ShowSystemInfoActivity extends BaseActivity {

    /**
     * Probe table walked in array order by doInBackground, so report order follows row order.
     * Column 0 picks the reader: "shell" goes to readShellEntry, "dirlist" goes to
     * readDirectoryEntries, and any other type is skipped. A null title falls back to the path in
     * column 2.
     */
    private static final String[][] probeCommands = {
            /* 0: type, 1: command, 2: file, 3: payload, 4: title */

            {"shell", "/system/bin/ls", "/sys/class/power_supply", null, "Directories in /sys/class/power_supply"},

            {"dirlist", null, "/sys/class/power_supply/ac", null, "Interfaces in /sys/class/power_supply/ac"},
            {"dirlist", null, "/sys/class/power_supply/battery", null, "Interfaces in /sys/class/power_supply/battery"},
            {"dirlist", null, "/sys/class/power_supply/usb", null, "Interfaces in /sys/class/power_supply/usb"},
            {"dirlist", null, "/sys/class/power_supply/wireless", null, "Interfaces in /sys/class/power_supply/wireless"},
            {"dirlist", null, "/sys/class/power_supply/bcl", null, "Interfaces in /sys/class/power_supply/bcl"},
            {"dirlist", null, "/sys/class/power_supply/bms", null, "Interfaces in /sys/class/power_supply/bms"},
            {"dirlist", null, "/sys/class/power_supply/cn", null, "Interfaces in /sys/class/power_supply/cn"},
            {"dirlist", null, "/sys/class/power_supply/dc", null, "Interfaces in /sys/class/power_supply/dc"},
            {"dirlist", null, "/sys/class/typec/typec_device", null, "Interfaces in /sys/class/typec/typec_device"}
    };

    /**
     * Last report shown, written only in showResult on the UI thread and read by the share action;
     * it stays null until the first task finishes.
     */
    private String infoText;

    /**
     * Wraps a text/plain ACTION_SEND intent in a chooser; title may be null, as the share action
     * passes. If nothing can handle it, the exception is only logged and the user sees nothing.
     */
    public static void shareText(Context context, String text, String subject, String title) {
        Intent sendIntent = new Intent();
        sendIntent.setAction(Intent.ACTION_SEND);
        sendIntent.setType("text/plain");
        sendIntent.putExtra(Intent.EXTRA_SUBJECT, subject);
        sendIntent.putExtra(Intent.EXTRA_TEXT, text);
        try {
            context.startActivity(Intent.createChooser(sendIntent, title));
        } catch (ActivityNotFoundException e) {
            Log.e(ShowSystemInfoActivity.class.getName(), e.getMessage());
        }
    }

    /**
     * Runs the row's command with base + "/" + payload as its argument. With a null payload the
     * argument ends in a slash, so row 0 runs "/system/bin/ls /sys/class/power_supply/".
     */
    private String readShellEntry(int id) {
        String command = probeCommands[id][1];
        String base = probeCommands[id][2];
        String title = probeCommands[id][4];
        String payload = probeCommands[id][3];

        if (title == null) {
            title = base;
        }
        String resultText = "";

        // A missing directory, or a named payload that does not exist, yields an empty string, so
        // absent hardware adds neither heading nor body.
        if (!FileUtils.isDirectory(base)) {
            return resultText;
        }

        if (payload == null) {
            payload = "";
        } else if (!FileUtils.exists(base + "/" + payload)) {
            return resultText;
        }

        resultText += "//**" + title + "\n";
        resultText += execCommand(command + " " + base + "/" + payload);
        resultText += "\n";

        return resultText;
    }

    /**
     * Emits one "name=value" line per readable file in the row's directory, reading each value
     * through cat. The heading is written only when the directory exists and lists at least one
     * file.
     */
    private String readDirectoryEntries(int id) {
        String resultText = "";
        String base = probeCommands[id][2];
        String title = probeCommands[id][4];

        if (title == null) {
            title = base;
        }

        if (!FileUtils.isDirectory(base)) {
            return resultText;
        }

        File[] files = FileUtils.listFiles(base);
        // Covers both a null listing (unreadable or vanished directory) and an empty one; either
        // way the section is left out entirely.
        if (files == null) {
            return resultText;
        }
        if (files.length == 0) {
            return resultText;
        }

        resultText += "//**" + title + "\n";
        for (int i = 0; i < files.length; i++) {
            File file = files[i];
            if (!FileUtils.isReadableFile(file)) {
                // Unreadable entries, such as subdirectories or write-only nodes, are skipped
                // without a trace in the output.
                continue;
            }

            String entryFile = file.getAbsolutePath();
            // Keeps only the part after the last slash, e.g.
            // "/sys/class/power_supply/battery/capacity" gives "capacity".
            String fileName = entryFile.substring(entryFile.lastIndexOf("/") + 1);
            resultText += fileName + "=";
            String fileContentRaw = execCommand("/system/bin/cat " + entryFile);
            // A failed read leaves the value empty.
            if (fileContentRaw == null) {
                fileContentRaw = "";
            }
            // Splitting drops trailing empty strings, so "85\n" gives one element and is appended
            // as-is, its own newline ending the line. An empty file gives [""], length 1, so
            // nothing ends the line and the next name follows on the same line.
            String[] fileContentSplitted = fileContentRaw.split("\r\n|\r|\n");
            if (fileContentSplitted.length > 1) {
                // Multi-line values start on a new line as a bullet list, e.g. "a\nb\n" becomes
                // "=\n- a\n- b\n".
                fileContentRaw = "\n";
                for (int j = 0; j < fileContentSplitted.length; j++) {
                    fileContentRaw += "- " + fileContentSplitted[j] + "\n";
                }
            }
            resultText += fileContentRaw;
        }
        resultText += "\n";

        return resultText;
    }

    /**
     * Lists the measurement interfaces found by PreLollipopMeasure.findInterfaceIndexes and marks
     * the active one. On Lollipop and later, unless the system-current preference is set, no entry
     * counts as active; otherwise the active entry is the finder's savedEntryNr when it is not
     * negative.
     */
    public static String getOldInterfaceInfo(Context context, boolean onlyIfInterfaceFound) {
        int interfaceFound = -1;
        if ((Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP)
                && (!AppPreferences.isUseSystemCurrent(context))) {
            interfaceFound = -1;
        } else {
            PreLollipopMeasure finder = new PreLollipopMeasure();
            if (finder.savedEntryNr >= 0) {
                interfaceFound = finder.savedEntryNr;
            }
        }


        // Only a caller asking for a found interface gets null; with false the method always
        // returns text.
        if (onlyIfInterfaceFound && (interfaceFound < 0)) {
            return null;
        }

        List<Integer> availIfList = PreLollipopMeasure.findInterfaceIndexes();
        List<String> strLst = new ArrayList<>();

        // An empty index list still yields a one-line message, so the caller's section is never
        // blank.
        if (availIfList.size() == 0) {
            strLst.add("Sorry, no interface found!");
        } else {

            /**
             * List avail interfaces.
             * Currently active: labeled with '*'
             **/
            for (int i = 1, j = 0; j < availIfList.size(); i++, j++) {
                int idx = availIfList.get(j);
                PreLollipopEntry entry = PreLollipopEntries.ENTRIES[idx];
                String line = "";
                if (idx == interfaceFound) {
                    line += "*";
                }
                line += "INTERFACE " + i + ": ";
                line += "entryNr=" + idx;
                line += ", multip=" + entry.multiplier;
                // The path sits on its own line, so each interface spans two lines of the joined
                // result.
                line += "\npath=" + entry.filePath;

                strLst.add(line);
            }

        }
        return TextUtils.join("\n", strLst);
    }

    public static void launch(Context ctx) {
        ctx.startActivity(createIntent(ctx));
    }

    /**
     * Explicit intent with no extras; launch uses it, and other callers can start it themselves.
     */
    public static Intent createIntent(Context ctx) {
        Intent intent = new Intent();
        intent.setClass(ctx, ShowSystemInfoActivity.class);
        return intent;
    }

    /**
     * Only sets up the layout and action bar; the report itself is loaded by onResume, which
     * always follows onCreate.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_showsysteminfo);

        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            //Displays "back" icon
            actionBar.setDisplayHomeAsUpEnabled(true);
            //Hides default ActionBar icon
            actionBar.setDisplayUseLogoEnabled(false);
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_showsysteminfo, menu);
        return true;
    }

    /**
     * Reload runs a fresh task, share sends the last displayed text (null before any task has
     * finished), and home closes the screen; other items go to the base class.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        if (id == R.id.action_reload) {
            new SystemInfoTask(this).execute();
        } else if (id == R.id.action_share) {
            shareText(this, infoText, "Ampere system info", null);
        } else if (id == android.R.id.home) {
            finish();
        } else {
            return super.onOptionsItemSelected(item);
        }
        return true;
    }

    /**
     * Running the task on every resume refreshes the report whenever the user returns to the
     * screen.
     */
    @Override
    protected void onResume() {
        super.onResume();
        new SystemInfoTask(this).execute();
    }

    /**
     * Runs a command through Runtime.exec, which splits the string on whitespace without a shell,
     * and returns its standard output. The exit code is not checked, and any IOException or
     * InterruptedException is logged and gives null.
     */
    public String execCommand(String command) {
        String retVal = null;
        try {
            java.lang.Process process;
            process = Runtime.getRuntime().exec(command);
            InputStreamReader inputStreamReader = new InputStreamReader(process.getInputStream());

            BufferedReader bufferedReader;
            bufferedReader = new BufferedReader(inputStreamReader);

            char[] buffer = new char[320000];
            int len;
            StringBuilder sb = new StringBuilder();
            // read returns -1 at end of stream, which ends the loop; each chunk of up to 320000
            // chars is appended.
            while ((len = bufferedReader.read(buffer)) > 0) {
                sb.append(buffer, 0, len);
            }
            bufferedReader.close();

            // Waiting only after stdout is drained keeps the child from blocking on a full output
            // pipe.
            process.waitFor();
            retVal = sb.toString();

        } catch (InterruptedException | IOException ex) {
            Log.e(getClass().getName(), ex.getMessage());
        }

        return retVal;
    }

    /**
     * Inner class, so it uses the outer activity's findViewById, registerReceiver and getString
     * directly. onPreExecute and onPostExecute run on the UI thread; doInBackground runs on a
     * worker thread and touches no views.
     */
    class SystemInfoTask extends AsyncTask<Void, Void, String> {

        /**
         * Used as the Context for helper calls in doInBackground and showResult.
         */
        final Activity activity;

        public SystemInfoTask(Activity activity) {
            this.activity = activity;
        }

        @Override
        protected void onPreExecute() {
            findViewById(R.id.showsysteminfo_progressBar).setVisibility(View.VISIBLE);
        }

        @Override
        protected String doInBackground(Void... args) {

            String resultText = "";

            // This local shadows the outer infoText field; the field is set only in showResult.
            String infoText = AppInfo.getInfoText(activity);
            if (infoText != null) {
                resultText += "//** App info\n";
                resultText += infoText + "\n";
                resultText += "\n";
            }

            resultText += "//** Device info\n";
            resultText += "Model: " + Build.MANUFACTURER + ", " + Build.MODEL + "\n";
            resultText += "Brand: " + Build.BRAND + "\n";
            resultText += "Hardware: " + Build.HARDWARE + "\n";
            resultText += "Android version: " + Build.VERSION.RELEASE + " (" + Build.VERSION.SDK_INT + ")" + "\n";
            resultText += "Build ID: " + Build.ID + ", " + Build.DEVICE + "\n";
            resultText += "Board: " + Build.BOARD + "\n";
            resultText += "Display: " + Build.DISPLAY + "\n";
            resultText += "Product: " + Build.PRODUCT + "\n";
            resultText += "Cpu: " + CpuHelper.getCpuName() + "\n";
            resultText += "\n";

            int actBatStatus = 0;
            int actBatHealth = 0;
            int actBatPlugged = -1;
            // A null receiver returns the sticky ACTION_BATTERY_CHANGED intent without registering
            // anything. If it is null, the battery section is left out, but the defaults (status
            // 0, health 0, plugged -1) still reach the measurement service section.
            Intent batteryActIntent = registerReceiver(null, new IntentFilter(Intent.ACTION_BATTERY_CHANGED));
            if (batteryActIntent != null) {
                actBatStatus = batteryActIntent.getIntExtra(BatteryManager.EXTRA_STATUS, 0);
                actBatHealth = BatteryHelper.getHealth(activity, batteryActIntent);
                actBatPlugged = batteryActIntent.getIntExtra(BatteryManager.EXTRA_PLUGGED, -1);
                int level = batteryActIntent.getIntExtra(BatteryManager.EXTRA_LEVEL, 0);
                int scale = batteryActIntent.getIntExtra(BatteryManager.EXTRA_SCALE, 0);
                // Scales level to a percentage, e.g. level 45 with scale 50 gives 90. If both
                // extras are missing, 0/0f is NaN and Math.round returns 0.
                int percentual = Math.round(level / (float) scale * 100);
                int temperature = batteryActIntent.getIntExtra(BatteryManager.EXTRA_TEMPERATURE, 0);
                String degree = getString(R.string.unitCelsius);
                DecimalFormat oneDecimalFormatIsEnough = new DecimalFormat("0.#");
                // The extra is in tenths of a degree: 312 gives "31.2" and 300 gives "30", since
                // "0.#" drops a zero decimal.
                String temperatureStr = oneDecimalFormatIsEnough.format(temperature / 10f) + degree;

                String batStatusStr;
                // Unlisted codes show "???", and the raw code is printed beside every name in
                // parentheses.
                switch (actBatStatus) {
                    case BatteryManager.BATTERY_STATUS_CHARGING: {
                        batStatusStr = "CHARGING";
                        break;
                    }
                    case BatteryManager.BATTERY_STATUS_DISCHARGING: {
                        batStatusStr = "DISCHARGING";
                        break;
                    }
                    case BatteryManager.BATTERY_STATUS_FULL: {
                        batStatusStr = "FULL";
                        break;
                    }
                    case BatteryManager.BATTERY_STATUS_NOT_CHARGING: {
                        batStatusStr = "NOT CHARGING";
                        break;
                    }
                    case BatteryManager.BATTERY_STATUS_UNKNOWN: {
                        batStatusStr = "UNKNOWN";
                        break;
                    }
                    default:
                        batStatusStr = "???";
                }

                String batHealthStr = BatteryHelper.getHealthName(activity, actBatHealth);

                // Plug flags are a bitmask, so several sources concatenate with no separator, e.g.
                // AC and USB give "ACUSB"; a value of 0 shows "---".
                String pluggedStr = "";
                if ((actBatPlugged & BatteryManager.BATTERY_PLUGGED_AC) != 0) {
                    pluggedStr += "AC";
                }
                if ((actBatPlugged & BatteryManager.BATTERY_PLUGGED_USB) != 0) {
                    pluggedStr += "USB";
                }
                if ((actBatPlugged & BatteryManager.BATTERY_PLUGGED_WIRELESS) != 0) {
                    pluggedStr += "WIRELESS";
                }
                if (actBatPlugged == 0) {
                    pluggedStr += "---";
                }


                resultText += "//**Battery Manager info\n";
                resultText += "Status: " + batStatusStr + " (" + actBatStatus + ")" + "\n";
                resultText += "Health: " + batHealthStr + " (" + actBatHealth + ")" + "\n";
                resultText += "Plugged: " + pluggedStr + " (" + actBatPlugged + ")" + "\n";
                resultText += "Level: " + percentual + "\n";
                resultText += "Temperature: " + temperatureStr + "\n";
                resultText += "\n";

            }

            // Both values are passed to their describe and format helpers as returned, including
            // null.
            Integer chargeType = ChargeTypeHelper.readChargeType();
            Integer chargeRate = ChargeRateHelper.readChargeRate(activity);

            resultText += "//** Charge info\n";
            resultText += "Charge Type: " + ChargeTypeHelper.describeChargeType(activity, chargeType) + "\n";
            resultText += "Charge Rate: " + ChargeRateHelper.formatChargeRate(activity, chargeRate) + "\n";
            resultText += "\n";


            /* Battery manager properties */
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                BatteryManager bm = (BatteryManager) getSystemService(BATTERY_SERVICE);
                if (bm != null) {
                    long bmCapacity = bm.getLongProperty(BatteryManager.BATTERY_PROPERTY_CAPACITY);
                    long bmChargeCounter = bm.getLongProperty(BatteryManager.BATTERY_PROPERTY_CHARGE_COUNTER);
                    long bmCurrAvg = bm.getLongProperty(BatteryManager.BATTERY_PROPERTY_CURRENT_AVERAGE);
                    long bmCurrNow = bm.getLongProperty(BatteryManager.BATTERY_PROPERTY_CURRENT_NOW);
                    long bmEnCounter = bm.getLongProperty(BatteryManager.BATTERY_PROPERTY_ENERGY_COUNTER);

                    resultText += "//**Battery Manager properties\n";
                    resultText += "Capacity: " + (bmCapacity == Long.MIN_VALUE ? " NOT SUPPORTED" : bmCapacity) + "\n";
                    resultText += "Charge Counter: " + (bmChargeCounter == Long.MIN_VALUE ? " NOT SUPPORTED" : bmChargeCounter) + "\n";
                    resultText += "Current Average: " + (bmCurrAvg == Long.MIN_VALUE ? " NOT SUPPORTED" : bmCurrAvg) + "\n";
                    resultText += "Current Now: " + (bmCurrNow == Long.MIN_VALUE ? " NOT SUPPORTED" : bmCurrNow) + "\n";
                    resultText += "Energy Counter: " + (bmEnCounter == Long.MIN_VALUE ? " NOT SUPPORTED" : bmEnCounter) + "\n";
                    resultText += "\n";
                }
            }


            /* Read core entries */
            for (int i = 0; i < probeCommands.length; i++) {
                String type = probeCommands[i][0];
                if (type.equals("shell")) {
                    resultText += readShellEntry(i);
                } else if (type.equals("dirlist")) {
                    resultText += readDirectoryEntries(i);
                }
            }

            /* Read old interfaces */
            String strInterfaces = getOldInterfaceInfo(activity, /* onlyIfInterfaceFound= */ false);
            if (strInterfaces != null) {
                resultText += "//**Old Measurement Interfaces\n";
                resultText += strInterfaces;
                resultText += "\n";
                resultText += "\n";
            }


            resultText += "//**Measurement Service\n";
            // The broadcast status is normalized before it is handed to CurrentInfo, along with
            // the raw health and plug values read above.
            int chargeStatus = ChargingStatus.normalize(actBatStatus);

            // A null instance means the service is not running; CurrentInfo is then built
            // directly, and the measurement and average lines below are left out.
            MeasureService ms = MeasureService.getInstance();
            CurrentInfo info;
            if (ms != null) {
                resultText += "Background service is running\n";
                info = ms.getCurrentInfo(chargeStatus, actBatHealth, actBatPlugged, activity);
            } else {
                resultText += "Background service is NOT running\n";
                info = CurrentInfo.create(chargeStatus, actBatHealth, actBatPlugged, activity);
            }

            resultText += "Charging state: " + info.chargingState + "\n";
            resultText += "Plugged state: " + info.pluggedState + "\n";
            resultText += "Health state: " + info.healthState + "\n";
            // A missing error state prints "---" so the line is always present.
            if (info.errorState != null) {
                resultText += "Error state: " + info.errorState + "\n";
            } else {
                resultText += "Error state: ---\n";
            }


            if (ms != null) {
                if (ms.isRunning()) {
                    resultText += "Measurement is running\n";
                } else {
                    resultText += "Measurement is NOT running\n";
                }

                resultText += "Average validity: " + info.averageValid + "\n";
                if (info.averageValid) {
                    resultText += "Average current: " + info.averageCurrent + " mA" + "\n";
                } else {
                    resultText += "Average current: ---\n";
                }
                if (info.averageQueueCount != null) {
                    resultText += "Average queue count: " + info.averageQueueCount + "\n";
                } else {
                    resultText += "Average queue count: ---\n";
                }
                if (info.averageSmoothingCount != null) {
                    resultText += "Average smoothing count: " + info.averageSmoothingCount + "\n";
                } else {
                    resultText += "Average smoothing count: ---\n";
                }
                if (info.rawAverage != null) {
                    // Locale-aware, with grouping and two decimals, e.g. 1234.5 gives "1,234.50"
                    // in an English locale.
                    resultText += "Raw average: " + String.format(LocaleHelper.getLocale(ShowSystemInfoActivity.this), "%,.02f", info.rawAverage) + "\n";
                } else {
                    resultText += "Raw average: ---\n";
                }
            }

            return resultText;
        }

        @Override
        protected void onPostExecute(String result) {
            showResult(result);
        }

        /**
         * Stores the text for sharing before rendering it as colored HTML with the accent color.
         * The font is 10dp times the font scale (1.3 gives 13dp), and the progress bar shown in
         * onPreExecute is hidden last.
         */
        protected void showResult(String resultText) {
            infoText = resultText;

            int accentDarkColor = ColorResolver.getColor(activity, R.color.AccentDark);
            TextView txt = findViewById(R.id.showsysteminfo_textview);
            txt.setText(ShowChangehistoryActivity.toColoredHtml(resultText, accentDarkColor));
            txt.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 10f * DisplayUtils.getFontScale(ShowSystemInfoActivity.this));
            findViewById(R.id.showsysteminfo_progressBar).setVisibility(View.GONE);
        }

    }

}
