/*
 * Focus listener whose mode byte picks how the target object is treated. Mode 0 treats the target
 * as an array of text fields and hides the keyboard only when none of them holds focus. Any other
 * mode treats the target as a SearchView and hides the keyboard when the watched view loses focus.
 */
package unnamed;

import android.view.View;
import android.widget.EditText;

import com.google.android.material.internal.ViewUtils;
import com.google.android.material.search.SearchView;

public final class FocusChangeHandler implements View.OnFocusChangeListener {
    public final Object target;
    public final byte mode;

    public FocusChangeHandler(Object obj, byte b) {
        this.mode = b;
        this.target = obj;
    }

    @Override // android.view.View.OnFocusChangeListener
    public final void onFocusChange(View view, boolean z) {
        switch (this.mode) {
            case 0:
                EditText[] editTextArr = (EditText[]) this.target;
                for (EditText editText : editTextArr) {
                    if (editText.hasFocus()) {
                        // Focus has moved to another field in the group, so the keyboard stays up.
                        return;
                    }
                }
                ViewUtils.hideKeyboard(view, false);
                return;
            default:
                SearchView searchView = (SearchView) this.target;
                int i = SearchView.G;
                if (!z) {
                    ViewUtils.hideKeyboard(view, searchView.A);
                    return;
                }
                return;
        }
    }
}
