/*
 * Holds the shared helpers used across the program, plus the base for building a Typeface. The
 * companion covers several areas: Kotlin metadata accessors that read a type inline or look it up
 * by id in a TypeTable, compatibility wrappers for EdgeEffect, margins, background tint and theme
 * colors, Gson JSON conversion, Compose theme and layout composables, and float-mapping
 * interpolation. The accessors share no state, and most helpers are independent static calls.
 * Subclasses supply the Typeface creation for each platform level through the abstract members.
 * createFromResourcesFile goes through a temporary file that is always deleted before it returns.
 */
package unnamed

import android.content.Context
import android.content.res.ColorStateList
import android.content.res.Configuration
import android.content.res.Resources
import android.graphics.Typeface
import android.os.Build
import android.util.Log
import android.view.View
import android.view.ViewGroup
import android.widget.EdgeEffect
import androidx.compose.runtime.tooling.DiagnosticComposeException
import com.norlebex.mycomposelib.theme.ThemeColors
import java.lang.reflect.Type
import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn

/**
 * Abstract Typeface factory whose subclasses implement resource, font-info and cache access; the
 * companion carries unrelated static helpers exposed to Java through JvmStatic and JvmField.
 */
abstract class TypefaceCompatBase {

    constructor()

    constructor(i: Int)

