/*
 * Static helpers for several unrelated areas: composite keys built from a path and a property
 * name, lifecycle-bound disposal and repeating coroutines, packed float and bounds values, walks
 * over composition slot tables and modifier chains, grouping of constraint widgets into chain
 * groups, Android resource, theme and locale loading, and Kotlin type and JVM signature lookups.
 * Most methods are pure functions of their arguments and share no state. The static initializer
 * fills the final constants once when the class loads. The mutable cronetLogger is the one lazily
 * built value: getOrCreateLogger creates it under the class lock on its first call and hands back
 * that same instance on later calls.
 */
package unnamed;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.content.res.XmlResourceParser;
import android.os.Build;
import android.util.AttributeSet;
import android.util.Log;
import android.util.TypedValue;

import com.norlebex.baseutils.classes.resources.ColorResource;
import com.norlebex.mycomposelib.theme.ThemeColors;
import com.melviria.ampere.MainActivity;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import org.xmlpull.v1.XmlPullParser;

public abstract class WidgetMeasurer {
    /**
     * Set only inside getOrCreateLogger while holding the class lock; once that method has stored
     * a logger here, it never replaces it.
     */
    public static CronetLogger cronetLogger;
    public static final ByteSentinelSevenType sentinel;
    public static final StackTraceElement[] EMPTY_STACK_TRACE;
    public static final SentinelMarker PENDING_STATE;
    public static final SentinelMarker NONE_STATE;
    public static final MeasureConfig defaultConfig;
    public static final EmptyHolder emptyHolder;
    public static SharedState sharedState;

    static {
        ByteSeed seed = new ByteSeed((byte) 5);
        MeasureConfig cfg = new MeasureConfig(-1759434350, false, seed);
        defaultConfig = cfg;
        emptyHolder = new EmptyHolder();

        // One zero-length array that callers can share, so none of them has to allocate its own
        // empty stack trace.
        EMPTY_STACK_TRACE = new StackTraceElement[0];

        // Both markers are built with the same byte argument and differ only in their name string.
        NONE_STATE = new SentinelMarker("NONE", (byte) 22);
        PENDING_STATE = new SentinelMarker("PENDING", (byte) 22);
        sentinel = new ByteSentinelSevenType((byte) 19);
    }

    /**
     * Pairs the string path with the given name, so "size" becomes (stringPath, size).
     */
    public static ArrayElementType keyFromString(String s) {
        PackagePath noun = KnownPaths.stringPath;
        PackagePath verb = KnownPaths.rootPath;
        PropertyRef key = PropertyRef.of(s);
        return new ArrayElementType(noun, key);
    }

    /**
     * Precondition: binder must be a LifecycleRegistry, or the cast below throws
     * ClassCastException. The observer is attached only while the current state orders after
     * DESTROYED; otherwise KeyFormat.fail is called with a message naming owner and binder, and
     * null is returned only if that call returns. On success the handle keeps both the binder and
     * the observer.
     */
    public static final DisposeHandle disposeOnDestroy(LifecycleOwner owner, StateBinder binder) {
        LifecycleState destroyed = LifecycleState.DESTROYED;
        LifecycleRegistry registry = (LifecycleRegistry) binder;
        if (registry.currentState.compareTo(destroyed) > 0) {
            DisposeObserver o = new DisposeObserver(owner, (byte) 1);
            binder.attach(o);
            return new DisposeHandle(binder, o, (byte) 2);
        }
        KeyFormat.fail("Cannot configure ", owner, " to disposeComposition at Lifecycle ON_DESTROY: ", binder, "is already destroyed");
        return null;
    }

    /**
     * Builds a value-to-key map. Capacity comes from the entry count (10 when the size is unknown)
     * passed through mapCapacity, with a floor of 16. When two entries share a value, the later
     * entry's key overwrites the earlier one.
     */
    public static final void invertMap(LinkedHashMap map) {
        Iterable entries = map.entrySet();
        int capacity = MathUtils.mapCapacity(CollectionUtils.sizeOrDefault(entries, 10));
        Map inverted = new LinkedHashMap(capacity < 16 ? 16 : capacity);
        for (Object item : entries) {
            Map.Entry entry = (Map.Entry) item;
            inverted.put(entry.getValue(), entry.getKey());
        }
    }

    /**
     * Maps the switch-map slot of the kind to a style index. Slots 2, 3 and 4 pass through
     * unchanged, while slot 1, a null kind (slot -1) and any other slot all give 1. A kind whose
     * slot is 3 returns 3.
     */
    public static final int enumToStyleIndex(MemberKind kind) {
        int v = kind == null ? -1 : EnumMappings.$SwitchMap$unnamed$MemberKind[kind.ordinal()];
        if (v != 1) {
            return v == 2 ? 2 : (v == 3 ? 3 : (v == 4 ? 4 : 1));
        }
        return 1;
    }

    /**
     * With a theme, attributes resolve through obtainStyledAttributes with no default style, so
     * theme references in the XML are applied. Without one, only the raw resources are consulted.
     * Under Android rules the caller must recycle the returned TypedArray.
     */
    public static TypedArray obtainAttributes(Resources resources, Resources.Theme theme, AttributeSet attributeSet, int[] attrs) {
        return theme == null ? resources.obtainAttributes(attributeSet, attrs) : theme.obtainStyledAttributes(attributeSet, attrs, 0, 0);
    }

    /**
     * Keeps the path of KnownPaths.elementType and puts the suffix in front of its property name.
     * With suffix "foo" and property "Bar" the result is (that path, fooBar).
     */
    public static final ArrayElementType buildSuffixedKey(PropertyRef nameSuffix) {
        PackagePath base = KnownPaths.rootPath;
        ArrayElementType baseKey = KnownPaths.elementType;
        PackagePath mapPosition = baseKey.path;
        PropertyRef combined = PropertyRef.of(nameSuffix.asString().concat(baseKey.getProperty().asString()));
        return new ArrayElementType(mapPosition, combined);
    }

