/*
 * A Function from a Material DynamicScheme to one color-role input, chosen by kind: either one of
 * the scheme's tonal palettes or a tone given as a boxed Double. Tones depend on whether the
 * scheme is dark, on MaterialDynamicColors.b, or on contrastLevel through a ContrastCurve whose
 * four values run from the lowest contrast level to the highest.
 */
package unnamed;

import com.google.android.material.color.utilities.ContrastCurve;
import com.google.android.material.color.utilities.DynamicScheme;
import com.google.android.material.color.utilities.MaterialDynamicColors;

import java.util.function.Function;

public final class ToneSelector implements Function {

    /**
     * Selects the case in apply; kinds 0 to 28 have cases, and any other value, negative ones
     * included, takes the default branch.
     */
    public final byte kind;

    public ToneSelector(byte b) {
        this.kind = b;
    }

    @Override  // java.util.function.Function
    public final Object apply(Object obj) {
        DynamicScheme dynamicScheme = (DynamicScheme)obj;
        switch (this.kind) {
            // Example: ContrastCurve.get at contrastLevel 0 returns the curve's second value, so a
            // light scheme gets 96 and a dark one 10; higher contrast moves toward 95 or 12.
            case 0: {
                if(dynamicScheme.isDark) {
                    return new ContrastCurve(10.0, 10.0, 11.0, 12.0).get(dynamicScheme.contrastLevel);
                }
                return new ContrastCurve(96.0, 96.0, 96.0, 95.0).get(dynamicScheme.contrastLevel);
            }
            case 1: {
                return dynamicScheme.secondaryPalette;
            }
            case 2: {
                // Several kinds give the same result: 2, 7, 12, 14, 16 and 21 all return
                // neutralPalette, and 3, 5 and 18 return tertiaryPalette.
                return dynamicScheme.neutralPalette;
            }
            case 3: {
                return dynamicScheme.tertiaryPalette;
            }
            case 4: {
                return (MaterialDynamicColors.b(dynamicScheme) ? 100.0 : 10.0);
            }
            case 5: {
                return dynamicScheme.tertiaryPalette;
            }
            case 6: {
                return dynamicScheme.tertiaryPalette.getKeyColor().getTone();
            }
            case 7: {
                return dynamicScheme.neutralPalette;
            }
            case 8: {
                return (dynamicScheme.isDark ? 100.0 : 0.0);
            }
            case 9: {
                return (dynamicScheme.isDark ? 0.2 : 0.12);
            }
            case 10: {
                return (dynamicScheme.isDark ? 10.0 : 90.0);
            }
            case 11: {
                return dynamicScheme.primaryPalette;
            }
            case 12: {
                return dynamicScheme.neutralPalette;
            }
            case 13: {
                return (dynamicScheme.isDark ? 6.0 : 98.0);
            }
            case 14: {
                return dynamicScheme.neutralPalette;
            }
            case 15: {
                if(dynamicScheme.isDark) {
                    return new ContrastCurve(17.0, 17.0, 21.0, 25.0).get(dynamicScheme.contrastLevel);
                }
                return new ContrastCurve(92.0, 92.0, 88.0, 85.0).get(dynamicScheme.contrastLevel);
            }
            case 16: {
                return dynamicScheme.neutralPalette;
            }
            case 17: {
                return (dynamicScheme.isDark ? 90.0 : 10.0);
            }
            case 18: {
                return dynamicScheme.tertiaryPalette;
            }
            case 19: {
                return dynamicScheme.neutralVariantPalette;
            }
            case 20: {
                return (dynamicScheme.isDark ? 30.0 : 80.0);
            }
            case 21: {
                return dynamicScheme.neutralPalette;
            }
            case 22: {
                if(dynamicScheme.isDark) {
                    return new ContrastCurve(24.0, 24.0, 29.0, 34.0).get(dynamicScheme.contrastLevel);
                }
                // Light schemes get a fixed 98 regardless of contrastLevel; only dark schemes
                // follow the curve.
                return 98.0;
            }
            case 23: {
                return dynamicScheme.primaryPalette;
            }
            case 24: {
                // Cases 24 and 27 give identical results; for example, a dark scheme for which b
                // is false gets 20 and a light one 100.
                if(MaterialDynamicColors.b(dynamicScheme)) {
                    return Double.valueOf((dynamicScheme.isDark ? 10.0 : 90.0));
                }
                return Double.valueOf((dynamicScheme.isDark ? 20.0 : 100.0));
            }
            case 25: {
                return dynamicScheme.primaryPalette;
            }
            case 26: {
                return (dynamicScheme.isDark ? 40.0 : 80.0);
            }
            case 27: {
                if(MaterialDynamicColors.b(dynamicScheme)) {
                    return Double.valueOf((dynamicScheme.isDark ? 10.0 : 90.0));
                }
                return Double.valueOf((dynamicScheme.isDark ? 20.0 : 100.0));
            }
            case 28: {
                return dynamicScheme.secondaryPalette;
            }
            // Covers kind 29 and every unlisted kind alike, returning 80 or 90 depending on b.
            default: {
                return (MaterialDynamicColors.b(dynamicScheme) ? 80.0 : 90.0);
            }
        }
    }
}
