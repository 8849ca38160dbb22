/*
 * Inflates one rounded bar cell and keeps its root, image and two text views, so an adapter can
 * fill a bar without repeated lookups. The views exist only once the static inflate has run.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.melviria.ampere.R;

/**
 * The views of R.layout.rounded_bars_cell, a bar of the rounded bars page.
 */
public final class RoundedBarsCellBinding implements ViewBinding {
    private final View root;
    public final ImageView img;
    public final TextView headerTv;
    public final TextView valueTv;

    private RoundedBarsCellBinding(View root) {
        this.root = root;
        // Each field is looked up once, here. An id missing from the layout leaves that field
        // null.
        img = root.findViewById(R.id.img);
        headerTv = root.findViewById(R.id.headerTv);
        valueTv = root.findViewById(R.id.valueTv);
    }

    @Override
    public View getRoot() {
        return root;
    }

    public static RoundedBarsCellBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // The parent supplies layout params without being attached. A RecyclerView adds cells
        // itself, so it passes false.
        final View root = inflater.inflate(R.layout.rounded_bars_cell, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return new RoundedBarsCellBinding(root);
    }
}
