/*
 * Callback that receives a single ChangeEvent through onChanged.
 */
package unnamed;

public interface ChangeListener extends CallbackBase {
   void onChanged(ChangeEvent event);
}
