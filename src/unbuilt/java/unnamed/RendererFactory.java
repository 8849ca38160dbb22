/*
 * Single-method interface that builds a Renderer for an ArrayElementType with the given
 * RenderOptions.
 */
package unnamed;

public interface RendererFactory {
    Renderer create(ArrayElementType arrayElementType, RenderOptions renderOptions);
}
