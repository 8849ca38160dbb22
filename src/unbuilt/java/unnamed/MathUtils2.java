/*
 * Static helpers of several kinds live here: integer math (power-of-two logarithm, ceiling
 * division, progression bounds), byte and hex conversion, packed-long helpers, modifier builders,
 * enum-entry collectors, a warning dialog builder, reflective type construction, and two
 * composable draw routines for a battery gauge and a scrollbar. The static initializer builds the
 * shared constants once, before any method runs. The draw routines drive a composer through
 * matched start and end calls for groups and nodes. Each keeps values between passes as remembered
 * slots and ends by registering a restart action that replays the same arguments. Subclasses
 * supply matches and resolve; the other instance members have defaults.
 */
package unnamed;

import android.content.Context;
import android.content.res.Resources;
import android.text.Spanned;
import android.text.TextPaint;

import com.norlebex.baseutils.classes.resources.StringResource;
import com.melviria.ampere.R;
import com.melviria.ampere.measure.BatteryStateEnum;

import java.math.BigInteger;
import java.math.RoundingMode;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Abstract only because matches and resolve have no body; every static helper is used without an
 * instance, and getEmptyValue and onChanged give subclasses overridable defaults.
 */
public abstract class MathUtils2 {

    public static SharedState sharedState;
    /**
     * Built in the static block below, so every caller shares the same instances.
     */
    public static final LongObjectTable emptyLongMap;
    public static final ComposableBlock emptyTable;
    public static final FieldCodec protoCodec;

    static {
        // The tag byte 2 and the key and flag passed to ComposableBlock are fixed at class load;
        // emptyLongMap is created with size 0 and zero-length parallel key and value arrays.
        IndexedLambda block = new IndexedLambda((byte) 2);
        emptyTable = new ComposableBlock(210148896, false, block);
        emptyLongMap = new LongObjectTable(0, new long[0], new Object[0]);
        protoCodec = new FieldCodec((byte) 16);
    }

    /**
     * The rounding mode is a local constant set to UNNECESSARY, so for positive x only that branch
     * runs: x must be a power of two or an ArithmeticException follows. For example, x = 8 passes
     * and returns 3, while x = 12 throws. Values of zero or less go to the failure helper instead.
     */
    public static int log2(int x) {
        RoundingMode mode = RoundingMode.UNNECESSARY;

        if (x > 0) {
            switch (mode) {
                case UNNECESSARY: {
                    // A power of two has a single set bit, and x & (x - 1) clears the lowest set
                    // bit, so the result is zero exactly for powers of two.
                    boolean isPowerOfTwo = x > 0 & (x & (x - 1)) == 0;
                    if (!isPowerOfTwo) {
                        throw new ArithmeticException("mode was UNNECESSARY, but rounding was necessary");
                    }
                    break;
                }
                case DOWN:
                case FLOOR:
                    break;
                case UP:
                case CEILING:
                    // Ceiling case, for example x = 5: numberOfLeadingZeros(4) is 29, so the
                    // result is 32 - 29 = 3.
                    return 32 - Integer.numberOfLeadingZeros(x - 1);
                case HALF_DOWN:
                case HALF_UP:
                case HALF_EVEN: {
                    // -1257966797 is 0xB504F333, the square root of 2 in fixed point
                    int lz = Integer.numberOfLeadingZeros(x);
                    // The top bits of the constant, shifted to x's magnitude, give the rounding
                    // threshold, and (threshold - x) >>> 31 is 1 only when x is above it. For x =
                    // 3: lz = 30, the shifted constant is 2, 2 - 3 is negative, so 1 is added and
                    // the result is 31 - 30 + 1 = 2.
                    return 31 - lz + (((-1257966797 >>> lz) - x) >>> 31);
                }
                default:
                    throw new AssertionError();
            }
            // Floor of log2, for example x = 8: numberOfLeadingZeros is 28, so the result is 3.
            return 31 - Integer.numberOfLeadingZeros(x);
        }

        // The return of 0 is reached only if the failure helper returns without throwing.
        IllegalStateHelper.fail(StringBuilderUtils.concat(x, "x (", ") must be > 0"));
        return 0;
    }

    /**
     * The value of each TypeNameEntry is copied in iteration order into a list presized with the
     * entry count (10 is the fallback passed to sizeOrDefault). The collector then receives the
     * whole list in one addAll call.
     */
    public static final void collectTypeNames(TypeCollector collector) {
        EnumEntryList entries = TypeNameEntry.entries;
        ArrayList names = new ArrayList<>(CollectionUtils.sizeOrDefault(entries, 10));
        EnumEntriesIterator iterator = new EnumEntriesIterator(entries, (byte) 0);

        while (iterator.hasNext()) {
            TypeNameEntry value = (TypeNameEntry) iterator.next();
            names.add(value.value);
        }
        collector.addAll(names);
    }

    /**
     * This follows the same copy pattern as collectTypeNames but over TypeOption. The catalog
     * receives both the raw entry list and the extracted values, paired with the shared type
     * renderer.
     */
    public static final EnumCatalog createTypeCatalog(TypeCollector collector) {
        Renderer renderer = Renderers.typeRenderer;
        EnumEntryList entries = TypeOption.entries;
        ArrayList options = new ArrayList<>(CollectionUtils.sizeOrDefault(entries, 10));
        EnumEntriesIterator iterator = new EnumEntriesIterator(entries, (byte) 0);

        while (iterator.hasNext()) {
            TypeOption value = (TypeOption) iterator.next();
            options.add(value.value);
        }

        return new EnumCatalog(collector, renderer, entries, options);
    }

    public static final long packFloat(long first, float second) {
        // The & binds tighter than |, so only the float bits are masked. The mask keeps those bits
        // in the low 32 bits, because a float with its sign bit set gives a negative int that,
        // widened to long, would otherwise fill the upper word with ones and overwrite first.
        long packed = first | Float.floatToRawIntBits(second) & 4294967295L;
        UnitType[] types = UnitTypes.values;
        return packed;
    }

    public static final UiModifier withClip(UiModifier clip, ShapeSpec shape) {
        // The ModifierDelegateElement for shape is appended after whatever elements clip already
        // holds.
        return clip.then(new ModifierDelegateElement(shape));
    }

    public static final UiModifier padding(UiModifier modifier, float horizontal, float vertical) {
        // The horizontal value is used for both start and end, and the vertical value for both top
        // and bottom.
        return modifier.then(new PaddingElement(horizontal, vertical, horizontal, vertical));
    }

    /**
     * Bit 1 of defaults replaces horizontal with 0. Bit 2 chooses the vertical padding: clear
     * gives 22, set gives 0. There is no vertical parameter, so those are the only two vertical
     * values. drawGauge passes 2 and so gets its margin horizontally with no vertical padding.
     */
    public static UiModifier paddingWithDefaults(UiModifier clip, float horizontal, int defaults) {
        if ((defaults & 1) != 0) {
            horizontal = 0.0F;
        }

        float b = (defaults & 2) == 0 ? 22.0F : 0.0F;
        return padding(clip, horizontal, b);
    }


