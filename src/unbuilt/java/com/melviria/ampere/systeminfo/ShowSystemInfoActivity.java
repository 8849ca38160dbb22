/*
 * Collects a plain-text diagnostic report about the device, the battery and the app's measurement
 * service, and shows it with reload and share menu actions. Every onResume and every reload starts
 * a new InfoLoader. Its onPreExecute shows the progress bar, and doInBackground builds the report
 * off the UI thread from Build fields, the sticky battery broadcast, BatteryManager properties,
 * sysfs entries read through shell commands and the MeasureService state. Its onPostExecute
 * renders the report and keeps it in lastInfo for sharing. Sections start with "##" header lines,
 * and TextFormatter receives the text together with an accent color.
 */
package com.melviria.ampere.systeminfo;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.AsyncTask;
import android.os.BatteryManager;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.util.TypedValue;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import com.melviria.ampere.CurrentInfo;
import com.melviria.ampere.MeasureService;
import com.melviria.ampere.R;
import com.melviria.ampere.readers.PreLollipopEntry;
import com.melviria.ampere.settings.Fragment_About;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

import unnamed.il;
import unnamed.ResourceUtils;
import unnamed.CpuUtils;
import unnamed.DisplayUtils;
import unnamed.TextFormatter;
import unnamed.FileUtils;
import unnamed.LocaleUtils;
import unnamed.ShareUtils;
import unnamed.BaseActivity;
import unnamed.BatteryModes;
import unnamed.PreLollipopEntries;
import unnamed.SysfsReader;
import unnamed.FileLookup;
import unnamed.BatteryCapacity;
import unnamed.ChargeRate;
import unnamed.ChargeType;
import unnamed.BatteryHealth;
import unnamed.AppSettings;
import unnamed.SystemInfoEntries;
import unnamed.SystemInfoEntry;

public class ShowSystemInfoActivity extends BaseActivity {
    private static final String TAG = ShowSystemInfoActivity.class.getSimpleName();
    /**
     * Holds the most recently displayed report. It stays null until the first loader finishes, and
     * each finishing loader overwrites it, so the share action sends whatever was shown last.
     */
    private String lastInfo;

    public ShowSystemInfoActivity() {
        super();
    }

    /**
     * Lists the legacy sysfs measurement entries from SysfsReader.getAvailableEntryNrs as one
     * "INTERFACE n" block each, marking the active one with a leading "*". On API 21 and above
     * without the legacy reader enabled, no entry counts as active. With noVerboseEmpty set and
     * nothing active it returns null; otherwise it returns text, which is a fixed message when the
     * list is empty.
     */
    public static String getOldInterfacesInfo(Context context, boolean noVerboseEmpty) {
        int activeNr = -1;
        if ((Build.VERSION.SDK_INT >= 21) && (!AppSettings.isLegacyReaderEnabled(context))) {
            activeNr = -1;
        } else {
            SysfsReader sysfsReader = new SysfsReader(context);
            // A negative entry number from the reader means there is no active entry, so activeNr
            // keeps -1.
            if (sysfsReader.getActiveEntryNr() >= 0) {
                activeNr = sysfsReader.getActiveEntryNr();
            }
        }
        if (noVerboseEmpty && (activeNr < 0)) {
            return null;
        }

        List<Integer> interfacesList = SysfsReader.getAvailableEntryNrs();

        List<String> result = new ArrayList<>();
        if (interfacesList.size()==0) {
            result.add("Sorry, no interface found!");
        } else {
            // iface numbers the blocks from 1, while entryNr indexes PreLollipopEntries.entries.
            // For available entries 3 and 7 with 7 active, the output is "INTERFACE 1: entryNr=3,
            // ..." and "*INTERFACE 2: entryNr=7, ...", each followed by its path line.
            int iface = 1;
            for (int i=0; i<interfacesList.size(); i++) {
                int entryNr = interfacesList.get(i);
                final PreLollipopEntry e = PreLollipopEntries.entries[entryNr];
                String note = "";
                if (entryNr == activeNr) {
                    note += "*";
                }
                note += "INTERFACE " + iface + ": ";
                note += "entryNr=" + entryNr;
                note += ", multip=" + e.multiplier;
                note += "\npath=" + e.path;
                result.add(note);
                iface++;
            }
        }

        // Blocks are joined with single newlines and no trailing newline, so callers append their
        // own.
        return TextUtils.join("\n",result);
    }

