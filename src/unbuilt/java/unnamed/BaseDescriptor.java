/*
 * Abstract base that supplies fixed defaults for a descriptor: public visibility, final modality,
 * enum-entry kind, empty parameter lists, null receiver and backing field, and false for the
 * isExternal, isOperator, isInfix, isExpect and isInline checks. Type queries start from
 * getDefaultType, which returns the empty scope unless a subclass overrides it.
 * getTypeWithCapabilities wraps that type in a substituting scope when substitutions are present.
 * Subclasses must supply the substituted type, the dispatch receiver type and the type bound.
 */
package unnamed;

import java.util.Collection;
import java.util.Collections;
import java.util.List;

public abstract class BaseDescriptor implements ClassLike, ClassifierWithTypeParameters {

    public MemberScope getTypeWithCapabilities(TypeSubstitution substitution) {
        MemberScope scope;
        // An empty substitution leaves the type unchanged, so the default type is returned as is.
        // Otherwise it is wrapped in a SubstitutingScope, using a substitutor built from this
        // substitution.
        if (substitution.isEmpty()) {
            scope = getDefaultType();
            if (scope == null) {
                ClassDescriptorChecks.reportNull(12);
                throw null;
            } else {
                return scope;
            }
        } else {
            TypeSubstitutor substitutor = TypeSubstitutor.create(substitution);
            return new SubstitutingScope(this.getDefaultType(), substitutor);
        }
    }

    @Override
    public Visibility getVisibility() {
        Visibility visibility = Visibilities.PUBLIC;
        if (visibility == null) {
            DeclarationChecks.reportNull(17);
            throw null;
        } else {
            return visibility;
        }
    }

    public BaseDescriptor getSelf() {
        return this;
    }

    public MemberScope getDefaultReturnType() {
        return EmptyScope.INSTANCE;
    }

    public MemberScope getReturnTypeChecked() {
        // The module that owns this descriptor is validated before the default type is read.
        ModuleValidator.validate(DescriptorLookup.moduleOf(this));
        MemberScope scope = this.getDefaultType();
        if (scope == null) {
            ClassDescriptorChecks.reportNull(17);
            throw null;
        }

        return scope;
    }

    public List getValueParameterList() {
        List list = Collections.EMPTY_LIST;
        if (list == null) {
            ClassDescriptorChecks.reportNull(6);
            throw null;
        } else {
            return list;
        }
    }

    public ReceiverParameter getExtensionReceiverParameter() {
        return null;
    }

    /**
     * Returns the shared empty scope; getTypeWithCapabilities and getReturnTypeChecked both build
     * on this method, so a subclass that overrides it changes their results too.
     */
    public MemberScope getDefaultType() {
        return EmptyScope.INSTANCE;
    }

    public ValueClassRepresentation getBackingField() {
        return null;
    }

    @Override
    public Modality getModality() {
        return Modality.FINAL;
    }

    public boolean isExternal() {
        return false;
    }

    public boolean isOperator() {
        return false;
    }

    public boolean isInfix() {
        return false;
    }

    public boolean isExpect() {
        return false;
    }

    public boolean isInline() {
        return false;
    }

    public ClassKind getCallableKind() {
        return ClassKind.ENUM_ENTRY;
    }

    @Override
    public List getContextReceiverParameters() {
        List list = Collections.EMPTY_LIST;
        if (list == null) {
            DeclarationChecks.reportNull(18);
            throw null;
        } else {
            return list;
        }
    }

    public abstract MemberScope getSubstitutedType(TypeSubstitution substitution);

    public Collection getEmptyCollection() {
        List list = Collections.EMPTY_LIST;
        if (list == null) {
            CollectionChecks.reportNull(16);
            throw null;
        } else {
            return list;
        }
    }

    public abstract MemberScope getDispatchReceiverType();

    @Override
    public abstract SimpleTypeBound getTypeBound();

    /**
     * Every call throws UnsupportedOperationException, since no annotation value is available at
     * this level.
     */
    public DescriptorValue getAnnotationValue() {
        throw new UnsupportedOperationException();
    }
}