    companion object {
        // Mutable shared slot for a FontCacheStore; it starts as null, so readers must handle the
        // unset case.
        @JvmField
        var sharedInstance: FontCacheStore? = null
        @JvmField
        val lock: Any = Any()
        @JvmField
        val whitePointC: Chromaticity = Chromaticity(0.31006f, 0.31616f)
        @JvmField
        val whitePointD50: Chromaticity = Chromaticity(0.34567f, 0.3585f)
        @JvmField
        val whitePointD60: Chromaticity = Chromaticity(0.32168f, 0.33767f)
        @JvmField
        val whitePointD65: Chromaticity = Chromaticity(0.31271f, 0.32902f)
        // Reference white in CIE XYZ with Y normalized to 1.0, matching the D50 white point above.
        @JvmField
        val referenceWhiteXyz: FloatArray = floatArrayOf(0.964212f, 1.0f, 0.825188f)
        // A single zero-length array that callers can share instead of allocating an empty stack
        // trace each time.
        @JvmField
        val emptyStackTrace: Array<StackTraceElement> = arrayOf<StackTraceElement>()
        @JvmField
        val stdlibClassFinder: NamedLookup = NamedLookup("StdlibClassFinder", 20.toByte())
        @JvmField
        val defaultAction: TaggedAction = TaggedAction(20.toByte())

        @JvmStatic
        fun pullEdgeEffectCompat(edgeEffect: EdgeEffect, deltaDistance: Float, displacement: Float): Float {
            // From API 31, onPullDistance may consume less than the requested delta, and its
            // return value reports how much was actually used.
            if (Build.VERSION.SDK_INT >= 31) {
                return EdgeEffectApi31.onPullDistance(edgeEffect, deltaDistance, displacement)
            }
            // Older platforms have no partial consumption, so the whole delta is reported as
            // consumed after onPull.
            edgeEffect.onPull(deltaDistance, displacement)
            return deltaDistance
        }

        @JvmStatic
        fun colorOrElse(color: Long, other: Long): Long {
            // The unspecified sentinel counts as "no color", so callers get the fallback; any
            // other value, including fully transparent, is returned unchanged.
            return if (ColorUtils.equalsValue(color, ColorKt.unspecified)) other else color
        }

        @JvmStatic
        fun getOptionalType(ym: ProtoType, hv: TypeTable): ProtoType? {
            // Bit 0x100 means the abbreviated type is stored inline and bit 0x200 means only its
            // id is stored; the inline bit is checked first, so it wins when both are set.
            val c2 = ym.flags

            if ((c2 and 0x100) == 0x100) {
                return ym.abbreviatedType
            }

            // With neither bit set the type is optional, so null is returned rather than an error.
            return if ((c2 and 0x200) == 0x200) hv.get(ym.abbreviatedTypeId) else null
        }

        @JvmStatic
        fun getReceiverType(gm: ProtoFunction, hv: TypeTable): ProtoType? {
            // Receiver types use bit 0x20 for an inline type and 0x40 for a type-table id; a
            // function without a receiver yields null.
            val c2 = gm.flags

            if ((c2 and 0x20) == 0x20) {
                return gm.receiverType
            }

            return if ((c2 and 0x40) == 0x40) hv.get(gm.receiverTypeId) else null
        }

        @JvmStatic
        fun getPropertyReceiverType(nm: ProtoProperty, hv: TypeTable): ProtoType? {
            // Same 0x20 inline / 0x40 id layout as the function receiver, applied to property
            // flags.
            val c2 = nm.flags

            if ((c2 and 0x20) == 0x20) {
                return nm.receiverType
            }

            return if ((c2 and 0x40) == 0x40) hv.get(nm.receiverTypeId) else null
        }

        @JvmStatic
        fun getFunctionReturnType(gm: ProtoFunction, hv: TypeTable): ProtoType? {
            // A return type is mandatory: bit 8 marks the inline type, bit 0x10 marks a type-table
            // id, and the absence of both is treated as malformed metadata.
            val c2 = gm.flags

            if ((c2 and 8) == 8) {
                return gm.returnType
            }

            if ((c2 and 0x10) == 0x10) {
                return hv.get(gm.returnTypeId)
            }
            // Reached only when neither bit is set; the null after it exists only to satisfy the
            // signature.
            Assertions.throwIllegalState("No returnType in ProtoBuf.Function")
            return null
        }

        @JvmStatic
        fun getPropertyReturnType(nm: ProtoProperty, hv: TypeTable): ProtoType? {
            // Mirrors getFunctionReturnType with the same bit 8 / bit 0x10 layout, read from
            // property flags.
            val c2 = nm.flags

            if ((c2 and 8) == 8) {
                return nm.returnType
            }

            if ((c2 and 0x10) == 0x10) {
                return hv.get(nm.returnTypeId)
            }
            Assertions.throwIllegalState("No returnType in ProtoBuf.Property")
            return null
        }

        @JvmStatic
        fun setBackgroundTintCompat(view: View, tint: ColorStateList?) {
            // Views that implement BackgroundTintable go through their own support tint path; this
            // keeps the framework property from being set on them as well.
            if (view is BackgroundTintable) {
                view.setSupportBackgroundTintList(tint)
                return
            }

            // Any other view gets the framework backgroundTintList; passing null clears the tint.
            view.backgroundTintList = tint
        }

        @JvmStatic
        fun createStarProjectionType(ew: TypeParameterDescriptor): TypeArgument? {
            // The star-projection type is the first upper bound of the parameter, rewritten so
            // that the owner's own type parameters map to their type constructors; the projection
            // variance is OUT.
            val dm = ew.containingDeclaration()
            val variance = ProjectionVariance.OUT_VARIANCE

            // For a class owner, the arguments come from the class type constructor's parameters,
            // in declaration order.
            if (dm is ClassOwnerDescriptor) {
                val parameters = dm.typeConstructor().parameters
                val arguments = ArrayList<Any?>(IterableUtils.sizeOrDefault(parameters, 10))

                for (p in parameters) {
                    arguments.add(p.typeConstructor())
                }

                val upperBounds = ew.upperBounds
                val builtIns = DescriptorHelpers.builtInsOf(ew)

                // The substitution is built positionally from the argument list and then applied
                // to the first upper bound only.
                val substituted = TypeSubstitutorFactory.create(TypeConstructorSubstitution(arguments, 0.toByte()))
                    .substitute(ListUtils.first(upperBounds) as TypeArgument, variance)
                // When substitution yields nothing, the result falls back to the built-in nullable
                // Any, the widest possible bound.
                if (substituted == null) {
                    return builtIns.nullableAnyType()
                }
                return substituted
            }
            // Callable owners such as functions supply their parameters through getTypeParameters
            // but otherwise follow the same steps as the class branch.
            if (dm is CallableOwnerDescriptor) {

                val typeParameters = dm.getTypeParameters()
                val arguments = ArrayList<Any?>(IterableUtils.sizeOrDefault(typeParameters, 10))

                for (p in typeParameters) {
                    arguments.add(p.typeConstructor())
                }

                val upperBounds = ew.upperBounds
                val builtIns = DescriptorHelpers.builtInsOf(ew)

                val substituted = TypeSubstitutorFactory.create(TypeConstructorSubstitution(arguments, 0.toByte()))
                    .substitute(ListUtils.first(upperBounds) as TypeArgument, variance)
                if (substituted == null) {
                    return builtIns.nullableAnyType()
                }
                return substituted
            }
            // Any other kind of owner cannot provide a parameter list and is rejected.
            Assertions.throwUnsupported(
                "Unsupported descriptor type to build star projection type based on type parameters of it")
            return null
        }

        @JvmStatic
        fun getTypeArgumentList(ql: ProtoClass, hv: TypeTable): List<ProtoType> {
            // An inline list that is either null or empty is treated as absent, which sends the
            // lookup to the id list.
            var h: List<ProtoType>? = ql.argumentList

            h = if (h.isNullOrEmpty()) null else h
            // Each id is resolved through the type table in order; if both lists are empty, the
            // result is an empty list.
            return h ?: ql.argumentIdList.map(hv::get)
        }

        @JvmStatic
        fun toJson(o: Any?, type: Type): String {
            // Serializes with the Gson library for the given reflective type, so generic types
            // keep their arguments.
            return try {
                com.google.gson.a().h(o, type)
            } catch (e: Throwable) {
                // Failures are logged only when there is an object to attach them to; in every
                // failure case, including a null input, the result is the literal "{}".
                if (o != null) {
                    SupportUtils.logFailure(o, ThrowableMessageLambda(e, 7.toByte()))
                }
                "{}"
            }
        }

        @JvmStatic
        fun addComposeDiagnostics(e: Throwable, ji: Action): Boolean {
            // Determines which suppressed exceptions are already attached to e, so that the same
            // diagnostic is never added twice.
            val sdkVersion = PlatformInfo.sdkVersion
            var error: Throwable? = null
            // Below API 19 the suppressed list is read reflectively; if the accessor or its result
            // is missing, the list is treated as empty.
            val list: List<*> = if (sdkVersion != null && sdkVersion < 19) {
                // Suppressed exceptions are read through reflection on old platforms
                val suppressedMethod = SuppressedAccessor.suppressedMethod
                if (suppressedMethod != null) {
                    val suppressed = suppressedMethod.invoke(e)
                    if (suppressed != null) (suppressed as Array<Throwable>).asList() else EmptyListHolder.empty
                } else {
                    EmptyListHolder.empty
                }
            } else {
                e.suppressed.asList()
            }

            val size = list.size
            var attached = false
            // If a DiagnosticComposeException is already present, the method returns false without
            // calling the action, so repeated calls add nothing more.
            for (i in 0 until size) {
                if (list[i] is DiagnosticComposeException) {
                    return false
                }
            }

            try {
                // The action builds the report lazily, so it runs only after the duplicate check
                // has passed.
                val report = ji.invoke() as DiagnosticReport?
                if (report != null) {
                    val entries = report.entries
                    // An ignored report is never attached, and a report without entries is not
                    // attached either.
                    if (report.ignored) {
                        val entryCount = entries.size
                        for (i in 0 until entryCount) {
                            entries[i] as DiagnosticEntry
                        }
                    } else if (entries.isNotEmpty()) {
                        attached = true
                    }
                }
                // A report is wrapped only when it was non-null, not ignored and had entries,
                // which is exactly the case where attached is true.
                if (attached) {
                    error = DiagnosticComposeException(report!!)
                }
            } catch (t: Throwable) {
                // A failure inside the action is not thrown; it becomes the suppressed exception
                // instead, and the method still returns false.
                error = t
            }

            if (error != null) {
                // Whichever error was produced, the diagnostic or the action's failure, is added
                // to the original throwable through the compat helper.
                ExceptionUtils.addSuppressedCompat(e, error)
            }

            return attached
        }

        @JvmStatic
        fun getValueParameterType(gn: ValueParameter, hv: TypeTable): ProtoType? {
            // A value parameter type uses bit 4 for the inline type and bit 8 for a type-table id;
            // the type is mandatory.
            val c2 = gn.flags

            if ((c2 and 4) == 4) {
                return gn.type
            }

            if ((c2 and 8) == 8) {
                return hv.get(gn.typeId)
            }
            Assertions.throwIllegalState("No type in ProtoBuf.ValueParameter")
            return null
        }

        @JvmStatic
        fun getTypeAliasUnderlyingType(an: TypeAlias, hv: TypeTable): ProtoType? {
            // Type alias underlying types use the same bit 4 inline / bit 8 id layout as value
            // parameters.
            val c1 = an.flags

            if ((c1 and 4) == 4) {
                return an.underlyingType
            }

            if ((c1 and 8) == 8) {
                return hv.get(an.underlyingTypeId)
            }
            Assertions.throwIllegalState("No underlyingType in ProtoBuf.TypeAlias")
            return null
        }

        @JvmStatic
        fun setMarginsCompat(view: View, l: Int, t: Int, r: Int, b: Int) {
            val params = view.layoutParams
            // Views whose layout params do not support margins are left untouched.
            val marginParams = params as? ViewGroup.MarginLayoutParams ?: return
            marginParams.setMargins(l, t, r, b)
            // The params are assigned back so that the view picks up the change; mutating them in
            // place alone would not trigger a relayout.
            view.layoutParams = marginParams
        }

        @JvmStatic
        fun setHorizontalMargins(view: View, start: Int, end: Int) {
            // Replaces only the left and right margins and keeps the current top and bottom, which
            // default to 0 when the params have no margins.
            setMarginsCompat(
                view,
                start,
                (view.layoutParams as? ViewGroup.MarginLayoutParams)?.topMargin ?: 0,
                end,
                (view.layoutParams as? ViewGroup.MarginLayoutParams)?.bottomMargin ?: 0)
        }

        @JvmStatic
        fun getTypeParameterList(dn: TypeParameter, hv: TypeTable): List<ProtoType> {
            // Follows the same rule as getTypeArgumentList: an empty inline list falls back to
            // resolving the id list through the type table.
            var h: List<ProtoType>? = dn.typeParameterList
            h = if (h.isNullOrEmpty()) null else h
            return h ?: dn.typeParameterIdList.map(hv::get)
        }

        @JvmStatic
        fun validateFloatMapping(gz: FloatMapping) {
            val values = gz.values
            var isWithinRange = true
            // Every value must lie in [0, 1]; the flag becomes false permanently once any value
            // falls outside.
            for (index in 0 until gz.size) {
                val value = values[index]
                isWithinRange = isWithinRange && 0f <= value && value <= 1f
            }
            if (!isWithinRange) {
                Assertions.throwIllegalArgument(
                    "FloatMapping - Progress outside of range: " + FloatMapping.describe(gz, 31))
                return
            }

            // Counts descents between neighbours, where each descent is one wrap past 1 back
            // toward 0. For example, [0.2, 0.5, 0.9, 0.1] has one wrap and passes, while [0.5,
            // 0.1, 0.6, 0.2] has two and fails. The last-to-first step is not counted.
            var wrapCount = 0
            for (nextIndex in 1 until gz.size) {
                if (gz.get(nextIndex) < gz.get(nextIndex - 1)) {
                    wrapCount++
                }
            }
            if (wrapCount <= 1) return

            Assertions.throwIllegalArgument(
                "FloatMapping - Progress wraps more than once: " + FloatMapping.describe(gz, 31))
        }

        @JvmStatic
        suspend fun awaitViewLaidOut(view: View, timeoutMs: Long) {
            // Waiting is skipped when the view is GONE, or when it is already laid out with a
            // positive width.
            if (view.visibility != View.GONE && (!view.isLaidOut || view.width <= 0)) {
                // Otherwise the wait runs on the immediate main dispatcher, which skips a
                // redispatch when the caller is already on the main thread; timeoutMs bounds the
                // wait.
                RuntimeHelpers.runWithContext(
                    MainDispatcherProvider.dispatcher.immediate,
                    LayoutWaitBlock(timeoutMs, view, null))
            }
        }

        @JvmStatic
        suspend fun useResource(cj: ExecutionContext, u: Any?, o: Any?, xi: SuspendFunction?): Any? {
            // The thread context for cj is installed before the block runs, and the value returned
            // here is what restores it afterwards.
            val w = RuntimeHelpers.updateThreadContext(cj, o)
            try {
                return suspendCoroutineUninterceptedOrReturn { continuation ->
                    val frame = ContextFrameContinuation(continuation, cj)
                    if (xi == null) {
                        ResultHelpers.invokeWrapped(xi, u, frame)
                    } else {
                        FunctionArity.beforeCast(2, xi)
                        xi.invoke(u, frame)
                    }
                }
            } finally {
                // Restoring in finally undoes the context change even when the block throws or
                // suspends.
                RuntimeHelpers.restoreThreadContext(cj, w)
            }
        }

        @JvmStatic
        fun removePendingReports(context: Context, list: ArrayList<PendingReport>) {
            // Locking on the class object serializes every read-modify-write of this preference
            // set within the process.
            synchronized(TypefaceCompatBase::class.java) {
                val prefs = context.getSharedPreferences("hsdp_report_cache", 0)
                val current = prefs.getStringSet("pending_reports", HashSet<String>())
                // The stored set is copied before editing, because Android's SharedPreferences
                // must not have its returned set modified.
                val remaining = HashSet<String>(current!!)
                for (report in list) {
                    // Entries are matched by the string kind:id:timestamp; reports that are not
                    // stored are silently skipped.
                    remaining.remove("${report.kind}:${report.id}:${report.timestamp}")
                }
                // apply writes asynchronously; the in-memory preferences reflect the new set as
                // soon as the call returns.
                prefs.edit().putStringSet("pending_reports", remaining).apply()
            }
        }

        @JvmStatic
        fun createDefaultState(f: Float, i: Int): FloatAnimState {
            // Bit 2 of i marks f as defaulted, and in that case the velocity is 0 whatever f
            // holds.
            val velocity = if ((i and 2) != 0) 0.0f else f
            // The value starts at 0, both frame times are Long.MIN_VALUE, and running is false.
            return FloatAnimState(VectorConverters.floatConverter, 0.0f, FloatVector(velocity),
                Long.MIN_VALUE, Long.MIN_VALUE, false)
        }

        @JvmStatic
        fun constraintsBox(xw: UiModifier, rw1: AlignmentValue, tc: ComposableContent, mk: GroupComposer, i: Int) {
            var alignment = rw1
            // The low bits of i carry the caller's change state for each parameter; bits that are
            // not set are filled from changed or changedInstance, where 4 or 2048 means different
            // and 2 or 1024 means same.
            mk.startRestartGroup(380139498)
            var i1 = (if ((i and 6) == 0) ((if (mk.changed(xw)) 4 else 2) or i) else i) or 0x1b0
            if ((i and 0xc00) == 0) {
                i1 = i1 or (if (mk.changedInstance(tc)) 2048 else 1024)
            }
            val z = false
            // The body is skipped only when every parameter reports itself unchanged and the
            // composer allows skipping.
            if (mk.shouldExecute(i1 and 1, (i1 and 0x493) != 1170)) {
                // The alignment argument is always replaced with topStart before the measure
                // policy is chosen.
                alignment = Alignments.topStart
                val measurePolicy = BoxPolicies.measurePolicyFor(alignment, false)
                // The measure lambda is rebuilt when the content instance differs or the policy
                // changes; otherwise the remembered lambda is reused.
                val z1 = (if ((i1 and 0x1c00) == 2048) true else z) or mk.changed(measurePolicy)
                var o = mk.rememberedValue()
                if (z1 || o === ComposerConstants.empty) {
                    o = ConstraintsMeasureLambda(measurePolicy, tc, 2.toByte())
                    mk.updateRememberedValue(o)
                }
                SubcomposeLayouts.layout(xw, o as SuspendFunction, mk, i1 and 0xe)
            } else {
                mk.skipToGroupEnd()
            }
            val rw2 = alignment
            val jr = mk.endRestartGroup()
            if (jr != null) {
                // The restart block re-invokes the box with the same arguments when this group is
                // recomposed.
                jr.restartBlock = BoxRestartLambda(xw, rw2, tc, i, 2.toByte())
            }
        }

        @JvmStatic
        fun appTheme(f: Float?, colors: ThemeColors?, tc: ComposableContent, mk: GroupComposer, i: Int, i1: Int) {
            var colors1: ThemeColors? = colors
            mk.startRestartGroup(1384285432)
            // Bit 1 of i1 marks the scale as defaulted, so its changed state is forced and the
            // value is set to null below.
            val i2 = i1 and 1
            val i3: Int
            var f1: Float?
            if (i2 != 0) {
                i3 = i or 6
                f1 = f
            } else {
                f1 = f
                i3 = i or (if (mk.changed(f)) 4 else 2)
            }
            val i4 = i3 or (if (mk.changedInstance(colors)) 32 else 16)
            if (mk.shouldExecute(i4 and 1, (i4 and 0x93) != 146)) {
                if (i2 != 0) {
                    f1 = null
                }
                // A scale that is present must be strictly positive; zero, a negative value or NaN
                // fails here.
                if (f1 != null && !(f1 > 0.0f)) {
                    Preconditions.failWithValue(f1, "typographyScale must be positive, got ")
                    return
                }
                val context = mk.consume(AndroidLocals.localContext) as Context
                // The uiMode night bits equal to 32 mean night mode is on, and that selects the
                // dark theme flag.
                val z = ((mk.consume(AndroidLocals.localConfiguration) as Configuration).uiMode and 0x30) == 32
                val h = UiLocals.localDensity
                var qp = mk.consume(h) as DensityValue
                val empty = ComposerConstants.empty
                // With no colors supplied, only the default-colors lambda is remembered;
                // ThemeColorsFactory.create still runs on every composition of this branch.
                if (colors == null) {
                    mk.startReplaceGroup(-1141545994)
                    var o = mk.rememberedValue()
                    if (o === empty) {
                        o = DefaultColorsLambda(10.toByte())
                        mk.updateRememberedValue(o)
                    }
                    colors1 = ThemeColorsFactory.create(context, o as UnaryFunction, ColorsConfigLambda(22.toByte()))
                    mk.endReplaceGroup(false)
                } else {
                    mk.startReplaceGroup(-1141546831)
                    mk.endReplaceGroup(false)
                }
                colors1!!
                val h1 = ColorKt.unspecified
                // Each theme color is resolved against the current context and converted from
                // ARGB. The 11 remaining scheme slots are filled with the unspecified sentinel.
                val oa = ColorSchemeValues(
                    ColorConversions.fromArgb(colors1.primary.resolve(context)),
                    ColorConversions.fromArgb(colors1.onPrimary.resolve(context)),
                    ColorConversions.fromArgb(colors1.primaryContainer.resolve(context)),
                    ColorConversions.fromArgb(colors1.onPrimaryContainer.resolve(context)),
                    ColorConversions.fromArgb(colors1.inversePrimary.resolve(context)),
                    ColorConversions.fromArgb(colors1.secondary.resolve(context)),
                    ColorConversions.fromArgb(colors1.onSecondary.resolve(context)),
                    ColorConversions.fromArgb(colors1.secondaryContainer.resolve(context)),
                    ColorConversions.fromArgb(colors1.onSecondaryContainer.resolve(context)),
                    ColorConversions.fromArgb(colors1.tertiary.resolve(context)),
                    ColorConversions.fromArgb(colors1.onTertiary.resolve(context)),
                    ColorConversions.fromArgb(colors1.tertiaryContainer.resolve(context)),
                    ColorConversions.fromArgb(colors1.onTertiaryContainer.resolve(context)),
                    ColorConversions.fromArgb(colors1.background.resolve(context)),
                    ColorConversions.fromArgb(colors1.onBackground.resolve(context)),
                    ColorConversions.fromArgb(colors1.surface.resolve(context)),
                    ColorConversions.fromArgb(colors1.onSurface.resolve(context)),
                    ColorConversions.fromArgb(colors1.surfaceVariant.resolve(context)),
                    ColorConversions.fromArgb(colors1.onSurfaceVariant.resolve(context)),
                    ColorConversions.fromArgb(colors1.surfaceTint.resolve(context)),
                    ColorConversions.fromArgb(colors1.inverseSurface.resolve(context)),
                    ColorConversions.fromArgb(colors1.inverseOnSurface.resolve(context)),
                    ColorConversions.fromArgb(colors1.error.resolve(context)),
                    ColorConversions.fromArgb(colors1.onError.resolve(context)),
                    ColorConversions.fromArgb(colors1.errorContainer.resolve(context)),
                    ColorConversions.fromArgb(colors1.onErrorContainer.resolve(context)),
                    ColorConversions.fromArgb(colors1.outline.resolve(context)),
                    ColorConversions.fromArgb(colors1.outlineVariant.resolve(context)),
                    ColorConversions.fromArgb(colors1.scrim.resolve(context)),
                    ColorConversions.fromArgb(colors1.surfaceBright.resolve(context)),
                    ColorConversions.fromArgb(colors1.surfaceContainer.resolve(context)),
                    ColorConversions.fromArgb(colors1.surfaceContainerHigh.resolve(context)),
                    ColorConversions.fromArgb(colors1.surfaceContainerHighest.resolve(context)),
                    ColorConversions.fromArgb(colors1.surfaceContainerLow.resolve(context)),
                    ColorConversions.fromArgb(colors1.surfaceContainerLowest.resolve(context)),
                    ColorConversions.fromArgb(colors1.surfaceDim.resolve(context)),
                    h1, h1, h1, h1, h1, h1, h1, h1, h1, h1, h1)
                val ga = mk.consume(TypographyLocals.localTypography) as TypographyValue
                val qx = mk.consume(ShapesLocals.localShapes) as ShapesValue
                // A typography scale replaces the ambient density with one whose font scale is the
                // given value, so it overrides the user's font scale.
                if (f1 != null) {
                    mk.startReplaceGroup(-1027465609)
                    val density = qp.density()
                    val fontScale = qp.fontScale()
                    // The scaled density is rebuilt when the ambient density or font scale
                    // changes, or when bit 4 shows that the scale argument itself changed.
                    val z1 = mk.changed(density) or mk.changed(fontScale) or ((i4 and 0xe) == 4)
                    var o = mk.rememberedValue()
                    if (z1 || o === empty) {
                        val currentDensity = qp.density()
                        val floatValue: Float = f1
                        // The typography scale is applied as the font scale of the provided density
                        val tp = ScaledDensity(currentDensity, floatValue)
                        mk.updateRememberedValue(tp)
                        o = tp
                    }
                    qp = o as DensityValue
                    mk.endReplaceGroup(false)
                } else {
                    mk.startReplaceGroup(-1027133165)
                    mk.endReplaceGroup(false)
                }
                // Dark flag, colors, typography, shapes and the possibly scaled density are all
                // provided together to the content.
                RuntimeHelpers.provideLocals(
                    arrayOf<LocalBinding>(
                        ThemeLocals.localDarkTheme.provides(z),
                        ThemeLocals.localColorScheme.provides(oa),
                        ThemeLocals.localTypography.provides(ga),
                        ThemeLocals.localShapes.provides(qx),
                        h.provides(qp)),
                    ComposableLambdas.remember(-2063599560, ComposableBlock(oa, ga, qx, tc), mk), mk, 48)
            } else {
                mk.skipToGroupEnd()
            }
            val jr = mk.endRestartGroup()
            if (jr != null) {
                jr.restartBlock = ThemeRestartLambda(f1, colors, tc, i, i1)
            }
        }

        @JvmStatic
        fun contentHost(m: ContentFactory, xw: UiModifier, jh: ItemState, zh: ItemConfig, mk: GroupComposer, i: Int) {
            mk.startRestartGroup(1055276397)
            // Each of the four parameters gets its own change slot: m, xw, jh and zh use bits 4/2,
            // 32/16, 256/128 and 2048/1024 for different or same.
            val i1 = (if (mk.changedInstance(m)) 4 else 2) or i or (if (mk.changed(xw)) 32 else 16) or
                (if (mk.changed(jh)) 256 else 128) or (if (mk.changed(zh)) 2048 else 1024)
            if (mk.shouldExecute(i1 and 1, (i1 and 0x493) != 1170)) {
                val updatedFactory = androidx.compose.runtime.e.f(m, mk)
                LayoutHosts.host(
                    ComposableLambdas.remember(-933153643, UpdatedContentLambda(jh, xw, zh, updatedFactory, 0.toByte()), mk),
                    mk, 6)
            } else {
                mk.skipToGroupEnd()
            }
            val jr = mk.endRestartGroup()
            if (jr != null) {
                // Recomposing this group calls contentHost again with the original arguments.
                jr.restartBlock = ComposableBlock(m, xw, jh, zh, i, 2.toByte())
            }
        }

        @JvmStatic
        fun combineHashCodes(h1: Int, h2: Int): Int {
            return HashUtils.combine(h1, h2, 31)
        }

        @JvmStatic
        fun getContextTypes(ql: ProtoClass, hv: TypeTable): List<ProtoType> {
            // Context receiver types follow the same inline-list-then-ids rule as the other list
            // accessors.
            var m: List<ProtoType>? = ql.contextReceiverTypeList
            m = if (m.isNullOrEmpty()) null else m
            return m ?: ql.contextReceiverTypeIdList.map(hv::get)
        }

        @JvmStatic
        fun getValueArgumentList(gm: ProtoFunction, hv: TypeTable): List<ProtoType> {
            var l: List<ProtoType>? = gm.valueArgumentList
            l = if (l.isNullOrEmpty()) null else l
            return l ?: gm.valueArgumentIdList.map(hv::get)
        }

        @JvmStatic
        fun getPropertyValueArgumentList(nm: ProtoProperty, hv: TypeTable): List<ProtoType> {
            var l: List<ProtoType>? = nm.valueArgumentList
            l = if (l.isNullOrEmpty()) null else l
            return l ?: nm.valueArgumentIdList.map(hv::get)
        }

        @JvmStatic
        fun copyWithAlpha(state: FloatAnimState, alpha: Float): FloatAnimState {
            // Copies every field of the state except the value, which becomes alpha; the velocity
            // goes into a new FloatVector instead of sharing the old one.
            val velocity = (state.velocity as FloatVector).value
            val lastFrameNanos = state.lastFrameNanos
            val finishedNanos = state.finishedNanos
            val running = state.running
            return FloatAnimState(state.converter, alpha, FloatVector(velocity), lastFrameNanos, finishedNanos, running)
        }

        @JvmStatic
        fun logDebug(tag: String, mi: UnaryFunction) {
            val unit = UnitValue.INSTANCE
            // Priority 3 matches Android's DEBUG level; the message lambda runs only when that
            // level is loggable, which avoids building strings that would be thrown away.
            if (RuntimeHelpers.isLoggable.invoke(3) as Boolean) {
                Log.d(sanitizeLogTag(tag), mi.invoke(unit) as String?)
            }
        }

        @JvmStatic
        fun logError(tag: String, e: Throwable?, mi: UnaryFunction?) {
            val unit = UnitValue.INSTANCE
            // Priority 6 matches Android's ERROR level; a missing lambda, or one that returns
            // null, logs the literal "ERROR".
            if (RuntimeHelpers.isLoggable.invoke(6) as Boolean) {
                if (e == null) {
                    Log.e(sanitizeLogTag(tag), (mi?.invoke(unit) as String?) ?: "ERROR")
                } else {
                    Log.e(sanitizeLogTag(tag), (mi?.invoke(unit) as String?) ?: "ERROR", e)
                }
            }
        }

        @JvmStatic
        fun expandAbbreviatedType(r: KotlinType, r1: KotlinType, z: Boolean): KotlinType? {
            // Follows the expansion steps to the last type in the chain, which is the fully
            // expanded type.
            val r2 = SequenceUtils.last(SequenceUtils.generate(r, SharedLambdas.expansionStep)) as KotlinType
            val r3 = r2 as SimpleKotlinType
            val arguments = r3.arguments()

            // A type without arguments has nothing to substitute and is returned as already
            // expanded.
            if (arguments.isEmpty()) {
                return r2
            }

            val k = TypeSystemContext.instance
            val constructor = k.typeConstructor(r2 as TypeConstructor)
            val parameterCount = k.parametersCount(constructor)

            val myAvailableParameters = ArrayList<TypeParameterInfo>(parameterCount)
            for (i in 0 until parameterCount) {
                myAvailableParameters.add(k.getParameter(constructor, i) as TypeParameterInfo)
            }

            // The expanded constructor's parameter count must equal the argument count, otherwise
            // substitution by position would be meaningless.
            if (myAvailableParameters.size != arguments.size) {
                error(
                    "Error inside type '$r1'. '$r2' params (${myAvailableParameters.size}) vs args (${arguments.size}) mismatch.")
            }

            // On nested calls (z true) each argument becomes a star; on the top call each becomes
            // the recursively expanded first upper bound. Recursion therefore goes only one level
            // deep.
            val substitutionArguments = myAvailableParameters.map {
                if (z) {
                    TypeArgumentValue.star
                } else {
                    val upperBound = ListUtils.firstOrNull(it.upperBounds) as KotlinType?
                    if (upperBound == null) {
                        ErrorMessages.fail("Error inside type '", r1, "'. Parameter '", it,
                            "' has no upper bounds. There must always be at least the default 'Any?' upper bound")
                        return null
                    }
                    TypeProjections.invariant(expandAbbreviatedType(upperBound, r1, true))
                }
            }

            val potentialDispatchedType = r3.classifier()
            if (potentialDispatchedType != null) {
                // The lower bound keeps the original nullability and uses the substituted
                // arguments, while the upper bound uses all stars and is nullable.
                val potentialWedge =
                    TypeFactories.create(potentialDispatchedType, substitutionArguments, r3.isMarkedNullable(), null, 12)
                val replacementTypeGuess =
                    TypeFactories.create(potentialDispatchedType,
                        List(myAvailableParameters.size) { TypeArgumentValue.star }, true, null, 12)

                // The flexible type combines both bounds, and the last flag is the negation of z.
                return FlexibleTypeFactory.create(potentialWedge, replacementTypeGuess, !z)
            } else {
                ErrorMessages.fail("Error inside type '", r1, "'. The current type '", r2, "' is not denotable")
                return null
            }
        }

        @JvmStatic
        fun getExpandedType(an: TypeAlias, hv: TypeTable): ProtoType? {
            val c1 = an.flags

            // Expanded types use bit 0x10 for an inline type and 0x20 for a type-table id; the
            // type is mandatory.
            if ((c1 and 0x10) == 0x10) {
                return an.expandedType
            }

            if ((c1 and 0x20) == 0x20) {
                return hv.get(an.expandedTypeId)
            }
            Assertions.throwIllegalState("No expandedType in ProtoBuf.TypeAlias")
            return null
        }

        @JvmStatic
        fun findBestFontMatch(yes: Array<FontInfo>, style: Int): FontInfo? {
            // Bit 1 of style selects bold (weight 700, otherwise 400) and bit 2 selects italic.
            val targetWeight = if (style and 1 == 0) 400 else 700
            val isItalic = style and 2 != 0
            var bestFont: FontInfo? = null
            var bestScore = Int.MAX_VALUE
            for (ye in yes) {
                // Weight distance is doubled, so an italic mismatch (cost 1) decides only between
                // fonts equally far from the target weight. For style 3, weight 700 upright scores
                // 1 and weight 600 italic scores 200.
                val score =
                    (kotlin.math.abs(ye.weight - targetWeight) * 2) + (if (ye.italic == isItalic) 0 else 1)
                // The strict comparison keeps the first font on ties; an empty array yields null.
                if (bestFont == null || bestScore > score) {
                    bestFont = ye
                    bestScore = score
                }
            }
            return bestFont
        }

        @JvmStatic
        fun fromJson(s: String?, type: Type): Any? {
            return try {
                // Null or empty input returns null before Gson is called.
                val json = s?.ifEmpty { null } ?: return null
                com.google.gson.a().b(json, ReflectTypeToken<Any>(type))
            } catch (e: Throwable) {
                // Any parse or type failure is swallowed and also reported as null.
                null
            }
        }

        @JvmStatic
        fun getDescriptorsForScope(cu: MemberScope, yr: DescriptorKindFilter, i: Int): Collection<*> {
            // Bit 1 of i marks the filter as defaulted, and in that case every descriptor kind is
            // requested; names are never filtered.
            val newYr = if (i and 1 != 0) DescriptorKindFilter.all else yr
            return cu.getContributedDescriptors(newYr, SharedLambdas.acceptAllNames)
        }

        @JvmStatic
        fun getDistanceCompat(effect: EdgeEffect): Float {
            // Before API 31 edge effects have no readable distance, so 0 is reported.
            return if (Build.VERSION.SDK_INT >= 31) EdgeEffectApi31.getDistance(effect) else 0f
        }

        @JvmStatic
        fun resolveThemeColor(theme: Resources.Theme, attr: Int): Int? {
            // The typed array must be recycled, which finally does on every path, including when
            // an exception has turned the result into null.
            val attrs = theme.obtainStyledAttributes(intArrayOf(attr))
            return try {
                val peekedValue = attrs.peekValue(0)
                // Types 28..31 are the inline color value types
                if (peekedValue.type >= 28 && peekedValue.type <= 31) {
                    peekedValue.data
                } else {
                    // Non-inline values such as color resources or selectors are resolved through
                    // a ColorStateList, and only its default color is returned.
                    val colorStateList = attrs.getColorStateList(attrs.getIndex(0))
                    colorStateList?.defaultColor
                }
            } catch (e: Exception) {
                null
            } finally {
                attrs.recycle()
            }
        }

        @JvmStatic
        fun hasAnnotationFlag(s: ProtoPropertyHolder): Boolean {
            // Only the presence of the key matters; its value is never read.
            return s.config().properties.containsKey(ProtoBufFlags.annotationFlag)
        }

        @JvmStatic
        fun interpolateFloatMapping(
            gz: FloatMapping,
            gz1: FloatMapping,
            progress: Float,
        ): Float {
            // Progress outside [0, 1] is rejected before any interval is searched.
            require(progress in 0f..1f) { "Invalid progress: $progress" }
            for (index in 0 until gz.size) {
                val start = gz.get(index)
                // Intervals are circular: the last point pairs with the first, so a mapping can
                // cross from 1 back to 0.
                val end = gz.get((index + 1) % gz.size)

                // An interval whose end is below its start wraps, so it covers progress at or
                // above the start and at or below the end.
                val isInInterval = if (end >= start) {
                    progress in start..end
                } else {
                    progress >= start || progress <= end
                }

                // The first matching interval wins and both ends are inclusive. With gz [0, 0.5],
                // a progress of exactly 0.5 uses interval 0.
                if (isInInterval) {
                    val endIndex = (index + 1) % gz.size
                    val startValue = gz.get(index)
                    val endValue = gz.get(endIndex)
                    val startControl = gz1.get(index)
                    val endControl = gz1.get(endIndex)

                    // The interval length is taken modulo 1, so a wrapped interval from 0.5 to 0
                    // has length 0.5.
                    val rangeSize = FloatMath.positiveMod(endValue - startValue, 1.0f)

                    // Intervals shorter than 0.001 use the midpoint, which avoids dividing by a
                    // near-zero length.
                    val t = if (rangeSize < 0.001f) {
                        0.5f
                    } else {
                        FloatMath.positiveMod(progress - startValue, 1.0f) / rangeSize
                    }

                    // Moves the same fraction through the control interval. With gz [0, 0.5], gz1
                    // [0, 0.25] and progress 0.75: t = 0.25 / 0.5 = 0.5, the control span is (0 −
                    // 0.25) mod 1 = 0.75, and the result is 0.75·0.5 + 0.25 = 0.625.
                    return FloatMath.positiveMod(
                        FloatMath.positiveMod(endControl - startControl, 1.0f) * t + startControl, 1.0f)
                }
            }
            ElementErrors.throwNoSuchElement("Collection contains no element matching the predicate.")
            return 0.0f
        }

        @JvmStatic
        fun sanitizeLogTag(tag: String): String? {
            // Blank or empty tags are replaced by "???" so that Log always receives a non-blank
            // tag.
            val isBlank = StringChecks.isBlankOrEmpty(tag)
            if (isBlank) {
                return "???"
            }
            if (!isBlank) {
                return tag
            }
            Preconditions.unreachable()
            return null
        }

    }

