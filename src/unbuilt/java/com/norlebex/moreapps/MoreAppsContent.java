/*
 * Supplies the nested composable bodies of the more-apps screen, chosen by a variant byte and fed
 * by the fragment's lazily loaded start data. Variant 0 wraps content in the theme using the start
 * data's scale and colors. Variant 1 places content in a box bounded by the optional maximum
 * width, and its inner content is a new instance with variant 2, which draws the app list. Each
 * branch does its work only when the composer's shouldExecute check passes and otherwise calls
 * skipToGroupEnd.
 */
package com.norlebex.moreapps;

import java.util.List;

import unnamed.ComposableLambdas;
import unnamed.ComposerBase;
import unnamed.FloatValue2;
import unnamed.FragmentActionLambda;
import unnamed.FragmentContentLambda;
import unnamed.LazyValue;
import unnamed.MaxWidthBox;
import unnamed.MoreAppsFragment;
import unnamed.MoreAppsList;
import unnamed.OneArgFunction;
import unnamed.RememberSentinel;
import unnamed.ThemeWrapper;
import unnamed.TwoArgFunction;
import unnamed.UnitValue;

public final class MoreAppsContent implements TwoArgFunction {
    /**
     * Selects the branch in invoke; 0 and 1 have their own cases, and every other value takes the
     * list branch.
     */
    public final byte variant;
    public final MoreAppsFragment fragment;

    public MoreAppsContent(MoreAppsFragment moreAppsFragment, byte variant) {
        this.variant = variant;
        this.fragment = moreAppsFragment;
    }

    @Override
    public final Object invoke(Object composerObj, Object changedObj) {
        UnitValue unit = UnitValue.INSTANCE;
        MoreAppsFragment fragment = this.fragment;
        boolean alwaysFalse = false;
        switch (this.variant) {
            case 0:
                LazyValue startData = fragment.startData;
                ComposerBase themeComposer = (ComposerBase) composerObj;
                int themeChanged = (Integer) changedObj;
                // The body is skipped only when the low two bits of the changed flags equal 2 and
                // shouldExecute agrees; the ternary with alwaysFalse gives the same result as the
                // plain comparison.
                if (themeComposer.shouldExecute(themeChanged & 1, (themeChanged & 3) != 2 ? true : alwaysFalse)) {
                    ThemeWrapper.themed(((MoreAppsFragment$Companion$StartData) startData.getValue()).scale, ((MoreAppsFragment$Companion$StartData) startData.getValue()).themeColors, ComposableLambdas.composableLambda(872039819, new FragmentContentLambda(fragment, (byte) 12), themeComposer), themeComposer, 448, 0);
                } else {
                    themeComposer.skipToGroupEnd();
                }
                return unit;
            case 1:
                ComposerBase boxComposer = (ComposerBase) composerObj;
                int boxChanged = (Integer) changedObj;
                if (boxComposer.shouldExecute(boxChanged & 1, (boxChanged & 3) != 2 ? true : alwaysFalse)) {
                    Integer num = ((MoreAppsFragment$Companion$StartData) fragment.startData.getValue()).maxWidthDp;
                    // A null maximum width is passed on as null instead of being wrapped in
                    // FloatValue2; for example, 600 becomes a FloatValue2 built from 600.
                    MaxWidthBox.content(null, num != null ? new FloatValue2(num.intValue()) : null, ComposableLambdas.composableLambda(-784739643, new MoreAppsContent(fragment, (byte) 2), boxComposer), boxComposer, 384);
                } else {
                    boxComposer.skipToGroupEnd();
                }
                return unit;
            default:
                ComposerBase listComposer = (ComposerBase) composerObj;
                int listChanged = (Integer) changedObj;
                if (listComposer.shouldExecute(listChanged & 1, (listChanged & 3) != 2)) {
                    List list = ((MoreAppsFragment$Companion$StartData) fragment.startData.getValue()).moreApps;
                    boolean changed = listComposer.changed(fragment);
                    Object remembered = listComposer.rememberedValue();
                    // The click action is rebuilt only when the composer reports the fragment
                    // changed or no value is remembered yet, so later runs reuse the same action
                    // object.
                    if (changed || remembered == RememberSentinel.EMPTY) {
                        remembered = new FragmentActionLambda(fragment, (byte) 9);
                        listComposer.updateRememberedValue(remembered);
                    }
                    MoreAppsList.content(list, (OneArgFunction) remembered, null, listComposer, 0);
                } else {
                    listComposer.skipToGroupEnd();
                }
                return unit;
        }
    }
}
