package unnamed;

import java.security.GeneralSecurityException;
import java.util.Iterator;
import java.util.concurrent.CopyOnWriteArrayList;

public abstract class KmsClients {
   public static final CopyOnWriteArrayList clients = new CopyOnWriteArrayList<>();

   /**
    * Never returns normally. With no clients it throws GeneralSecurityException naming keyUri.
    */
   public static void get(String keyUri) {
      try {
         Iterator iterator = clients.iterator();
         if (iterator.hasNext()) {
            // the client type is gone from the build, so any registered entry fails the cast
            iterator.next().getClass();
            throw new ClassCastException();
         }
         throw new GeneralSecurityException(StringConcat.plus("No KMS client does support: ", keyUri));
      } catch (Throwable thrown) {
         // Checked exceptions are rethrown undeclared, so callers must catch
         // GeneralSecurityException even though the signature does not list it.
         throw sneakyThrow(thrown);
      }
   }

   // Rethrows a checked exception without declaring it.
   private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
      throw (T) thrown;
   }
}
