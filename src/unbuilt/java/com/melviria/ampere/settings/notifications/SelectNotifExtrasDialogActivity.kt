/*
 * Dialog-style screen where the user picks three notification extras with spinners, sees a live
 * text preview and saves the picks. Each spinner position is used directly as an extra type code.
 * describeExtra turns a code into a short string from the latest stored measurement, and
 * buildSummary joins up to three of these strings. The three selectedType fields are the state
 * shared between the spinner listeners, updatePreview and saveAndClose. The settings are reloaded
 * on every access, and nothing is written until OK is pressed.
 */
package com.melviria.ampere.settings.notifications

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.view.Window
import android.widget.AdapterView
import androidx.appcompat.widget.AppCompatSpinner
import androidx.appcompat.widget.AppCompatTextView
import com.melviria.ampere.BaseActivity
import com.melviria.ampere.R
import com.melviria.ampere.measure.CurrentInfo
import com.melviria.ampere.providers.settingsdata.SettingsData
import unnamed.ExtrasRepository
import unnamed.FormatUtils
import unnamed.MeasureRepository
import unnamed.NotificationHelper
import unnamed.SettingsRepository

class SelectNotifExtrasDialogActivity : BaseActivity() {

    /**
     * These stay null until onCreate looks them up, so every later use goes through a safe call.
     */
    var extraSpinner1: AppCompatSpinner? = null
    var extraSpinner2: AppCompatSpinner? = null
    var extraSpinner3: AppCompatSpinner? = null
    var previewView: AppCompatTextView? = null

    /**
     * These hold the spinner positions, which are also the extra type codes that buildSummary and
     * saveAndClose use.
     */
    var selectedType1 : Int = 0
    var selectedType2 : Int = 0
    var selectedType3 : Int = 0


    companion object {
        @JvmStatic
        fun buildSummary(context: Context, extra1Type: Int, extra2Type: Int, extra3Type: Int, ci: CurrentInfo): String {
            // Only non-null descriptions are collected. For types (0, 2, 0), just the
            // battery-level string ends up in the result.
            val s = ArrayList<String>()

            NotificationHelper.ensureChannel(context)

            val extra1String = describeExtra(context, extra1Type, ci)
            extra1String?.let {
                s.add(it)
            }

            val extra2String = describeExtra(context, extra2Type, ci)
            extra2String?.let {
                s.add(it)
            }

            val extra3String = describeExtra(context, extra3Type, ci)
            extra3String?.let {
                s.add(it)
            }

            // Parts are joined with two spaces, and the result is "" when every part was dropped,
            // for example when no valid battery reading exists.
            return if (s.isNotEmpty()) {
                s.joinToString("  ")
            }
            else {
                ""
            }

        }


        fun describeExtra(context: Context, notifExtra: Int, ci: CurrentInfo) : String? {
            // This is re-read on each call, so one summary queries the repository three times.
            val lastMeasureCompat = MeasureRepository.instance.latest()

            return when {
                lastMeasureCompat != null && lastMeasureCompat.batteryInfo() != null -> {
                    // A battery info object that fails isValid() counts as missing, so every type
                    // returns null.
                    val batteryInfo = lastMeasureCompat.batteryInfo()!!.let {
                        if(it.isValid()) it else null
                    }

                    batteryInfo?.let { bi ->
                        when (notifExtra) {
                            // Type 0 means no extra and yields null, so buildSummary skips it. Any
                            // code outside 0 to 4 yields the literal "???".
                            0 -> null
                            2 -> "\ud83d\udd0b" + bi.level() + bi.levelUnit()
                            1 -> {
                                if(ci.hasMinMax()) {
                                    val shortMinLabel = context.getString(R.string.min)

                                    val shortMaxLabel = context.getString(R.string.max)

                                    val minmaxAmpere = bi.currentUnit()

                                    // When currentSign() is -1, the min label shows maxValue() and
                                    // the max label shows minValue(), so the two numbers trade
                                    // places for that sign.
                                    val outString = if(ci.currentSign() == -1) {
                                        "$shortMinLabel${ci.maxValue()}$minmaxAmpere" + "  " + "$shortMaxLabel${ci.minValue()}$minmaxAmpere"
                                    } else {
                                        "$shortMinLabel${ci.minValue()}$minmaxAmpere" + "  " + "$shortMaxLabel${ci.maxValue()}$minmaxAmpere"
                                    }

                                    outString
                                } else {
                                    // Without min/max data, the placeholder labels are shown
                                    // instead of numbers.
                                    context.getString(R.string.minEmpty) + "  " + context.getString(R.string.maxEmpty)

                                }
                            }
                            3 -> context.getString(R.string.battery_temperature_short) + " " + FormatUtils.formatTemperature(bi.temperature()) + bi.temperatureUnit()
                            4 -> context.getString(R.string.battery_voltage_short) + " " + FormatUtils.formatVoltage(bi.voltage()) + bi.voltageUnit()
                            else -> "???"
                        }
                    }
                }
                else -> null
            }
        }

        @JvmStatic
        fun createIntent(context: Context): Intent {
            return Intent(context, SelectNotifExtrasDialogActivity::class.java).apply {
                // Adds the dialog flag extra to the intent, and start() launches this same intent.
                putExtra("extra_activity_is_dialog", true)
            }
        }

        @JvmStatic
        fun start(context: Context) {
            context.startActivity(createIntent(context))
        }
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // The title feature must be requested before setContentView.
        supportRequestWindowFeature(Window.FEATURE_NO_TITLE)

        setContentView(R.layout.activity_selectnotifextras)

        extraSpinner1 = findViewById<AppCompatSpinner>(R.id.spinner1)
        extraSpinner2 = findViewById<AppCompatSpinner>(R.id.spinner2)
        extraSpinner3 = findViewById<AppCompatSpinner>(R.id.spinner3)
        previewView = findViewById<AppCompatTextView>(R.id.preview)

        extraSpinner1?.apply {
            onItemSelectedListener = object: AdapterView.OnItemSelectedListener {
                override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
                    selectedType1 = position
                    updatePreview()
                }

                override fun onNothingSelected(parent: AdapterView<*>?) {
                }

            }
        }

