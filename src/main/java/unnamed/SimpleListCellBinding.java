/*
 * Inflates one simple list row and keeps its root plus the left and right text views, so an
 * adapter can set both sides of a row without repeated lookups.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;

import com.melviria.ampere.R;

/**
 * The views of R.layout.simple_list_cell, a row of the simple list.
 */
public final class SimpleListCellBinding implements ViewBinding {
    private final View root;
    public final AppCompatTextView leftTv;
    public final AppCompatTextView rightTv;

    private SimpleListCellBinding(View root) {
        this.root = root;
        // Both views are looked up once, here. An id missing from the layout leaves that field
        // null.
        leftTv = root.findViewById(R.id.leftTv);
        rightTv = root.findViewById(R.id.rightTv);
    }

    @Override
    public View getRoot() {
        return root;
    }

    public static SimpleListCellBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // The parent supplies layout params but is attached to only when asked, as a RecyclerView
        // row needs.
        final View root = inflater.inflate(R.layout.simple_list_cell, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return new SimpleListCellBinding(root);
    }
}
