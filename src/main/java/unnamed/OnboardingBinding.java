/*
 * Wraps an already inflated onboarding layout and finds its pager, dots indicator and skip, back
 * and next buttons once by id. bind does no inflating, so the caller supplies the view.
 */
package unnamed;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageButton;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.melviria.ampere.R;

/**
 * The views of R.layout.onboarding_base_fragment, the onboarding pager with its buttons.
 */
public final class OnboardingBinding implements ViewBinding {
    private final View root;
    public final AppCompatImageButton skipButton;
    public final ViewPager2 viewpager;
    public final DotsIndicator dotsIndicator;
    public final AppCompatImageButton backButton;
    public final AppCompatImageButton nextButton;

    private OnboardingBinding(View root) {
        this.root = root;
        skipButton = root.findViewById(R.id.skipButton);
        viewpager = root.findViewById(R.id.viewpager);
        dotsIndicator = root.findViewById(R.id.dotsIndicator);
        backButton = root.findViewById(R.id.backButton);
        nextButton = root.findViewById(R.id.nextButton);
    }

    @Override
    public View getRoot() {
        return root;
    }

    public static OnboardingBinding bind(View view) {
        // The view must be the root of the onboarding layout; an id missing from it leaves the
        // matching field null, as findViewById returns null.
        return new OnboardingBinding(view);
    }
}
