package unnamed;

import android.os.Bundle;

import androidx.annotation.Nullable;

import com.takisoft.preferencex.PreferenceFragmentCompat;

/**
 * Base of the app's preference screens. Screens either override onCreatePreferences or
 * createPreferences, which preferencex calls once the screen's preference manager is set up.
 */
public abstract class BasePreferenceFragment extends PreferenceFragmentCompat {

    @Override
    public void onCreatePreferencesFix(@Nullable Bundle savedInstanceState, String rootKey) {
        createPreferences(savedInstanceState, rootKey);
    }

    public void createPreferences(@Nullable Bundle savedInstanceState, String rootKey) {
    }
}
