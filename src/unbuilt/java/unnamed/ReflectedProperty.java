/*
 * Property reference with no bound receiver; its getter and setter come from the reflected object
 * that Reflection.factory builds for it. get and set pass their arguments as an Object array to
 * the getter's or setter's call, and invoke(x) simply returns get(x).
 */
package unnamed;

public class ReflectedProperty extends PropertyReferenceBase implements ReadableProperty, WritableProperty {
  public ReflectedProperty(Class cls, String str, String str2, int i) {
    super(ReceiverMarker.NONE, cls, str, str2, i);
  }

  @Override
  public final PropertyGetter getGetter() {
    return ((ReadableProperty) getReflected()).getGetter();
  }

  @Override
  public final ReflectedCallable computeReflected() {
    return Reflection.factory.property(this);
  }

  @Override
  public final PropertySetter getSetter() {
    return ((ReadableProperty) getReflected()).getSetter();
  }

  @Override
  public Object get(Object obj) {
    return ((CallableImpl) getGetter()).call(new Object[]{obj});
  }

  @Override
  public final Object invoke(Object obj) {
    return get(obj);
  }

  @Override
  public void set(Object obj, Object obj2) {
    ((CallableImpl) getSetter()).call(new Object[]{obj, obj2});
  }
}
