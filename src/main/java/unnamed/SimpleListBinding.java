/*
 * Inflates the simple list layout and keeps its root and RecyclerView, so the list page reaches
 * its list without another lookup.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.melviria.ampere.R;

/**
 * The views of R.layout.simple_list, the simple list page.
 */
public final class SimpleListBinding implements ViewBinding {
    private final View root;
    public final RecyclerView recyclerView;

    private SimpleListBinding(View root) {
        this.root = root;
        // The lookup runs once, here. A layout without this id leaves the field null.
        recyclerView = root.findViewById(R.id.recyclerView);
    }

    @Override
    public View getRoot() {
        return root;
    }

    public static SimpleListBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // The parent supplies layout params and is attached to only on request. A null parent
        // works only with attachToParent false.
        final View root = inflater.inflate(R.layout.simple_list, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return new SimpleListBinding(root);
    }
}