    /**
     * INITIALIZED is rejected through IllegalStateHelper.fail. If the registry is already
     * DESTROYED, Unit is returned without running block. Otherwise block runs inside a
     * coroutineScope driven by the state machine. The COROUTINE_SUSPENDED marker is passed back
     * unchanged so the calling frame suspends, and any other result becomes Unit. The cast
     * requires state to be a LifecycleRegistry.
     */
    public static final Object repeatOnLifecycle(StateBinder state, LifecycleState currentState, SuspendFunction block, ContinuationBase frame) {
        if (currentState != LifecycleState.INITIALIZED) {
            LifecycleState destroyed = LifecycleState.DESTROYED;
            LifecycleRegistry lifecycleRegistry = (LifecycleRegistry) state;
            if (lifecycleRegistry.currentState == destroyed) {
                return UnitValue.INSTANCE;
            }
            Object result = CoroutineScopeKt.coroutineScope(new SuspendStateMachine(state, currentState, block, null, (byte) 9), frame);
            return result == CoroutineSingletons.COROUTINE_SUSPENDED ? result : UnitValue.INSTANCE;
        } else {
            String error = "repeatOnLifecycle cannot start work with the INITIALIZED lifecycle state.";
            IllegalStateHelper.fail(error);
            return null;
        }
    }

    /**
     * Delegates with the owner's own lifecycle and passes the suspension marker through, so the
     * caller can tell a suspended call from a finished one.
     */
    public static final Object repeatOnOwnerLifecycle(LifecycleHost owner, LifecycleState state, SuspendFunction block, ContinuationBase frame) {
        Object result = repeatOnLifecycle(owner.getLifecycle(), state, block, frame);
        if (result == CoroutineSingletons.COROUTINE_SUSPENDED) {
            return result;
        }
        return UnitValue.INSTANCE;
    }

    /**
     * The low 32 bits hold x and the high 32 bits hold y, each as float bits. Both are reduced by
     * subtractBy and clamped at zero: with x=10, y=3 and subtractBy=5 the result packs (5, 0). The
     * low half is masked before the OR so its sign bits do not spill into the high half.
     */
    public static final long subtractFromPacked(long packed, float subtractBy) {
        float x = Float.intBitsToFloat((int) (packed & 0xFFFFFFFFL));
        float y = Float.intBitsToFloat((int) (packed >> 32));
        float newX = Math.max(0.0f, x - subtractBy);
        float newY = Math.max(0.0f, y - subtractBy);
        return ((long) Float.floatToRawIntBits(newX) & 0xFFFFFFFFL) |
               ((long) Float.floatToRawIntBits(newY) << 32);
    }

    // Each set bit in the mask replaces the matching argument with its default.
    public static SpringSpec createSpringSpec(float dampingRatio, float stiffness, Object visibilityThreshold, int mask) {
        // A mask of 3 gives damping 1.0 and stiffness 1500 and keeps the caller's
        // visibilityThreshold.
        if ((mask & 1) != 0) dampingRatio = 1.0f;
        if ((mask & 2) != 0) stiffness = 1500.0f;
        if ((mask & 4) != 0) visibilityThreshold = null;
        return new SpringSpec(dampingRatio, stiffness, visibilityThreshold);
    }

    /**
     * Decodes the four edges and encodes them again through PackedBounds.create in the same left,
     * top, right, bottom order.
     */
    public static final long repackInsets(long packed) {
        return PackedBounds.create(PackedBoundsReader.getLeft(packed),
                PackedBoundsReader.getTop(packed), PackedBoundsReader.getRight(packed),
                PackedBoundsReader.getBottom(packed));
    }

    /**
     * Adds or subtracts 0.5 and then truncates toward zero, so 2.5 gives 3, -2.5 gives -3 and 2.4
     * gives 2. Values beyond the int range saturate through the cast. NaN goes to
     * IllegalStateHelper.fail.
     */
    public static final int roundHalfAwayFromZero(float f) {
        if (!Float.isNaN(f)) {
            int result = (int) (f >= 0.0f ? f + 0.5f : f - 0.5f);
            // A nonzero input that truncates to 0 keeps its sign, so 0.3 returns 1 and -0.3
            // returns -1. Only an exact zero returns 0.
            if (result != 0) {
                return result;
            } else if (f == 0.0f) {
                return 0;
            } else if (f > 0.0f) {
                return 1;
            } else {
                return -1;
            }
        } else {
            String str = "Cannot round NaN value.";
            IllegalStateHelper.fail(str);
            return 0;
        }
    }

    /**
     * Turns each 32-bit half into a float and back into its raw bits, then repacks them in the
     * same low and high positions. For ordinary float bit patterns the output equals the input.
     */
    public static final long rawBitsCopy(long packed) {
        return ((long) Float.floatToRawIntBits(Float.intBitsToFloat((int) (packed & 0xFFFFFFFFL))) & 0xFFFFFFFFL) |
               ((long) Float.floatToRawIntBits(Float.intBitsToFloat((int) (packed >> 32))) << 32);
    }

    /**
     * Walks from index up through each parent to the root and gives the collector one entry per
     * group, innermost first. Each entry holds the group key, its object (or ConstantHolder.value
     * when the group has none), its anchor key and a start value. The first start is total, and
     * each later start is the anchor of the child just visited. For group 7 under root 3 the
     * visits are 7 with start total, then 3 with start anchorOf(7), after which parentOf(3) is
     * negative and the loop ends.
     */
    public static final ArrayList collectSlotValues(SlotTable slots, int index, Integer total) {
        Object start = total;
        SlotCollector collector = new SlotCollectorImpl(slots);
        int currentParent = slots.parentOf(index);
        Anchor endRelative = slots.anchorOf(index);
        int current = index;
        while (current >= 0) {
            Object value = slots.hasObject(current) ? slots.objectAt(slots.groups, current)
                    : ConstantHolder.value;
            collector.accept(slots.keyOf(current), value, slots.anchors.keyAt(current), start);
            if (currentParent >= 0) {
                Anchor parentAnchor = slots.anchorOf(currentParent);
                int grandParent = slots.parentOf(currentParent);
                start = endRelative;
                endRelative = parentAnchor;
                current = currentParent;
                currentParent = grandParent;
                continue;
            }
            current = currentParent;
            start = endRelative;
        }
        return collector.values;
    }

