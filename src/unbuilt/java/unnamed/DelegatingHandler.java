/*
 * Base type that forwards nearly every query to the type returned by getDelegate(). Subclasses
 * supply only that delegate. Replacing attributes never mutates the delegate: the delegate builds
 * a copy with the new attributes, and the copy is wrapped in a fresh handler.
 */
package unnamed;

import java.util.List;

public abstract class DelegatingHandler extends SimpleTypeBound {

    @Override
    public boolean isMarkedNullable() {
        return this.getDelegate().isMarkedNullable();
    }

    public SimpleTypeBound wrapDelegate(TypeAttributeSet newAttributes) {
        // The cast assumes the delegate's replaceAttributes returns a SimpleTypeBound; any other
        // result throws ClassCastException.
        SimpleTypeBound delegate = (SimpleTypeBound) this.getDelegate().replaceAttributes(newAttributes);
        return this.wrap(delegate);
    }

    /**
     * Subclasses can override this so that attribute replacement keeps their own wrapper type
     * instead of the default implementation.
     */
    public DelegatingHandler wrap(SimpleTypeBound delegate) {
        return new DelegatingHandlerImpl(delegate);
    }

    public abstract SimpleTypeBound getDelegate();

    @Override
    public final TypeMemberScope createCapturedScope() {
        return this.getDelegate().createCapturedScope();
    }

    @Override
    public final List getArguments() {
        return this.getDelegate().getArguments();
    }

    @Override
    public TypeAnnotations getAnnotationsSource() {
        return this.getDelegate().getAnnotationsSource();
    }

    @Override
    public final TypeConstructorRef getConstructor() {
        return this.getDelegate().getConstructor();
    }

    @Override
    public AbstractKotlinType replaceAttributes(TypeAttributeSet newAttributes) {
        SimpleTypeBound receiver = this.wrapDelegate(newAttributes);
        return receiver;
    }

    @Override
    public RefinableType refine(TypeAttributeSet newAttributes) {
        SimpleTypeBound receiver = this.wrapDelegate(newAttributes);
        return receiver;
    }
}
