/*
 * Inflates the consent dialog's layout and looks up each of its pages, texts and buttons once, so
 * callers reach them through fields instead of repeated findViewById calls.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;

import com.melviria.ampere.R;

/**
 * The views of R.layout.gdpr_consent2, the consent dialog's pages (main, personalised ads,
 * non-personalised ads, buy the app) with their texts and buttons.
 */
public final class GdprConsent2Binding implements ViewBinding {
    /**
     * Holds what LayoutInflater returned. That is the layout's own root when attachToParent is
     * false, but parent itself when it is true, and then the lookups search the whole parent.
     */
    private final View root;
    public final Toolbar toolBar;
    public final View layoutMain;
    public final View layoutPersonalized;
    public final View layoutNonPersonalized;
    public final View layoutBuyApp;
    public final TextView tvMain;
    public final TextView tvPersonalized;
    public final TextView tvNonPersonalized;
    public final TextView tvBuyApp;
    public final Button btPersonalizedAds;
    public final Button btNonPersonalizedAds;
    public final Button btBuyApp;
    public final Button btPersonalizedClose;
    public final Button btNonPersonalizedClose;
    public final Button btBuyAppBack;

    /**
     * Each field is found by id below root. An id the layout lacks leaves that field null, and the
     * constructor does not check for this.
     */
    private GdprConsent2Binding(View root) {
        this.root = root;
        toolBar = root.findViewById(R.id.toolBar);
        layoutMain = root.findViewById(R.id.layoutMain);
        layoutPersonalized = root.findViewById(R.id.layoutPersonalized);
        layoutNonPersonalized = root.findViewById(R.id.layoutNonPersonalized);
        layoutBuyApp = root.findViewById(R.id.layoutBuyApp);
        tvMain = root.findViewById(R.id.tvMain);
        tvPersonalized = root.findViewById(R.id.tvPersonalized);
        tvNonPersonalized = root.findViewById(R.id.tvNonPersonalized);
        tvBuyApp = root.findViewById(R.id.tvBuyApp);
        btPersonalizedAds = root.findViewById(R.id.btPersonalizedAds);
        btNonPersonalizedAds = root.findViewById(R.id.btNonPersonalizedAds);
        btBuyApp = root.findViewById(R.id.btBuyApp);
        btPersonalizedClose = root.findViewById(R.id.btPersonalizedClose);
        btNonPersonalizedClose = root.findViewById(R.id.btNonPersonalizedClose);
        btBuyAppBack = root.findViewById(R.id.btBuyAppBack);
    }

    @Override
    public View getRoot() {
        return root;
    }

    /**
     * The constructor is private, so this is the only way to get a binding. Even when not
     * attaching, parent supplies layout params for the inflated root; with a null parent there are
     * none.
     */
    public static GdprConsent2Binding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        return new GdprConsent2Binding(inflater.inflate(R.layout.gdpr_consent2, parent, attachToParent));
    }
}
