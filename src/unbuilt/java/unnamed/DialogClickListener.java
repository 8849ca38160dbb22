/*
 * Handles a dialog button click by acting on the owner according to kind. Kind 0 builds a VIEW
 * intent for the owner's static uri q, adds a Custom Tabs session extra and the owner's package
 * name p as browser application id, then passes it to g.a. Kind 1 and any unknown kind set the
 * owner's k to false. Kind 2 calls sy3.a with a cl0 built from the owner.
 */
package unnamed;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

public final class DialogClickListener implements DialogInterface.OnClickListener {
   public final byte kind;
   public final ads_mobile_sdk.ll0 owner;

   public DialogClickListener(ads_mobile_sdk.ll0 owner, byte kind) {
      this.kind = kind;
      this.owner = owner;
   }

   @Override
   public final void onClick(DialogInterface dialog, int which) {
      switch (this.kind) {
         case 0:
            ads_mobile_sdk.p31 launcher = this.owner.g;
            Uri uri = ads_mobile_sdk.ll0.q;
            Intent intent = new Intent("android.intent.action.VIEW", uri);
            Bundle extras = new Bundle();
            extras.putBinder("android.support.customtabs.extra.SESSION", null);
            String packageName = this.owner.p;
            if (packageName != null) {
               extras.putString("com.android.browser.application_id", packageName);
               intent.putExtras(extras);
               launcher.a(intent);
               return;
            }

            // A null p stops here through throwUninitialized, before the intent is handed on.
            Objects2.throwUninitialized("packageName");
            throw null;
         case 1:
            this.owner.k.set(false);
            return;
         case 2:
            ads_mobile_sdk.sy3.a(this.owner.b, null, new ads_mobile_sdk.cl0(this.owner, null, (byte) 8), 3);
            return;
         default:
            this.owner.k.set(false);
      }
   }
}
