/*
 * Supplies the nested composable bodies of the libraries screen, chosen by a variant byte and fed
 * by the fragment's lazily loaded start data. Variant 0 wraps content in the theme with the start
 * data's colors, variant 1 bounds it by the optional maximum width and nests a variant 2 instance,
 * and every other value draws the libraries screen. Before drawing, the libraries are turned into
 * an immutable list, reusing the input when it already is one. Each branch runs its body only when
 * shouldExecute passes and otherwise skips to the end of its group.
 */
package com.norlebex.myaboutlibs.aboutlibraries;

import java.util.Arrays;
import java.util.Collection;
import java.util.Iterator;

import unnamed.BaseImmutableList;
import unnamed.CollectionHelpers;
import unnamed.ComposableLambdas;
import unnamed.ComposerBase;
import unnamed.FloatValue2;
import unnamed.FragmentContentLambda;
import unnamed.ImmutableListBuilder;
import unnamed.ImmutableSequence;
import unnamed.LazyValue;
import unnamed.LibrariesScreen;
import unnamed.LicensesFragment;
import unnamed.MaxWidthBox;
import unnamed.SmallImmutableVector;
import unnamed.ThemeWrapper;
import unnamed.TwoArgFunction;
import unnamed.UnitValue;

public final class AboutLibrariesContent implements TwoArgFunction {
    /**
     * Selects the branch in invoke; 0 and 1 have their own cases, and any other value shows the
     * libraries list.
     */
    public final byte variant;
    public final LicensesFragment fragment;

    public AboutLibrariesContent(LicensesFragment licensesFragment, byte variant) {
        this.variant = variant;
        this.fragment = licensesFragment;
    }

    @Override
    public final Object invoke(Object composerObj, Object changedObj) {
        BaseImmutableList built = null;
        UnitValue unit = UnitValue.INSTANCE;
        LicensesFragment licensesFragment = this.fragment;
        boolean alwaysFalse = false;
        switch (this.variant) {
            case 0:
                ComposerBase themeComposer = (ComposerBase) composerObj;
                int themeChanged = (Integer) changedObj;
                // Unlike the more-apps theme branch, no scale is given here (null), and the last
                // argument is 1 rather than 0.
                if (themeComposer.shouldExecute(themeChanged & 1, (themeChanged & 3) != 2)) {
                    ThemeWrapper.themed(null, ((AboutLibrariesFragment$Companion$StartData) licensesFragment.startData.getValue()).themeColors, ComposableLambdas.composableLambda(-569835139, new FragmentContentLambda(licensesFragment, (byte) 0), themeComposer), themeComposer, 448, 1);
                } else {
                    themeComposer.skipToGroupEnd();
                }
                return unit;
            case 1:
                ComposerBase boxComposer = (ComposerBase) composerObj;
                int boxChanged = (Integer) changedObj;
                if (boxComposer.shouldExecute(boxChanged & 1, (boxChanged & 3) != 2 ? true : alwaysFalse)) {
                    Integer num = ((AboutLibrariesFragment$Companion$StartData) licensesFragment.startData.getValue()).maxWidthDp;
                    // A null maximum width is passed as null; otherwise the int is wrapped in
                    // FloatValue2, so 600 becomes FloatValue2 of 600.
                    MaxWidthBox.content(null, num != null ? new FloatValue2(num.intValue()) : null, ComposableLambdas.composableLambda(-166646473, new AboutLibrariesContent(licensesFragment, (byte) 2), boxComposer), boxComposer, 384);
                } else {
                    boxComposer.skipToGroupEnd();
                }
                return unit;
            default:
                LazyValue startData = licensesFragment.startData;
                ComposerBase listComposer = (ComposerBase) composerObj;
                int listChanged = (Integer) changedObj;
                if (listComposer.shouldExecute(listChanged & 1, (listChanged & 3) != 2 ? true : alwaysFalse)) {
                    Iterable libraries = ((AboutLibrariesFragment$Companion$StartData) startData.getValue()).libraries;
                    // Convert the libraries into an immutable list, reusing it when it already is one
                    ImmutableSequence immutable = libraries instanceof ImmutableSequence ? (ImmutableSequence) libraries : null;
                    // Each check runs only when the one before did not match: ImmutableSequence
                    // first, then BaseImmutableList, then a builder that can be built.
                    if (immutable == null) {
                        immutable = libraries instanceof BaseImmutableList ? (BaseImmutableList) libraries : null;
                        if (immutable == null) {
                            ImmutableListBuilder builder = libraries instanceof ImmutableListBuilder ? (ImmutableListBuilder) libraries : null;
                            if (builder != null) {
                                built = builder.build();
                            }
                            // built is still null when libraries is not a builder, because it
                            // starts as null at the top of invoke, so this leads into the copy
                            // path.
                            if (built == null) {
                                SmallImmutableVector empty = SmallImmutableVector.EMPTY;
                                immutable = empty;
                                immutable.getClass();
                                // Collections can be copied straight into a new
                                // SmallImmutableVector; any other Iterable is added item by item
                                // through a builder.
                                if (libraries instanceof Collection) {
                                    Collection collection = (Collection) libraries;
                                    Object[] buffer = empty.buffer;
                                    // An empty collection leaves immutable as the shared EMPTY
                                    // vector with no copy made.
                                    if (!collection.isEmpty()) {
                                        int length = buffer.length;
                                        // The direct copy is allowed only while buffer length plus
                                        // collection size is at most 32; with an empty buffer, 20
                                        // items become a 20-slot array, while 40 items go through
                                        // the builder instead.
                                        if (collection.size() + length <= 32) {
                                            int bufferLength = buffer.length;
                                            Object[] copyOf = Arrays.copyOf(buffer, collection.size() + bufferLength);
                                            // Writing starts right after the existing buffer
                                            // contents, so those stay at the front of the new
                                            // array.
                                            int index = buffer.length;
                                            Iterator it = collection.iterator();
                                            while (it.hasNext()) {
                                                copyOf[index] = it.next();
                                                index++;
                                            }
                                            immutable = new SmallImmutableVector(copyOf);
                                        } else {
                                            ImmutableListBuilder newBuilder = empty.builder();
                                            newBuilder.addAll(collection);
                                            immutable = newBuilder.build();
                                        }
                                    }
                                } else {
                                    ImmutableListBuilder newBuilder = empty.builder();
                                    CollectionHelpers.addAll(newBuilder, libraries);
                                    immutable = newBuilder.build();
                                }
                            } else {
                                immutable = built;
                            }
                        }
                    }
                    // The title and raw resource id come straight from the start data, while the
                    // list handed over is the immutable one chosen above.
                    LibrariesScreen.content(immutable, ((AboutLibrariesFragment$Companion$StartData) startData.getValue()).title, ((AboutLibrariesFragment$Companion$StartData) startData.getValue()).librariesRawResId, null, listComposer, 8);
                } else {
                    listComposer.skipToGroupEnd();
                }
                return unit;
        }
    }
}
