/*
 * Maps a DynamicScheme to the value picked by kind, through 29 numbered cases or a default. Each
 * case returns either a TonalPalette field of the scheme or a boxed Double tone, so a caller must
 * know which kind gives which type before casting. Most tones depend on isDark, and a few also
 * depend on contrastLevel through a ContrastCurve. Kind 17 reads the tone of the neutral palette's
 * key color.
 */
package unnamed;

import com.google.android.material.color.utilities.ContrastCurve;
import com.google.android.material.color.utilities.DynamicScheme;
import com.google.android.material.color.utilities.MaterialDynamicColors;

import java.util.function.Function;

public final class DynamicSchemeTone implements Function {
    public final byte kind;

    public DynamicSchemeTone(byte b) {
        this.kind = b;
    }

    @Override
    public final Object apply(Object obj) {
        DynamicScheme scheme = (DynamicScheme) obj;
        switch (this.kind) {
            case 0:
                return scheme.neutralPalette;
            case 1:
                return scheme.secondaryPalette;
            case 2:
                // When MaterialDynamicColors.b(scheme) is true, a dark scheme gives 10 and a light
                // one 100. When it is false, dark gives 20 and light still gives 100.
                return Double.valueOf(MaterialDynamicColors.b(scheme) ? scheme.isDark ? 10.0d : 100.0d : scheme.isDark ? 20.0d : 100.0d);
            case 3:
                return scheme.secondaryPalette;
            case 4:
                return Double.valueOf(scheme.isDark ? 80.0d : 40.0d);
            case 5:
                return scheme.neutralPalette;
            case 6:
                // Light schemes get tone 100. Dark ones read a ContrastCurve of 4, 4, 2 and 0 at
                // the scheme's contrast level, so standard contrast (0) gives 4 and the highest
                // (1) gives 0.
                return Double.valueOf(!scheme.isDark ? 100.0d : new ContrastCurve(4.0d, 4.0d, 2.0d, 0.0d).get(scheme.contrastLevel));
            case 7:
                return scheme.neutralVariantPalette;
            case 8:
                return Double.valueOf(scheme.isDark ? 60.0d : 50.0d);
            case 9:
                return scheme.neutralPalette;
            case 10:
                return scheme.primaryPalette;
            case 11:
                return Double.valueOf(scheme.isDark ? 80.0d : 40.0d);
            case 12:
                return scheme.secondaryPalette;
            case 13:
                return Double.valueOf(10.0d);
            case 14:
                return scheme.neutralPalette;
            case 15:
                return Double.valueOf(scheme.isDark ? 20.0d : 95.0d);
            case 16:
                return scheme.tertiaryPalette;
            case 17:
                return Double.valueOf(scheme.neutralPalette.getKeyColor().getTone());
            case 18:
                return scheme.secondaryPalette;
            case 19:
                return scheme.primaryPalette;
            case 20:
                // Unlike case 2, isDark plays no part here: the tone is 100 or 10 by
                // MaterialDynamicColors.b alone.
                return Double.valueOf(MaterialDynamicColors.b(scheme) ? 100.0d : 10.0d);
            case 21:
                return scheme.errorPalette;
            case 22:
                return scheme.neutralPalette;
            case 23:
                return Double.valueOf(scheme.isDark ? 80.0d : 40.0d);
            case 24:
                return scheme.neutralPalette;
            case 25:
                return Double.valueOf(scheme.isDark ? 10.0d : 90.0d);
            case 26:
                return scheme.neutralPalette;
            case 27:
                // At standard contrast a dark scheme gets 12 and a light one 94; at contrast 1
                // they move to 20 and 90.
                return Double.valueOf(scheme.isDark ? new ContrastCurve(12.0d, 12.0d, 16.0d, 20.0d).get(scheme.contrastLevel) : new ContrastCurve(94.0d, 94.0d, 92.0d, 90.0d).get(scheme.contrastLevel));
            case 28:
                return scheme.neutralVariantPalette;
            default:
                // Any kind above 28, or any negative byte, lands here.
                return Double.valueOf(scheme.isDark ? 80.0d : 30.0d);
        }
    }
}