    /**
     * Bits 1, 2, 4 and 8 of defaults reset start, top, end and bottom to 0. drawGauge passes 7 to
     * keep only bottom, 13 (1 + 4 + 8) to keep only top, and drawScrollbar passes 10 (2 + 8) to
     * keep start and end.
     */
    public static UiModifier paddingEdges(UiModifier modifier, float start, float top, float end, float bottom, int defaults) {
        if ((defaults & 1) != 0) {
            start = 0.0f;
        }
        if ((defaults & 2) != 0) {
            top = 0.0f;
        }
        if ((defaults & 4) != 0) {
            end = 0.0f;
        }
        if ((defaults & 8) != 0) {
            bottom = 0.0f;
        }
        return modifier.then(new PaddingElement(start, top, end, bottom));
    }

    // Hands the entries to the callback in batches of at most 999
    public static final void processInBatches(IndexedMap source, UnaryCallback callback) {
        // One map is reused for every batch and cleared right after each callback returns, so a
        // callback that keeps a reference to it will later see it emptied or refilled.
        SimpleMap batch = new IndexedMap(999);
        int size = source.size;
        int index = 0;
        int count = 0;
        while (index < size) {
            batch.put(source.keyAt(index), source.valueAt(index));
            index++;
            count++;
            // For 2000 entries the callback gets batches of 999, 999 and finally 2.
            if (count == 999) {
                callback.invoke(batch);
                batch.clear();
                count = 0;
            }
        }
        // This flushes the last partial batch. An empty source gives no callback at all, and a
        // size that is an exact multiple of 999 gives no extra empty call.
        if (count > 0) {
            callback.invoke(batch);
        }
    }

    /**
     * Each SpanKind in entry order becomes one SpanRequest carrying the renderer and the kind's
     * ordinal, and all of them are handed to the collector in a single addAll.
     */
    public static final void createSpanRequests(TypeCollector collector, Renderer renderer) {
        EnumEntryList entries = SpanKind.entries;

        ArrayList requests = new ArrayList<>(CollectionUtils.sizeOrDefault(entries, 10));
        EnumEntriesIterator iterator = new EnumEntriesIterator(entries, (byte) 0);

        while (iterator.hasNext()) {
            SpanKind span = (SpanKind) iterator.next();
            SpanRequest request = new SpanRequest(renderer, span.ordinal());
            requests.add(request);
        }
        collector.addAll(requests);
    }

    /**
     * A NaN alpha leaves the paint's alpha untouched. Other values are clamped to [0, 1], scaled
     * to 0..255 and rounded. For example, 0.5 gives Math.round(127.5) = 128, 1.7 gives 255 and
     * -0.2 gives 0.
     */
    public static final void setAlphaClamped(TextPaint paint, float alpha) {
        if (!Float.isNaN(alpha)) {
            if (alpha < 0.0F) {
                alpha = 0.0F;
            }
            paint.setAlpha(Math.round((alpha > 1.0F ? 1.0F : alpha) * 255.0F));
        }
    }

    /**
     * The title and message are resolved against the builder's context, and the button labels
     * against the passed context. text, titleResId and positiveButtonResId are dereferenced
     * without a null check, so they must be non-null; the negative and neutral ids may be null. A
     * button is added only when its label resolves to non-null text. The dialog is shown before it
     * is returned.
     */
    public static DialogWindow showWarningDialog(Context context, StringResource text, StringResource.ByResId titleResId,
                                             StringResource.ByResId positiveButtonResId, StringResource.ByResId negativeButtonResId,
                                             StringResource.ByResId neutralButtonResId, UnitFormatter unitFormatter, NoArgCallback positiveCallback,
                                             NoArgCallback dismissCallback, int flags) {
        // Bit 32 of flags drops the neutral button even when an id was supplied.
        if ((flags & 32) != 0) {
            neutralButtonResId = null;
        }

        DialogBuilder builder = new DialogBuilder(context);
        CharSequence title = titleResId.b(builder.getContext());
        builder.setTitle(title);
        CharSequence message = text.b(builder.getContext());
        builder.setMessage(message);
        builder.setCancelable(true);
        builder.setIcon(R.drawable.img_widget_warning_32x23);

        CharSequence positiveText = positiveButtonResId.b(context);
        if (positiveText != null) {
            // Only the positive button runs positiveCallback. The negative and neutral buttons get
            // a DialogClickListener with tag 2 and no callback.
            ButtonClickListener listener = new ButtonClickListener(positiveCallback, (byte) 3);
            builder.setPositiveButton(positiveText, listener);
        }

        CharSequence negativeText = negativeButtonResId != null ? negativeButtonResId.b(context) : null;
        if (negativeText != null) {
            DialogClickListener listener = new DialogClickListener((byte) 2);
            builder.setNegativeButton(negativeText, listener);
        }

        CharSequence neutralText = neutralButtonResId != null ? neutralButtonResId.b(context) : null;
        if (neutralText != null) {
            DialogClickListener listener = new DialogClickListener((byte) 2);
            builder.setNeutralButton(neutralText, listener);
        }

        // Cancel and dismiss are wired separately: dismissCallback goes through DismissListener,
        // and cancelling has its own listener.
        CancelListener cancelListener = new CancelListener();
        builder.setOnCancelListener(cancelListener);

        DismissListener dismissListener = new DismissListener(dismissCallback, (byte) 2);
        builder.setOnDismissListener(dismissListener);

        DialogWindow result = builder.show();
        return result;
    }

    /**
     * BigInteger.toByteArray gives the minimal big-endian two's-complement form, which for a
     * nonnegative value may carry an extra leading zero sign byte. The result is always exactly
     * size bytes. Negative input fails before any conversion.
     */
    public static byte[] toFixedBytes(BigInteger value, int size) {
        if (value.signum() == -1) {
            IllegalStateHelper.fail("integer must be nonnegative");
            return null;
        }

        byte[] valBytes = value.toByteArray();
        // An exact fit is returned as the array from toByteArray with no copy.
        if (valBytes.length == size) {
            return valBytes;
        }
        if (valBytes.length > size + 1) {
            Assertions.failArgument("integer too large");
            return null;
        }
        // One extra byte is allowed only when it is the sign byte. For example, 255 with size 1
        // encodes as [0x00, 0xFF] and becomes [0xFF]. A nonzero extra byte means the magnitude
        // needs more than size bytes.
        if (valBytes.length == size + 1) {
            if (valBytes[0] == 0) {
                byte[] ret = Arrays.copyOfRange(valBytes, 1, valBytes.length);
                return ret;
            }
            Assertions.failArgument("integer too large");
            return null;
        }

        // Shorter encodings are left-padded with zeros. For example, 1 with size 4 encodes as
        // [0x01] and becomes [0, 0, 0, 1].
        byte[] ret = new byte[size];
        int diff = size - valBytes.length;
        System.arraycopy(valBytes, 0, ret, diff, valBytes.length);
        return ret;
    }

