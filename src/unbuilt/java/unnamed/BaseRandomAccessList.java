/*
 * Abstract FixedList that only adds the RandomAccess marker, signalling fast indexed access.
 */
package unnamed;

import java.util.RandomAccess;

public abstract class BaseRandomAccessList extends FixedList implements RandomAccess {
}
