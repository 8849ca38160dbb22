/*
 * Seek bar listener with two behaviours, chosen by the variant byte. Variant 0 drives a
 * SeekBarPreference, adding its field N to the progress. It commits the value through A during
 * user changes when V is set or Q is clear, and otherwise only shows the value in the text view S.
 * Touch start sets Q, and touch stop clears it and commits any change. Any other variant sets
 * TextSizeDialogFragment.baseTextSize to progress plus 7 and refreshes a TextView label.
 */
package unnamed;

import android.widget.SeekBar;
import android.widget.TextView;

import androidx.preference.SeekBarPreference;

public final class SeekBarListener implements SeekBar.OnSeekBarChangeListener {
    public final byte variant;
    public final Object target;

    public SeekBarListener(Object target, byte variant) {
        this.variant = variant;
        this.target = target;
    }

    @Override
    public final void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        Object target = this.target;
        switch (this.variant) {
            case 0:
                SeekBarPreference seekBarPreference = (SeekBarPreference) target;
                int displayValue = progress + seekBarPreference.N;
                // Q is true between touch start and touch stop, so when V is not set a drag only
                // updates the text until release.
                if (fromUser && (seekBarPreference.V || !seekBarPreference.Q)) {
                    int newValue = seekBar.getProgress() + seekBarPreference.N;
                    // A is skipped when the new value already equals M.
                    if (newValue != seekBarPreference.M) {
                        seekBarPreference.A(newValue, false);
                    }
                    return;
                }
                TextView textView = seekBarPreference.S;
                if (textView != null) {
                    textView.setText(String.valueOf(displayValue));
                    return;
                }
                return;
            default:
                seekBar.getClass();
                // Progress 0 maps to size 7, so a progress of 5 gives 12.
                TextSizeDialogFragment.baseTextSize = progress + 7;
                ((TextView) target).setText(IntentUtils.textSizeLabel());
                return;
        }
    }

    @Override
    public final void onStartTrackingTouch(SeekBar seekBar) {
        switch (this.variant) {
            case 0:
                ((SeekBarPreference) this.target).Q = true;
                return;
            default:
                seekBar.getClass();
                return;
        }
    }

    @Override
    public final void onStopTrackingTouch(SeekBar seekBar) {
        switch (this.variant) {
            case 0:
                SeekBarPreference seekBarPreference = (SeekBarPreference) this.target;
                seekBarPreference.Q = false;
                // On release, the final value is committed unless it already equals M, which
                // covers changes not committed during the drag.
                if (seekBar.getProgress() + seekBarPreference.N != seekBarPreference.M) {
                    seekBarPreference.A(seekBar.getProgress() + seekBarPreference.N, false);
                    return;
                }
                return;
            default:
                seekBar.getClass();
                return;
        }
    }
}
