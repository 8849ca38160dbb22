package unnamed;

import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.preference.PreferenceFragmentCompat;

/**
 * Base of the app's preference screens. Screens either override onCreatePreferences or
 * createPreferences, which onCreatePreferences calls.
 */
public abstract class BasePreferenceFragment extends PreferenceFragmentCompat {

    @Override
    public void onCreatePreferences(@Nullable Bundle savedInstanceState, String rootKey) {
        // Forwards both arguments, so a subclass may override just createPreferences.
        createPreferences(savedInstanceState, rootKey);
    }

    /**
     * Empty by default: a screen that overrides neither method shows no preferences.
     */
    public void createPreferences(@Nullable Bundle savedInstanceState, String rootKey) {
    }
}
