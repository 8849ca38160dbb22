/*
 * Holds one default state factory, created once when the class is first initialized.
 */
package unnamed;

public abstract class ExecutorHolder {
   public static final ObservableStateFactory DEFAULT;

   static {
      SwitchTask task = new SwitchTask((byte)24);
      DEFAULT = new ObservableStateFactory(task, (byte)1);
   }
}
