/*
 * Inflates one simple grid cell and keeps its root plus the value and header text views for an
 * adapter to fill. Its two inflate methods differ only in whether a parent is given.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.melviria.ampere.R;

/**
 * The views of R.layout.simple_grid_cell, a cell of the simple grid.
 */
public final class SimpleGridCellBinding implements ViewBinding {
    private final View root;
    public final TextView valueTv;
    public final TextView headerTv;

    private SimpleGridCellBinding(View root) {
        this.root = root;
        // Both text views are looked up once, here. A missing id leaves its field null.
        valueTv = root.findViewById(R.id.valueTv);
        headerTv = root.findViewById(R.id.headerTv);
    }

    @Override
    public View getRoot() {
        return root;
    }

    /**
     * With no parent, the root gets no parent-derived layout params and is never attached. The
     * holder, e.g. a RecyclerView, attaches it later.
     */
    public static SimpleGridCellBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static SimpleGridCellBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // A given parent only supplies layout params. The root is added to it just when
        // attachToParent is true.
        final View root = inflater.inflate(R.layout.simple_grid_cell, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return new SimpleGridCellBinding(root);
    }
}