    // A set bit 4 in the mask stands for a missing easing argument.
    public static TweenSpec createTweenSpec(int durationMillis, int mask, Easing easing) {
        // When bit 4 is set, the passed easing is ignored and EasingDefaults.DEFAULT is used.
        Easing resolved = (mask & 4) != 0 ? EasingDefaults.DEFAULT : easing;
        // The middle argument is always 0 here; only the duration and the easing vary.
        return new TweenSpec(durationMillis, 0, resolved);
    }

    /**
     * Puts "U" in front of the key's property name and places it under the root path, so a key
     * named Foo becomes (rootPath, UFoo). The key's own path is dropped.
     */
    public static final ArrayElementType prefixedKey(ArrayElementType key) {
        PackagePath root = KnownPaths.rootPath;
        PackagePath owner = KnownPaths.rootPath;
        PropertyRef name = PropertyRef.of("U".concat(key.getProperty().asString()));
        return new ArrayElementType(owner, name);
    }

    /**
     * The getClass calls act as null checks and throw NullPointerException on a null context or
     * language. countryCode may be null or empty.
     */
    public static final Context withLocale(Context context, String languageCode, String countryCode) {
        context.getClass();
        languageCode.getClass();
        Locale locale = buildLocale(languageCode, countryCode);
        // This changes the JVM-wide default locale, not just this context.
        Locale.setDefault(locale);
        // The configuration is copied so the original object held by the resources is not changed
        // until updateConfiguration runs.
        Configuration config = new Configuration(context.getResources().getConfiguration());
        config.setLocale(locale);
        Resources wr = context.getResources();
        android.util.DisplayMetrics currentDisplayMetrics = wr.getDisplayMetrics();
        // Updates the existing Resources in place, so code already holding this context also sees
        // the new locale.
        wr.updateConfiguration(config, currentDisplayMetrics);
        Context latestConfigCtx = context.createConfigurationContext(config);
        latestConfigCtx.getClass();
        return latestConfigCtx;
    }

    /**
     * True when either mode is 1 or 2, or is 4 with its value not equal to 2. For first=2,
     * firstMode=4 and secondMode=3 the result is false.
     */
    public static boolean isRelayoutNeeded(int first, int second, int firstMode, int secondMode) {
        return (firstMode == 1 || firstMode == 2 || (firstMode == 4 && first != 2))
                || (secondMode == 1 || secondMode == 2 || (secondMode == 4 && second != 2));
    }

    /**
     * The class lock makes every caller see one logger. The arguments matter only on the first
     * call, because later calls return the cached instance unchanged.
     */
    public static CronetLogger getOrCreateLogger(Context appContext, CronetSource cronetSource) {
        synchronized (WidgetMeasurer.class) {
            if (cronetLogger == null) {
                boolean defaultIsEnabled;
                // Below API 30 the logger is always the no-op one.
                if (Build.VERSION.SDK_INT < 30) {
                    defaultIsEnabled = false;
                } else {
                    // The setting defaults to true only for the two listed sources. A stored value
                    // of the setting overrides that default.
                    boolean defaultValue = cronetSource == CronetSource.CRONET_SOURCE_PLATFORM || cronetSource == CronetSource.CRONET_SOURCE_PLAY_SERVICES;
                    defaultIsEnabled = StringSanitizer.getSettings(appContext).getBoolean("android.net.http.EnableTelemetry", defaultValue);
                }
                if (defaultIsEnabled) {
                    try {
                        cronetLogger = new CronetLoggerImpl();
                    } catch (Exception ex) {
                        // A failed construction is logged and leaves the field null, so the no-op
                        // fallback below takes over.
                        Log.e("cn_".concat("vw5"), "Exception creating an instance of CronetLoggerImpl", ex);
                    }
                }
                if (cronetLogger == null) {
                    cronetLogger = new NoopCronetLogger((byte) 11);
                }
            }

            return cronetLogger;
        }
    }

    /**
     * Null is stored as NullSentinel.INSTANCE, so the wrapper never holds a null value.
     */
    public static final StateFlowWrapper wrapNullable(Object obj) {
        Object value = obj == null ? NullSentinel.INSTANCE : obj;
        return new StateFlowWrapper(value);
    }

