/*
 * A static initializer builds two key manager entries, each with its own error-reporter factory,
 * and then registers HMAC support. After that it creates the HMAC key type entry and empty
 * parameter and format registries.
 */
package unnamed;

public abstract class KeyTemplates {
    public static final KeyManagerEntry hmacSha256KeyTemplate;

    public static final KeyManagerEntry hmacSha512KeyTemplate;

    public static final KeyTypeEntry hmacKeyTypeInfo;

    public static final ParametersRegistry keyParametersRegistry;

    public static final KeyRegistry keyFormatRegistry;

    static {
        Class<KeyObject> keyClass = KeyObject.class;
        Class<MacPrimitive> macClass = MacPrimitive.class;
        ErrorReporter2 firstFactory = new ErrorReporter2((byte) 10);
        hmacSha256KeyTemplate = new KeyManagerEntry(keyClass, macClass, firstFactory);
        keyClass = KeyObject.class;
        Class<HmacKeyData> hmacKeyClass = HmacKeyData.class;
        ErrorReporter2 secondFactory = new ErrorReporter2((byte) 11);
        hmacSha512KeyTemplate = new KeyManagerEntry(keyClass, hmacKeyClass, secondFactory);
        // Runs before the HMAC key type entry is created, so registration precedes that entry.
        HmacSetup.ensureRegistered();
        hmacKeyTypeInfo = new KeyTypeEntry("type.googleapis.com/google.crypto.tink.HmacKey", HmacKeyData.class, KeyAccess.SYMMETRIC);
        keyParametersRegistry = new ParametersRegistry();
        keyFormatRegistry = new KeyRegistry();
        // Assigning the blank final before its declaration is legal Java, because the initializer
        // only writes it and never reads it.
        keyVersion = 2;
    }

    public static final int keyVersion;
}
