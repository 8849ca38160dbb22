/*
 * Abstract float getter and setter over any object; createFloatPropertyCompat wraps a platform
 * FloatProperty in a FloatPropertyAdapter of kind 1.
 */
package unnamed;

import android.util.FloatProperty;

public abstract class FloatPropertyCompat {
    public abstract float getValue(Object object);

    public abstract void setValue(Object object, float value);

    public static <T> FloatPropertyCompat createFloatPropertyCompat(FloatProperty<T> floatProperty) {
        floatProperty.getName();
        return new FloatPropertyAdapter(floatProperty, (byte) 1);
    }
}
