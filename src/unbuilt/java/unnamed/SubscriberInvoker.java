/*
 * Unary function that forwards each value to the instance held in the owner's lazy getter and
 * returns Unit. getProperty and getHolder both return that same owner.
 */
package unnamed;

public final class SubscriberInvoker extends PropertyGetterBase implements UnaryFunction {
   public final PropertyOwner owner;

   public SubscriberInvoker(PropertyOwner owner) {
      this.owner = owner;
   }

   @Override
   public final Object invoke(Object value) {
      ((SubscriberInvoker)this.owner.lazyGetter.getValue()).call(value);
      return UnitValue.INSTANCE;
   }

   @Override
   public final PropertyMetadata getProperty() {
      return this.owner;
   }

   @Override
   public final Receiver getHolder() {
      return this.owner;
   }
}
