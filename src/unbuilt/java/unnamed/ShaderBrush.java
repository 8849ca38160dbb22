/*
 * Applies one fixed shader to a paint wrapper and caches it with the packed size it was set for.
 * The cache is refreshed only when the size changes. applyTo also resets the colour to the
 * default, sets the shader only when it differs, and writes alpha only when it changed.
 */
package unnamed;

import android.graphics.Paint;
import android.graphics.Shader;

public final class ShaderBrush extends ResultChecks {
    public VariantHolder cache;
    public final Shader shader;
    /**
     * Packed size of the last applyTo call. The constructor stores the same constant that the
     * unspecified-size path writes back.
     */
    public long size;

    public ShaderBrush(Shader shader) {
        this.shader = shader;
        this.size = 9205357640488583168L;
    }

    @Override
    public final void applyTo(float f, long j, PaintWrapper drawScope) {
        VariantHolder out = this.cache;
        Shader shader = null;
        // An unspecified size clears the cache, so out stays null and the paint's shader is
        // cleared.
        if (out == null || !PackedSize.same(this.size, j)) {
            if (PackedSize.isUnspecified(j)) {
                this.cache = null;
                this.size = 9205357640488583168L;
                out = null;
            } else {
                out = this.cache;
                if (out == null) {
                    out = new VariantHolder((byte) 20, false);
                    this.cache = out;
                }
                out.value = this.shader;
                this.cache = out;
                this.size = j;
            }
        }
        long javaVariation = drawScope.getColor();
        long defaultColor = Colors.defaultColor;
        if (!ColorComparison.equal(javaVariation, defaultColor)) {
            drawScope.setColor(defaultColor);
        }
        Shader shaderVar = (Shader) drawScope.shader;
        if (!Objects2.areEqual(shaderVar, out != null ? (Shader) out.value : null)) {
            drawScope.setShader(out != null ? (Shader) out.value : shader);
        }
        // Alpha is compared as a fraction of the paint's 0 to 255 value; for example, paint alpha
        // 255 with f 1.0 skips the write.
        if (((float) ((Paint) drawScope.paint).getAlpha()) / 255.0f == f) {
            return;
        }
        drawScope.setAlpha(f);
    }
}
