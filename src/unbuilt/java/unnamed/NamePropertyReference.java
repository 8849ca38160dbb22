/*
 * Property reference that reads name from a PropertyMetadata receiver; INSTANCE describes getName
 * returning String, and get casts the receiver, so any other type throws ClassCastException.
 */
package unnamed;

public final class NamePropertyReference extends PropertyReferenceBase {
   public static final NamePropertyReference INSTANCE = new NamePropertyReference(PropertyMetadata.class, "name", "getName()Ljava/lang/String;", 0);

   @Override
   public final Object get(Object receiver) {
      return ((PropertyMetadata) receiver).getName();
   }

   public NamePropertyReference(Class owner, String name, String signature, int flags) {
      super(owner, name, signature, flags);
   }
}