    /**
     * AsyncTask that builds the report on a worker thread and shows it on the UI thread. As an
     * inner class it reaches the activity's views and lastInfo directly, and its context is the
     * activity itself wherever this class starts it.
     */
    class InfoLoader extends AsyncTask<Void,Void,String> {
        final Context context;

        private InfoLoader(Context context) {
            this.context=context;
        }

        /**
         * Appends sections in a fixed order, each ending with a blank line. A section is left out
         * when its source yields nothing: no app info, no battery intent, no BatteryManager
         * service, a zero design capacity, or a group with no readable entry. The charge, old
         * interface and measurement service sections are always written.
         */
        protected String buildReport(Void... params) {
            String info = "";
            {
                final String appInfo = Fragment_About.getAppInfo(context);
                if (appInfo!=null) {
                    info += "##App info\n";
                    info += appInfo + "\n";
                    info += "\n";
                }
            }
            {
                info += "##Device info\n";
                info += "Model: " + android.os.Build.MANUFACTURER + ", " + android.os.Build.MODEL + "\n";
                info += "Brand: " + android.os.Build.BRAND + "\n";
                info += "Hardware: " + android.os.Build.HARDWARE + "\n";
                info += "Android version: " + android.os.Build.VERSION.RELEASE+" (" + Build.VERSION.SDK_INT + ")\n";
                info += "Build ID: " + Build.ID + ", " + Build.DEVICE + "\n";
                info += "Board: " + Build.BOARD + "\n";
                info += "Display: " + Build.DISPLAY + "\n";
                info += "Product: " + Build.PRODUCT + "\n";
                info+= "Cpu: "+ CpuUtils.getCpuInfo()+ "\n";
                info += "\n";
            }

            // If no battery broadcast is available, these defaults survive: status 0, health 0 and
            // plug state -1. They are still passed on to BatteryModes and the measurement service
            // below.
            int stateBatteryMgr = 0;
            int healthBatteryMgr = 0;
            int plugStateBatteryMgr = -1;
            {
                // Registering a null receiver only returns the last sticky battery broadcast, so
                // nothing has to be unregistered afterwards.
                Intent intent = context.registerReceiver(null, new IntentFilter(Intent.ACTION_BATTERY_CHANGED));
                if (intent != null) {
                    stateBatteryMgr = intent.getIntExtra(BatteryManager.EXTRA_STATUS, 0);
                    healthBatteryMgr = BatteryHealth.read(context,intent);
                    plugStateBatteryMgr = intent.getIntExtra(BatteryManager.EXTRA_PLUGGED, -1);
                    // The level is EXTRA_LEVEL over EXTRA_SCALE as a rounded percentage. Level 45
                    // of scale 100 gives 45, and level 3 of scale 7 gives round(42.86) = 43.
                    int intLevel =  Math.round(((float)intent.getIntExtra(BatteryManager.EXTRA_LEVEL, 0))
                            / ((float)intent.getIntExtra(BatteryManager.EXTRA_SCALE, 0)) * 100.0f);
                    int intTemperatureC =  intent.getIntExtra(BatteryManager.EXTRA_TEMPERATURE, 0);
                    String strTemperatureC = context.getString(R.string.unitCelsius);
                    // The extra is in tenths of a degree, and "0.#" drops a zero fraction, so 312
                    // gives "31.2" and 300 gives "30", followed by the Celsius unit string.
                    String formattedTemperatureC = new DecimalFormat("0.#").format((float)intTemperatureC / 10.0f) + strTemperatureC ;
                    String strStateMgr;
                    switch (stateBatteryMgr) {
                        case BatteryManager.BATTERY_STATUS_UNKNOWN:
                            strStateMgr = "UNKNOWN";
                            break;
                        case BatteryManager.BATTERY_STATUS_CHARGING:
                            strStateMgr = "CHARGING";
                            break;
                        case BatteryManager.BATTERY_STATUS_DISCHARGING:
                            strStateMgr = "DISCHARGING";
                            break;
                        case BatteryManager.BATTERY_STATUS_NOT_CHARGING:
                            strStateMgr = "NOT CHARGING";
                            break;
                        case BatteryManager.BATTERY_STATUS_FULL:
                            strStateMgr = "FULL";
                            break;
                        default:
                            strStateMgr = "???";
                            break;
                    }
                    String strHealthMgr = BatteryHealth.toText(context,Integer.valueOf(healthBatteryMgr));
                    String strPlugState = "";
                    // The plug state is a bit mask, so several sources are concatenated without
                    // separators; AC plus USB gives "ACUSB". A value of 0 shows "---".
                    if ((plugStateBatteryMgr & BatteryManager.BATTERY_PLUGGED_AC) != 0) {
                        strPlugState += "AC";
                    }
                    if ((plugStateBatteryMgr & BatteryManager.BATTERY_PLUGGED_USB) != 0) {
                        strPlugState += "USB";
                    }
                    if ((plugStateBatteryMgr & BatteryManager.BATTERY_PLUGGED_WIRELESS) != 0) {
                        strPlugState += "WIRELESS";
                    }
                    if (plugStateBatteryMgr == 0) {
                        strPlugState += "---";
                    }
                    info += "##Battery Manager info\n";
                    info += "Status: " + strStateMgr + " (" + stateBatteryMgr + ")\n";
                    info += "Health: " + strHealthMgr + " (" + healthBatteryMgr + ")\n";
                    info += "Plugged: " + strPlugState + " (" + plugStateBatteryMgr + ")\n";
                    info += "Level: " + intLevel + "\n";
                    info += "Temperature: " + formattedTemperatureC + "\n";
                    info += "\n";
                }
            }

            {
                final Integer val_CT = ChargeType.read();
                final Integer val_CR = ChargeRate.read(context);
                info += "##Charge info\n";
                info += "Charge Type: " + ChargeType.toText(context, val_CT) + "\n";
                info += "Charge Rate: " + ChargeRate.toText(context, val_CR) + "\n";
                info += "\n";
            }

            if (Build.VERSION.SDK_INT >= 21) {
                BatteryManager mBatteryManager = (BatteryManager) context.getSystemService(BATTERY_SERVICE);
                if (mBatteryManager != null) {
                    // A value of Long.MIN_VALUE is reported as not supported; any other value is
                    // printed as returned, without units.
                    long mBatChargeCapacity = mBatteryManager.getLongProperty(BatteryManager.BATTERY_PROPERTY_CAPACITY);
                    long mBatChargeCounter = mBatteryManager.getLongProperty(BatteryManager.BATTERY_PROPERTY_CHARGE_COUNTER);
                    long mBatCurrentAvg = mBatteryManager.getLongProperty(BatteryManager.BATTERY_PROPERTY_CURRENT_AVERAGE);
                    long mBatCurrentNow = mBatteryManager.getLongProperty(BatteryManager.BATTERY_PROPERTY_CURRENT_NOW);
                    long mBatEnergyCounter = mBatteryManager.getLongProperty(BatteryManager.BATTERY_PROPERTY_ENERGY_COUNTER);
                    info += "##Battery Manager properties\n";
                    info += "Capacity: " + (mBatChargeCapacity==Long.MIN_VALUE ? " NOT SUPPORTED" : mBatChargeCapacity) + "\n";
                    info += "Charge Counter: " + (mBatChargeCounter==Long.MIN_VALUE ? " NOT SUPPORTED" : mBatChargeCounter) + "\n";
                    info += "Current Average: " + (mBatCurrentAvg==Long.MIN_VALUE ? " NOT SUPPORTED" : mBatCurrentAvg) + "\n";
                    info += "Current Now: " + (mBatCurrentNow==Long.MIN_VALUE ? " NOT SUPPORTED" : mBatCurrentNow) + "\n";
                    info += "Energy Counter: " + (mBatEnergyCounter==Long.MIN_VALUE ? " NOT SUPPORTED" : mBatEnergyCounter) + "\n";
                    info += "\n";
                }
            }

            long mBatCapacity = BatteryCapacity.getDesignCapacity(context);
            // A design capacity of 0 is treated as unknown and omits the whole section.
            if (0!=mBatCapacity) {
                info += "##Battery properties\n";
                info += "Capacity: " + mBatCapacity + " mAh" + "\n";
                info += "\n";
            }

            // each group contributes the first of its entries that yields output
            for (List<SystemInfoEntry> list:SystemInfoEntries.groups) {
                // strTmp stays null when a group is empty or none of its entries produced text,
                // and then the group adds nothing.
                String strTmp=null;
                for (SystemInfoEntry e: list) {
                    strTmp=readEntry(e);
                    if (strTmp!=null) {
                        break;
                    }
                }
                if (strTmp!=null) {
                    info += strTmp;
                }
            }

            {
                // Called with noVerboseEmpty set to false, so it returns text even when no
                // interface is active.
                String strBlah = getOldInterfacesInfo(context,false);
                if (strBlah!=null) {
                    info += "##Old Measurement Interfaces\n";
                    info += strBlah;
                    info += "\n\n";
                }
            }

            {
                info += "##Measurement Service\n";
                // Mode, health and plug state come from the battery broadcast read above, or from
                // its defaults, so both sections describe the same readings.
                int mBatMode = BatteryModes.fromStatus(stateBatteryMgr);
                CurrentInfo currentInfo;
                MeasureService ms = MeasureService.getInstance();
                // A non-null instance is treated as the running background service and supplies
                // the info through getCurrentInfo. Otherwise CurrentInfo.create builds the info
                // without it. The averaging lines further down are only written in the first case.
                if (ms != null) {
                    info += "Background service is running\n";
                    currentInfo = ms.getCurrentInfo(mBatMode, healthBatteryMgr, plugStateBatteryMgr, context);
                } else {
                    info += "Background service is NOT running\n";
                    currentInfo = CurrentInfo.create(mBatMode, healthBatteryMgr, plugStateBatteryMgr, context);
                }

                info += "Charging state: " + currentInfo.chargingState + "\n";
                info += "Plugged state: " + currentInfo.pluggedState + "\n";
                info += "Health state: " + currentInfo.healthState + "\n";
                if (currentInfo.errorState != null) {
                    info += "Error state: " + currentInfo.errorState + "\n";
                } else {
                    info += "Error state: ---\n";
                }

                if (ms != null) {
                    if (ms.isMeasuring()) {
                        info += "Measurement is running\n";
                    } else {
                        info += "Measurement is NOT running\n";
                    }
                    info += "Average validity: " + currentInfo.averageValid + "\n";
                    if (currentInfo.averageValid) {
                        info += "Average current: " + currentInfo.averageCurrent + " mA" + "\n";
                    } else {
                        info += "Average current: ---" + "\n";
                    }

                    if (currentInfo.averageQueueCount != null) {
                        info += "Average queue count: " + currentInfo.averageQueueCount + "\n";
                    } else {
                        info += "Average queue count: ---\n";
                    }
                    if (currentInfo.averageSmoothingCount != null) {
                        info += "Average smoothing count: " + currentInfo.averageSmoothingCount + "\n";
                    } else {
                        info += "Average smoothing count: ---\n";
                    }

                    if (currentInfo.rawAverage != null) {
                        // The raw average uses the grouping of the locale from LocaleUtils and two
                        // decimals; in an English locale, 1234.5 prints as "1,234.50".
                        info += "Raw average: " + String.format(LocaleUtils.getLocale(context), "%,.02f", currentInfo.rawAverage) + "\n";
                    } else {
                        info += "Raw average: ---\n";
                    }
                }
            }

            return info;
        }

