/*
 * Builds a ColorResource.ByColor from a long, keeping only its low 32 bits.
 */
package com.norlebex.baseutils.classes.resources;

public abstract class ColorResourceFactory {
    public static final ColorResource.ByColor fromLong(long j) {
        return new ColorResource.ByColor((int) j);
    }
}
