/*
 * Holds the two text views of one icon-grid cell, found once by id when the binding is made.
 * Either inflate creates the cell from its layout and wraps it. The one-argument form passes no
 * parent and never attaches.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.melviria.ampere.R;

/**
 * The views of R.layout.icon_grid_cell, a cell of the icon grid.
 */
public final class IconGridCellBinding implements ViewBinding {
    private final View root;
    public final TextView valueTv;
    public final TextView headerTv;

    private IconGridCellBinding(View root) {
        this.root = root;
        valueTv = root.findViewById(R.id.valueTv);
        headerTv = root.findViewById(R.id.headerTv);
    }

    @Override
    public View getRoot() {
        return root;
    }

    public static IconGridCellBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static IconGridCellBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflating with the parent but without attaching lets the parent's layout params apply.
        // The parent must be non-null when attachToParent is true.
        final View root = inflater.inflate(R.layout.icon_grid_cell, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return new IconGridCellBinding(root);
    }
}
