/*
 * Creates a log tag named WorkProgressUpdater when the class initializes.
 */
package unnamed;

public final class WorkProgressUpdaterInit {
   static {
      LogTag.create("WorkProgressUpdater");
   }
}