        /**
         * Dispatches on the entry type. Types other than shell command and directory list yield
         * null, which makes the group loop try the next entry.
         */
        private String readEntry(SystemInfoEntry entry) {
            switch (entry.getType()) {
                case SHELL_COMMAND:
                    return readShellEntry(entry);
                case DIR_LIST:
                    return readDirEntry(entry);
                default:
                    return null;
            }
        }

        /**
         * Builds the target from path, separator and file name; a null file name counts as empty,
         * so the target then ends with the separator. If FileLookup finds nothing the entry yields
         * null. Otherwise the command runs with the target appended after a space, and its output
         * follows a "##" title line.
         */
        private String readShellEntry(SystemInfoEntry entry) {
            String runnablePath = entry.getCommand();
            String path = entry.getPath();
            String fileName = entry.getFileName();

            if (fileName == null) {
                fileName = "";
            }

            path = path + File.separator + fileName;

            if (null==FileLookup.find(path)) {
                return null;
            }

            String output = "##" + entry.getTitle() + "\n";
            output += runCommand(runnablePath + " " + path);
            output += "\n";

            return output;
        }

        /**
         * Yields null for a missing path, a non-directory, a failed listing or an empty directory,
         * so the group loop falls through to its next entry. Otherwise each regular file becomes
         * "name=value", and subdirectories are skipped.
         */
        private String readDirEntry(SystemInfoEntry entry) {
            String path = entry.getPath();
            if (path == null) {
                return null;
            }

            if (!FileUtils.isDirectory(path)) {
                return null;
            }

            File[] files = FileUtils.listFiles(path);
            if (files == null) {
                return null;
            }

            if (files.length == 0) {
                return null;
            }

            String output = "##" + entry.getTitle() + "\n";

            for (int i = 0; i < files.length; i++) {
                File file = files[i];
                if (FileUtils.isFile(file)) {
                    String absPath = file.getAbsolutePath();
                    // The name is the part after the last slash of the absolute path.
                    String fileName = absPath.substring(absPath.lastIndexOf("/") + 1);
                    output += fileName;
                    output += "=";
                    String result = runCommand("/system/bin/cat " + absPath);
                    // A failed read leaves the value empty.
                    if (result == null) {
                        result = "";
                    }
                    // split drops trailing empty strings. So "Good\n" yields one line and is
                    // appended as read, giving "health=Good\n", while "a\nb\n" yields two lines
                    // and becomes a newline followed by "- a\n- b\n".
                    String[] lines = result.split("\r\n|\r|\n");
                    String newResult = "";
                    if (lines.length > 1) {
                        newResult += "\n";
                        for (int j = 0; j < lines.length; j++) {
                            newResult += "- " + lines[j] + "\n";
                        }
                    } else {
                        newResult = result;
                    }
                    output += newResult;
                }
            }
            output += "\n";
            return output;
        }

