/*
 * Abstract base for type objects that supplies default answers to capture, flexibility,
 * abbreviation, classifier and descriptor queries, leaving nullability changes and annotation
 * loading to subclasses. Equality delegates to the shared type-equality policy, the hash mixes
 * declaration, arguments and nullability, and the string form comes from the type renderer.
 */
package unnamed;

import java.util.List;

public abstract class TypeBase implements CapturedTypeMarker, ScopedListener, AnnotatedType, FlexibleTypeMarker, DescribedType {
    public final CachedAction delegate;

    public TypeBase(Action action) {
        // Reuse the action when it is already cached, otherwise wrap it
        CachedAction asDelegate = null;
        if (action instanceof CachedAction) {
            asDelegate = (CachedAction) action;
        }
        if (asDelegate == null) {
            // A null action leaves delegate null; any other non-cached action is wrapped.
            asDelegate = action != null ? FragmentTransactions.wrap(null, action) : null;
        }
        this.delegate = asDelegate;
    }

    public boolean isCaptured() {
        return false;
    }

    public boolean isFlexible() {
        return false;
    }

    public boolean isDynamic() {
        return false;
    }

    public TypeBase getAbbreviation() {
        return null;
    }

    /**
     * False returns this unchanged; true reports the unsupported case and returns null.
     */
    public TypeBase withDefinitelyNotNull(boolean z) {
        if (!z) {
            return this;
        }
        ErrorReporter2.report(this, "Definitely not null captured type is not supported yet: ");
        return null;
    }

    public abstract TypeBase withNullability(boolean z);

    public TypeBase getUnsubstituted() {
        return null;
    }

    public boolean equals(Object obj) {
        // Anything that is not a TypeBase is unequal; otherwise the comparison goes through
        // TypeSystem.policy.
        return (obj instanceof TypeBase) && TypeEquality.equalTypes(TypeSystem.policy, this, (TypeMarker) obj);
    }

    public DescribedType getDescriptor() {
        return null;
    }

    @Override
    public final List getAnnotations() {
        // Reads the subclass's lazy value on each call and casts it to a list.
        return (List) getAnnotationsLazy().getValue();
    }

    public int hashCode() {
        Declaration declaration = getDeclaration();
        // A missing declaration counts as 0, then the arguments and the nullability flag are each
        // folded in with factor 31.
        int hashCode = (declaration != null ? declaration.hashCode() : 0) * 31;
        int withArguments = (getArguments().hashCode() + hashCode) * 31;
        return Boolean.hashCode(isMarkedNullable()) + withArguments;
    }

    public abstract LazyValue getAnnotationsLazy();

    public String toString() {
        return TypeSystem.renderType(this, false);
    }

    public Classifier getClassifier() {
        return null;
    }

    public boolean isAbbreviated() {
        return false;
    }
}