    /**
     * Finds the first AccessibilityModifier on the node chain and wraps it with the holder's
     * semantics. Bit 8 marks the relevant kind. If the head's aggregate flags lack it, the search
     * is skipped. The getClass call below throws NullPointerException when no match is found, so
     * callers must ensure one exists.
     */
    public static final AccessibilityNode findNodeChain(LayoutNodeHolder holder, boolean mergingEnabled) {
        NodeChain chain = holder.nodeChain;
        ModifierNode node = (ModifierNode) chain.head;
        AccessibilityModifier accessibilityModifier;
        if ((node.aggregateFlags & 8) == 0) {
            accessibilityModifier = null;
        } else
            outerBlock:
            {
                do {
                    if ((node == null)) {
                        accessibilityModifier = null;
                        break;
                    }

                    // Only nodes whose own kind flags include bit 8 are searched, together with
                    // their delegates.
                    if ((node.kindFlags & 8) != 0) {
                        ModifierNode current = node;
                        ReferenceTable stash = null;
                        while (current != null) {
                            if (current instanceof AccessibilityModifier) {
                                accessibilityModifier = (AccessibilityModifier) current;
                                break outerBlock;
                            }

                            // A delegating node is looked into when it has bit 8. When exactly one
                            // delegate has the bit, the search goes straight into it without using
                            // the stash. When two or more do, all of them are pushed onto the
                            // stash: the first is held back and pushed only once a second one is
                            // found.
                            if ((current.kindFlags & 8) != 0 && current instanceof DelegatingModifier) {
                                ModifierNode child = ((DelegatingModifier) current).delegate;
                                ModifierNode found = null;
                                int foundCount = 0;
                                while (child != null) {
                                    if ((child.kindFlags & 8) != 0) {
                                        foundCount++;
                                        if (foundCount == 1) {
                                            found = child;
                                        } else {
                                            if (stash == null) {
                                                // The stash is created lazily, with room for 16
                                                // nodes, the first time a node has more than one
                                                // matching delegate.
                                                stash = new ReferenceTable(new ModifierNode[16]);
                                            }

                                            if (found != null) {
                                                stash.add(found);
                                                found = null;
                                            }

                                            stash.add(child);
                                        }
                                    }

                                    child = child.next;
                                }

                                if (foundCount == 1) {
                                    current = found;
                                    continue;
                                }
                            }

                            // After a node is done, the next candidate is taken from the stash of
                            // pending delegates.
                            current = StringSanitizer.popNext(stash);
                        }
                    }

                    // The aggregate flags of the node just examined decide whether to keep going.
                    // The search stops when they lack bit 8 or when the chain runs out.
                    boolean hasNext = ((node.aggregateFlags & 8) != 0);
                    node = node.next;
                    if (!hasNext) {
                        accessibilityModifier = null;
                        break;
                    }
                } while (true);
            }
        accessibilityModifier.getClass();
        ModifierNode modifierNode = ((ModifierNode) accessibilityModifier).node;
        SemanticsConfig n = holder.getSemantics();
        // Without semantics on the holder, a fresh empty SemanticsConfig is used.
        return new AccessibilityNode(modifierNode, mergingEnabled, holder, n == null ? new SemanticsConfig() : n);
    }

    public static final void putStringFromProto(RequestParameters params, ads_mobile_sdk.z21 field, ads_mobile_sdk.fp3 value) {
        // The key is the field number in decimal, so field 7 becomes "7". The value is the encoded
        // form of the value's payload.
        params.put(String.valueOf(field.getNumber()), ProtoCodec.encode(value.a));
    }

    /**
     * Same as keyFromString but under the function path.
     */
    public static final ArrayElementType keyForAlternate(String s) {
        PackagePath root = KnownPaths.rootPath;
        PackagePath type = KnownPaths.functionPath;
        PropertyRef key = PropertyRef.of(s);
        return new ArrayElementType(type, key);
    }

    /**
     * Places the name directly under the root path.
     */
    public static final ArrayElementType keyForCategory(String s) {
        PackagePath root = KnownPaths.rootPath;
        PackagePath owner = KnownPaths.rootPath;
        PropertyRef key = PropertyRef.of(s);
        return new ArrayElementType(owner, key);
    }

    /**
     * Collects one entry per group along a chain of sibling indexes that starts at index and
     * follows nextIndex. A closed or empty writer yields EmptyList.INSTANCE. The first start
     * position comes from the start argument, or is computed when that is null. Each later start
     * is the anchor of the group just visited.
     */
    public static final List collectChildValues(ByteWriter writer, Integer start, int index, Integer total) {
        Object startRelative = start;
        if (!writer.closed && writer.size() != 0) {
            SlotCollector collector = new SlotCollectorImpl(writer);
            int next;
            // The next group is total when it is given, otherwise the cached index, and nextIndex
            // is computed only when the cache holds a negative value.
            if (total != null) {
                next = total;
            } else {
                next = writer.cachedIndex;
                if (next < 0) {
                    next = writer.nextIndex(writer.data, index);
                }
            }
            if (start == null) {
                // The start is computed as the distance from the parent's offset to totalSize,
                // plus the cached size for index, or 0 when there is no cache entry.
                int startDiff = writer.totalSize - writer.offsetOf(writer.data, writer.parentOf(index));
                CacheMap groups = writer.cache;
                CacheEntry entry;
                int size;
                if (groups != null && (entry = (CacheEntry) groups.get(index)) != null) {
                    size = entry.size;
                } else {
                    size = 0;
                }
                start = startDiff + size;
                startRelative = start;
            }
            int current = index;
            // Each group record takes 5 ints in data, so the parent's record starts at parentOf
            // times 5.
            int parentSlot = writer.parentOf(current) * 5;
            int[] data = writer.data;
            int value;
            if (parentSlot < data.length) {
                value = writer.valueOf(current);
            } else {
                // When the parent's record lies beyond the data array, the walk starts at next
                // instead of index.
                int following = next >= 0 ? writer.nextIndex(data, next) : next;
                value = writer.valueOf(next);
                current = next;
                next = following;
            }
            while (current >= 0) {
                int parent = writer.parentOf(current);
                // The object slot is read only when bit 29 is set in the second int of the
                // parent's record; otherwise ConstantHolder.value is used.
                collector.accept(value, (writer.data[parent * 5 + 1] & (1 << 29)) != 0 ? writer.objectAt(current) : ConstantHolder.value, writer.keyOf(current), startRelative);
                startRelative = writer.anchorAt(current);
                if (next >= 0) {
                    int following = writer.nextIndex(writer.data, next);
                    value = writer.valueOf(next);
                    current = next;
                    next = following;
                    continue;
                }
                current = next;
            }
            return collector.values;
        }
        return EmptyList.INSTANCE;
    }

    public static final ArrayElementType keyForGroup(String s) {
        PackagePath root = KnownPaths.rootPath;
        PackagePath owner = KnownPaths.propertyPath;
        PropertyRef key = PropertyRef.of(s);
        return new ArrayElementType(owner, key);
    }

