/*
 * Contract for dispatching one command event, or a descriptor with a list, plus a shared constant
 * codec instance.
 */
package unnamed;

import java.util.ArrayList;

public interface CommandHandler {
    static final ProviderFactory2 DEFAULT_CODEC = new ProviderFactory2(((byte)27));

    void dispatchList(BaseDescriptor arg1, ArrayList arg2);

    void dispatch(CommandEvent arg1);
}
