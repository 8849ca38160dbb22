/*
 * Creates a TypefaceCompatBase from a long size, a layout direction and a density.
 */
package unnamed;

public interface SessionFactory {
   TypefaceCompatBase create(long size, LayoutDirection layoutDirection, Density density);
}
