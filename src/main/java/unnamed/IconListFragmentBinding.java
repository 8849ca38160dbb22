/*
 * Inflates the icon-list page and keeps its RecyclerView, looked up once by id, for the hosting
 * screen to fill; getRoot returns the inflated page.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.melviria.ampere.R;

/**
 * The views of R.layout.icon_list_fragment, the icon list page.
 */
public final class IconListFragmentBinding implements ViewBinding {
    private final View root;
    public final RecyclerView recyclerView;

    private IconListFragmentBinding(View root) {
        this.root = root;
        recyclerView = root.findViewById(R.id.recyclerView);
    }

    @Override
    public View getRoot() {
        return root;
    }

    public static IconListFragmentBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        final View root = inflater.inflate(R.layout.icon_list_fragment, parent, false);
        // Attaching only after inflation keeps the binding's root equal to the inflated layout,
        // not to the parent.
        if (attachToParent) {
            parent.addView(root);
        }
        return new IconListFragmentBinding(root);
    }
}