        /**
         * Runs the command string through Runtime.exec, which splits it on whitespace, and
         * collects only standard output. The loop ends when read returns -1 at end of stream, and
         * the reader is closed before waitFor, so the method returns only after the process exits.
         * Any IOException or InterruptedException is logged and gives null.
         */
        private String runCommand(String runnablePath) {
            try {
                final Process process = Runtime.getRuntime().exec(runnablePath);

                InputStreamReader reader = new InputStreamReader(process.getInputStream());
                final BufferedReader bufferedReader = new BufferedReader(reader);

                // Output is read in chunks of up to 80*4000 = 320000 chars and appended, so longer
                // output simply takes more passes.
                char[] cbuf = new char[80*4000];
                StringBuilder output = new StringBuilder();
                while (true) {
                    int read = bufferedReader.read(cbuf);
                    if (read <= 0) {
                        break;
                    }
                    output.append(cbuf, 0, read);
                }
                bufferedReader.close();
                process.waitFor();
                return output.toString();
            } catch (InterruptedException | IOException e) {
                Log.e(TAG,e.getMessage());
                return null;
            }
        }

        /**
         * Runs on the UI thread from onPostExecute. It stores the report for sharing, formats it
         * with the AccentDark color, sizes it at 10 times the text scale, and then hides the
         * progress bar that onPreExecute showed.
         */
        protected void showReport(String report) {
            lastInfo=report;
            int mTextColorWhite = ResourceUtils.getColor(context, R.color.AccentDark);
            TextView textView = (TextView) findViewById(R.id.showsysteminfo_textview);
            textView.setText(TextFormatter.format(report, mTextColorWhite));
            textView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 10.0f * DisplayUtils.getTextScale(context));

