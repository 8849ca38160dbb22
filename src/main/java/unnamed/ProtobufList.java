/*
 * Marks a raw List that also offers makeImmutable, returning Object.
 */
package unnamed;

import java.util.List;

public interface ProtobufList extends List {

    Object makeImmutable();

}
