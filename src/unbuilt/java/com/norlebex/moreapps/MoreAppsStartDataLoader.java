/*
 * Reads the more-apps start data parcelable from the fragment's argument Bundle under
 * KEY_START_DATA and returns it, raising an illegal-state error when it is absent.
 */
package com.norlebex.moreapps;

import android.os.Bundle;

import unnamed.AndroidCompatUtils;
import unnamed.IllegalStateHelper;
import unnamed.MoreAppsFragment;
import unnamed.NoArgFunction;

public final class MoreAppsStartDataLoader implements NoArgFunction {
    public final MoreAppsFragment fragment;

    public MoreAppsStartDataLoader(MoreAppsFragment moreAppsFragment) {
        this.fragment = moreAppsFragment;
    }

    @Override
    public final Object invoke() {
        Bundle arguments = this.fragment.getArguments();
        // No arguments at all and a Bundle without the key both yield null here, and both end in
        // the same illegal-state call below.
        MoreAppsFragment$Companion$StartData startData = arguments != null ? (MoreAppsFragment$Companion$StartData) AndroidCompatUtils.getParcelableCompat(arguments, MoreAppsFragment$Companion$StartData.class, "KEY_START_DATA") : null;
        if (startData != null) {
            return startData;
        }
        IllegalStateHelper.illegalState("No StartData supplied!");
        return null;
    }
}
