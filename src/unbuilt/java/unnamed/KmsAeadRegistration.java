/*
 * Static initialization builds the key manager entry, makes sure the registry initializer has run,
 * registers the key type by its type URL as a remote-access key, and then creates a fresh
 * registry.
 */
package unnamed;

public abstract class KmsAeadRegistration {
   public static final KeyManagerEntry KEY_MANAGER;
   public static final KeyTypeEntry KEY_TYPE;
   public static final KeyRegistry REGISTRY;

   static {
      KEY_MANAGER = new KeyManagerEntry(KeyTypeA.class, KmsAeadKeyProto.class, new KeyFormat((byte)1));
      RegistryInit.ensureInitialized();
      KEY_TYPE = new KeyTypeEntry("type.googleapis.com/google.crypto.tink.KmsAeadKey", KmsAeadKeyProto.class, KeyAccess.REMOTE);
      REGISTRY = new KeyRegistry();
   }
}
