/*
 * Dialog click handler that writes the clicked index into the owner's E0, sets its D0 to -1, and
 * then dismisses the dialog.
 */
package unnamed;

import android.content.DialogInterface;

public final class DialogClickListener2 implements DialogInterface.OnClickListener {
	public final vn2 owner;

	public DialogClickListener2(vn2 owner) {
		this.owner = owner;
	}

	@Override
	public final void onClick(DialogInterface dialogInterface, int i) {
		this.owner.E0 = i;
		this.owner.D0 = -1;
		dialogInterface.dismiss();
	}
}
