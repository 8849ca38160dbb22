/*
 * Shows a single-choice dialog of unit names with the current unit preselected. Tapping a name
 * stores its index as text under the temperature key and closes the dialog, so there is no confirm
 * button.
 */
package unnamed

import android.app.Dialog
import android.content.DialogInterface
import android.os.Bundle
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import com.melviria.ampere.R

/**
 * Lets the user choose Celsius or Fahrenheit; the choice is stored under the temperature row's key.
 */
class TemperatureUnitSelectionFragment : DialogFragment() {

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val preferences = AppPreferences.getDefaultPreferences(requireContext())
        return AlertDialog.Builder(requireContext())
            .setTitle(R.string.str_pref_temperature_unit_title)
            .setSingleChoiceItems(R.array.temperature_unit_names, AppPreferences.getTemperatureUnit(requireContext())) { dialog: DialogInterface, which: Int ->
                preferences.edit().putString(AppPreferences.getTemperatureUnitKey(), which.toString()).apply()
                // Dismissing on tap ends the dialog at once. apply writes the preference in the
                // background.
                dialog.dismiss()
            }
            .create()
    }

    companion object {
        /**
         * Each call shows a new instance under the tag. Calling again before the first dialog
         * closes shows a second one.
         */
        fun show(fragmentManager: FragmentManager, tag: String) {
            TemperatureUnitSelectionFragment().show(fragmentManager, tag)
        }
    }
}
