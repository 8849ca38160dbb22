package unnamed;

import androidx.annotation.Nullable;

import java.io.File;

/**
 * The most current the USB port offers, from /sys/class/power_supply/usb/current_max.
 */
public final class UsbCurrentHelper {
    private UsbCurrentHelper() {
    }

    /** In mA (the file holds µA), or null when the file cannot be read. */
    @Nullable
    public static Integer readMaxUsbCurrent() {
        final File file = ApiModelBase.resolveFile("/sys/class/power_supply/usb/current_max");
        final String text = (file == null) ? null : ApiModelBase.readFirstLine(file);
        if (text == null) {
            return null;
        }
        try {
            // Integer division drops the remainder, so 1500999 µA gives 1500 mA. Text with spaces
            // or a unit fails to parse and gives null.
            return (int) (Long.parseLong(text) / 1000);
        } catch (NumberFormatException e) {
            return null;
        }
    }
}
