/*
 * Builds a banner view inside a container and removes it again. renderBanner inflates the banner
 * layout, sizes and colours it from a BannerAdData, fills the optional icon, rotating texts and
 * action button, and wires clicks to record the click through BannerAds and then open the store
 * listing for the package when it is not installed. removeBanner detaches every banner container
 * from the given parent after clearing its timeout listener and stopping its timeout.
 */
package com.norlebex.bannerads;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ViewFlipper;

import androidx.annotation.ColorInt;
import androidx.annotation.NonNull;
import androidx.annotation.StringRes;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.view.ViewCompat;

import com.norlebex.bannerads.view.AdTimeoutRelativeLayout;
import com.norlebex.baseutils.views.TintedRoundedImageView;

import unnamed.ColorStateUtils;
import unnamed.DimenUtils;
import unnamed.PackageUtils;
import unnamed.TextSanitizer;

@SuppressWarnings("WeakerAccess")
public final class BannerAdsRenderer {
    private BannerAdsRenderer() {
    }

    @NonNull
    private static AppCompatTextView addTextToFlipper(@NonNull ViewFlipper flipper, @StringRes int textRes, @ColorInt int textColor) {
        final Context context = flipper.getContext();
        // Each call adds one centred text page of up to two lines, ellipsized at the end, that
        // fills the flipper; the flipper cycles through these pages.
        final AppCompatTextView tv = new AppCompatTextView(context);
        tv.setTextColor(textColor);
        // The size is in the dip unit, so it follows screen density but not the user's font scale.
        tv.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14);
        tv.setGravity(Gravity.CENTER);
        tv.setEllipsize(TextUtils.TruncateAt.END);
        tv.setPadding(0, DimenUtils.dpToPx(4), 0, DimenUtils.dpToPx(4));
        tv.setIncludeFontPadding(false);
        tv.setMaxLines(2);
        tv.setText(TextSanitizer.sanitize(context.getString(textRes)));
        final FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        layoutParams.gravity = Gravity.CENTER;
        tv.setLayoutParams(layoutParams);
        flipper.addView(tv);
        return tv;
    }

    public static void removeBanner(@NonNull ViewGroup containerLayout) {
        // rescan after every removal, as the child indices shift
        boolean retry = true;
        // Stops only after a full pass finds no AdTimeoutRelativeLayout, so several stacked
        // banners are all removed.
        while (retry) {
            retry = false;
            final int childCount = containerLayout.getChildCount();
            for (int i = 0; i < childCount; i++) {
                final View view = containerLayout.getChildAt(i);
                if (view instanceof AdTimeoutRelativeLayout) {
                    ((AdTimeoutRelativeLayout) view).setOnTimeoutListener(null);
                    ((AdTimeoutRelativeLayout) view).stopTimeout();
                    containerLayout.removeView(view);
                    retry = true;
                    break;
                }
            }
        }
    }

    @NonNull
    public static AdTimeoutRelativeLayout renderBanner(@NonNull ViewGroup containerLayout, @NonNull BannerAdData adData) {
        final Context context = containerLayout.getContext();
        final LayoutInflater inflater = LayoutInflater.from(context);
        // Inflated with attachToRoot false so the layout params below are set before addView
        // attaches it.
        final AdTimeoutRelativeLayout adContainer = (AdTimeoutRelativeLayout) inflater.inflate(R.layout.banner_ad_layout, containerLayout, false);

        // The container is handed back to the caller with its timeout stopped.
        adContainer.stopTimeout();

        final FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(DimenUtils.dpToPx(350), DimenUtils.dpToPx(50));
        lp.gravity = Gravity.CENTER;
        adContainer.setLayoutParams(lp);
        adContainer.setBackgroundColor(adData.getBgColor());
        containerLayout.addView(adContainer);


        final TintedRoundedImageView imageView = adContainer.findViewById(R.id.image);
        final AppCompatButton btAction = adContainer.findViewById(R.id.btAction);
        final ViewFlipper flipper = adContainer.findViewById(R.id.flipper);

        // An icon id of 0 means no icon and hides the image view; otherwise padding and an 8 dp
        // corner radius follow the two flags.
        if (adData.getIcon() != 0) {
            if (adData.isIconPadding()) {
                imageView.setPadding(DimenUtils.dpToPx(8), DimenUtils.dpToPx(5), 0, DimenUtils.dpToPx(5));
            } else {
                imageView.setPadding(0, 0, 0, 0);
            }
            imageView.setCornerRadius(adData.isIconRounded() ? DimenUtils.dpToPxFloat(8) : 0f);
            imageView.setVisibility(View.VISIBLE);
            imageView.setImageResource(adData.getIcon());
        } else {
            imageView.setVisibility(View.GONE);
        }

        final int[] texts = adData.getTexts();
        // A null or empty text array hides the flipper, and zero ids inside it are skipped. Pages
        // change every 4000 ms, entering from the bottom and leaving to the top.
        if (texts != null && texts.length > 0) {
            flipper.setVisibility(View.VISIBLE);
            for (int text : texts) {
                if (text != 0)
                    addTextToFlipper(flipper, text, adData.getTextColor());
            }
            flipper.setInAnimation(context, R.anim.banner_in_from_bottom);
            flipper.setOutAnimation(context, R.anim.banner_out_to_top);
            flipper.setFlipInterval(4000);
            flipper.startFlipping();
        } else {
            flipper.setVisibility(View.GONE);
        }

        // A button text id of 0 hides the button; otherwise its tint and text colour come from the
        // ad data.
        if (adData.getButtonText() != 0) {
            btAction.setText(adData.getButtonText());
            btAction.setVisibility(View.VISIBLE);
            ViewCompat.setBackgroundTintList(btAction, ColorStateUtils.tintList(adData.getButtonBgColor()));
            btAction.setTextColor(adData.getButtonTextColor());
        } else {
            btAction.setVisibility(View.GONE);
        }

        // The banner and its button behave the same: the click is recorded first, so it is stored
        // even if opening the package fails.
        adContainer.setOnClickListener(v -> {
            // set clicked timestamp
            BannerAds.getInstance(context).setAdClicked(adData);
            startIntentForPackage(context, adData.getPackageName());
        });

        btAction.setOnClickListener(v -> {
            BannerAds.getInstance(context).setAdClicked(adData);
            startIntentForPackage(context, adData.getPackageName());
        });

        return adContainer;
    }


    private static void startIntentForPackage(@NonNull Context context, @NonNull String packageName) {
        try {
            // not installed?
            if (!PackageUtils.isPackageInstalled(context, packageName)) {
                // For a package that is not installed this opens its store listing with an
                // ACTION_VIEW intent; for an installed package nothing is started. Any exception,
                // such as no activity handling the URL, is swallowed.
                final String marketUrl = "https://play.google.com/store/apps/details?id=" + packageName;
                context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(marketUrl)));
            }
        } catch (Exception ignored) {
        }
    }


}
