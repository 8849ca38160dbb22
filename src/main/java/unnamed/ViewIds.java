package unnamed;

import com.melviria.ampere.R;

/**
 * View ids the widgets share across their layouts.
 */
public final class ViewIds {
    /**
     * Private, so the class only holds ids.
     */
    private ViewIds() {
    }

    /** The whole widget: a tap on it opens the app. */
    public static final int widgetClickTarget = R.id.widget_1x1_root;
}
