/*
 * Draws a painter as an icon inside a restartable composer group, and skips all work when the
 * composer reports its inputs unchanged. The tint filter and the description semantics are
 * remembered values, rebuilt only when tint or description change or nothing is remembered yet. A
 * painter without a usable intrinsic size gets the shared default size. On exit a BadgeRestarter
 * holding the same arguments is attached to the restart scope.
 */
package unnamed;

public abstract class BadgeUtils {

    public static final UiModifier defaultModifier;

    static {
        defaultModifier = SizeModifiers.size(ApiModelBase.iconSize);
    }

    public static final void drawIcon(PainterSource painter, String contentDescription, UiModifier modifier, long tint, ComposerBase composer, int changed) {
        composer.startRestartGroup(-2142239481);
        // Each parameter adds one of two bits, the higher when the composer saw it change and the
        // lower otherwise: a changed painter adds 4, an unchanged one 2.
        int dirty = changed | (composer.changedInstance(painter) ? 4 : 2) | (composer.changed(contentDescription) ? 32 : 16)
                | (composer.changed(modifier) ? 256 : 128) | (composer.changedLong(tint) ? 2048 : 1024);
        if (composer.shouldExecute(dirty & 1, (dirty & 0x493) != 1170)) {
            composer.startDefaults();
            if ((changed & 1) != 0 && !composer.defaultsInvalid()) {
                composer.skipToGroupEnd();
            }
            composer.endDefaults();
            boolean tintChanged = ((dirty & 0x1c00) ^ 0xc00) > 2048 && composer.changedLong(tint) || (dirty & 0xc00) == 2048;
            Object rememberedFilter = composer.rememberedValue();
            EmptyMarker empty = ConstantHolder.value;
            if (tintChanged || rememberedFilter == empty) {
                // An unspecified tint remembers null, so paint gets no color filter.
                rememberedFilter = ColorChecks.sameColor(tint, ColorValues.unspecified) ? null : new TintColorFilter(5, tint);
                composer.updateRememberedValue(rememberedFilter);
            }
            TintColorFilter tintFilter = (TintColorFilter) rememberedFilter;
            UiModifier sizeModifier = ModifierRoot.empty;
            UiModifier semanticsModifier;
            if (contentDescription != null) {
                composer.startReplaceGroup(-536990979);
                boolean descriptionChanged = (dirty & 0x70) == 32;
                Object rememberedSemantics = composer.rememberedValue();
                if (descriptionChanged || rememberedSemantics == empty) {
                    rememberedSemantics = new StringBoundLambda(contentDescription, (byte) 4);
                    composer.updateRememberedValue(rememberedSemantics);
                }
                // Semantics are built on the empty modifier, so reassigning sizeModifier later
                // does not reach them.
                semanticsModifier = SemanticsModifiers.semantics(sizeModifier, (WidgetUpdater) rememberedSemantics);
                composer.endReplaceGroup(false);
            } else {
                composer.startReplaceGroup(-536832197);
                composer.endReplaceGroup(false);
                semanticsModifier = sizeModifier;
            }
            // fall back to the default size when the painter has no usable intrinsic size
            if (!SizeChecks.sameSize(painter.intrinsicSize(), 9205357640488583168L)) {
                long size = painter.intrinsicSize();
                // Only a size infinite in both width and height falls back; if either dimension is
                // finite, the painter keeps its own sizing.
                if (Float.isInfinite(Float.intBitsToFloat((int) (size >> 32)))
                        && Float.isInfinite(Float.intBitsToFloat((int) (size & 0xffffffffL)))) {
                    sizeModifier = defaultModifier;
                }
            } else {
                sizeModifier = defaultModifier;
            }
            LayoutHelpers.layout(PaintModifiers.paint(modifier.then(sizeModifier), painter, null, ContentScales.defaultScale, 0.0f, tintFilter, 22)
                    .then(semanticsModifier), composer, 0);
        } else {
            composer.skipToGroupEnd();
        }
        RestartScope scope = composer.endRestartGroup();
        if (scope != null) {
            scope.updateBlock = new BadgeRestarter(painter, contentDescription, modifier, tint, changed);
        }
    }
}
