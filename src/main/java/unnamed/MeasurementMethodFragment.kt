/*
 * Shows a single-choice dialog between two measuring methods, with the stored one checked. Picking
 * one saves it at once and closes the dialog. Picking the second also opens the interface list.
 */
package unnamed

import android.app.Dialog
import android.content.DialogInterface
import android.content.Intent
import android.os.Bundle
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import com.melviria.ampere.R
import com.melviria.ampere.settings.SelectInterfaceActivity

/**
 * Lets the user choose how the current is read: from BatteryManager, or from a /sys file, whose
 * choice opens the interface list.
 */
class MeasurementMethodFragment : DialogFragment() {

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val context = requireContext()
        val oldMethod = AppPreferences.isOldMeasurementMethodEnabled()
        return AlertDialog.Builder(context)
            .setTitle(R.string.str_pref_measurement_method_title)
            .setSingleChoiceItems(R.array.measurement_method_names, if (oldMethod) 1 else 0) { dialog: DialogInterface, which: Int ->
                AppPreferences.getDefaultPreferences(context).edit()
                    .putBoolean(AppPreferences.measurementMethodKey.value, which == 1).apply()
                // Index 1 stores true under the method key and also opens SelectInterfaceActivity;
                // index 0 stores false and opens nothing.
                if (which == 1) {
                    startActivity(Intent(context, SelectInterfaceActivity::class.java))
                }
                // The dialog closes on every choice, even a repeat of the current one, so it needs
                // no confirm button.
                dialog.dismiss()
            }
            .create()
    }

    companion object {
        fun show(fragmentManager: FragmentManager, tag: String) {
            MeasurementMethodFragment().show(fragmentManager, tag)
        }
    }
}