        extraSpinner2?.apply {
            onItemSelectedListener = object: AdapterView.OnItemSelectedListener {
                override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
                    selectedType2 = position
                    updatePreview()
                }

                override fun onNothingSelected(parent: AdapterView<*>?) {
                }

            }
        }

        extraSpinner3?.apply {
            onItemSelectedListener = object: AdapterView.OnItemSelectedListener {
                override fun onItemSelected(parent: android.widget.AdapterView<*>?, view: android.view.View?, position: Int, id: Long) {
                    selectedType3 = position
                    updatePreview()
                }

                override fun onNothingSelected(parent: android.widget.AdapterView<*>?) {
                }

            }
        }

        // The three stored extras seed both the selectedType fields and the spinner positions, so
        // the fields match the saved values even before any listener fires.
        val (e1, e2, e3) = settings.notifExtras()
        val minimumWidth1 = (e1).also { selectedType1 = it }
        val minimumWidth2 = (e2).also { selectedType2 = it }
        val minimumWidth3 = (e3).also { selectedType3 = it }

        extraSpinner1?.setSelection(minimumWidth1)
        extraSpinner2?.setSelection(minimumWidth2)
        extraSpinner3?.setSelection(minimumWidth3)

        val resetButton = findViewById<View>(R.id.reset)
        resetButton.setOnClickListener { resetSpinners(it) }
        val cancelButton = findViewById<View>(R.id.cancel)
        cancelButton.setOnClickListener { closeDialog(it) }
        val okButton = findViewById<View>(R.id.ok)
        okButton.setOnClickListener { saveAndClose(it) }
    }

    /**
     * Each read loads the settings again instead of caching them, so the display mode and extras
     * come from the latest load.
     */
    val settings: SettingsData
        get() = SettingsRepository.instance.load()



    private fun setDefaultSelections() {
        // The defaults are battery level first, min/max second and nothing third.
        extraSpinner1?.setSelection(2)
        extraSpinner2?.setSelection(1)
        extraSpinner3?.setSelection(0)
    }


    fun updatePreview() {
        // The preview uses a sample CurrentInfo built from fixed numbers in place of live current
        // readings. The battery-based parts still come from the latest stored measurement, so with
        // no valid measurement the preview is empty.
        val measureResult = CurrentInfo.create(this, 2, 2, 2, settings.currentDisplayMode()).let {
            it.withValues(120, 840, 500)
        }

        previewView?.let {
            it.text = buildSummary(this, selectedType1, selectedType2, selectedType3, measureResult)
        }
    }


    private fun resetSpinners(view: View) {
        // Only the spinner positions change here. The selectedType fields follow only through the
        // item-selected listeners, and nothing is saved until OK.
        setDefaultSelections()
    }

    private fun closeDialog(view: View) {
        // Cancel closes the dialog without writing anything, so the stored extras stay unchanged.
        finish()
    }

    private fun saveAndClose(view: View) {
        // The three codes are saved in spinner order before the settings commit, and the dialog
        // closes only after both calls.
        ExtrasRepository.instance.save(intArrayOf(selectedType1,selectedType2, selectedType3))
        SettingsRepository.instance.commit()

        finish()
    }

}