    public static final String toHexString(int value) {
        // Zero is handled separately because the leading-zero trim below would strip all eight
        // digits and leave nothing.
        if (value == 0) {
            return "0";
        }

        char[] hexDigits = HexDigits.digits;

        // Nibbles are read from most to least significant. The arithmetic shift copies the sign
        // bit into high bits, but the 0x0f mask discards them, so negative values still give
        // correct digits.
        char c0 = hexDigits[(value >> 28) & 0x0f];
        char c1 = hexDigits[(value >> 24) & 0x0f];
        char c2 = hexDigits[(value >> 20) & 0x0f];
        char c3 = hexDigits[(value >> 16) & 0x0f];
        char c4 = hexDigits[(value >> 12) & 0x0f];
        char c5 = hexDigits[(value >> 8) & 0x0f];
        char c6 = hexDigits[(value >> 4) & 0x0f];
        char c7 = hexDigits[value & 0x0f];
        char[] buffer = {c0, c1, c2, c3, c4, c5, c6, c7};

        int start = 0;
        int end = 8;
        // Leading '0' digits are trimmed. For example, 419 gives nibbles 0,0,0,0,0,1,10,3, start
        // stops at 5, and three digits remain. A negative value has a nonzero top nibble and keeps
        // all eight.
        while (start < end && buffer[start] == '0') {
            start++;
        }

        ErrorReporter.checkRange(start, end, end);

        return new String(buffer, start, end - start);
    }

    /**
     * This follows the same pattern as createTypeCatalog, but over LocaleOption with the locale
     * renderer.
     */
    public static final EnumCatalog createLocaleCatalog(TypeCollector collector) {
        Renderer renderer = Renderers.localeRenderer;
        EnumEntryList entries = LocaleOption.entries;
        ArrayList cards = new ArrayList<>(CollectionUtils.sizeOrDefault(entries, 10));
        int unusedFlags = 2 | 0;
        EnumEntriesIterator iterator = new EnumEntriesIterator(entries, (byte) 0);

        while (iterator.hasNext()) {
            LocaleOption card = (LocaleOption) iterator.next();
            cards.add(card.value);
        }

        return new EnumCatalog(collector, renderer, entries, cards);
    }

    /**
     * Returns a new holder whose only content is the given value.
     */
    public static final ValueHolder singleValue(Object value) {
        ValueHolder buffer = new ValueHolder();
        buffer.put(value);
        return buffer;
    }

