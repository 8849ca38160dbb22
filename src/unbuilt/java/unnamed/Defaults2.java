/*
 * Builds one shared ExceptionHandlerImpl from the default Requester, kind 0, at class load.
 */
package unnamed;

public final class Defaults2 {
   public static final ExceptionHandlerImpl defaultHandler;

   static {
      Requester requester = Requester.DEFAULT;
      defaultHandler = new ExceptionHandlerImpl(requester, (byte) 0);
   }
}
