/*
 * Property whose holder is built lazily by a kind-3 BindingInitializer in PUBLICATION mode, where
 * concurrent first reads may each run the initializer but all see the one value that is published.
 * copyWith rebuilds the property in a new scope with a new descriptor, keeping name and type but
 * replacing the receiver with NoReceiver.
 */
package unnamed;

public final class PropertyOwner extends PropertyBase implements PropertyHolder {
   public final Lazy holder;

   public PropertyOwner(OwnerScope scope, String name, Object receiver, TypeInfo type, DescriptorHolder descriptorHolder) {
      super(scope, name, receiver, type, descriptorHolder);
      BindingInitializer initializer = new BindingInitializer(this, (byte) 3);
      this.holder = Lazies.lazy(LazyThreadSafetyMode.PUBLICATION, initializer);
   }

   @Override
   public final Holder getHolder() {
      return (HolderImpl) this.holder.getValue();
   }

   @Override
   public final PropertyCopy copyWith(OwnerScope scope, DescriptorHolder descriptor) {
      NoReceiver receiver = NoReceiver.INSTANCE;
      TypeInfo type = this.type;
      return new PropertyOwner(scope, this.name, receiver, type, descriptor);
   }
}