    /**
     * This emits a column holding the animated dot rows, the current value, and a full-width row
     * with the minimum value, a 48-wide reset box and the maximum value. Change bits for gaugeData
     * (4 or 2) and viewModel (32 or 16) are ORed into the caller's changed bits. When the composer
     * decides not to execute, the group is skipped and the caller's modifier is kept for the
     * restart. When it does execute, the modifier parameter is not applied and the empty modifier
     * is recorded instead.
     */
    public static final void drawGauge(GaugeData gaugeData, GaugeViewModel viewModel, UiModifier modifier, ComposerBase composer, int changed) {
        Integer one = 1;
        Integer zero = 0;
        boolean showReset = gaugeData.showReset;
        BatteryStateEnum batteryState = gaugeData.batteryState;
        // This restart group is closed by endRestartGroup at the end of the method, which both the
        // execute and the skip branch reach.
        composer.startRestartGroup(-539548582);

        int flags = changed | (composer.changed(gaugeData) ? 4 : 2) | (composer.changedInstance(viewModel) ? 32 : 16) | 0x180;
        UiModifier usedModifier;

        if (composer.shouldExecute(flags & 1, (flags & 0x93) != 146)) {
            DensityInfo density = (DensityInfo) composer.consume(CompositionLocals.localDensity);
            // Resources.getDimension returns pixels, so dividing by density gives the horizontal
            // margin in density-independent units for the padding helpers.
            float marginH = ((Resources) composer.consume(AndroidLocals.localResources))
                    .getDimension(R.dimen.activity_horizontal_margin) / density.density();
            // The four text sizes are resolved from dimension resources on every executed pass.
            long gaugeSize = Base64.dimensionToTextSize(R.dimen.textSize_gauge, composer);
            long gaugeMaSize = Base64.dimensionToTextSize(R.dimen.textSize_gauge_ma, composer);
            long gaugeSmallSize = Base64.dimensionToTextSize(R.dimen.textSize_gauge_small, composer);
            long textSizeGaugeSmallMa = Base64.dimensionToTextSize(R.dimen.textSize_gauge_small_ma, composer);

            long colorActive = gaugeData.activeColor;
            long colorInactive = gaugeData.inactiveColor;
            boolean colorsChanged = composer.changedLong(colorActive) | composer.changedLong(colorInactive);
            Object rememberedColors = composer.rememberedValue();
            EmptyMarker noValue = ConstantHolder.value;

            // ConstantHolder.value marks a slot with nothing stored yet. The colors object is
            // rebuilt when either color changed or nothing is stored, and it is otherwise reused.
            if (colorsChanged || rememberedColors == noValue) {
                rememberedColors = new GaugeDotColors(gaugeData.activeColor, gaugeData.inactiveColor, ShapeFactory.rounded(4.0F));
                composer.updateRememberedValue(rememberedColors);
            }
            GaugeDotColors animColors = (GaugeDotColors) rememberedColors;

            // The dot rows are rebuilt only when the battery state's ordinal changes or nothing is
            // stored yet.
            boolean stateChanged = composer.changedInt(batteryState.ordinal());
            Object rememberedDots = composer.rememberedValue();
            if (stateChanged || rememberedDots == noValue) {
                // Each battery state animates through its own sequence of dot rows
                int ordinal = batteryState.ordinal();
                List states;
                // Ordinal 0 fills the five dots from the left, ordinal 1 fills them from the
                // right, and ordinals 2 and 3 grow from the centre to full and back. Any other
                // ordinal reaches the unreachable assertion.
                if (ordinal != 0) {
                    if (ordinal != 1) {
                        if (ordinal != 2 && ordinal != 3) {
                            Assertions.unreachable();
                            return;
                        }
                        states = Base64.listOf(new List[]{
                                Base64.listOf(new Integer[]{zero, zero, zero, zero, zero}),
                                Base64.listOf(new Integer[]{zero, zero, one, zero, zero}),
                                Base64.listOf(new Integer[]{zero, one, one, one, zero}),
                                Base64.listOf(new Integer[]{one, one, one, one, one}),
                                Base64.listOf(new Integer[]{zero, one, one, one, zero}),
                                Base64.listOf(new Integer[]{zero, zero, one, zero, zero})
                        });
                    } else {
                        states = Base64.listOf(new List[]{
                                Base64.listOf(new Integer[]{zero, zero, zero, zero, zero}),
                                Base64.listOf(new Integer[]{zero, zero, zero, zero, one}),
                                Base64.listOf(new Integer[]{zero, zero, zero, one, one}),
                                Base64.listOf(new Integer[]{zero, zero, one, one, one}),
                                Base64.listOf(new Integer[]{zero, one, one, one, one}),
                                Base64.listOf(new Integer[]{one, one, one, one, one})
                        });
                    }
                } else {
                    states = Base64.listOf(new List[]{
                            Base64.listOf(new Integer[]{zero, zero, zero, zero, zero}),
                            Base64.listOf(new Integer[]{one, zero, zero, zero, zero}),
                            Base64.listOf(new Integer[]{one, one, zero, zero, zero}),
                            Base64.listOf(new Integer[]{one, one, one, zero, zero}),
                            Base64.listOf(new Integer[]{one, one, one, one, zero}),
                            Base64.listOf(new Integer[]{one, one, one, one, one})
                    });
                }

                // Each row of Integers becomes a row of Booleans, with nonzero meaning lit. For
                // example, [0,0,1,0,0] becomes [false,false,true,false,false]. The converted list
                // is what gets stored, not the Integer rows.
                Iterable rows = (Iterable) states;
                ArrayList dotRows = new ArrayList<>(CollectionUtils.sizeOrDefault(rows, 10));
                rememberedDots = dotRows;
                for (List row : (Iterable<List>) rows) {
                    Iterable columns = (Iterable) row;
                    ArrayList filteredRow = new ArrayList<>(CollectionUtils.sizeOrDefault(columns, 10));
                    for (Number value : (Iterable<Number>) columns) {
                        filteredRow.add(Boolean.valueOf(value.intValue() != 0));
                    }
                    dotRows.add(filteredRow);
                }
                composer.updateRememberedValue(rememberedDots);
            }
            List dots = (List) rememberedDots;

            EmptyModifier gaugeBox = EmptyModifier.instance;
            // The outer column gets horizontal padding of marginH (defaults 2 zeroes the
            // vertical), then only a bottom padding of 38 (defaults 7), and a test tag.
            UiModifier gaugeLayout = ResultChecks.testTag(
                    paddingEdges(paddingWithDefaults(gaugeBox, marginH, 2), 0.0F, 0.0F, 0.0F, 38.0F, 7), "Gauge1_Column");
            HorizontalAlignment centerHorizontally = LayoutDefaults.centerHorizontally;
            ColumnPolicy columnProps = ColumnPolicies.create(Arrangements.columnArrangement, centerHorizontally, composer, 48);
            int compose = Long.hashCode(composer.compoundKeyHash);
            LocalMap columnLocals = composer.currentLocalMap();
            UiModifier containerMod = ResultChecks.materialize(composer, gaugeLayout);
            // A node is created when the composer is inserting and reused otherwise. Then measure
            // policy, locals and key hash are set, the node is updated, and the modifier is set.
            // The row and the reset box below repeat this same order.
            composer.startNode();
            boolean containerExists = composer.inserting;
            NodeConstructor boxNode = LayoutNodes.constructor;

            if (containerExists) {
                composer.createNode(boxNode);
            } else {
                composer.useNode();
            }

            IndexedLambda setMeasurePolicy = LayoutDefaults.setMeasurePolicy;
            TypeEquality.set(setMeasurePolicy, composer, columnProps);
            IndexedLambda setLocalMap = LayoutDefaults.setLocalMap;
            TypeEquality.set(setLocalMap, composer, columnLocals);
            Integer columnHash = compose;
            IndexedLambda setKeyHash = LayoutDefaults.setKeyHash;
            TypeEquality.set(setKeyHash, composer, columnHash);
            TypeEquality.updateNode(composer);
            IndexedLambda setModifier = LayoutDefaults.setModifier;
            TypeEquality.set(setModifier, composer, containerMod);

            // The dots receive the remembered rows and colors, the constant 250L and the gauge's
            // dotState.
            AnimatedDots.draw(
                    dots,
                    animColors,
                    ResultChecks.testTag(gaugeBox, "Gauge1_AnimatedDots"),
                    250L,
                    gaugeData.dotState,
                    composer,
                    199680
            );

            // defaults 13 zeroes start, end and bottom, so the current value gets only a top
            // padding of 6.
            UiModifier valueLayout = ResultChecks.testTag(paddingEdges(gaugeBox, 0.0F, 6.0F, 0.0F, 0.0F, 13), "Gauge1_CurrentValue");

            String currentValueText = gaugeData.currentValue;
            String currentUnitText = gaugeData.currentUnit;
            FontWeightSpec currentStyle = FontWeightSpec.primary;

            ValueText.draw(currentValueText, currentUnitText, gaugeSize, gaugeMaSize, gaugeData.activeColor,
                    valueLayout, currentStyle, null, composer, 1572864, 128);

            // The row fills the full width and has only a top padding of 4. The minimum value
            // inside it is start-aligned and the maximum value end-aligned.
            UiModifier panelLayout = paddingEdges(SizeModifiers.fillMaxWidth(gaugeBox, 1.0F), 0.0F, 4.0F, 0.0F, 0.0F, 13);
            VerticalAlignment panelAlignment = LayoutDefaults.centerVertically;
            RowPolicy panelProps = RowPolicies.create(Arrangements.rowArrangement, panelAlignment, composer, 54);
            int panelHash = Long.hashCode(composer.compoundKeyHash);
            LocalMap panelLocals = composer.currentLocalMap();
            UiModifier panelMod = ResultChecks.materialize(composer, panelLayout);

            composer.startNode();
            if (composer.inserting) {
                composer.createNode(boxNode);
            } else {
                composer.useNode();
            }

            TypeEquality.set(setMeasurePolicy, composer, panelProps);
            TypeEquality.set(setLocalMap, composer, panelLocals);
            TypeEquality.set(setKeyHash, composer, panelHash);
            TypeEquality.updateNode(composer);
            TypeEquality.set(setModifier, composer, panelMod);

            UiModifier minLayout = ResultChecks.testTag(RowWeights.weightOne(), "Gauge1_MinValue");
            HorizontalAlignment leftAlignment = LayoutDefaults.start;
            String minValueText = gaugeData.minValue;
            String minUnitText = gaugeData.minUnit;
            FontWeightSpec limitStyle = FontWeightSpec.secondary;
            ValueText.draw(minValueText, minUnitText, gaugeSmallSize, textSizeGaugeSmallMa, gaugeData.activeColor,
                    minLayout, limitStyle, leftAlignment, composer, 14155776, 0);

            // The tracker has no key, so after its first creation the same instance is reused on
            // every later pass.
            Object rememberedTracker = composer.rememberedValue();
            if (rememberedTracker == noValue) {
                rememberedTracker = new InteractionTracker();
                composer.updateRememberedValue(rememberedTracker);
            }
            InteractionTracker tracker = (InteractionTracker) rememberedTracker;

            UiModifier minimumInteractiveLayout = SizeModifiers.width(ResultChecks.testTag(gaugeBox, "Gauge1_ResetIcon"), 48.0F);
            // The viewModel slot reads 32 only when the instance was reported changed (16 means
            // unchanged). In that case the click handler is rebuilt so that it refers to the new
            // view model.
            boolean viewModelChanged = (flags & 112) == 32;
            Object iconClickHandler = composer.rememberedValue();
            if (viewModelChanged || iconClickHandler == noValue) {
                iconClickHandler = new ResetClickAction(tracker, viewModel, (byte) 19);
                composer.updateRememberedValue(iconClickHandler);
            }

            UnaryCallback clickHandler = (UnaryCallback) iconClickHandler;
            // The click element is built from the remembered handler together with showReset.
            ClickModifierElement interactionSource = new ClickModifierElement(clickHandler, showReset);
            UiModifier gaugeColumn = minimumInteractiveLayout.then(new WrappedElement(interactionSource));

            BoxAlignment alignment = LayoutDefaults.center;
            LayoutPolicy boxMeasure = BoxLayouts.measurePolicy(alignment, false);
            int boxHash = Long.hashCode(composer.compoundKeyHash);
            LocalMap boxLocals = composer.currentLocalMap();
            UiModifier rowMod = ResultChecks.materialize(composer, gaugeColumn);

            composer.startNode();
            if (composer.inserting) {
                composer.createNode(boxNode);
            } else {
                composer.useNode();
            }

            TypeEquality.set(setMeasurePolicy, composer, boxMeasure);
            TypeEquality.set(setLocalMap, composer, boxLocals);
            TypeEquality.set(setKeyHash, composer, boxHash);
            TypeEquality.updateNode(composer);
            TypeEquality.set(setModifier, composer, rowMod);

            LayoutDefaults boxScope = LayoutDefaults.boxScope;

            // The two branches use different replace-group keys, and the empty group in the else
            // branch keeps the group structure the same whether or not the icon is shown.
            if (showReset) {
                composer.startReplaceGroup(1360257332);
                IconPainter iconPainter = TypeEquality.painterResource(R.drawable.ic_fab_cancel, composer);
                String iconContentDescription = StringResources.stringResource(R.string.reset, composer);
                long iconColor = gaugeData.activeColor;
                BadgeUtils.icon(iconPainter, iconContentDescription, boxScope.align(SizeModifiers.size(18.0F), alignment),
                        iconColor, composer, 8);
                composer.endGroup(false);
            } else {
                composer.startReplaceGroup(1360632680);
                composer.endGroup(false);
            }

            // This closes the reset box node. The next two endGroup(true) calls close the row and
            // then the column, matching the three startNode calls in reverse.
            composer.endGroup(true);

            UiModifier maxLayout = ResultChecks.testTag(RowWeights.weightOne(), "Gauge1_MaxValue");
            HorizontalAlignment rightAlignment = LayoutDefaults.end;
            ValueText.draw(gaugeData.maxValue, gaugeData.maxUnit, gaugeSmallSize, textSizeGaugeSmallMa, gaugeData.activeColor,
                    maxLayout, limitStyle, rightAlignment, composer, 14155776, 0);

            composer.endGroup(true);
            composer.endGroup(true);
            usedModifier = gaugeBox;
        } else {
            composer.skipToGroupEnd();
            usedModifier = modifier;
        }

        // A non-null scope gets an action that calls the draw again with the same data, view
        // model, recorded modifier and changed bits.
        RestartScope scope = composer.endRestartGroup();
        if (scope != null) {
            scope.updateScope = new GaugeRestartAction(gaugeData, viewModel, usedModifier, changed, (byte) 2);
        }
    }

