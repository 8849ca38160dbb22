/*
 * Shows the list entries in a popup menu anchored to the preference row on API 21 and above, and
 * defers to the superclass below that. The four-argument constructor builds the popup and its
 * click handler. onBindViewHolder records the row view and its android.R.id.empty child, and k()
 * uses both to place the popup, so on API 21+ k() must run only after a bind.
 */
package com.takisoft.fix.support.v7.preference;

import android.content.Context;
import android.content.res.TypedArray;
import android.os.Build;
import android.support.v7.preference.ListPreference;
import android.util.AttributeSet;
import android.view.View;

import unnamed.PreferenceViewHolder;
import unnamed.SimpleMenuPopupWindow;
import unnamed.SimpleMenuR;

public class SimpleMenuPreference extends ListPreference {
    private SimpleMenuPopupWindow popupMenu;

    private View emptyView;
    private View itemView;

    public SimpleMenuPreference(Context context, AttributeSet attrs) {
        // Below API 21 the default style comes from dialogPreferenceStyle, because no popup is
        // built there.
        this(context, attrs,
                Build.VERSION.SDK_INT < 21
                        ? SimpleMenuR.attr.dialogPreferenceStyle : SimpleMenuR.attr.simpleMenuPreferenceStyle);
    }

    public SimpleMenuPreference(Context context, AttributeSet attrs, int defStyleAttr) {
        this(context, attrs, defStyleAttr, SimpleMenuR.style.Preference_SimpleMenuPreference);
    }

    /**
     * NOTE: popup menu is only supported on API 21+.
     * Do nothing on older versions.
     */
    public SimpleMenuPreference(Context context, AttributeSet attrs, int defStyleAttr,
                                int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);

        if (Build.VERSION.SDK_INT < 21) {
            // Returning here leaves popupMenu null on older versions; k() checks the version
            // first, so it never reaches the popup there.
            return;
        }

        TypedArray a = context.obtainStyledAttributes(attrs,
                SimpleMenuR.styleable.SimpleMenuPreference, defStyleAttr, defStyleRes);

        int popupStyleResId = a.getResourceId(SimpleMenuR.styleable.SimpleMenuPreference_pref_popupStyle,
                SimpleMenuR.style.Preference_SimpleMenuPreference_Popup);

        popupMenu = new SimpleMenuPopupWindow(context, attrs,
                SimpleMenuR.styleable.SimpleMenuPreference_pref_popupStyle, popupStyleResId);
        popupMenu.setOnItemClickListener(new SimpleMenuPopupWindow.OnItemClickListener() {
            @Override
            public void onClick(int position) {
                // The position indexes m(), and b(value) runs only when a(value) returns true for
                // that value.
                String value = m()[position].toString();
                if (a((Object) value)) {
                    b(value);
                }
            }
        });

        a.recycle();
    }

    @Override
    public void k() {
        if (Build.VERSION.SDK_INT < 21) {
            super.k();
            return;
        }

        // Nothing is shown when l() is null or empty.
        if (l() == null || l().length == 0) {
            return;
        }

        if (popupMenu == null) {
            return;
        }

        popupMenu.setEntries(l());
        // The highlighted entry is the index returned by c(o()).
        popupMenu.setSelectedIndex(c(o()));

        View v = (View) itemView.getParent();
        // The empty view's x offset inside the row is passed to show, so the popup's horizontal
        // placement follows that view.
        int emptyViewPaddingX = (int) emptyView.getX();

        popupMenu.show(itemView, v, emptyViewPaddingX);
    }

    @Override
    public void b(String value) {
        super.b(value);
    }

    @Override
    public void onBindViewHolder(PreferenceViewHolder holder) {
        super.onBindViewHolder(holder);

        if (Build.VERSION.SDK_INT < 21) {
            return;
        }

        itemView = holder.itemView;
        // These two views are dereferenced by k() and are set only here, so on API 21+ k() depends
        // on an earlier bind.
        emptyView = holder.itemView.findViewById(android.R.id.empty);

        if (emptyView == null) {
            throw new IllegalStateException("SimpleMenuPreference item layout must containa view id is android.R.id.empty to support iconSpaceReserved");
        }
    }
}
