/*
 * A protobuf-lite message with an int version (field 1) and a byte string key value (field 3),
 * built on the shaded GeneratedMessageLite runtime. The runtime calls i() with a method code to
 * get its flag value, message info, new instances, builders, the default instance or the parser.
 * The static helpers parse and build through the shared default instance, which is registered when
 * the class loads.
 */
package unnamed;

import com.google.crypto.tink.shaded.protobuf.GeneratedMessageLite;

public final class VersionedKeyValue extends GeneratedMessageLite {
    public static final int KEY_VALUE_FIELD_NUMBER = 3;
    /**
     * Created lazily by i(); volatile makes the published parser visible to other threads.
     */
    private static volatile Parser PARSER;
    public static final int VERSION_FIELD_NUMBER = 1;
    /**
     * The shared default instance, used as the template for builders and parsing and registered
     * with the runtime in the static block.
     */
    private static final VersionedKeyValue DEFAULT_INSTANCE = new VersionedKeyValue();
    private int version_;
    private ByteString keyValue_;

    public final ByteString getKeyValue() {
        return this.keyValue_;
    }

    public final void setKeyValue(final ByteStringValue keyValue_) {
        this.keyValue_ = keyValue_;
    }

    public final int getVersion() {
        return this.version_;
    }

    @Override
    public final Object i(final int method) {
        // After mapping, code 0 returns 1, 2 the message info naming both fields, 3 a new empty
        // message, 4 a Builder on the default instance, 5 the default instance and 6 the parser;
        // any other code throws a NullPointerException through throw null.
        final int methodToInvoke = Strings.getMethodToInvoke(method);
        if (methodToInvoke != 0) {
            if (methodToInvoke != 2) {
                if (methodToInvoke != 3) {
                    if (methodToInvoke != 4) {
                        if (methodToInvoke != 5) {
                            if (methodToInvoke != 6) {
                                throw null;
                            }
                            Parser parser = VersionedKeyValue.PARSER;
                            if (parser == null) {
                                // The second null check inside the lock stops two threads that
                                // both saw null from each creating a parser.
                                synchronized (VersionedKeyValue.class) {
                                    parser = VersionedKeyValue.PARSER;
                                    if (parser == null) {
                                        parser = new MessageParser();
                                        VersionedKeyValue.PARSER = parser;
                                    }
                                }
                            }
                            return parser;
                        }
                        return VersionedKeyValue.DEFAULT_INSTANCE;
                    }
                    return new Builder(VersionedKeyValue.DEFAULT_INSTANCE);
                }
                return new VersionedKeyValue();
            }
            // The names match the Java fields version_ and keyValue_, which the lite runtime reads
            // by name.
            final Object[] fieldNames = { "version_", "keyValue_" };
            final VersionedKeyValue defaultInstance = VersionedKeyValue.DEFAULT_INSTANCE;
            return new RawMessageInfo(defaultInstance, "", fieldNames);
        }
        return (byte)1;
    }

    public static Parser parser() {
        return VersionedKeyValue.DEFAULT_INSTANCE.getParserForType();
    }

    public static Builder newBuilder() {
        return (Builder)VersionedKeyValue.DEFAULT_INSTANCE.createBuilder();
    }

    public static VersionedKeyValue parseFrom(final ByteString byteString, final ExtensionRegistryLite extensionRegistryLite) {
        return (VersionedKeyValue)GeneratedMessageLite.parseFrom(VersionedKeyValue.DEFAULT_INSTANCE, byteString, extensionRegistryLite);
    }

    static {
        // Static initializers run in textual order, so DEFAULT_INSTANCE is already assigned when
        // it is registered here.
        GeneratedMessageLite.registerDefaultInstance(VersionedKeyValue.class, DEFAULT_INSTANCE);
    }

    public VersionedKeyValue() {
        super();
        // A new message starts with version 0 and an empty key value instead of null.
        this.keyValue_ = ByteString.EMPTY;
    }
}
