package unnamed;

import com.melviria.ampere.R;

/**
 * The pictures of the alerts on a watch: per theme its name, then the picture for battery full,
 * battery low and high temperature. LED themes are the backgrounds, peek themes the pictures
 * drawn on them.
 */
public final class ThemeImages {
    private ThemeImages() {
    }

    /**
     * Each row keeps four entries in this order: name, then the full, low and high temperature
     * pictures.
     */
    public static final int[][] LED_THEMES = {
            {R.string.alert_theme_default, R.drawable.alert_led_full, R.drawable.alert_led_low, R.drawable.alert_led_hightemp}
    };

    /**
     * Same row layout as LED_THEMES.
     */
    public static final int[][] NOTIFY_PEEK_THEMES = {
            {R.string.alert_theme_default, R.drawable.alert_peek_full, R.drawable.alert_peek_low, R.drawable.alert_peek_hightemp}
    };
}
