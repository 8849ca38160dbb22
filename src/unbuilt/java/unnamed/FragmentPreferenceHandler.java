/*
 * Handles a preference click. The kind byte chooses which screen the host MainActivity opens: 0
 * opens interface selection and any other value opens language selection. Both branches return the
 * shared UnitValue whether or not a screen was opened.
 */
package unnamed;

import androidx.preference.Preference;

import com.melviria.ampere.MainActivity;

public final class FragmentPreferenceHandler implements SingleArgFunction {
    public final byte kind;
    public final BasicSettingsFragment fragment;

    public FragmentPreferenceHandler(BasicSettingsFragment fragment, byte kind) {
        this.kind = kind;
        this.fragment = fragment;
    }

    @Override
    public final Object invoke(Object obj) {
        byte b = this.kind;
        UnitValue unit = UnitValue.INSTANCE;
        BasicSettingsFragment basicSettingsFragment = this.fragment;
        // The cast throws ClassCastException if the argument is not a Preference.
        Preference preference = (Preference) obj;
        switch (b) {
            case 0:
                Activity2 activity = basicSettingsFragment.getActivity();
                // If the fragment is detached or hosted by another activity type, this is null and
                // the click does nothing.
                MainActivity mainActivity = activity instanceof MainActivity ? (MainActivity) activity : null;
                if (mainActivity != null) {
                    mainActivity.openFragment("SelectInterfaceFragment", new FragmentProvider((byte) 20));
                }
                return unit;
            default:
                Activity2 activity2 = basicSettingsFragment.getActivity();
                MainActivity mainActivity2 = activity2 instanceof MainActivity ? (MainActivity) activity2 : null;
                if (mainActivity2 != null) {
                    // The FragmentProvider tag here (21) differs from the interface branch (20),
                    // so each screen gets its own provider.
                    mainActivity2.openFragment("SelectLanguageFragment", new FragmentProvider((byte) 21));
                }
                return unit;
        }
    }
}
