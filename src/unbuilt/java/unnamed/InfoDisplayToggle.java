/*
 * Drives a compose dots indicator and a favourite star toggle for one info display. setAutoHide
 * always cancels the previous job. If the scope is active, it then either launches a new auto-hide
 * coroutine on the main immediate dispatcher, or cancels running animators, makes both views
 * visible and opaque, and calls refresh. refresh reads the current measure info and pushes its
 * colours into the indicator and the star drawable. It checks the toggle only when displayIndex
 * equals the ordinal of the favourite display type.
 */
package unnamed;

import android.animation.AnimatorSet;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ToggleButton;

import com.norlebex.mycomposelib.ComposeContainerView;
import com.melviria.ampere.R;
import com.melviria.ampere.infofragment.infodisplays.InfoDisplayType;
import com.melviria.ampere.measure.CurrentInfo;
import com.melviria.ampere.measure.MeasureInfo;

public final class InfoDisplayToggle {

    public final ComposeContainerView composeView;
    public final ToggleButton toggleButton;
    public final int index;
    public final LifecycleScope lifecycleScope;
    public final ToggleObserver toggleObserver;
    /**
     * Last launched auto-hide job. It is cancelled at the start of every setAutoHide call, so at
     * most one launched job stays uncancelled.
     */
    public Timer job;
    /**
     * While null, refresh skips the indicator data and leaves the toggle unchecked.
     */
    public Integer displayIndex;
    /**
     * Animators are cancelled if running and then dropped when auto-hide is turned off.
     */
    public AnimatorSet contentAnimator;
    public AnimatorSet toggleAnimator;

    public InfoDisplayToggle(ComposeContainerView composeContainerView, ToggleButton toggleButton, int i, LifecycleScope lifecycleScope) {
        this.composeView = composeContainerView;
        this.toggleButton = toggleButton;
        this.index = i;
        this.lifecycleScope = lifecycleScope;
        ComposeDispatchFunction composeDispatchFunction = new ComposeDispatchFunction(this, (byte) 7);
        // The content is typed to DotsIndicatorData, which is the type refresh later passes to
        // setData.
        composeContainerView.setContent(new ComposableContent(-1804264818, true, composeDispatchFunction), DotsIndicatorData.class);
        this.toggleObserver = new ToggleObserver(this);
    }

    public final void setAutoHide(boolean z) {
        DisposableHandle handle = this.job;
        if (handle != null) {
            handle.cancel(null);
        }
        LifecycleScope lifecycleScope = this.lifecycleScope;
        // With an inactive scope the method returns right after cancelling the old job. Neither a
        // new job nor the view reset happens.
        if (!CoroutineScopeKt.isActive(lifecycleScope)) {
            lifecycleScope = null;
        }
        if (lifecycleScope == null) {
            return;
        }
        if (z) {
            DispatcherHolder2 dispatcherHolder2 = DispatcherHolder.defaultDispatcher;
            // Keeping the launched handle in job lets the next call cancel it.
            this.job = Launcher.launch(lifecycleScope, Dispatchers.main.immediate, null, new MultiCaseSuspendLambda(this, null, (byte) 19), 2);
            return;
        }
        AnimatorSet animatorSet = this.contentAnimator;
        if (animatorSet != null) {
            if (animatorSet.isRunning()) {
                animatorSet.cancel();
            }
        }
        AnimatorSet animatorSet2 = this.toggleAnimator;
        if (animatorSet2 != null && animatorSet2.isRunning()) {
            animatorSet2.cancel();
        }
        this.contentAnimator = null;
        this.toggleAnimator = null;
        View view2 = this.composeView;
        // 0 is View.VISIBLE. Each view is only reset when it is hidden or not fully opaque.
        if (view2.getVisibility() != 0 || view2.getAlpha() != 1.0f) {
            view2.setVisibility(0);
            view2.setAlpha(1.0f);
        }
        View view3 = this.toggleButton;
        if (view3.getVisibility() != 0 || view3.getAlpha() != 1.0f) {
            view3.setVisibility(0);
            view3.setAlpha(1.0f);
        }
        refresh();
    }

    public final void refresh() {
        CurrentInfo currentInfo;
        MeasureInfo measureInfo = (MeasureInfo) ((ValueState) InfoManager.measureInfoState.getValue()).getValue();
        // Does nothing when there is no measure info or no current info yet.
        if (measureInfo != null && (currentInfo = measureInfo.currentInfo) != null) {
            int i = currentInfo.textColorDark;
            ToggleButton toggleButton = this.toggleButton;
            Context context = toggleButton.getContext();
            context.getClass();
            Integer num = this.displayIndex;
            if (num != null) {
                // The indicator uses textColor and textColorDark, and the same dark colour tints
                // the star drawable below.
                DotsIndicatorData dotsIndicatorData = new DotsIndicatorData(ComposeColors.fromArgb(currentInfo.textColor), num.intValue(), ComposeColors.fromArgb(i));
                this.composeView.setData(dotsIndicatorData);
            }
            Resources resources = context.getResources();
            ThreadLocal threadLocal = ResourceCache.threadLocal;
            // The drawable is loaded without a theme. The tint is skipped if it is null, but the
            // null drawable is still set, which clears the bottom compound drawable.
            Drawable drawable = resources.getDrawable(R.drawable.selector_star, null);
            if (drawable != null) {
                DrawableUtils.setTint(drawable, i);
            }
            // The star goes in the bottom compound-drawable slot. The other three slots are
            // cleared.
            toggleButton.setCompoundDrawablesWithIntrinsicBounds((Drawable) null, (Drawable) null, (Drawable) null, drawable);
            InfoDisplayType favoriteInfoDisplayType = AppPreferences.INSTANCE.getFavoriteInfoDisplayType();
            Integer num2 = this.displayIndex;
            int ordinal = favoriteInfoDisplayType.ordinal();
            boolean z = false;
            if (num2 != null) {
                // Example: with a favourite type of ordinal 2 and displayIndex 2 the toggle is
                // checked. With displayIndex 3 or null it is unchecked.
                if (num2.intValue() == ordinal) {
                    z = true;
                }
            }
            toggleButton.setChecked(z);
        }
    }
}
