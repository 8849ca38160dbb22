/*
 * Holds RSA-SSA-PSS key setup that the static initializer builds once. It creates key manager
 * entries for the private and public key formats and registers templates for both key kinds. It
 * also defines type entries under the Tink type URLs for private and public keys, creates a new
 * KeyRegistry and sets the key version to 2.
 */
package unnamed;

public abstract class RsaSsaPssRegistration {
    public static final int keyVersion;

    public static final KeyRegistry keyRegistry;

    public static final KeyManagerEntry rsaSsaPssPrivateKeyManager;

    public static final KeyManagerEntry rsaSsaPssPublicKeyManager;

    public static final RsaSsaPssPrivateKeyType rsaSsaPssPrivateKeyType;

    public static final KeyTypeEntry rsaSsaPssPublicKeyType;

    static {
        // Every field is assigned only in this block, when the class is first initialized. An
        // exception here makes later uses of the class fail with NoClassDefFoundError.
        rsaSsaPssPrivateKeyManager = new KeyManagerEntry(
                RsaSsaPssKeyFormat.class,
                RsaSsaPssPrivateKeyProto.class,
                new KeyFactory2((byte) 21)
        );

        rsaSsaPssPublicKeyManager = new KeyManagerEntry(
                RsaSsaPssPublicKeyFormat.class,
                RsaSsaPssPublicKeyProto.class,
                new KeyFactory2((byte) 22)
        );

        RsaSsaPssPrivateKeyTemplates.registerTemplates();

        rsaSsaPssPrivateKeyType = new RsaSsaPssPrivateKeyType(
                "type.googleapis.com/google.crypto.tink.RsaSsaPssPrivateKey",
                RsaSsaPssPrivateKeyProto.class,
                KeyAccess.ASYMMETRIC_PRIVATE
        );

        RsaSsaPssPublicKeyTemplates.registerTemplates();

        rsaSsaPssPublicKeyType = new KeyTypeEntry(
                "type.googleapis.com/google.crypto.tink.RsaSsaPssPublicKey",
                RsaSsaPssPublicKeyProto.class,
                KeyAccess.ASYMMETRIC_PUBLIC
        );

        keyRegistry = new KeyRegistry();

        keyVersion = 2;
    }
}
