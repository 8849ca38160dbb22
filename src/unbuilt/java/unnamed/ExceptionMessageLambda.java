/*
 * Builds a log message from a captured Throwable, choosing the text by the variant byte set at
 * construction. Most variants put a fixed phrase in front of the error's message and use the text
 * "null" when getMessage returns null. Variant 2 instead reads the code and message of the adError
 * on a BannerLoadException, and variant 3 appends the error's cause.
 */
package unnamed;

import com.norlebex.banneradhandler3.admob.classes.BannerLoadException;

public final class ExceptionMessageLambda implements Function1 {
    public final byte variant;
    public final Throwable error;

    public ExceptionMessageLambda(Throwable error, byte variant) {
        this.variant = variant;
        this.error = error;
    }

    @Override
    public final Object invoke(Object obj) {
        // str starts as "null" and is replaced by the message when there is one, so a missing
        // message gives, for example, "Detecting the region failed: null".
        String str = "null";
        // fallback follows str. Only variant 3 reads it, and that branch never reassigns it, so
        // there it is always "null".
        Object fallback = str;
        Throwable error = this.error;
        switch (this.variant) {
            case 0: {
                ((UnitValue) obj).getClass();
                String message = error.getMessage();
                if (message != null) {
                    str = message;
                    fallback = str;
                }
                return "Applying the new AdMob config failed: ".concat(str);
            }
            case 1: {
                ((UnitValue) obj).getClass();
                String message = error.getMessage();
                if (message != null) {
                    str = message;
                    fallback = str;
                }
                return "[BANNER_HANDLER] applying the AdMob config failed: ".concat(str);
            }
            case 2: {
                // The captured error is cast to BannerLoadException, so this variant needs that
                // exception type. The concatenation prints the code through its toString.
                AdLoadError adError = ((BannerLoadException) error).adError;
                AdErrorCode errorCode = adError.code();
                String message = adError.message();
                return "Ad failed to load: " + errorCode + " - " + message;
            }
            case 3: {
                String message = error.getMessage();
                String msg = message == null ? "null" : message;
                Throwable cause = error.getCause();
                // A null cause prints as "null"; otherwise the whole cause object is printed
                // through its toString, not only its message.
                Object causeMsg = cause == null ? fallback : cause;
                return "[BANNER_HANDLER] Error loading banner ad: " + msg + ", cause: " + causeMsg;
            }
            case 4: {
                String message = error.getMessage();
                if (message != null) {
                    str = message;
                    fallback = str;
                }
                return "[BANNER_HANDLER] reserving the banner height failed: ".concat(str);
            }
            case 5: {
                ((UnitValue) obj).getClass();
                String message = error.getMessage();
                if (message != null) {
                    str = message;
                    fallback = str;
                }
                return "[BANNER] ad.destroy() failed: ".concat(str);
            }
            case 6: {
                ((UnitValue) obj).getClass();
                String message = error.getMessage();
                if (message != null) {
                    str = message;
                    fallback = str;
                }
                return "[BANNER] adView.destroy() failed: ".concat(str);
            }
            case 7: {
                ((UnitValue) obj).getClass();
                // Throwable.toString gives the class name, followed by the message when there is
                // one.
                return error.toString();
            }
            case 8: {
                ((UnitValue) obj).getClass();
                // Returns the bare message, or "null" when there is none.
                String message = error.getMessage();
                if (message != null) {
                    return message;
                }
                return str;
            }
            case 9: {
                ((UnitValue) obj).getClass();
                String message = error.getMessage();
                if (message != null) {
                    str = message;
                    fallback = str;
                }
                return "Detecting the region failed: ".concat(str);
            }
            // Any variant other than 0 to 9 ends up here.
            default: {
                ((UnitValue) obj).getClass();
                String message = error.getMessage();
                if (message != null) {
                    str = message;
                    fallback = str;
                }
                return "Reading the UMP consent information failed: ".concat(str);
            }
        }
    }
}
