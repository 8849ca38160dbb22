/*
 * Inflates the rounded bars layout and keeps its root and its RecyclerView, so callers reach the
 * list without another lookup.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.melviria.ampere.R;

/**
 * The views of R.layout.rounded_bars, the rounded bars page.
 */
public final class RoundedBarsBinding implements ViewBinding {
    private final View root;
    public final RecyclerView recyclerView;

    private RoundedBarsBinding(View root) {
        this.root = root;
        // The lookup runs once, here. If the layout has no such id, the field stays null.
        recyclerView = root.findViewById(R.id.recyclerView);
    }

    @Override
    public View getRoot() {
        return root;
    }

    public static RoundedBarsBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Passing the parent with attach false lets it supply layout params. It is then added only
        // on request; with attachToParent true, the parent must not be null.
        final View root = inflater.inflate(R.layout.rounded_bars, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return new RoundedBarsBinding(root);
    }
}
