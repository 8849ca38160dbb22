/*
 * Wraps another type-parameter description and forwards nearly every query to it. It differs in
 * four ways: the reported index is shifted by a fixed offset, unwrap returns the containing
 * declaration given at construction, isInnerCopy is always true, and toString adds an [inner-copy]
 * suffix.
 */
package unnamed;

import java.util.List;

public final class OffsetTypeParameter implements TypeParameterInfo {
    public final TypeParameterInfo delegate;
    /**
     * Added to the wrapped parameter's index; for example, a delegate index of 1 with an offset of
     * 3 makes getIndex return 4.
     */
    public final int offset;
    /**
     * Returned by unwrap in place of anything from the delegate.
     */
    public final Chainable containingDeclaration;

    public OffsetTypeParameter(TypeParameterInfo delegate, Chainable containingDeclaration, int index) {
        super();
        this.delegate = delegate;
        this.containingDeclaration = containingDeclaration;
        this.offset = index;
    }

    public StorageContext getStorageContext() {
        StorageContext storageContext = this.delegate.getStorageContext();
        // getClass() is a null check: a null from the delegate throws NullPointerException here
        // instead of reaching callers. The same pattern guards the other forwarded getters that
        // use it.
        storageContext.getClass();
        return storageContext;
    }

    public Object accept(Key visitor, Object arg2) {
        return this.delegate.accept(visitor, arg2);
    }

    public TypeInfo getTypeInfo() {
        TypeInfo typeInfo = this.delegate.getTypeInfo();
        typeInfo.getClass();
        return typeInfo;
    }

    public SimpleTypeBound getBound() {
        SimpleTypeBound bound = this.delegate.getBound();
        bound.getClass();
        return bound;
    }

    /**
     * getOriginal, accept, getAnnotations and isReified pass the delegate's result through without
     * a null check.
     */
    public TypeParameterInfo getOriginal() {
        return this.delegate.getOriginal();
    }

    public SourceInfo getSource() {
        SourceInfo source = this.delegate.getSource();
        source.getClass();
        return source;
    }

    /**
     * Constant true for every instance of this wrapper, whatever the delegate reports.
     */
    public boolean isInnerCopy() {
        return true;
    }

    public KeyedCollection getAnnotations() {
        return this.delegate.getAnnotations();
    }

    public int getIndex() {
        return this.delegate.getIndex() + this.offset;
    }

    public Item getName() {
        Item name = this.delegate.getName();
        name.getClass();
        return name;
    }

    public List getUpperBounds() {
        List upperBounds = this.delegate.getUpperBounds();
        upperBounds.getClass();
        return upperBounds;
    }

    public TypeConstructorInfo getTypeConstructor() {
        TypeConstructorInfo typeConstructor = this.delegate.getTypeConstructor();
        typeConstructor.getClass();
        return typeConstructor;
    }

    public String toString() {
        return this.delegate + "[inner-copy]";
    }

    public Chainable unwrap() {
        return this.containingDeclaration;
    }

    public boolean isReified() {
        return this.delegate.isReified();
    }
}
