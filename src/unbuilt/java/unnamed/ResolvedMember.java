/*
 * Value parameter that also holds a LazyValue built from the given action. substitute copies it
 * for a new owner and index, with no original and with the same annotations, type, default flag,
 * crossinline, noinline and vararg element type. The copy gets a fresh LazyValue backed by a
 * DescriptorLambda over this instance, and requireNonNull makes null annotations or a null type
 * fail at once.
 */
package unnamed;

import java.util.Objects;

public final class ResolvedMember extends ValueParameter {

    public final LazyValue resolvedValues;

  public ResolvedMember(CallableOwner owner, ValueParameter original, int i, KeyedCollection keyedCollection, PropertyRef propertyRef, AbstractKotlinType abstractKotlinType, boolean declaresDefault, boolean crossinline, boolean noinline, AbstractKotlinType abstractKotlinType2, SourceElement source, Action action) {
    super(owner, original, i, keyedCollection, propertyRef, abstractKotlinType, declaresDefault, crossinline, noinline, abstractKotlinType2, source);
    this.resolvedValues = new LazyValue(action);
  }

  @Override
  public final ValueParameter substitute(OwnerDescriptor ownerDescriptor, PropertyRef propertyRef, int i) {
    return new ResolvedMember(ownerDescriptor, null, i, Objects.requireNonNull(getAnnotations()), propertyRef, Objects.requireNonNull(getType()), declaresDefaultValue(), isCrossinline, isNoinline, varargElementType, SourceElement.NONE, new DescriptorLambda(this, (byte) 17));
  }
}
