/*
 * Runnable that acts on a menu activity according to kind. Kind 0 invalidates the options menu,
 * and every other value runs the activity's pending actions.
 */
package unnamed;

public final class MenuRefreshRunnable implements Runnable {
   public final byte kind;
   public final MenuActivity activity;

   public MenuRefreshRunnable(MenuActivity activity, byte kind) {
      this.kind = kind;
      this.activity = activity;
   }

   @Override
   public final void run() {
      byte kind = this.kind;
      MenuActivity activity = this.activity;
      switch(kind) {
      case 0:
         activity.invalidateOptionsMenu();
         break;
      default:
         MenuActivity.runPendingActions(activity);
      }

   }
}