            final View viewPB = findViewById(R.id.showsysteminfo_progressBar);
            viewPB.setVisibility(View.GONE);
        }

        @Override
        protected String doInBackground(Void... params) {
            return buildReport(params);
        }

        @Override
        protected void onPreExecute() {
            // Made visible before work starts and hidden again only in showReport.
            final View viewPB = findViewById(R.id.showsysteminfo_progressBar);
            viewPB.setVisibility(View.VISIBLE);
        }

        @Override
        protected void onPostExecute(String result) {
            showReport(result);
        }
    }


    public static void start(Context context) {
        context.startActivity(createIntent(context));
    }

    /**
     * Explicit intent targeting this activity; start launches it with the given context.
     */
    public static Intent createIntent(Context context) {
        Intent intent = new Intent();
        intent.setClass(context, ShowSystemInfoActivity.class);
        return intent;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_showsysteminfo);
        // The action bar may be absent, so it is only set up when present.
        il actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.c(true);
            actionBar.a(false);
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_showsysteminfo, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        switch (id) {
            case android.R.id.home: {
                finish();
                return true;
            }
            case R.id.action_reload: {
                // Each reload starts a new loader even if one is still running, and the last one
                // to finish decides the text shown.
                new InfoLoader(this).execute();
                return true;
            }
            case R.id.action_share: {
                ShareUtils.shareText(this, lastInfo, "Ampere system info", null);
                return true;
            }
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Loading on every resume, not only at creation, refreshes the report when returning from
        // another screen.
        new InfoLoader(this).execute();
    }

}
