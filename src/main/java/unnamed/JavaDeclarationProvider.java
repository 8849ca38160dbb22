package unnamed;

import java.lang.reflect.GenericDeclaration;

/**
 * An element that has a java {@link GenericDeclaration}.
 */
public interface JavaDeclarationProvider {
    /**
     * Returns the matching java {@link GenericDeclaration}.
     */
    GenericDeclaration findJavaDeclaration();
}
