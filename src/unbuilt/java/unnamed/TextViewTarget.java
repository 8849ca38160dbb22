/*
 * Forwards both callbacks' int argument, together with the wrapped view, to static methods of
 * AppCompatTextView.
 */
package unnamed;

import androidx.appcompat.widget.AppCompatTextView;

public class TextViewTarget extends RetryPolicy {
	public final AppCompatTextView textView;

	public TextViewTarget(AppCompatTextView view) {
		super(view, (byte) 10);
		textView = view;
	}

	@Override
	public final void onStateChange(int p0) {
		AppCompatTextView.d(textView, p0);
	}

	@Override
	public final void onPageSelected(int p0) {
		AppCompatTextView.c(textView, p0);
	}
}
