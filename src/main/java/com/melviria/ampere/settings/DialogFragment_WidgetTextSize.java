/*
 * Edits the widget text size with a seek bar and shows it as a signed offset from 11. The size is
 * read from preferences when the fragment is created and changed in memory as the bar moves. It is
 * written back only when the close button is pressed, after which the dialog closes and the
 * measuring service is told to reload its preferences.
 */
package com.melviria.ampere.settings;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatSeekBar;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;

import com.melviria.ampere.MeasureService;
import com.melviria.ampere.MyApplication;
import com.melviria.ampere.R;

import java.text.DecimalFormat;
import java.text.NumberFormat;

import unnamed.ActivityStateChecker;
import unnamed.AppPreferences;

public class DialogFragment_WidgetTextSize extends DialogFragment {
    /**
     * Absolute text size, not the offset. Dragging changes only this field, so the stored value
     * changes only through the close button handler.
     */
    private int size;

    /**
     * Positive values get a plus sign and negatives a minus sign, with no decimals, so 2 shows as
     * +2 and -3 as -3.
     */
    private static final NumberFormat signFormat = new DecimalFormat("+#;-#");

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        size = AppPreferences.getWidgetTextSize(MyApplication.getAppContext());
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.layout_a_menu_widget_textsize, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        final AppCompatSeekBar seekBar = view.findViewById(R.id.widget_text_size_seekbar);
        final TextView valueView = view.findViewById(R.id.widget_text_size_value);

        formatValue(valueView, size);
        // Progress is size minus 7, so a size of 11 puts the bar at 4 and a size of 9 puts it at
        // 2.
        seekBar.setProgress(4 + size - 11);
        seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Inverse of the mapping in onViewCreated: progress 0 gives size 7 and progress 6
                // gives 13, and the label is updated at once.
                size = 11 - 4 + progress;
                showValue(valueView, size);
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });

        view.findViewById(R.id.broad_dialog_close_button).setOnClickListener(v -> {
            FragmentActivity context = getActivity();
            // Nothing is written or sent when the host activity is no longer alive.
            if (!ActivityStateChecker.isAlive(context)) {
                return;
            }

            // Save before the service reloads its preferences, so the reload reads the new size.
            AppPreferences.setWidgetTextSize(context, size);
            dismiss();
            // Uses the activity captured before dismiss, so the reload request is still sent after
            // the dialog has gone.
            MeasureService.sendReloadPreferences(context);
        });
    }

    private static void showValue(TextView view, int value) {
        formatValue(view, value);
    }

    private static void formatValue(@NonNull TextView view, int value) {
        // Shows the offset from the default of 11, so a size of 13 appears as +2.
        int relativeValue = value - 11;

        // Zero is set directly so it reads 0, instead of going through the signed pattern, which
        // would give it the positive prefix.
        if (relativeValue == 0) {
            view.setText("0");
        } else {
            view.setText(signFormat.format(relativeValue));
        }
    }
}
