/*
 * Command that moves a side sheet to a fixed state and always reports success. The int state is
 * narrowed to a byte in the constructor, so only values from -128 to 127 are kept as given; 300,
 * for example, becomes 44.
 */
package unnamed;

import android.view.View;

import com.google.android.material.sidesheet.SideSheetBehavior;

public final class SideSheetAccessibilityAction implements ViewCommand {

    public final byte state;
    public final SideSheetBehavior behavior;

    public SideSheetAccessibilityAction(SideSheetBehavior sideSheetBehavior, int i) {
        this.state = (byte) i;
        this.behavior = sideSheetBehavior;
    }

    @Override
    public final boolean perform(View view, CommandArguments args) {
        int i = SideSheetBehavior.y;
        this.behavior.setState(this.state);
        return true;
    }
}
