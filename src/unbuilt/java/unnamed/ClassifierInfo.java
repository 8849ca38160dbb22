package unnamed;

import java.util.List;

/**
 * Read-only accessors that describe a classifier declaration's placement, kind, supertype and
 * type-parameter lists, visibility and boolean modifiers.
 */
public interface ClassifierInfo extends DeclarationBase {
    ContainerRef getContainer();

    ClassifierKind getKind();

    List getSupertypes();

    List getTypeParameters();

    DescriptorVisibility getVisibility();

    boolean isExternal();

    boolean isInner();

    boolean isReified();
}