    /**
     * Creates a Typeface from a resource entry.
     */
    abstract fun createFromResourceEntry(context: Context, ne: ResourceEntry, resources: Resources, i: Int): Typeface?

    /**
     * Creates a Typeface from the given font infos.
     */
    abstract fun createFromFontInfo(context: Context, yes: Array<FontInfo>, i: Int): Typeface?

    /**
     * Creates a Typeface with a fallback; only supported on API 29+.
     */
    open fun createFromFontInfoWithFallback(context: Context, list: List<*>, i: Int): Typeface? {
        // The base class has no fallback-chain support, so subclasses for API 29 and later must
        // override this method.
        throw IllegalStateException("createFromFontInfoWithFallback must only be called on API 29+")
    }

    /**
     * Creates a Typeface from a font on resources.
     */
    open fun createFromResourcesFile(context: Context, resources: Resources, i: Int, s: String, i1: Int): Typeface? {

        // The font is loaded from a temporary copy of the resource; if no temporary file can be
        // created, the method returns null.
        val tmpFile = SupportUtils.createTempFile(context) ?: return null
        return try {
            // A failed copy returns null without attempting to create the Typeface.
            if (SupportUtils.copyResourceToFile(tmpFile, resources, i)) {
                Typeface.createFromFile(tmpFile.path)
            } else {
                null
            }
        } catch (e: RuntimeException) {
            // A RuntimeException from Typeface.createFromFile, for example an unreadable font, is
            // reported as null rather than thrown.
            null
        } finally {
            // The temporary file is deleted on every path, because the loaded Typeface does not
            // need it afterwards.
            tmpFile.delete()
        }
    }

    abstract fun getFontCache(): FontCache
}
