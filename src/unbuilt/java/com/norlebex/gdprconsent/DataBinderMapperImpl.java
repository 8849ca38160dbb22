/*
 * Tells data binding which generated binding class to build for this module's one bound layout,
 * activity_gdpr_consent. layoutIds maps that layout's resource id to the internal index 1.
 * getDataBinder checks the root view's tag before it creates ActivityGdprConsentBindingImpl, and
 * collectDependencies lists the base adapters mapper as a dependency.
 */
package com.norlebex.gdprconsent;

import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

import unnamed.ActivityGdprConsentBindingImpl;
import unnamed.DataBinderMapper;
import unnamed.DataBindingComponent;
import unnamed.GdprConsentR;

public class DataBinderMapperImpl extends DataBinderMapper {
  private static final SparseIntArray layoutIds = new SparseIntArray(1);

  static {
    layoutIds.put(GdprConsentR.layout.activity_gdpr_consent, 1);
  }
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int viewId) {
    // SparseIntArray.get returns 0 for an unknown key, so the > 0 test sends any layout not in the
    // map to the null return.
    int localizedLayoutId = layoutIds.get(viewId);
    if(localizedLayoutId > 0) {
      Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
        case  1: {
          // Only this exact tag string is accepted; a mapped layout with any other tag throws
          // instead of returning null.
          if("layout/activity_gdpr_consent_0".equals(tag)) {
            return new ActivityGdprConsentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_gdpr_consent is invalid. Received: " + tag);
        }
      }
    }
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = layoutIds.get(layoutId);
    if(localizedLayoutId > 0) {
      Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }
  @Override
  public List<DataBinderMapper> collectDependencies() {
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
    result.add(new com.android.databinding.library.baseAdapters.DataBinderMapperImpl());
    return result;
  }
}