    /**
     * Horizontal keeps the bounds as they are. Vertical swaps the pairs, so (1, 2, 3, 4) becomes
     * (3, 4, 1, 2).
     */
    public static long rotateForOrientation(long packed, Orientation orientation) {
        int x = 0;
        int y = 0;
        int w = 0;
        int h = 0;
        if (orientation == Orientation.Horizontal) {
            x = PackedBoundsReader.getLeft(packed);
            y = PackedBoundsReader.getTop(packed);
            w = PackedBoundsReader.getRight(packed);
            h = PackedBoundsReader.getBottom(packed);
        } else {
            x = PackedBoundsReader.getRight(packed);
            y = PackedBoundsReader.getBottom(packed);
            w = PackedBoundsReader.getLeft(packed);
            h = PackedBoundsReader.getTop(packed);
        }

        return PackedBounds.create(x, y, w, h);
    }

    public static final double convertDuration(double value, DurationUnit sourceUnit, DurationUnit targetUnit) {
        // convert tells how many target units fit in one source unit and truncates to 0 when the
        // target is coarser. Seconds to milliseconds gives a scale of 1000, so 2.5 becomes 2500.0.
        long sourceToTargetScale = targetUnit.unit.convert(1L, sourceUnit.unit);
        if (sourceToTargetScale > 0) {
            return value * sourceToTargetScale;
        } else {
            // For a coarser target, the value is divided by the reverse scale instead: 2500
            // milliseconds divided by 1000 gives 2.5 seconds. Equal units give a scale of 1 on the
            // first branch.
            long targetToSourceScale = sourceUnit.unit.convert(1L, targetUnit.unit);
            return value / targetToSourceScale;
        }
    }

    // Bit 4 of the mask keeps the third bound of the packed value; otherwise it becomes 0.
    public static long copyWithZeroStart(int alignStart, long packed) {
        // The first bound is always 0 and the second and fourth are kept. From (5, 6, 7, 8),
        // alignStart 4 gives (0, 6, 7, 8) and alignStart 0 gives (0, 6, 0, 8).
        return PackedBounds.create(0, PackedBoundsReader.getTop(packed),
                (alignStart & 4) != 0 ? PackedBoundsReader.getRight(packed) : 0,
                PackedBoundsReader.getBottom(packed));
    }

    /**
     * A flexible type first has its abbreviation expanded, and the expanded type is then cast to
     * TypeBase. The constructor's parameter count must equal the type's argument count, or an
     * IllegalStateException naming both counts is thrown. For a non-empty case the list holds the
     * parameters followed by the arguments, so two parameters give four elements.
     */
    public static ParameterizedType createParameterizedType(KotlinType rawType) {
        TypeBase base = rawType instanceof TypeBase ? (TypeBase) rawType : null;
        boolean flexible = base != null && base.isFlexible();
        KotlinType profiledType = flexible ? TypeTransforms.expandAbbreviatedType(rawType, rawType, false) : rawType;

        TypeSystem typeSystem = TypeSystem.INSTANCE;
        TypeConstructor constructor = typeSystem.typeConstructorOf((TypeBase) profiledType);

        int paramCount = typeSystem.parameterCount(constructor);
        ArrayList params = new ArrayList(paramCount);
        for (int i = 0; i < paramCount; i++) {
            TypeProjection param = (TypeProjection) typeSystem.parameterAt(constructor, i);
            params.add(param);
        }

        if (params.size() != profiledType.getArguments().size()) {
            String str = "Params vs args count mismatch (" + params.size() + " != " + profiledType.getArguments().size() + ") for type '" + profiledType + "'";
            throw new IllegalStateException(str.toString());
        }

        if (params.isEmpty()) {
            return ParameterizedType.Companion.create(flexible);
        }

        Iterable plus = CollectionOps.plus(params, (Iterable) profiledType.getArguments());

        ArrayList list = MathUtils.toList(plus);
        return new ParameterizedType(list, flexible);
    }

    /**
     * Drops NothingScope entries and flattens a nested UnionScope by one level into its member
     * scopes. No members gives NothingScope, a single member is returned unwrapped, and only two
     * or more members get a new UnionScope with the debug name.
     */
    public static MemberScope unionOf(String debugName, Iterable scopes) {
        ScopeList elements = new ScopeList();
        Iterator iterator = scopes.iterator();
        while (iterator.hasNext()) {
            MemberScope value = (MemberScope) iterator.next();
            if (value == NothingScope.INSTANCE) {
                continue;
            }

            if (!(value instanceof UnionScope)) {
                elements.add(value);
            } else {
                MemberScope[] nested = ((UnionScope) value).scopes;
                nested.getClass();
                List list = Arrays.asList(nested);
                list.getClass();
                elements.addAll((Collection) list);
            }
        }

        int count = elements.count;
        if (count == 0) {
            return NothingScope.INSTANCE;
        }

        if (count != 1) {
            return new UnionScope(debugName, (MemberScope[]) elements.toArray(new MemberScope[0]));
        }

        return (MemberScope) elements.get(0);
    }

