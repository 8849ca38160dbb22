/*
 * Builds a log message about a URI. Kind 0 gives the ringtone-failure text and any other kind
 * gives the ShareBitmapJob text. The argument is only null-checked.
 */
package unnamed;

import android.net.Uri;

import com.melviria.ampere.settings.TemperatureValue;

public final class UriLogMessage implements Function1 {

    public final byte kind;
    public final Uri uri;

    public UriLogMessage(Uri uri, byte b) {
        this.kind = b;
        this.uri = uri;
    }

    @Override
    public final Object invoke(Object obj) {
        byte b = this.kind;
        Uri uri = this.uri;
        UnitValue unitValue = (UnitValue) obj;
        switch (b) {
            case 0:
                TemperatureValue temperatureValue = AlertsSettingsFragment.MIN_TEMPERATURE;
                unitValue.getClass();
                return "Failed to open ringtone " + uri;
            default:
                unitValue.getClass();
                return "ShareBitmapJob savedUri=" + uri;
        }
    }
}
