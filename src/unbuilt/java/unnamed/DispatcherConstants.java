package unnamed;

public abstract class DispatcherConstants {

    public static final ln1 dispatcher;

    static {
        // read only for its side effect of initialising kv0
        vn0 ignored = kv0.a;
        // kv0 is touched first so its initialisation runs before the dispatcher is read.
        dispatcher = kr2.a;
    }
}
