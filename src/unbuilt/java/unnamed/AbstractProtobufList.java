/*
 * Random-access list base adding abstract appenders for int and boolean values.
 */
package unnamed;

import java.util.RandomAccess;

public abstract class AbstractProtobufList extends BaseList implements RandomAccess {

    public abstract void addInt(int i);

    public abstract void addBoolean(boolean z);

}
