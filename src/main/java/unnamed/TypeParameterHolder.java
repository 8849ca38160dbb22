/*
 * Interface for types that expose their type parameters as a raw ArrayList.
 */
package unnamed;

import java.util.ArrayList;

public interface TypeParameterHolder {
    ArrayList getTypeParameters();
}
