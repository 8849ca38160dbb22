/*
 * Shows a dialog without a title, where a seek bar picks the widget text size. The bar starts from
 * the stored size, updates a label as it moves, and the OK button gets its own click handler.
 */
package unnamed

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.widget.AppCompatSeekBar
import com.melviria.ampere.R
import java.text.DecimalFormat

class TextSizeDialogFragment : BaseDialogFragment() {
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        // Feature 1 is FEATURE_NO_TITLE, requested here before the dialog's content is set.
        dialog.requestWindowFeature(1)
        return dialog
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val view = inflater.inflate(R.layout.dialog_fragment_1x1widgettextsize, container, false)
        return view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val seekBar = view.findViewById<AppCompatSeekBar>(R.id.seekBar)
        val textSizeText = view.findViewById<TextView>(R.id.textSize)
        textSizeText.setText(TextFormatter.widgetTextSizeLabel())
        // The seek bar starts at text size 7
        seekBar.setProgress(baseTextSize - 7)
        seekBar.setOnSeekBarChangeListener(x64(textSizeText, 1))
        val okButton = view.findViewById<View>(R.id.okButton)
        okButton.setOnClickListener(ev1(this, 3))
    }

    companion object {
        /**
         * Formats whole numbers with an explicit sign, so 3 becomes +3 and -2 stays -2.
         */
        val signFormat = DecimalFormat("+#;-#")
        /**
         * Read once when the companion is first used, and the seek bar offset uses that value; a
         * stored size of 12, for example, gives progress 5.
         */
        var baseTextSize = WidgetSettings.INSTANCE.textSize()
    }
}
