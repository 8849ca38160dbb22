/*
 * Wraps a raw Class as a JavaTypeModel whose reflected type is that class itself and which reports
 * no annotations.
 */
package unnamed;

import java.lang.reflect.Type;
import java.util.Collection;

public final class ClassTypeToken extends JavaTypeModel {
    public final Class rawClass;

    public ClassTypeToken(Class cls) {
        this.rawClass = cls;
    }

    @Override
    public final Type getType() {
        return this.rawClass;
    }

    @Override
    public final Collection getAnnotations() {
        return EmptyItems.INSTANCE;
    }
}