    public static final void drawScrollbar(float sliderTransformFraction, float trackHeight, boolean breathing, boolean reverse,
                                           ScrollbarSettings state, UiModifier thumbDrawable, ComposableBlock colorAnimation,
                                           UiModifier trackLayout, ComposerBase composer, int changed) {
        Integer zero = 0;
        float thicknessPx = state.thickness;
        composer.startRestartGroup(971238592);

        // Each parameter has a three-bit slot starting at bit 1: mask 14 for the first, 112 for
        // the second, and so on. A slot the caller left at zero is filled by asking the composer,
        // giving 4 shifted into the slot when the value changed and 2 when it did not. For
        // example, trackHeight gets 32 or 16.
        int flags;
        if ((changed & 14) == 0) {
            flags = (composer.changedFloat(sliderTransformFraction) ? 4 : 2) | changed;
        } else {
            flags = changed;
        }
        if ((changed & 112) == 0) {
            flags |= composer.changedFloat(trackHeight) ? 32 : 16;
        }

        if ((changed & 896) == 0) {
            flags |= composer.changedBoolean(breathing) ? 256 : 128;
        }

        if ((changed & 7168) == 0) {
            flags |= composer.changedBoolean(reverse) ? 2048 : 1024;
        }

        if ((changed & 57344) == 0) {
            flags |= composer.changed(state) ? 16384 : 8192;
        }

        if ((changed & 458752) == 0) {
            flags |= composer.changed(thumbDrawable) ? 131072 : 65536;
        }

        if ((changed & 3670016) == 0) {
            flags |= composer.changedInstance(colorAnimation) ? 1048576 : 524288;
        }

        if ((changed & 29360128) == 0) {
            flags |= composer.changed(trackLayout) ? 8388608 : 4194304;
        }

        // The whole body is skipped only when the masked slots match the fixed unchanged pattern
        // and the composer reports that it is skipping.
        if ((flags & 23967451) == 4793490 && composer.isSkipping()) {
            composer.skipToGroupEnd();
        } else {
            // Shifting right by 6 moves the slots for breathing, reverse and state down to bits 1
            // to 9, and the mask 1022 keeps exactly those bits.
            ScrollbarAnimState styles = ScrollbarStates.rememberAnimState(breathing, reverse, state, composer, flags >> 6 & 1022);

            UiModifier containerLayout = ResultChecks.testTag(trackLayout, "container");

            composer.startReplaceableGroup(379959823);
            // The measure policy is rebuilt when trackHeight's slot (112 equals 32) or state's
            // slot (57344 equals 16384) reports a change, or when styles changed.
            boolean shouldShowIndicator = (flags & 112) == 32;
            shouldShowIndicator |= (57344 & flags) == 16384;
            shouldShowIndicator |= composer.changed(styles);
            Object thumbSize = composer.rememberedValue();
            if (shouldShowIndicator || thumbSize == ConstantHolder.value) {
                thumbSize = new ScrollbarMeasurePolicy(trackHeight, state, styles);
                composer.updateRememberedValue(thumbSize);
            }
            LayoutPolicy boxMeasure = (LayoutPolicy) thumbSize;
            composer.endGroup(false);

            composer.startReplaceableGroup(-1323940314);
            int containerHash = Long.hashCode(composer.compoundKeyHash);
            LocalMap boxState = composer.currentLocalMap();
            ComposableBlock boxLayout = ModifierMaterializer.materializerOf(containerLayout);

            composer.startNode();
            boolean boxExists = composer.inserting;
            NodeConstructor boxNode = LayoutNodes.constructor;

            if (boxExists) {
                composer.createNode(boxNode);
            } else {
                composer.useNode();
            }

            IndexedLambda setMeasurePolicy = LayoutDefaults.setMeasurePolicy;
            TypeEquality.set(setMeasurePolicy, composer, boxMeasure);
            IndexedLambda setLocalMap = LayoutDefaults.setLocalMap;
            TypeEquality.set(setLocalMap, composer, boxState);
            IndexedLambda setKeyHash = LayoutDefaults.setKeyHash;
            // The key hash is written only on insert or when the stored value differs, which
            // avoids rewriting it on every pass.
            if (composer.inserting || !Objects2.areEqual(composer.rememberedValue(), containerHash)) {
                Strings.updateCompositeKey(containerHash, composer, containerHash, setKeyHash);
            }
            boxLayout.invoke(new NodeUpdater(composer), composer, zero);

            composer.startReplaceableGroup(2058660585);

            UiModifier sliderThick = SizeModifiers.fillMaxHeight(sliderTransformFraction);
            ScrollbarSide side = state.side;
            // The thumb is padded by the thickness only on the side named by state.side. For
            // example, Start gives start padding thicknessPx and end 0. defaults 10 zeroes top and
            // bottom. The thumb then has the animated alpha, the thumb size, width 6 and the
            // animated color on a rectangle.
            UiModifier scrollHeight = paddingEdges(sliderThick, side == ScrollbarSide.Start ? thicknessPx : 0.0F, 0.0F,
                    side == ScrollbarSide.End ? thicknessPx : 0.0F, 0.0F, 10);
            UiModifier offsetTransformed = DrawModifiers.alpha(scrollHeight, ((Number) styles.alpha.getValue()).floatValue());
            UiModifier widthFraction = ThumbModifiers.withSize(offsetTransformed, state.thumbSize);
            UiModifier thumbHeight = SizeModifiers.width(widthFraction, 6.0F);
            UiModifier clippedThumb = DrawModifiers.background(thumbHeight, ((ColorValue) styles.color.getValue()).value,
                    ShapeDefaults.rectangle);
            UiModifier darkModeModifier = ResultChecks.testTag(clippedThumb, "scrollbarThumb");
            BoxLayouts.emptyBox(darkModeModifier, composer, 0);

            EmptyModifier content = EmptyModifier.instance;
            // The indicator box is emitted only when colorAnimation is non-null. The two branches
            // use distinct replaceable-group keys.
            if (colorAnimation == null) {
                composer.startReplaceableGroup(-898249715);
                BoxLayouts.emptyBox(content, composer, 6);
                composer.endGroup(false);
            } else {
                composer.startReplaceableGroup(-898249677);
                UiModifier thumbThick = ResultChecks.testTag(content, "scrollbarIndicator");
                UiModifier thumbThickScaled = DrawModifiers.alpha(thumbThick, ((Number) styles.alpha.getValue()).floatValue());

                composer.startReplaceableGroup(733328855);
                BoxPolicy indicatorMeasure = BoxLayouts.defaultMeasurePolicy(composer);
                composer.startReplaceableGroup(-1323940314);
                int indicatorHash = Long.hashCode(composer.compoundKeyHash);
                LocalMap indicatorState = composer.currentLocalMap();
                ComposableBlock indicatorLayout = ModifierMaterializer.materializerOf(thumbThickScaled);

                composer.startNode();
                if (composer.inserting) {
                    composer.createNode(boxNode);
                } else {
                    composer.useNode();
                }

                TypeEquality.set(setMeasurePolicy, composer, indicatorMeasure);
                TypeEquality.set(setLocalMap, composer, indicatorState);

                if (composer.inserting || !Objects2.areEqual(composer.rememberedValue(), indicatorHash)) {
                    Strings.updateCompositeKey(indicatorHash, composer, indicatorHash, setKeyHash);
                }

                indicatorLayout.invoke(new NodeUpdater(composer), composer, zero);

                composer.startReplaceableGroup(2058660585);
                // Shifting right by 18 and masking with 14 passes colorAnimation its own slot bits
                // (19 to 21 of flags) in the low slot position.
                colorAnimation.invoke(composer, Integer.valueOf(flags >> 18 & 14));

                composer.endGroup(false);
                // These calls close, in reverse order, the content group, the indicator node and
                // the three groups opened for the indicator.
                composer.endGroup(true);
                composer.endGroup(false);
                composer.endGroup(false);
                composer.endGroup(false);
            }
            UiModifier track = SizeModifiers.fillMaxHeight(1.0F);
            // The track fills the height and is thicknessPx * 2 + 6 wide, so a thickness of 4
            // gives 14. thumbDrawable is appended only while the animated active state is true.
            UiModifier background = SizeModifiers.width(track, (thicknessPx * 2.0F) + 6.0F);

            UiModifier backgroundLayout = ResultChecks.testTag(
                    ((Boolean) styles.active.getValue()).booleanValue() ? background.then(thumbDrawable) : background,
                    "scrollbarContainer");

            BoxLayouts.emptyBox(backgroundLayout, composer, 0);

            composer.endGroup(false);
            composer.endGroup(true);
            composer.endGroup(false);
        }

        // The restart action replays every argument together with the original changed bits.
        RestartScope scope = composer.endRestartGroup();
        if (scope != null) {
            ScrollbarRestartAction updater = new ScrollbarRestartAction(sliderTransformFraction, trackHeight, breathing, reverse,
                    state, thumbDrawable, colorAnimation, trackLayout, changed);
            scope.updateScope = updater;
        }
    }

