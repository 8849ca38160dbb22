package unnamed;

import android.text.Editable;

/**
 * Editable factory that wraps the source in a ReflectiveEditable when the shared editableClass is
 * set, and otherwise falls back to the platform's default Editable.
 */
public final class ClassAwareEditableFactory extends Editable.Factory {
    public static final Object LOCK = new Object();
    public static Class editableClass;
    public static volatile ClassAwareEditableFactory instance;

    @Override
    public final Editable newEditable(CharSequence source) {
        Class cls = editableClass;
        return cls != null ? new ReflectiveEditable(cls, source) : super.newEditable(source);
    }
}
