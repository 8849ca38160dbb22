/*
 * Gets and sets the asset views of a native ad through the container supplied by the base class,
 * with each asset kept under a fixed string key. Each getter uses the same key as the matching
 * setter, so the two always address the same slot. The media view has only a getter, and it also
 * checks the type.
 */
package unnamed;

import android.view.View;

import com.google.android.libraries.ads.mobile.sdk.common.AdActivity;

public final class NativeAdAssetViews extends AdViewHelperBase {

   public NativeAdAssetViews(AdActivity activity) {
      super(activity);
   }

   public final View getAdvertiserView() {
      return this.getNativeAdViewContainer().findView("3005");
   }

   public final View getBodyView() {
      return this.getNativeAdViewContainer().findView("3004");
   }

   public final View getCreativeSummaryView() {
      return this.getNativeAdViewContainer().findView("3014");
   }

   public final NativeMediaView getMediaView() {
      View view = this.getNativeAdViewContainer().findView("3010");
      // A view under the media key that is not a NativeMediaView, or no view at all, yields null
      // instead of a cast failure.
      if (view instanceof NativeMediaView) {
         return (NativeMediaView)view;
      } else {
         return null;
      }
   }

   public final View getPriceView() {
      return this.getNativeAdViewContainer().findView("3007");
   }

   public final View getStoreView() {
      return this.getNativeAdViewContainer().findView("3006");
   }

   public final void setAdvertiserView(View view) {
      this.getNativeAdViewContainer().setView(view, "3005");
   }

   public final void setBodyView(View view) {
      this.getNativeAdViewContainer().setView(view, "3004");
   }

   public final void setCreativeSummaryView(View view) {
      this.getNativeAdViewContainer().setView(view, "3014");
   }

   public final void setPriceView(View view) {
      this.getNativeAdViewContainer().setView(view, "3007");
   }

   public final void setStoreView(View view) {
      this.getNativeAdViewContainer().setView(view, "3006");
   }
}