    /**
     * Forwards to HashUtils.combine with 31 as the multiplier argument.
     */
    public static int combineHash(int accumulator, String field) {
        int basePp = 31;
        return HashUtils.combine(accumulator, basePp, field);
    }

    /**
     * A null from the static lookup is turned into an exception. The catch clause also receives
     * that exception and passes it, unchanged, to sneakyThrow to be rethrown.
     */
    public static ads_mobile_sdk.k2 fromIntValue(int value) {
        try {
            ads_mobile_sdk.k2 entry = (ads_mobile_sdk.k2) ads_mobile_sdk.k2.c.get(value);
            if (entry == null) {
                throw new Exception("Invalid for value enum " + MathUtils2.class.getName() + ": " + value);
            }
            return entry;
        } catch (Throwable exception) {
            throw sneakyThrow(exception);
        }
    }

    /**
     * Compares byteCount bytes starting at each offset and returns at the first mismatch. A
     * byteCount of zero or less returns true without reading. Indices past either array end raise
     * the usual array index exception.
     */
    public static final boolean regionMatches(int thisOffset, int otherOffset, int byteCount, byte[] thisBytes, byte[] otherBytes) {
        int index = 0;
        while (index < byteCount) {
            int currentIndex = index + thisOffset;
            byte currentByte = thisBytes[currentIndex];

            int currentIndex2 = index + otherOffset;
            byte otherByte = otherBytes[currentIndex2];

            boolean bytesMatch = currentByte == otherByte;
            if (!bytesMatch) {
                return false;
            }
            index++;
        }
        return true;
    }

    /**
     * The message reports both counts and is built only when they differ.
     */
    public static final void checkTypeParameterCount(int expectedCount, int actualCount) {
        if (expectedCount != actualCount) {
            IllegalStateHelper.fail(Strings.concat("Class declares ", expectedCount, " type parameters, but ", actualCount,
                    " were provided."));
        }
    }

    /**
     * Fails when all bits selected by the fixed mask are zero in packed.
     */
    public static final void checkSpecified(long packed) {
        UnitType[] deps = UnitTypes.values;
        long unitMask = 1095216660480L;
        long maskedValue = packed & unitMask;

        boolean isZero = maskedValue == 0;
        if (isZero) {
            UnitChecks.fail("Cannot perform operation for Unspecified type.");
        }
    }

    public static final void checkOffsetAndCount(long bounds, long from, long to) {
        // A single test on from | to catches either value being negative, since the OR of two
        // longs is negative when either sign bit is set. bounds - from < to checks the end without
        // computing from + to, which could overflow. For example, bounds 10, from 8, to 3 gives 2
        // < 3 and throws.
        if ((from | to) < 0 || from > bounds || bounds - from < to) {
            throw new ArrayIndexOutOfBoundsException("size=" + bounds + " offset=" + from + " byteCount=" + to);
        }
    }

    /**
     * Ordinal 0 maps to INV, 1 to IN and 2 to OUT. Any other ordinal reaches the unreachable
     * assertion.
     */
    public static final ProjectionKind toProjectionKind(VarianceKind variance) {
        int ordinalValue = variance.ordinal();
        if (ordinalValue != 0) {
            if (ordinalValue != 1) {
                if (ordinalValue == 2) {
                    return ProjectionKind.OUT;
                }
                Assertions.unreachable();
                return null;
            }
            return ProjectionKind.IN;
        }
        return ProjectionKind.INV;
    }

