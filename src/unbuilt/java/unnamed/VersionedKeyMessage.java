/*
 * Protobuf-lite message with an int version (field 1), key bytes (field 2) and a params message
 * (field 3). GeneratedMessageLite drives parsing and building through i(), which returns the
 * schema, new instances, builders, the default instance or a lazily created parser, depending on
 * the operation asked for. The static block registers the default instance so the runtime can look
 * it up by class.
 */
package unnamed;

import com.google.crypto.tink.shaded.protobuf.GeneratedMessageLite;

public final class VersionedKeyMessage extends GeneratedMessageLite {

    private static final VersionedKeyMessage DEFAULT_INSTANCE = new VersionedKeyMessage();
    public static final int KEY_VALUE_FIELD_NUMBER = 2;
    public static final int PARAMS_FIELD_NUMBER = 3;
    private static volatile MessageParser PARSER = null;
    public static final int VERSION_FIELD_NUMBER = 1;
    /**
     * Bit 1 records whether params_ has been set; in this class only setParams changes it.
     */
    private int bitField0_;
    private ByteData keyValue_;
    private KeyParams params_;
    private int version_;

    static {
        GeneratedMessageLite.registerDefaultInstance(VersionedKeyMessage.class, VersionedKeyMessage.DEFAULT_INSTANCE);
    }

    /**
     * keyValue_ starts as ByteData.EMPTY, so getKeyValue on a fresh message returns that instead
     * of null.
     */
    public VersionedKeyMessage() {
        this.keyValue_ = ByteData.EMPTY;
    }

    public static VersionedKeyMessage parseFrom(ByteData data, ExtensionTable extensionRegistry) {
        return (VersionedKeyMessage)GeneratedMessageLite.parseFrom(VersionedKeyMessage.DEFAULT_INSTANCE, data, extensionRegistry);
    }

    /**
     * Unlike setParams, this sets no presence bit.
     */
    public final void setKeyValue(LiteralByteData value) {
        this.keyValue_ = value;
    }

    public static MessageParser parser() {
        return VersionedKeyMessage.DEFAULT_INSTANCE.getParserForType();
    }

    public final void setParams(KeyParams value) {
        this.params_ = value;
        this.bitField0_ |= 1;
    }

    /**
     * After Ordinals.of maps methodId: case 0 returns byte 1, case 2 the schema that lists the
     * fields in order, case 3 a new message, case 4 a builder, case 5 the default instance and
     * case 6 the parser. Any other case throws NullPointerException through throw null.
     */
    public final Object i(int methodId) {
        switch(Ordinals.of(methodId)) {
            case 0: {
                return Byte.valueOf((byte) 1);
            }
            case 2: {
                return new SchemaInfo(VersionedKeyMessage.DEFAULT_INSTANCE, "", new Object[]{"bitField0_", "version_", "keyValue_", "params_"});
            }
            case 3: {
                return new VersionedKeyMessage();
            }
            case 4: {
                return new VersionedKeyMessageBuilder(VersionedKeyMessage.DEFAULT_INSTANCE);
            }
            case 5: {
                return VersionedKeyMessage.DEFAULT_INSTANCE;
            }
            case 6: {
                // Double-checked locking on the class, with a volatile field, creates the parser
                // only once even when threads race.
                MessageParser parser = VersionedKeyMessage.PARSER;
                if(parser == null) {
                    synchronized(VersionedKeyMessage.class) {
                        parser = VersionedKeyMessage.PARSER;
                        if(parser == null) {
                            parser = new DefaultParser();
                            VersionedKeyMessage.PARSER = parser;
                        }
                    }
                }

                return parser;
            }
            default: {
                throw null;
            }
        }
    }

    public final ByteData getKeyValue() {
        return this.keyValue_;
    }

    /**
     * An unset params_ reads as the KeyParams default instance, so callers never get null.
     */
    public final KeyParams getParams() {
        KeyParams params = this.params_;
        return params == null ? KeyParams.getDefaultInstance() : params;
    }

    public final int getVersion() {
        return this.version_;
    }

    /**
     * Each builder starts from the shared default instance.
     */
    public static VersionedKeyMessageBuilder newBuilder() {
        return (VersionedKeyMessageBuilder)VersionedKeyMessage.DEFAULT_INSTANCE.createBuilder();
    }
}
