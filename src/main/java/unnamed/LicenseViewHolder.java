/*
 * Shows one licence row. create inflates the row view, the constructor finds its title and text
 * views, and bind fills them from the LicenseInfo at a position.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.melviria.ampere.R;
import com.norlebex.baseutils.apputils.showlicenses.LicenseInfo;

import java.util.List;

/**
 * A licence row: its title and its text.
 */
public final class LicenseViewHolder extends RecyclerView.ViewHolder {
    private final TextView title;
    private final TextView text;

    public LicenseViewHolder(@NonNull View itemView) {
        super(itemView);
        title = itemView.findViewById(R.id.showlicense_entry_title);
        text = itemView.findViewById(R.id.showlicense_entry_text);
    }

    @NonNull
    public static View create(@NonNull ViewGroup parent) {
        // The view is inflated with the parent but not attached, as a RecyclerView requires; the
        // caller wraps it in a holder.
        return LayoutInflater.from(parent.getContext()).inflate(R.layout.showlicense_entry, parent, false);
    }

    public void bind(int position, @NonNull List<LicenseRow> items) {
        // Only rows holding a LicenseInfo may be bound here; a button row's item would fail this
        // cast.
        final LicenseInfo info = (LicenseInfo) items.get(position).getItem();
        title.setText(info.getTitleResId());
        text.setText(info.getTextResId());
    }
}
