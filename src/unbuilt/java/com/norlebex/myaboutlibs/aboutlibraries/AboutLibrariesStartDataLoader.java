/*
 * Reads the libraries-screen start data parcelable from the fragment's argument Bundle under
 * KEY_START_DATA and returns it, raising an illegal-state error when it cannot be found.
 */
package com.norlebex.myaboutlibs.aboutlibraries;

import android.os.Bundle;

import unnamed.AndroidCompatUtils;
import unnamed.IllegalStateHelper;
import unnamed.LicensesFragment;
import unnamed.NoArgFunction;

public final class AboutLibrariesStartDataLoader implements NoArgFunction {
    public final LicensesFragment fragment;

    public AboutLibrariesStartDataLoader(LicensesFragment licensesFragment) {
        this.fragment = licensesFragment;
    }

    @Override
    public final Object invoke() {
        Bundle arguments = this.fragment.getArguments();
        // Missing arguments and a Bundle without the key both yield null here, so either case
        // reaches the illegal-state call with the same message.
        AboutLibrariesFragment$Companion$StartData startData = arguments != null ? (AboutLibrariesFragment$Companion$StartData) AndroidCompatUtils.getParcelableCompat(arguments, AboutLibrariesFragment$Companion$StartData.class, "KEY_START_DATA") : null;
        if (startData != null) {
            return startData;
        }
        IllegalStateHelper.illegalState("No StartData supplied!");
        return null;
    }
}
