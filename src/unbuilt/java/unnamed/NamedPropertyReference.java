/*
 * Property reference that keeps its name locally and hands getter, get and invoke to the reference
 * returned by computeReference, cast to KPropertyReference. The constructor rejects a null name,
 * and getName returns it without resolving anything.
 */
package unnamed;

public class NamedPropertyReference extends PropertyReferenceBase implements KPropertyReference {
    public final String propertyName;

    public NamedPropertyReference(String str, Action action) {
        super(action);
        str.getClass();
        this.propertyName = str;
    }

    @Override
    public final PropertyGetter getGetter() {
        return ((KPropertyReference) computeReference()).getGetter();
    }

    @Override
    public final Object get(Object obj) {
        return ((KPropertyReference) computeReference()).get(obj);
    }

    @Override
    public final String getName() {
        return this.propertyName;
    }

    @Override
    public final Object invoke(Object obj) {
        return ((KPropertyReference) computeReference()).invoke(obj);
    }
}