    /**
     * Night mode is read from the uiMode night bits of the current configuration. It chooses both
     * the scheme factory and which of the two transforms finishes the result. Each scheme color is
     * turned into an ARGB int and wrapped as a ColorResource, and each transform must return
     * ThemeColors.
     */
    public static ThemeColors buildThemeColors(Context context, Function1 lightColors, Function1 darkColors) {
        context.getClass();
        lightColors.getClass();
        Configuration c4c = context.getResources().getConfiguration();
        boolean nightMode = (c4c.uiMode & Configuration.UI_MODE_NIGHT_MASK) == Configuration.UI_MODE_NIGHT_YES;
        // Both factories get the same arguments; only the choice of factory depends on night mode.
        ColorScheme cs = nightMode
                ? ColorSchemeFactory.dark(0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L,
                        0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L,
                        0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L,
                        0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L,
                        0L, 0L, 0L, 0L, -1, 65535)
                : ColorSchemeFactory.light(0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L,
                        0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L,
                        0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L,
                        0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L,
                        0L, 0L, 0L, 0L, -1, 65535);

        ColorResource primary = new ColorResource.ByColor(CronetLogger.toArgb(cs.primary));
        ColorResource onPrimary = new ColorResource.ByColor(CronetLogger.toArgb(cs.onPrimary));
        ColorResource primaryContainer = new ColorResource.ByColor(CronetLogger.toArgb(cs.primaryContainer));
        ColorResource onPrimaryContainer = new ColorResource.ByColor(CronetLogger.toArgb(cs.onPrimaryContainer));
        ColorResource inversePrimary = new ColorResource.ByColor(CronetLogger.toArgb(cs.inversePrimary));
        ColorResource secondary = new ColorResource.ByColor(CronetLogger.toArgb(cs.secondary));
        ColorResource onSecondary = new ColorResource.ByColor(CronetLogger.toArgb(cs.onSecondary));
        ColorResource secondaryContainer = new ColorResource.ByColor(CronetLogger.toArgb(cs.secondaryContainer));
        ColorResource onSecondaryContainer = new ColorResource.ByColor(CronetLogger.toArgb(cs.onSecondaryContainer));
        ColorResource tertiary = new ColorResource.ByColor(CronetLogger.toArgb(cs.tertiary));
        ColorResource onTertiary = new ColorResource.ByColor(CronetLogger.toArgb(cs.onTertiary));
        ColorResource tertiaryContainer = new ColorResource.ByColor(CronetLogger.toArgb(cs.tertiaryContainer));
        ColorResource onTertiaryContainer = new ColorResource.ByColor(CronetLogger.toArgb(cs.onTertiaryContainer));
        ColorResource background = new ColorResource.ByColor(CronetLogger.toArgb(cs.background));
        ColorResource onBackground = new ColorResource.ByColor(CronetLogger.toArgb(cs.onBackground));
        ColorResource surface = new ColorResource.ByColor(CronetLogger.toArgb(cs.surface));
        ColorResource onSurface = new ColorResource.ByColor(CronetLogger.toArgb(cs.onSurface));
        ColorResource surfaceVariant = new ColorResource.ByColor(CronetLogger.toArgb(cs.surfaceVariant));
        ColorResource onSurfaceVariant = new ColorResource.ByColor(CronetLogger.toArgb(cs.onSurfaceVariant));
        ColorResource surfaceTint = new ColorResource.ByColor(CronetLogger.toArgb(cs.surfaceTint));
        ColorResource inverseSurface = new ColorResource.ByColor(CronetLogger.toArgb(cs.inverseSurface));
        ColorResource inverseOnSurface = new ColorResource.ByColor(CronetLogger.toArgb(cs.inverseOnSurface));
        ColorResource error = new ColorResource.ByColor(CronetLogger.toArgb(cs.error));
        ColorResource onError = new ColorResource.ByColor(CronetLogger.toArgb(cs.onError));
        ColorResource errorContainer = new ColorResource.ByColor(CronetLogger.toArgb(cs.errorContainer));
        ColorResource onErrorContainer = new ColorResource.ByColor(CronetLogger.toArgb(cs.onErrorContainer));
        ColorResource outline = new ColorResource.ByColor(CronetLogger.toArgb(cs.outline));
        ColorResource outlineVariant = new ColorResource.ByColor(CronetLogger.toArgb(cs.outlineVariant));
        ColorResource scrim = new ColorResource.ByColor(CronetLogger.toArgb(cs.scrim));
        ColorResource surfaceBright = new ColorResource.ByColor(CronetLogger.toArgb(cs.surfaceBright));
        ColorResource surfaceDim = new ColorResource.ByColor(CronetLogger.toArgb(cs.surfaceDim));
        ColorResource surfaceContainer = new ColorResource.ByColor(CronetLogger.toArgb(cs.surfaceContainer));
        ColorResource surfaceContainerHigh = new ColorResource.ByColor(CronetLogger.toArgb(cs.surfaceContainerHigh));
        ColorResource surfaceContainerHighest = new ColorResource.ByColor(CronetLogger.toArgb(cs.surfaceContainerHighest));
        ColorResource surfaceContainerLow = new ColorResource.ByColor(CronetLogger.toArgb(cs.surfaceContainerLow));
        ColorResource surfaceContainerLowest = new ColorResource.ByColor(CronetLogger.toArgb(cs.surfaceContainerLowest));
        ThemeColors baseColors = new ThemeColors(primary, onPrimary, primaryContainer, onPrimaryContainer, inversePrimary, secondary, onSecondary, secondaryContainer, onSecondaryContainer, tertiary, onTertiary, tertiaryContainer, onTertiaryContainer,
                                                 background, onBackground, surface, onSurface, surfaceVariant, onSurfaceVariant, surfaceTint, inverseSurface, inverseOnSurface,
                                                 error, onError, errorContainer, onErrorContainer,
                                                 outline, outlineVariant, scrim,
                                                 surfaceBright, surfaceDim, surfaceContainer, surfaceContainerHigh, surfaceContainerHighest, surfaceContainerLow, surfaceContainerLowest);

        // The chosen function gets the base colors, and its result is cast, so it must return a
        // ThemeColors.
        return nightMode ? (ThemeColors) darkColors.invoke(baseColors) : (ThemeColors) lightColors.invoke(baseColors);
    }

    /**
     * A null or empty country gives a language-only locale, so "pt" with "BR" gives pt-BR and "pt"
     * with null gives pt. Locale.Builder throws IllformedLocaleException for a malformed language
     * or region.
     */
    public static final Locale buildLocale(String languageCode, String countryCode) {
        languageCode.getClass();
        Locale.Builder builder = new Locale.Builder().setLanguage(languageCode);
        if (countryCode != null && countryCode.length() != 0)
            builder.setRegion(countryCode);

        Locale loc = builder.build();
        loc.getClass();
        return loc;
    }

    /**
     * Resolves to a path under the application files directory: "settings" becomes
     * filesDir/datastore/settings. The file and its folder are not created here.
     */
    public static final File getDataStoreFile(Context context, String storeName) {
        context.getClass();
        return new File(context.getApplicationContext().getFilesDir(), "datastore/" + storeName);
    }

