package unnamed;

import com.melviria.ampere.R;

/**
 * The alerts' vibration and light patterns: per pattern its name, then on/off times in ms.
 */
public final class AlertStyles {
    private AlertStyles() {
    }

    /**
     * Index 0 is off and 1 the default. Each row holds only its name's string resource.
     */
    public static final int[][] vibrationPatterns = {
            {R.string.alert_style_vibration_off},
            {R.string.alert_style_vibration_default}
    };

    public static final int[][] flashPatterns = {
            {R.string.alert_style_flash_off},
            {R.string.alert_style_flash_default}
    };
}
