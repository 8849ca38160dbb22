/*
 * Packs several unrelated three-argument callbacks into one class. The constructor stores a kind
 * byte and one captured object, and invoke switches on that byte. Each branch casts the captured
 * object and the three call arguments to the types it expects. Several branches are composable
 * bodies: they take a composer as the second argument and a changed bitmask as the third, and they
 * either emit UI or skip to the end of their group. Other branches build a collect task, forward a
 * throwable, release a lock, submit a log entry or release a resource. A kind paired with
 * arguments of other types fails with a ClassCastException inside its branch.
 */
package unnamed;

import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;

import com.norlebex.moreapps.MoreAppsEnum;
import com.melviria.ampere.MyApplication;
import com.melviria.ampere.R;

public final class ComposeDispatchFunction implements TriFunction {
    /**
     * Selects the branch in invoke. Values 0 to 8 each have their own case, and any other value
     * runs the default text branch.
     */
    public final byte kind;
    /**
     * The captured object that each branch casts to its own type, such as the lock for kind 5 or
     * the displayed text for the default branch.
     */
    public final Object arg;

    /**
     * General constructor. The caller must pair typeId with an arg of the type that branch casts
     * to, because nothing is checked until invoke runs.
     */
    public ComposeDispatchFunction(Object second, byte typeId) {
        this.kind = typeId;
        arg = second;
    }

    /**
     * Fixes the kind to 5, whose branch casts arg back to LockImpl and releases it.
     */
    public ComposeDispatchFunction(LockImpl lock, LockOwner lockOwner) {
        this.kind = (byte) 5;
        this.arg = lock;
    }