    /**
     * Bit 1 of extraFlags replaces the arguments with the empty list. When descriptors are off,
     * the argument count is checked against the classifier's type parameters, and a classifier
     * that is not a ClassReference counts as having none. The call below passes false and an empty
     * annotation list explicitly; flag value 8 sets neither bit 2 nor bit 4.
     */
    public static ReflectType createType(TypeClassifier classifier, List arguments, int extraFlags) {
        List emptyList = EmptyCollections.list;
        if ((extraFlags & 1) != 0) {
            arguments = emptyList;
        }

        boolean isDebugMode = ReflectionFlags.useDescriptors;

        if (!isDebugMode) {
            ClassReference classReference = classifier instanceof ClassReference ? (ClassReference) classifier : null;
            List javaClass = classReference != null ? ClassReferences.typeParameters(classReference) : null;
            if (javaClass == null) {
                javaClass = emptyList;
            }
            int expectedParams = javaClass.size();
            int actualArgs = arguments.size();
            checkTypeParameterCount(expectedParams, actualArgs);
        }
        return createTypeWithDefaults(classifier, arguments, false, emptyList, 8);
    }

    public static final ReflectType createTypeInternal(TypeClassifier classifier, List arguments, boolean isEnabled,
                                                       List annotations, ClassReference javaType) {
        boolean isDebugMode = ReflectionFlags.useDescriptors;

        // When descriptors are on, the type is built from the classifier's descriptor. Otherwise a
        // LightweightType is built directly from the arguments and annotations.
        if (isDebugMode) {
            ClassDescriptorRef kotlinClass;
            if (classifier instanceof ClassImplementation) {
                kotlinClass = ((ClassImplementation) classifier).descriptor();
                // With a javaType, the class is swapped for the read-only counterpart its
                // qualified name maps to in mutableToReadOnly. A name missing from that map fails.
                if (javaType != null) {
                    QualifiedName classId = DescriptorNames.fqName(kotlinClass);
                    Path2 readOnlyClassId = (Path2) CollectionMappings.mutableToReadOnly.get(classId);
                    if (readOnlyClassId == null) {
                        ArgumentErrors.fail(kotlinClass, " is not a read-only collection", "Given class ");
                        return null;
                    }
                    kotlinClass = BuiltInLookup.forDescriptor(kotlinClass).classByName(readOnlyClassId);
                }
            } else {
                if (!(classifier instanceof TypeParameterImpl)) {
                    String message = "Cannot create type for an unsupported classifier: " + classifier
                            + " (" + String.valueOf(classifier.getClass()) + ")";
                    throw new ReflectionError(message);
                }
                TypeParameterImpl classifierParam = (TypeParameterImpl) classifier;
                kotlinClass = classifierParam.descriptor;
                if (kotlinClass == null) {
                    StateErrors.fail(classifierParam, "Descriptor-less type parameter: ");
                    return null;
                }
            }

            // The argument count must equal the descriptor's type parameter count before any
            // projection is built.
            int a = kotlinClass.typeConstructor().getParameters().size();
            int b = arguments.size();
            checkTypeParameterCount(a, b);

            Object typeDefault = DescriptorType.defaultValue;
            TypeConstructorRef typeConstructor = kotlinClass.typeConstructor();
            List typeParameters = typeConstructor.getParameters();

            TypeAttributeSet attributes = TypeAttributeSet.empty;

            Iterable argumentList = (Iterable) arguments;
            ArrayList args = new ArrayList<>(CollectionUtils.sizeOrDefault(argumentList, 10));
            int i = 0;
            for (Object item : argumentList) {
                int nextIndex = i + 1;
                // i reaching a negative value means the index overflowed, which is reported before
                // any entry is built.
                if (i < 0) {
                    Base64.throwIndexOverflow();
                    throw null;
                }

                TypeProjectionSpec pair = (TypeProjectionSpec) item;
                DescriptorType typeParam = (DescriptorType) pair.type;
                AbstractKotlinType typeDetails = typeParam != null ? typeParam.kotlinType : null;

                ProjectionVariance typeKind = pair.variance;
                // A null variance gives -1, and the entry is then built from the type parameter at
                // the same index. Kinds 1, 2 and 3 give invariant, in and out entries.
                int kindNum = typeKind == null ? -1 : b62.$SwitchMap$unnamed$z72[typeKind.ordinal()];

                ProjectionEntry entry;
                if (kindNum != -1) {
                    if (kindNum != 1) {
                        if (kindNum != 2) {
                            if (kindNum != 3) {
                                Assertions.unreachable();
                                return null;
                            }
                            // Calling getClass on typeDetails throws NullPointerException when the
                            // projection carries no type, so an explicit variance requires a type.
                            typeDetails.getClass();
                            VarianceKind kind = VarianceKind.OUT_VARIANCE;
                            entry = new ProjectionEntry(typeDetails, kind);
                        } else {
                            typeDetails.getClass();
                            VarianceKind kind = VarianceKind.IN_VARIANCE;
                            entry = new ProjectionEntry(typeDetails, kind);
                        }
                    } else {
                        typeDetails.getClass();
                        VarianceKind kind = VarianceKind.INVARIANT;
                        entry = new ProjectionEntry(typeDetails, kind);
                    }
                } else {
                    TypeParamDescriptor typeParameter = (TypeParamDescriptor) typeParameters.get(i);
                    entry = new ProjectionEntry(typeParameter);
                }
                args.add(entry);
                i = nextIndex;
            }
            // The simple type gets the empty attribute set, the descriptor's type constructor, the
            // built entries, and isEnabled as its last argument.
            SimpleTypeRef r = Objects2.simpleType(attributes, typeConstructor, args, isEnabled);
            return new DescriptorType(r, null, false);
        }

        AnnotationList annotationsObj = new AnnotationList(annotations);
        return new LightweightType(classifier, arguments, isEnabled, annotationsObj, null, false, false, false, javaType, null);
    }

    public static ReflectType createTypeWithDefaults(TypeClassifier classifier, List disabledCourses, boolean annotations,
                                                     List annotationsOpt, int flagsField) {
        // Bit 2 forces the boolean to false and bit 4 replaces annotationsOpt with the empty list,
        // before delegating with no javaType.
        if ((flagsField & 2) != 0) {
            annotations = false;
        }
        if ((flagsField & 4) != 0) {
            annotationsOpt = EmptyCollections.list;
        }

        return createTypeInternal(classifier, disabledCourses, annotations, annotationsOpt, null);
    }

    /**
     * The mode is a local constant set to CEILING, so only that case is taken. Java's / truncates
     * toward zero, so the result is raised by one only when there is a remainder and the signs
     * agree. For example, 7 / 2 gives div 3, mod 1, direction 1 and returns 4. -7 / 2 gives div -3
     * with direction -1 and returns -3. 6 / 3 has no remainder and returns 2.
     */
    public static int ceilDiv(int dividend, int divisor) {
        RoundingMode mode = RoundingMode.CEILING;

        if (divisor == 0) {
            throw new ArithmeticException("/ by zero");
        }

        int div = dividend / divisor;
        int mod = dividend - (divisor * div);

        if (mod != 0) {
            // 1 when dividend and divisor have the same sign, -1 otherwise
            int direction = (dividend ^ divisor) >> 31 | 1;

            switch (mode) {
                case UNNECESSARY:
                    if (mod != 0) {
                        throw new ArithmeticException("mode was UNNECESSARY, but rounding was necessary");
                    }
                    return div;
                case DOWN:
                    return div;
                case FLOOR:
                    if (direction < 0) {
                        break;
                    }
                    return div;
                case UP:
                    break;
                case CEILING:
                    if (direction > 0) {
                        break;
                    }
                    return div;
                case HALF_DOWN:
                case HALF_UP:
                case HALF_EVEN: {
                    int absMod = Math.abs(mod);
                    int cmpRemToHalfDivisor = absMod - (Math.abs(divisor) - absMod);
                    if (cmpRemToHalfDivisor == 0) {
                        RoundingMode halfUp = RoundingMode.HALF_UP;
                        RoundingMode halfEven = RoundingMode.HALF_EVEN;
                        return div;
                    }
                    if (cmpRemToHalfDivisor > 0) {
                        break;
                    }
                    return div;
                }
                default:
                    throw new AssertionError();
            }
            return div + direction;
        }
        return div;
    }

