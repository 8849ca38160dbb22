/*
 * Builds a holder for the views of a one-question layout whose root is a ScrollView. inflate
 * inflates the layout without attaching it to the parent. It then looks up seven child views by id
 * in a fixed order and builds the binding only when every one is found. The first missing child
 * stops the lookups. Its id stays in viewId, so the raised error names that resource. getRoot
 * hands back the ScrollView.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;

import com.melviria.ampere.R;

public final class QuestionFragmentBinding implements RootBinding {
    public final ScrollView scrollView;
    public final AppCompatButton answerButton1;
    public final AppCompatButton answerButton2;
    public final AppCompatButton answerButton3;
    public final AppCompatTextView hintTv;
    public final AppCompatTextView questionTv;
    public final AppCompatTextView title;
    public final AppCompatTextView titleTv;

    public QuestionFragmentBinding(ScrollView scrollView, AppCompatButton answerButton1, AppCompatButton answerButton2,
            AppCompatButton answerButton3, AppCompatTextView hintTv, AppCompatTextView questionTv,
            AppCompatTextView title, AppCompatTextView titleTv) {
        this.scrollView = scrollView;
        this.answerButton1 = answerButton1;
        this.answerButton2 = answerButton2;
        this.answerButton3 = answerButton3;
        this.hintTv = hintTv;
        this.questionTv = questionTv;
        this.title = title;
        this.titleTv = titleTv;
    }

    public static QuestionFragmentBinding inflate(LayoutInflater inflater, ViewGroup group) {
        int flags = 7 << 0;
        // attachToRoot is false, so the parent is used only for layout parameters and the caller
        // attaches the view.
        View view = inflater.inflate(R.layout.tr_fragment_translator_onequestion, group, false);
        // Set before each lookup, so when a lookup fails viewId holds the id that was not found.
        int viewId = R.id.answerButton1;
        AppCompatButton answerButton1 = (AppCompatButton) ViewLookup.findChildById(R.id.answerButton1, view);
        if (answerButton1 != null) {
            viewId = R.id.answerButton2;
            AppCompatButton answerButton2 = (AppCompatButton) ViewLookup.findChildById(R.id.answerButton2, view);
            if (answerButton2 != null) {
                viewId = R.id.answerButton3;
                AppCompatButton answerButton3 = (AppCompatButton) ViewLookup.findChildById(R.id.answerButton3, view);
                if (answerButton3 != null) {
                    viewId = R.id.hintTv;
                    AppCompatTextView hintTv = (AppCompatTextView) ViewLookup.findChildById(R.id.hintTv, view);
                    if (hintTv != null) {
                        viewId = R.id.questionTv;
                        AppCompatTextView questionTv = (AppCompatTextView) ViewLookup.findChildById(R.id.questionTv, view);
                        if (questionTv != null) {
                            viewId = R.id.title;
                            AppCompatTextView title = (AppCompatTextView) ViewLookup.findChildById(R.id.title, view);
                            if (title != null) {
                                viewId = R.id.titleTv;
                                AppCompatTextView titleTv = (AppCompatTextView) ViewLookup.findChildById(R.id.titleTv, view);
                                if (titleTv != null) {
                                    // The cast needs the inflated root to be a ScrollView.
                                    return new QuestionFragmentBinding((ScrollView) view, answerButton1, answerButton2,
                                            answerButton3, hintTv, questionTv, title, titleTv);
                                }
                            }
                        }
                    }
                }
            }
        }
        // Builds the error text from the missing id's resource name, such as one ending in
        // answerButton2.
        Assertions.raise("Missing required view with ID: ".concat(view.getResources().getResourceName(viewId)));
        int flags2 = 6 | 0;
        // Reached only if raise returns without throwing.
        return null;
    }

    @Override
    public final View getRoot() {
        // The root is the inflated ScrollView itself.
        return scrollView;
    }
}