    @Override
    public final Object invoke(Object obj, Object obj2, Object num) {
        byte kind = this.kind;
        // Branches treat a remembered value equal to this sentinel as an empty slot, fill it once
        // and store it back with updateRememberedValue.
        EmptyMarker empty = ConstantHolder.value;
        EmptyModifier modifier = EmptyModifier.INSTANCE;
        InteractionEmitter flowProducingAction = null;
        // The value OR-ed into the changed bits when a parameter is found unchanged in the kind 3
        // and 7 branches; a changed parameter sets 4 instead.
        int changedFlag = 2;
        Object arg;
        UnitValue unit2 = UnitValue.INSTANCE;
        arg = this.arg;
        switch (kind) {
            case 0:
                // Kind 0 builds a collect task from the third argument, the captured source and
                // the first argument cast to a send scope, and returns it.
                return new CollectTask(num, (CollectSource) arg, (SendScope) obj);
            case 1:
                ((TaggedLambda) arg).invoke((Throwable) obj);
                return unit2;
            case 2:
                UiModifier modifierArg = (UiModifier) obj;
                ComposerBase composer = (ComposerBase) obj2;
                ((Integer) num).getClass();
                // The integer argument is only null-checked by the getClass call above, so this
                // branch has no skip logic. This startGroup is matched by the last endGroup before
                // the return.
                composer.startGroup(-756081143);
                IndicationType indication = (IndicationType) composer.consume(IndicationLocals.localIndication);
                // When an indication is provided, null is passed as the emitter. Otherwise one
                // emitter is remembered so that later passes reuse the same instance. Each path
                // opens its own group, and the shared endGroup below closes whichever one was
                // opened.
                if (indication != null) {
                    composer.startGroup(-1604682242);
                } else {
                    composer.startGroup(-1604549624);
                    Object remembered = composer.rememberedValue();
                    if (remembered == empty) {
                        InteractionEmitter interactionEmitter = new InteractionEmitter();
                        composer.updateRememberedValue(interactionEmitter);
                        remembered = interactionEmitter;
                    }
                    flowProducingAction = (InteractionEmitter) remembered;
                }
                composer.endGroup(false);
                // The clickable is built on the empty modifier, with the captured Action as the
                // click handler.
                UiModifier clickableModifier = ClickableModifiers.clickable(modifier, flowProducingAction, indication, true, (Action) arg);
                composer.endGroup(false);
                return clickableModifier;
            case 3:
                GaugeContentSpec gaugeSpec = (GaugeContentSpec) arg;
                GaugeData gaugeData = (GaugeData) obj;
                ComposerBase composer2 = (ComposerBase) obj2;
                int changed = (Integer) num;
                // Only when bits 2 and 4 (mask 6) are both clear is the state of gaugeData worked
                // out here. Bit 8 then picks changedInstance over changed, and the result sets 4
                // if the data changed or 2 if not.
                if ((changed & 6) == 0) {
                    changed |= ((changed & 8) == 0 ? composer2.changed(gaugeData) : composer2.changedInstance(gaugeData)) ? 4 : changedFlag;
                }
                // The second argument is false only when bits 16 and 2 are set and bit 1 is clear.
                // For example, changed=16 with unchanged data becomes 18, and 18 & 19 = 18, which
                // can lead to the skipToGroupEnd branch.
                if (composer2.shouldExecute(changed & 1, (changed & 19) != 18)) {
                    Resources resources = (Resources) composer2.consume(AndroidLocals.localResources);
                    // 48 is Configuration.UI_MODE_NIGHT_MASK, so only the night-mode bits are kept
                    // and fed into the color cache key below.
                    int uiMode = ((Configuration) composer2.consume(AndroidLocals.localConfiguration)).uiMode & 48;
                    composer2.startGroup(938457041);
                    Resources.Theme theme = ((Context) composer2.consume(AndroidLocals.localContext)).getTheme();
                    composer2.endGroup(false);
                    // The non-short-circuit | makes both changedInt calls run on every pass, so
                    // the sequence of composer calls stays the same whether or not the first one
                    // reports a change.
                    boolean colorChanged = composer2.changedInt(R.color.actionbarColor) | composer2.changedInt(uiMode);
                    Object rememberedColor = composer2.rememberedValue();
                    if (colorChanged || rememberedColor == empty) {
                        ThreadLocal threadLocal = ResourcesCompatState.typedValueCache;
                        // The color is resolved against the current theme, converted from its ARGB
                        // int and kept until the resource id or the night bits change.
                        rememberedColor = new ColorValue(ColorConverter.fromArgb(resources.getColor(R.color.actionbarColor, theme)));
                        composer2.updateRememberedValue(rememberedColor);
                    }
                    long j = ((ColorValue) rememberedColor).value;
                    LocalKey densityLocal = DensityLocals.localDensity;
                    float density = ((DensityInfo) composer2.consume(densityLocal)).getDensity();
                    // GaugeContent is rendered with the resolved color, the data and the captured
                    // spec, inside a scope where the density local is replaced by a value built
                    // from the current density and 1.0f.
                    CoreUtils.provideLocals(densityLocal.provides(new DensityValue(density, 1.0f)), LayoutUtils.composableLambda(-1586488404, new GaugeContent(j, gaugeData, gaugeSpec), composer2), composer2, 56);
                } else {
                    composer2.skipToGroupEnd();
                }
                return unit2;
            case 4:
                MoreAppsEnum moreAppsEnum = (MoreAppsEnum) arg;
                DefaultHolder defaultHolder = (DefaultHolder) obj;
                ComposerBase composer3 = (ComposerBase) obj2;
                int changed3 = (Integer) num;
                // The mask here is 17, since this branch does not test its DefaultHolder
                // parameter. The second argument is false only when bit 16 is set and bit 1 is
                // clear.
                if (composer3.shouldExecute(changed3 & 1, (changed3 & 17) != 16)) {
                    UiModifier rowModifier = MathUtils2.padding(BaseKey.fillMaxWidth(modifier, 1.0f), 16.0f, 8.0f);
                    VerticalAlignment verticalAlignment = Requester.centerVertically;
                    RowPolicy rowPolicy = RowPolicies.rowMeasurePolicy(Arrangements.horizontalStart, verticalAlignment, composer3, 48);
                    // The key hash comes from the composer's compound key at this position and is
                    // stored on the row node together with the current locals.
                    int rowKeyHash = Long.hashCode(composer3.compoundKeyHash);
                    LocalMap rowLocalMap = composer3.currentLocalMap();
                    UiModifier rowMaterialized = ResultChecks.materializeModifier(composer3, rowModifier);
                    UiNodeFactory.companion.getClass();
                    // A new row node is created when the composer is inserting; otherwise the node
                    // already at this position is reused. Its properties are then set in the same
                    // order as for the column below.
                    composer3.startReusableNode();
                    if (composer3.inserting) {
                        composer3.createNode(NodeConstructors.layoutNode);
                    } else {
                        composer3.useNode();
                    }
                    TypeEquality.setNodeProperty(Requester.setMeasurePolicy, composer3, rowPolicy);
                    TypeEquality.setNodeProperty(Requester.setLocalMap, composer3, rowLocalMap);
                    TypeEquality.setNodeProperty(Requester.setKeyHash, composer3, Integer.valueOf(rowKeyHash));
                    TypeEquality.updateKeyHash(composer3);
                    TypeEquality.setNodeProperty(Requester.setModifier, composer3, rowMaterialized);
                    // Icon and title both come from the enum entry, and the title string also
                    // serves as the icon's content description.
                    int i3 = moreAppsEnum.iconRes;
                    int i4 = moreAppsEnum.titleRes;
                    Integer iconModel = Integer.valueOf(i3);
                    String iconDescription = ResourceStrings.stringResource(i4, composer3);
                    UiModifier iconModifier = BaseKey.size(64.0f);
                    ImageFetcher imageFetcher = ImageLoaders.imageLoader((Context) composer3.consume(AndroidLocals.localContext));
                    UiHelpers.asyncImage(new ImageRequestModel(iconModel, (ImageConfig) composer3.consume(ImageLocals.localImageConfig), imageFetcher), iconDescription, iconModifier, composer3, 384);
                    LayoutUtils.spacer(composer3, BaseKey.width(modifier, 16.0f));
                    // Weight 1 with fill set lets the text column take the row width left over
                    // after the 64 icon and the 16 spacer, inside the 16 horizontal padding.
                    WeightModifier weightModifier = new WeightModifier(1.0f, true);
                    ColumnPolicy columnPolicy = ColumnPolicies.columnMeasurePolicy(Arrangements.verticalTop, Requester.alignStart, composer3, 0);
                    int columnKeyHash = Long.hashCode(composer3.compoundKeyHash);
                    LocalMap columnLocalMap = composer3.currentLocalMap();
                    UiModifier columnMaterialized = ResultChecks.materializeModifier(composer3, weightModifier);
                    composer3.startReusableNode();
                    if (composer3.inserting) {
                        composer3.createNode(NodeConstructors.layoutNode);
                    } else {
                        composer3.useNode();
                    }
                    TypeEquality.setNodeProperty(Requester.setMeasurePolicy, composer3, columnPolicy);
                    TypeEquality.setNodeProperty(Requester.setLocalMap, composer3, columnLocalMap);
                    TypeEquality.setNodeProperty(Requester.setKeyHash, composer3, Integer.valueOf(columnKeyHash));
                    TypeEquality.updateKeyHash(composer3);
                    TypeEquality.setNodeProperty(Requester.setModifier, composer3, columnMaterialized);
                    String title = ResourceStrings.stringResource(i4, composer3);
                    TextAppearance titleStyle = ((TypeScale) composer3.consume(ThemeLocals.localTypography)).titleStyle;
                    TextComposables.text(title, null, ((Palette) composer3.consume(ThemeLocals.localPalette)).onSurface, 0L, 0L, 0L, 0, false, 0, 0, titleStyle, composer3, 0, 0, 131066);
                    LayoutUtils.spacer(composer3, BaseKey.height(modifier, 4.0f));
                    String description = ResourceStrings.stringResource(moreAppsEnum.descriptionRes, composer3);
                    TextAppearance descriptionStyle = ((TypeScale) composer3.consume(ThemeLocals.localTypography)).bodyStyle;
                    // The description uses the body style and onSurface at 0.7 alpha, while the
                    // title uses onSurface as is.
                    TextComposables.text(description, null, ColorValue.withAlpha(((Palette) composer3.consume(ThemeLocals.localPalette)).onSurface, 0.7f), 0L, 0L, 0L, 0, false, 0, 0, descriptionStyle, composer3, 0, 0, 131066);
                    // The first endGroup closes the column node and the second closes the row
                    // node, matching the two startReusableNode calls in reverse order.
                    composer3.endGroup(true);
                    composer3.endGroup(true);
                } else {
                    composer3.skipToGroupEnd();
                }
                return unit2;
            case 5:
                LockImpl lock = (LockImpl) arg;
                // The lock's owner field is cleared through its atomic updater first, and then the
                // lock is released with a null owner.
                LockImpl.ownerUpdater.set(lock, null);
                lock.unlock(null);
                return unit2;
            case 6:
                MyApplication application = (MyApplication) arg;
                String tag = (String) obj;
                long durationMs = ((Long) obj2).longValue();
                String message = (String) num;
                MyApplication appInstance = MyApplication.instance;
                // The getClass call acts as a null check: a null tag throws NullPointerException
                // before anything is submitted.
                tag.getClass();
                // LogEntry takes the message, tag and duration in that order, which differs from
                // the order in which invoke receives them.
                ErrorReporter.submit(application, new LogEntry(message, tag, durationMs));
                return unit2;
            case 7:
                IndicatorHost indicatorHost = (IndicatorHost) arg;
                DotsIndicatorData dotsIndicatorData = (DotsIndicatorData) obj;
                ComposerBase composer4 = (ComposerBase) obj2;
                int changed4 = (Integer) num;
                if ((changed4 & 6) == 0) {
                    // The change state is always read here with changed, with no bit 8 choice, and
                    // sets 4 or 2 as in kind 3.
                    changed4 |= composer4.changed(dotsIndicatorData) ? 4 : changedFlag;
                }
                if (composer4.shouldExecute(changed4 & 1, (changed4 & 19) != 18)) {
                    // Draws pager dots for the host's pager state at the data's current page,
                    // using its active and inactive colors and corners rounded by 4.
                    PagerIndicators.dotsIndicator(indicatorHost.pagerState, dotsIndicatorData.currentPage, null, new DotStyle(dotsIndicatorData.colorActive, dotsIndicatorData.colorInactive, ShapeFactory.roundedCorner(4.0f), 64), 4.0f, composer4, 24576);
                } else {
                    composer4.skipToGroupEnd();
                }
                return unit2;
            case 8:
                ((ResourceHandle) arg).release();
                return unit2;
            default:
                // Default branch: any kind from 9 up shows the captured string as plain text.
                String contentDescription = (String) arg;
                RowScopeMarker rowScope = (RowScopeMarker) obj;
                ComposerBase composer5 = (ComposerBase) obj2;
                int changed5 = (Integer) num;
                if (composer5.shouldExecute(changed5 & 1, (changed5 & 17) != 16)) {
                    TextComposables.text(contentDescription, null, 0L, 0L, 0L, 0L, 0, false, 0, 0, null, composer5, 0, 0, 262142);
                } else {
                    composer5.skipToGroupEnd();
                }
                return unit2;
        }
    }
}