    public static final OsPlatform mapToOsKind(OsType osType) {
        // A null type gets slot -1, which, like any slot outside 1 through 6, falls to the default
        // below.
        switch (osType == null ? -1 : EnumMappings.$SwitchMap$unnamed$OsType[osType.ordinal()]) {
            case 1:
                return OsPlatforms.UNKNOWN;
            case 2:
                return OsPlatforms.WINDOWS;
            case 3:
                return OsPlatforms.MAC;
            case 4:
                return OsPlatforms.LINUX;
            case 5:
                return OsPlatforms.ANDROID;
            case 6:
                return OsPlatforms.IOS;
        }

        return OsPlatforms.WINDOWS;
    }

    /**
     * Finds or creates the group for this widget in the given orientation (0 or 1), adds the
     * widget, and then resolves its anchors, which may call this method again for connected
     * widgets. Group ids come from the static counter in MeasureState.
     */
    public static MeasureState resolveChainGroup(ConstraintWidget update, int orientation, ArrayList edges, MeasureState contained) {
        int chainId = orientation == 0 ? update.horizontalChainId : update.verticalChainId;
        int horizontal = 0;
        if (chainId != -1) {
            // The widget's existing chain id is matched against the passed group first. Failing
            // that, the list is searched. When a different group matches, the passed group is
            // merged into it and removed from the list.
            if (contained != null && chainId == contained.id) {
                return contained;
            }
            for (int j = 0; j < edges.size(); j++) {
                MeasureState candidate = (MeasureState) edges.get(j);
                if (candidate.id == chainId) {
                    if (contained != null) {
                        contained.mergeInto(orientation, candidate);
                        edges.remove(contained);
                    }
                    contained = candidate;
                    break;
                }
            }
        }
        if (contained == null) {
            // A container with no group takes the group of its first child that has a chain id in
            // this orientation.
            if (update instanceof ConstraintWidgetContainer) {
                ConstraintWidgetContainer ref = (ConstraintWidgetContainer) update;
                int i = 0;
                int parentChainId;
                while (true) {
                    if (i >= ref.childCount) {
                        parentChainId = -1;
                        break;
                    }
                    ConstraintWidget widget = ref.children[i];
                    if (orientation == 0) {
                        parentChainId = widget.horizontalChainId;
                        if (parentChainId != -1) {
                            break;
                        }
                    }
                    if (orientation == 1) {
                        parentChainId = widget.verticalChainId;
                        if (parentChainId != -1) {
                            break;
                        }
                    }
                    i++;
                }
                if (parentChainId != -1) {
                    for (int i2 = 0; i2 < edges.size(); i2++) {
                        MeasureState state = (MeasureState) edges.get(i2);
                        if (state.id == parentChainId) {
                            contained = state;
                            break;
                        }
                    }
                }
            }
            if (contained == null) {
                contained = new MeasureState();
                contained.widgets = new ArrayList<>();
                contained.head = null;
                contained.last = -1;
                contained.id = MeasureState.nextId++;
                contained.orientation = (byte) orientation;
            }
            edges.add(contained);
        }
        ArrayList widgets = contained.widgets;
        // A widget that is already a member ends the recursion here, which stops anchor cycles
        // from looping.
        if (widgets.contains(update)) {
            return contained;
        }
        widgets.add(update);
        if (update instanceof GuidelineWidget) {
            GuidelineWidget guideline = (GuidelineWidget) update;
            // A guideline resolves its own anchor in the other orientation: orientation 0 passes
            // 1, any other orientation passes 0.
            guideline.anchor.resolve(guideline.orientation == 0 ? 1 : horizontal, contained, edges);
        }
        int id = contained.id;
        // Horizontal resolves the left and right anchors, vertical resolves top, bottom and
        // baseline, and the center anchor is resolved in both cases.
        if (orientation == 0) {
            update.horizontalChainId = id;
            update.leftAnchor.resolve(orientation, contained, edges);
            update.rightAnchor.resolve(orientation, contained, edges);
        } else {
            update.verticalChainId = id;
            update.topAnchor.resolve(orientation, contained, edges);
            update.bottomAnchor.resolve(orientation, contained, edges);
            update.baselineAnchor.resolve(orientation, contained, edges);
        }
        update.centerAnchor.resolve(orientation, contained, edges);
        return contained;
    }

    /**
     * Keeps i when the key at i still equals obj. Otherwise the key is looked up in keyToIndex.
     * With keys [a, b, c], i = 0 and obj c, the result is 2. A null obj, an empty list or a key
     * that is not found returns i unchanged.
     */
    public static final int findIndexOfKey(int i, LazyListItems intervalItems, Object obj) {
        if (obj != null && intervalItems.size() != 0 && (i >= intervalItems.size() || !obj.equals(intervalItems.keyAt(i)))) {
            int index = intervalItems.keyToIndex.indexOf(obj);
            if (index != -1) {
                return index;
            }
        }
        return i;
    }

    /**
     * Scans the groups in [index, end) and returns the index of the first group that has key 206,
     * object CHILD_KEY, and a data slot 0 holding a KeyedAnchor owned by composition. Containers
     * are searched depth first, and null is returned when nothing matches.
     */
    public static final Integer findFirstTargetIndex(SlotTable slotTable, CompositionHandle composition, int index, int end) {
        int[] groups = slotTable.groups;
        while (true) {
            KeyedAnchor keyed = null;
            if (index >= end) {
                return null;
            }
            // Each group record takes 5 ints, and its fourth int is the group size, so index plus
            // size marks where the group ends.
            int groupEnd = groups[index * 5 + 3] + index;
            if (slotTable.isGroup(index) && slotTable.keyOf(index) == 206 && ObjectUtils.equalsOf(slotTable.objectAt(groups, index), Keys.CHILD_KEY)) {
                Object obj = slotTable.dataAt(index, 0);
                ObjectHolder holder = obj instanceof ObjectHolder ? (ObjectHolder) obj : null;
                ActiveHandle owner = holder != null ? holder.owner : null;
                if (owner instanceof KeyedAnchor) {
                    keyed = (KeyedAnchor) owner;
                }
                if (keyed != null && keyed.owner == composition) {
                    return index;
                }
            }
            if (slotTable.isGroupContainer(index)) {
                index++;
                // The children occupy index+1 up to groupEnd. If nothing matches there, the scan
                // jumps past the whole group.
                Integer found = findFirstTargetIndex(slotTable, composition, index, groupEnd);
                if (found != null) {
                    return found.intValue();
                }
            }
            index = groupEnd;
        }
    }