    public static BigInteger toPositiveBigInteger(byte[] result) {
        // Signum 1 reads the bytes as an unsigned big-endian magnitude, so [0xFF] gives 255 rather
        // than -1. This reverses toFixedBytes.
        return new BigInteger(1, result);
    }

    public static final long packType2(double value) {
        // packType2 and packType1 differ only in the constant ORed into the upper bits. The double
        // is narrowed to float first, so precision beyond float is lost.
        return packFloat(8589934592L, (float) value);
    }

    /**
     * Returns the value of the progression from first, with step last, that lies nearest second
     * without passing it. For a positive step, first 1, second 10, step 4 gives 10 % 4 = 2, 1 % 4
     * = 1, offset 1, result 9 (from 1, 5, 9). For step -4, first 10, second 1 gives offset 1 and
     * result 2 (from 10, 6, 2). A progression with nothing past first returns second, and a step
     * of 0 fails.
     */
    public static final int alignDown(int first, int second, int last) {
        int offset;
        if (last <= 0) {
            if (last >= 0) {
                IllegalStateHelper.fail("Step is zero.");
                return 0;
            }
            if (first > second) {
                int step = -last;
                int start = first % step;
                // Java % keeps the dividend's sign, so negative remainders are shifted into [0,
                // step) before they are compared.
                if (start < 0) {
                    start += step;
                }
                int end = second % step;
                if (end < 0) {
                    end += step;
                }
                int diff = (start - end) % step;
                offset = diff >= 0 ? diff : diff + step;
                return second + offset;
            }
            return second;
        } else if (first >= second) {
            return second;
        } else {
            int step = last;
            int start = second % step;
            if (start < 0) {
                start += step;
            }
            int end = first % step;
            if (end < 0) {
                end += step;
            }
            int n = (start - end) % step;
            offset = n >= 0 ? n : n + step;
            return second - offset;
        }
    }

    public static final long packType1(double value) {
        return packFloat(4294967296L, (float) value);
    }

    public static final long packIntType1(int value) {
        // The int is converted to float before packing, so ints beyond 2^24 in magnitude may be
        // rounded.
        return packFloat(4294967296L, (float) value);
    }

    public static final UiModifier withDrawHandler(UiModifier modifier, UnaryCallback callback) {
        // The callback is wrapped in a ProviderElement and appended after the existing modifier
        // chain.
        ProviderElement drawElement = new ProviderElement(callback);
        return modifier.then(drawElement);
    }

    /**
     * Each set bit of defaults replaces a value with a default: 1 scaleX, 2 scaleY and 4 alpha
     * become 1; 32 elevation and 256 rotation become 0; 1024 sets the origin to centre, 2048 the
     * shape to rectangle and 4096 clip to false; 16384 and 32768 set the shadow colors to the
     * default. The remaining element arguments are fixed constants.
     */
    public static UiModifier graphicsLayer(UiModifier modifier, float scaleXValue, float scaleYValue, float alphaValue,
                                           float elevationValue, float rotationValue, long originValue, OutlineShape unitAStruct,
                                           boolean clipValue, long ambientValue, long spotValue, int defaults) {
        float scaleX = (defaults & 1) != 0 ? 1.0F : scaleXValue;
        float scaleY = (defaults & 2) != 0 ? 1.0F : scaleYValue;
        float alpha = (defaults & 4) != 0 ? 1.0F : alphaValue;
        float shadowElevation = (defaults & 32) != 0 ? 0.0F : elevationValue;
        float rotationZ = (defaults & 256) != 0 ? 0.0F : rotationValue;
        long transformOrigin = (defaults & 1024) != 0 ? TransformOrigins.center : originValue;
        OutlineShape shapeA = (defaults & 2048) != 0 ? ShapeDefaults.rectangle : unitAStruct;
        boolean clip = (defaults & 4096) != 0 ? false : clipValue;
        long ambientShadowColor = (defaults & 16384) != 0 ? ShadowDefaults.color : ambientValue;
        long spotShadowColor = (defaults & 32768) != 0 ? ShadowDefaults.color : spotValue;
        CompositingDefaults renderEffect = CompositingDefaults.auto;

        UiModifier result = modifier.then(new GraphicsLayerElement(scaleX, scaleY, alpha, 0.0F, 0.0F, shadowElevation, 0.0F,
                0.0F, rotationZ, 8.0F, transformOrigin, shapeA, clip, ambientShadowColor, spotShadowColor, 0, 3, null,
                renderEffect));
        return result;
    }

    /**
     * Defaults are resolved here for scale, alpha, elevation and shape, and rotation, origin, clip
     * and shadow colors are fixed. The mask 524288 sets none of the bits graphicsLayer tests, so
     * every resolved value passes through unchanged.
     */
    public static UiModifier graphicsLayerDefaults(UiModifier modifier, float scaleXValue, float scaleYValue, float alphaValue,
                                                   float elevationValue, OutlineShape unitAStruct, int defaults) {
        float scaleX = (defaults & 1) != 0 ? 1.0F : scaleXValue;
        float scaleY = (defaults & 2) != 0 ? 1.0F : scaleYValue;
        float alpha = (defaults & 4) != 0 ? 1.0F : alphaValue;
        float shadowElevation = (defaults & 32) != 0 ? 0.0F : elevationValue;
        long transformOrigin = TransformOrigins.center;
        OutlineShape shapeA = (defaults & 2048) != 0 ? ShapeDefaults.rectangle : unitAStruct;
        boolean clip = false;
        long ambientShadowColor = ShadowDefaults.color;
        long spotShadowColor = ambientShadowColor;
        UiModifier result = graphicsLayer(modifier, scaleX, scaleY, alpha, shadowElevation, 0.0F, transformOrigin, shapeA, clip,
                ambientShadowColor, spotShadowColor, 524288);
        return result;
    }

    public static final boolean hasSpan(Spanned spanned, Class classSpan) {
        int length = spanned.length();
        // nextSpanTransition returns the limit when no span of the class starts or ends after the
        // start, so any other index means at least one such span lies within the text.
        int index = spanned.nextSpanTransition(-1, length, classSpan);
        boolean notSame = index != length;
        return notSame;
    }

    /**
     * This default returns the shared UnitValue instance, and onChanged below does nothing unless
     * a subclass overrides it.
     */
    public Object getEmptyValue() {
        return UnitValue.INSTANCE;
    }

    public void onChanged(Object value) {
    }

    public abstract boolean matches(Object value);

    public abstract List resolve(String number, List asset);

    /**
     * The unchecked cast to T lets a checked exception leave without being declared. The
     * RuntimeException return type lets callers write throw sneakyThrow(e) so the compiler sees
     * the path end, although the method never returns.
     */
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
