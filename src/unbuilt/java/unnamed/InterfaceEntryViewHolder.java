/*
 * Row holder that looks up its three text views (number, interface, multiplier) once, at
 * construction, so binding code can set them without repeated lookups.
 */
package unnamed;

import android.view.View;
import android.widget.TextView;

import com.melviria.ampere.R;

public final class InterfaceEntryViewHolder extends ViewKey {
    public final View view;
    public final TextView nrText;
    public final TextView interfaceText;
    public final TextView multiplierText;

    public InterfaceEntryViewHolder(View view) {
        super(view);
        this.view = view;
        View nrView = view.findViewById(R.id.entry_selectinterface_nr);
        // getClass() acts as a null check: a missing id makes construction fail at once with
        // NullPointerException instead of later, during binding.
        nrView.getClass();
        this.nrText = (TextView)nrView;
        View interfaceView = view.findViewById(R.id.entry_selectinterface_interface);
        interfaceView.getClass();
        this.interfaceText = (TextView)interfaceView;
        View multiplierView = view.findViewById(R.id.entry_selectinterface_multiplier);
        multiplierView.getClass();
        this.multiplierText = (TextView)multiplierView;
    }
}