    /**
     * Returns the attribute id i itself, not its resolved value, when the theme resolves i to a
     * resource id; otherwise it returns i2. An attribute that resolves only to an inline literal
     * has resourceId 0 and gives i2.
     */
    public static int resolveAttrOrDefault(Context context, int i, int i2) {
        Resources.Theme theme = context.getTheme();
        TypedValue typedValue = new TypedValue();
        theme.resolveAttribute(i, typedValue, true);
        return typedValue.resourceId != 0 ? i : i2;
    }

    /**
     * Reads the string from a copy of the configuration with the given locale applied. The
     * activity's own resources and the default locale stay unchanged.
     */
    public static final String getLocalizedString(MainActivity mainActivity, Locale locale, int i) {
        Configuration configuration = new Configuration(mainActivity.getResources().getConfiguration());
        configuration.setLocale(locale);
        Context createConfigurationContext = mainActivity.createConfigurationContext(configuration);
        createConfigurationContext.getClass();
        String string = createConfigurationContext.getString(i);
        string.getClass();
        return string;
    }

    public static ComplexColorCompat loadComplexColor(TypedArray a, XmlPullParser parser, Resources.Theme theme, String valueName, int attrIndex) {
        // Only an attribute in the Android namespace is read. Without one, the color comes back as
        // 0 with no state list or gradient.
        if (hasAndroidAttribute(parser, valueName)) {
            TypedValue value = new TypedValue();
            a.getValue(attrIndex, value);
            // Types 28 to 31 are the TypedValue color integer types, so value.data already holds
            // the color.
            if (value.type >= 28 && value.type <= 31) {
                return new ComplexColorCompat(null, null, value.data);
            }
            Resources res = a.getResources();
            int id = a.getResourceId(attrIndex, 0);
            ComplexColorCompat result = null;
            try {
                // A failed inflation is logged, and it, like a null result, falls through to the
                // color-0 default.
                result = ComplexColorCompat.inflate(res, id, theme);
            } catch (Exception e) {
                Log.e("ComplexColorCompat", "Failed to inflate ComplexColor.", e);
            }
            if (result != null) {
                return result;
            }
        }
        return new ComplexColorCompat(null, null, 0);
    }

    public static ColorStateList loadTintColorStateList(TypedArray a, XmlPullParser parser, Resources.Theme theme) {
        // Reads attribute index 1 of the array. A missing attribute gives null.
        if (hasAndroidAttribute(parser, "tint")) {
            TypedValue typedValue = new TypedValue();
            a.getValue(1, typedValue);
            // Type 2 is TYPE_ATTRIBUTE, an unresolved theme reference, which is reported through
            // TypedValueErrors.fail.
            if (!(typedValue.type == 2)) {
                if (!(typedValue.type >= 28 && typedValue.type <= 31)) {
                    Resources r = a.getResources();
                    int colorStateListId = a.getResourceId(1, 0);
                    ThreadLocal cache = ColorStateListCache.cache;
                    ColorStateList colorStateList = null;
                    try {
                        Resources resources = r;
                        XmlResourceParser parser2 = r.getXml(colorStateListId);
                        // The resource is parsed as a color state list XML. On failure the error
                        // is logged and null is returned.
                        colorStateList = ColorStateListCache.inflate(resources, (XmlPullParser) parser2, theme);
                    } catch (Exception e) {
                        Log.e("CSLCompat", "Failed to inflate ColorStateList.", e);
                    }
                    ColorStateList csl = colorStateList;
                    return csl;
                }
                return ColorStateList.valueOf(typedValue.data);
            }
            TypedValueErrors.fail(typedValue, "Failed to resolve attribute at index 1: ");
        }
        return null;
    }

    public static boolean hasAndroidAttribute(XmlPullParser parser, String attrName) {
        // True only when the attribute exists in the Android resource namespace. An attribute of
        // the same name in another namespace does not count.
        return parser.getAttributeValue("http://schemas.android.com/apk/res/android", attrName) != null;
    }

    public static final MemberSignature resolveDescriptor(ProtoProperty proto, NameResolver nameResolver, TypeTable typeTable, boolean useField, boolean useGetter, boolean strict) {
        nameResolver.getClass();
        ExtensionType propertySignature = JvmProtoBuf.propertySignature;
        propertySignature.getClass();
        JvmPropertySignature signature = (JvmPropertySignature) TypeUtils.getExtension(proto, propertySignature);
        if (signature != null) {
            if (useField) {
                ExtensionRegistry registry = JvmProtoBufUtil.extensionRegistry;
                FieldSignature fieldSignature = JvmProtoBufUtil.getPropertySignature(proto, nameResolver, typeTable, strict);
                if (fieldSignature != null) {
                    return SignatureFactory.fromSignature(fieldSignature);
                }
            } else if (useGetter && (signature.flags & 2) == 2) {
                JvmPropertyNames getter = signature.getter;
                getter.getClass();
                String name = nameResolver.getString(getter.nameIndex);
                String desc = nameResolver.getString(getter.descIndex);
                return new MemberSignature(name.concat(desc));
            }
        }
        return null;
    }

    /**
     * Bit 8 of flags turns off the field lookup and bit 16 turns off the getter lookup, and strict
     * is always true. Flags 8 skips the field and tries the getter; flags 0 tries the field only.
     */
    public static MemberSignature resolveDescriptorWithFlags(ProtoProperty proto, NameResolver nameResolver, TypeTable typeTable, int flags) {
        return resolveDescriptor(proto, nameResolver, typeTable, (flags & 8) == 0, (flags & 16) == 0, true);
    }
}
