/*
 * Binds the button row of the licence list. create inflates the row, the constructor finds its
 * button, and bind sets the button's text and a click that starts the activity named in the row's
 * ButtonInfo.
 */
package unnamed;

import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.melviria.ampere.R;
import com.norlebex.baseutils.apputils.showlicenses.ButtonInfo;

import java.util.List;

/**
 * The button row below the licences: it opens the activity named by its ButtonInfo.
 */
public final class ButtonViewHolder extends RecyclerView.ViewHolder {
    private final Button button;

    public ButtonViewHolder(@NonNull View itemView) {
        super(itemView);
        button = itemView.findViewById(R.id.showlicense_button);
    }

    @NonNull
    public static View create(@NonNull ViewGroup parent) {
        // attachToRoot is false because RecyclerView adds the row to the parent itself.
        return LayoutInflater.from(parent.getContext()).inflate(R.layout.showlicense_button, parent, false);
    }

    public void bind(int position, @NonNull List<LicenseRow> items) {
        // The row at position must hold a ButtonInfo, or the cast throws ClassCastException.
        final ButtonInfo info = (ButtonInfo) items.get(position).getItem();
        button.setText(info.getButtonTextResId());
        button.setOnClickListener(v -> v.getContext().startActivity(
                new Intent().setClassName(v.getContext(), info.getActivityClassName())));
    }
}
