/*
 * Contract for a function that maps one float to another float.
 */
package unnamed;

public interface FloatEasing {
    float transform(float arg1);
}
