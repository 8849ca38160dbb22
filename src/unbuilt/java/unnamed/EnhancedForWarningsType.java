/*
 * A Kotlin type wrapper that pairs a simple delegate type with an enhancement type. Each operation
 * that changes the type rebuilds the wrapper around a changed delegate, and either keeps the
 * enhancement or adjusts it alongside. Refinement applies one refiner to both parts, and toString
 * prints the enhancement as an annotation-style prefix before the delegate.
 */
package unnamed;

import java.util.Objects;

public final class EnhancedForWarningsType extends DelegatedType implements EnhancedTypeMarker {
    public final SimpleTypeBound delegate;
    public final AbstractKotlinType enhancement;

    public EnhancedForWarningsType(final SimpleTypeBound delegate, final AbstractKotlinType enhancement) {
        super();
        this.delegate = delegate;
        this.enhancement = enhancement;
    }

    @Override
    public SimpleTypeBound getDelegate() {
        return this.delegate;
    }

    @Override
    public AbstractKotlinType getEnhancement() {
        return this.enhancement;
    }

    @Override
    public SimpleTypeBound makeNullable(final boolean b) {
        // Nullability is applied to both the delegate and the enhancement (after unwrapNullable)
        // so they stay in step; the cast assumes TypeUtils.replaceDelegate returns a
        // SimpleTypeBound here.
        final KotlinType replaceDelegate = TypeUtils.replaceDelegate(this.delegate.makeNullable(b), this.enhancement.unwrapNullable().makeNullableAsSpecified(b));
        return (SimpleTypeBound) replaceDelegate;
    }

    @Override
    public SimpleTypeBound replaceAnnotationsSimple(final Annotations annotations) {
        // Annotations change only the delegate; the enhancement passes through unchanged.
        final KotlinType replaceDelegate = TypeUtils.replaceDelegate(this.delegate.replaceAnnotationsSimple(annotations), this.enhancement);
        return (SimpleTypeBound) replaceDelegate;
    }

    @Override
    public DelegatedType replaceDelegate(final SimpleTypeBound simpleTypeBound) {
        // The new delegate is wrapped with the same enhancement object.
        return new EnhancedForWarningsType(simpleTypeBound, this.enhancement);
    }

    @Override
    public KotlinType getDelegateSimple() {
        return this.delegate;
    }

    @Override
    public SimpleTypeBound refineSimple(final KotlinTypeRefiner kotlinTypeRefiner) {
        // Both refine overloads go through refineWith, so the simple and general paths give the
        // same result.
        return this.refineWith(kotlinTypeRefiner);
    }

    @Override
    public KotlinType refine(final KotlinTypeRefiner kotlinTypeRefiner) {
        return this.refineWith(kotlinTypeRefiner);
    }

    @Override
    public String toString() {
        final StringBuilder sb = new StringBuilder();
        // The output format is "[@EnhancedForWarnings(<enhancement>)] <delegate>".
        sb.append("[@EnhancedForWarnings(");
        sb.append(this.enhancement);
        sb.append(")] ");
        sb.append(this.getDelegate());
        return sb.toString();
    }

    @Override
    public KotlinType replaceAnnotations(Annotations annotations) {
        return replaceAnnotationsSimple(annotations);
    }

    @Override
    public EnhancedForWarningsType refineWith(final KotlinTypeRefiner kotlinTypeRefiner) {
        // requireNonNull fails fast with a NullPointerException on a null enhancement; both parts
        // are refined by the same refiner, and the casts assume refineType keeps each part's kind.
        final AbstractKotlinType enhancement = Objects.requireNonNull(this.enhancement);
        return new EnhancedForWarningsType((SimpleTypeBound) kotlinTypeRefiner.refineType(this.delegate), (AbstractKotlinType) kotlinTypeRefiner.refineType(enhancement));
    }
}
