/*
 * Holds one int field, version_, as a protobuf lite message with field number 1. A shared default
 * instance is registered at class load and serves as the base for parsing and building, and i(int)
 * answers the runtime's requests by index.
 */
package unnamed;

public final class VersionProto extends com.google.crypto.tink.shaded.protobuf.GeneratedMessageLite {
    private static final VersionProto DEFAULT_INSTANCE = new VersionProto();
    /**
     * Created lazily in i(int). It is volatile so that the double-checked lock publishes a fully
     * built parser.
     */
    private static volatile MessageParser PARSER = null;
    public static final int VERSION_FIELD_NUMBER = 1;
    private int version_;

    static {
        // Runs once at class load, so the default instance is registered before any parseFrom
        // call.
        com.google.crypto.tink.shaded.protobuf.GeneratedMessageLite.registerDefaultInstance(VersionProto.class, DEFAULT_INSTANCE);
    }

    public static VersionProto getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static VersionProto parseFrom(ByteString byteString, ExtensionRegistry extensionRegistry) {
        // Delegates to the lite runtime's parse helper, with the default instance as the
        // prototype.
        return (VersionProto) com.google.crypto.tink.shaded.protobuf.GeneratedMessageLite.s(DEFAULT_INSTANCE, byteString, extensionRegistry);
    }

    public final int getVersion() {
        return this.version_;
    }

    @Override
    public final Object i(int i) {
        // Each index returns one kind of object: 0 gives byte 1, 2 the schema info naming
        // version_, 3 a new empty message, 4 a builder, 5 the default instance and 6 the parser.
        // Any other index throws NullPointerException.
        int method = Strings.toMethodIndex(i);
        if (method != 0) {
            if (method != 2) {
                if (method != 3) {
                    if (method != 4) {
                        if (method != 5) {
                            if (method != 6) {
                                throw null;
                            }
                            MessageParser parser = PARSER;
                            if (parser == null) {
                                // The field is read again inside the lock, so two threads racing
                                // here create only one parser.
                                synchronized (VersionProto.class) {
                                    parser = PARSER;
                                    if (parser == null) {
                                        parser = new DefaultInstanceParser();
                                        PARSER = parser;
                                    }
                                }
                            }
                            return parser;
                        }
                        return DEFAULT_INSTANCE;
                    }
                    return new MessageBuilder(DEFAULT_INSTANCE, (byte) 1);
                }
                return new VersionProto();
            }
            return new MessageSchemaInfo(DEFAULT_INSTANCE, "", new Object[]{"version_"});
        }
        return (byte) 1;
    }
}
