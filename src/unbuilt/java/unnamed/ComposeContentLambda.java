/*
 * Captures the eighteen inputs of one ScreenComposer.compose call so they can be replayed later as
 * a two-argument function: the constructor stores them, and invoke forwards every captured value
 * in a fixed order, followed by the composer passed in as the first argument and a computed flags
 * value, then returns the unit singleton. The fields are final, so each invocation composes with
 * the same captured values.
 */
package unnamed;

public final class ComposeContentLambda implements SuspendFunction {
    public final DynamicValue dynamicValue;
    public final ScreenState screenState;
    public final ScreenLayout layout;
    public final PaddingValues paddingValues;
    public final HeaderConfig headerConfig;
    public final FooterConfig footerConfig;
    public final ColorScheme colors;
    public final ListConfig listConfig;
    public final ItemConfig itemConfig;
    public final ActionConfig actionConfig;
    public final BadgeConfig badgeConfig;
    public final ToolbarConfig toolbarConfig;
    public final MenuConfig menuConfig;
    public final Function1 callback;
    public final ComposableSlot leadingContent;
    public final ComposableSlot trailingContent;
    public final String label;
    public final OverscrollController overscrollController;

    /**
     * Parameter order puts screenLayout before dynamicValue, the same order compose receives them
     * in, while the field declarations list dynamicValue first.
     */
    public ComposeContentLambda(ScreenLayout screenLayout, DynamicValue dynamicValue,
                                ScreenState screenState, PaddingValues paddingValues, HeaderConfig headerConfig, FooterConfig footerConfig,
                                ColorScheme colors, ListConfig listConfig, ItemConfig itemConfig, ActionConfig actionConfig,
                                BadgeConfig badgeConfig, ToolbarConfig toolbarConfig, MenuConfig menuConfig, Function1 callback,
                                ComposableSlot leadingContent, ComposableSlot trailingContent, String text, OverscrollController controller, int changed) {
        this.layout = screenLayout;
        this.dynamicValue = dynamicValue;
        this.screenState = screenState;
        this.paddingValues = paddingValues;
        this.headerConfig = headerConfig;
        this.footerConfig = footerConfig;
        this.colors = colors;
        this.listConfig = listConfig;
        this.itemConfig = itemConfig;
        this.actionConfig = actionConfig;
        this.badgeConfig = badgeConfig;
        this.toolbarConfig = toolbarConfig;
        this.menuConfig = menuConfig;
        this.callback = callback;
        this.leadingContent = leadingContent;
        this.trailingContent = trailingContent;
        this.label = text;
        this.overscrollController = controller;
    }

    @Override
    public Object invoke(Object object, Object object2) {
        // The first argument must be a ComposerBase and the second a non-null Integer: the cast
        // and the getClass call on the next line throw ClassCastException or NullPointerException
        // otherwise.
        ComposerBase composer = (ComposerBase) object;
        ((Integer) object2).getClass();
        // The flags passed to compose come from the fixed constant with its lowest bit set, run
        // through updateChangedFlags, not from the second argument.
        int invoke = IntentUtils.updateChangedFlags(805330992 | 0x1);
        ScreenComposer.compose(this.layout,
                this.dynamicValue,
                this.screenState,
                this.paddingValues,
                this.headerConfig,
                this.footerConfig,
                this.colors,
                this.listConfig,
                this.itemConfig,
                this.actionConfig,
                this.badgeConfig,
                this.toolbarConfig,
                this.menuConfig,
                this.callback,
                this.leadingContent,
                this.trailingContent,
                this.label,
                this.overscrollController,
                composer,
                invoke);
        return UnitValue.INSTANCE;
    }
}
