/*
 * Adapts a SupportMenuItem to the platform MenuItem interface. Most calls pass straight through to
 * the delegate, and most setters return this wrapper, so chained calls stay on it. Objects that
 * cross the boundary are wrapped on the way in and read back out of their wrapper on the way out.
 * These are action providers, collapsible action views, and expand and click listeners. Content
 * description and tooltip text go to the delegate's support-specific setters rather than the plain
 * MenuItem ones.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.view.ActionProvider;
import android.view.CollapsibleActionView;
import android.view.ContextMenu;
import android.view.MenuItem;
import android.view.SubMenu;
import android.view.View;

import java.lang.reflect.Method;

public final class MenuItemWrapper extends BaseMenuWrapper implements MenuItem {

    public Method cachedMethod;
    /**
     * Receives every MenuItem call; it is set once in the constructor.
     */
    public final SupportMenuItem delegate;

    public MenuItemWrapper(Context context, SupportMenuItem delegate) {
        super(context);
        this.delegate = delegate;
    }

    @Override
    public final boolean collapseActionView() {
        return delegate.collapseActionView();
    }

    @Override
    public final boolean expandActionView() {
        return delegate.expandActionView();
    }

    @Override
    public final ActionProvider getActionProvider() {
        // The delegate stores an ActionProviderWrapper, so the provider is taken from its
        // wrappedProvider field. When no wrapper is set, the result is null.
        ActionProviderWrapper wrapper = delegate.getSupportActionProvider();
        return wrapper != null ? wrapper.wrappedProvider : null;
    }

    @Override
    public final View getActionView() {
        View actionView = delegate.getActionView();
        // setActionView wraps collapsible views, so here the wrapper is replaced by its
        // wrappedView. Any other view is returned unchanged.
        if (actionView instanceof CollapsibleActionViewWrapper) {
            actionView = (View) ((CollapsibleActionViewWrapper) actionView).wrappedView;
        }

        return actionView;
    }

    @Override
    public final int getAlphabeticModifiers() {
        // Shortcut, modifier, title, icon and state getters return the delegate's values
        // unchanged.
        return delegate.getAlphabeticModifiers();
    }

    @Override
    public final char getAlphabeticShortcut() {
        return delegate.getAlphabeticShortcut();
    }

    @Override
    public final CharSequence getContentDescription() {
        return delegate.getContentDescription();
    }

    @Override
    public final int getGroupId() {
        return delegate.getGroupId();
    }

    @Override
    public final Drawable getIcon() {
        return delegate.getIcon();
    }

    @Override
    public final ColorStateList getIconTintList() {
        ColorStateList tintList = delegate.getIconTintList();
        return tintList;
    }

    @Override
    public final PorterDuff.Mode getIconTintMode() {
        PorterDuff.Mode tintMode = delegate.getIconTintMode();
        return tintMode;
    }

    @Override
    public final Intent getIntent() {
        return delegate.getIntent();
    }

    @Override
    public final int getItemId() {
        return delegate.getItemId();
    }

    @Override
    public final ContextMenu.ContextMenuInfo getMenuInfo() {
        return delegate.getMenuInfo();
    }

    @Override
    public final int getNumericModifiers() {
        return delegate.getNumericModifiers();
    }

    @Override
    public final char getNumericShortcut() {
        return delegate.getNumericShortcut();
    }

    @Override
    public final int getOrder() {
        return delegate.getOrder();
    }

    @Override
    public final SubMenu getSubMenu() {
        return delegate.getSubMenu();
    }

    @Override
    public final CharSequence getTitle() {
        return delegate.getTitle();
    }

    @Override
    public final CharSequence getTitleCondensed() {
        return delegate.getTitleCondensed();
    }

    @Override
    public final CharSequence getTooltipText() {
        return delegate.getTooltipText();
    }

    @Override
    public final boolean hasSubMenu() {
        return delegate.hasSubMenu();
    }

    @Override
    public final boolean isActionViewExpanded() {
        return delegate.isActionViewExpanded();
    }

    @Override
    public final boolean isCheckable() {
        return delegate.isCheckable();
    }

    @Override
    public final boolean isChecked() {
        return delegate.isChecked();
    }

    @Override
    public final boolean isEnabled() {
        return delegate.isEnabled();
    }

    @Override
    public final boolean isVisible() {
        return delegate.isVisible();
    }

    @Override
    public final MenuItem setActionProvider(ActionProvider provider) {
        // A wrapper is built even for a null provider and then discarded, so clearing the provider
        // passes null rather than an empty wrapper to the delegate.
        ActionProviderWrapper actionProvider = new ActionProviderWrapper(this, provider);
        if (provider == null) {
            actionProvider = null;
        }

        delegate.setSupportActionProvider(actionProvider);
        return this;
    }

    @Override
    public final MenuItem setActionView(int resId) {
        // The local is typed as MenuItem and refers to the same delegate as the field.
        MenuItem delegate = this.delegate;
        // The delegate inflates the resource first. Only then can the resulting view be tested for
        // CollapsibleActionView. In that case the view is set a second time, as a wrapper.
        delegate.setActionView(resId);
        View actionView = delegate.getActionView();
        if (actionView instanceof CollapsibleActionView) {
            delegate.setActionView(new CollapsibleActionViewWrapper(actionView));
        }

        return this;
    }

    @Override
    public final MenuItem setActionView(View view) {
        // Wraps the view before it reaches the delegate so that collapse and expand can be routed
        // through the wrapper. getActionView undoes this on the way out.
        if (view instanceof CollapsibleActionView) {
            view = new CollapsibleActionViewWrapper(view);
        }

        delegate.setActionView(view);
        return this;
    }

    @Override
    public final MenuItem setAlphabeticShortcut(char alphaChar) {
        delegate.setAlphabeticShortcut(alphaChar);
        return this;
    }

    @Override
    public final MenuItem setAlphabeticShortcut(char alphaChar, int alphaModifiers) {
        delegate.setAlphabeticShortcut(alphaChar, alphaModifiers);
        return this;
    }

    @Override
    public final MenuItem setCheckable(boolean checkable) {
        delegate.setCheckable(checkable);
        return this;
    }

    @Override
    public final MenuItem setChecked(boolean checked) {
        delegate.setChecked(checked);
        return this;
    }

    @Override
    public final MenuItem setContentDescription(CharSequence contentDescription) {
        // Uses the delegate's support setter for content description.
        delegate.setSupportContentDescription(contentDescription);
        return this;
    }

    @Override
    public final MenuItem setEnabled(boolean enabled) {
        delegate.setEnabled(enabled);
        return this;
    }

    @Override
    public final MenuItem setIcon(Drawable drawable) {
        delegate.setIcon(drawable);
        return this;
    }

    @Override
    public final MenuItem setIcon(int i) {
        delegate.setIcon(i);
        return this;
    }

    @Override
    public final MenuItem setIconTintList(ColorStateList tint) {
        delegate.setIconTintList(tint);
        return this;
    }

    @Override
    public final MenuItem setIconTintMode(PorterDuff.Mode tintMode) {
        delegate.setIconTintMode(tintMode);
        return this;
    }

    @Override
    public final MenuItem setIntent(Intent intent) {
        delegate.setIntent(intent);
        return this;
    }

    @Override
    public final MenuItem setNumericShortcut(char numericChar) {
        delegate.setNumericShortcut(numericChar);
        return this;
    }

    @Override
    public final MenuItem setNumericShortcut(char numericChar, int numericModifiers) {
        delegate.setNumericShortcut(numericChar, numericModifiers);
        return this;
    }

    @Override
    public final MenuItem setOnActionExpandListener(OnActionExpandListener listener) {
        OnActionExpandListenerWrapper expandListener;
        // A non-null listener is wrapped together with this item before it is handed to the
        // delegate. A null listener clears the delegate's listener instead of wrapping null.
        if (listener != null) {
            expandListener = new OnActionExpandListenerWrapper(this, listener);
        } else {
            expandListener = null;
        }

        delegate.setOnActionExpandListener(expandListener);
        return this;
    }

    @Override
    public final MenuItem setOnMenuItemClickListener(OnMenuItemClickListener listener) {
        OnMenuItemClickListenerWrapper clickListener;
        // The same scheme as the expand listener: non-null is wrapped with this item, and null
        // clears it.
        if (listener != null) {
            clickListener = new OnMenuItemClickListenerWrapper(this, listener);
        } else {
            clickListener = null;
        }

        delegate.setOnMenuItemClickListener(clickListener);
        return this;
    }

    @Override
    public final MenuItem setShortcut(char numericChar, char alphaChar) {
        delegate.setShortcut(numericChar, alphaChar);
        return this;
    }

    @Override
    public final MenuItem setShortcut(char numericChar, char alphaChar, int numericModifiers, int alphaModifiers) {
        delegate.setShortcut(numericChar, alphaChar, numericModifiers, alphaModifiers);
        return this;
    }

    @Override
    public final void setShowAsAction(int actionEnum) {
        delegate.setShowAsAction(actionEnum);
    }

    @Override
    public final MenuItem setShowAsActionFlags(int actionEnum) {
        delegate.setShowAsActionFlags(actionEnum);
        return this;
    }

    @Override
    public final MenuItem setTitle(int i) {
        delegate.setTitle(i);
        return this;
    }

    @Override
    public final MenuItem setTitle(CharSequence title) {
        delegate.setTitle(title);
        return this;
    }

    @Override
    public final MenuItem setTitleCondensed(CharSequence title) {
        delegate.setTitleCondensed(title);
        return this;
    }

    @Override
    public final MenuItem setTooltipText(CharSequence tooltipText) {
        // Uses the delegate's support setter for tooltip text.
        delegate.setSupportTooltipText(tooltipText);
        return this;
    }

    @Override
    public final MenuItem setVisible(boolean visible) {
        // Returns whatever the delegate's setVisible returns, not this wrapper.
        MenuItem result = delegate.setVisible(visible);
        return result;
    }
}
