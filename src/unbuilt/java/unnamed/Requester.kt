/*
 * Gathers several unrelated jobs into one class whose kind byte picks the behaviour of a few
 * members. These jobs are window-bounds measurement for an Activity, declaration equivalence, a
 * type subtyping check over an abstract TypeContext, billing product queries and purchase launches
 * run as cancellable coroutines, a worker factory, a per-minute battery alarm pass that
 * re-enqueues itself, and building constant values from raw Kotlin values. Subtyping enters
 * through the companion's isSubtypeOf, which runs TYPE_CHECKER.completeIsSubtype; that check calls
 * the companion helpers, and several of them call isSubtypeOf again. Every supertype walk borrows
 * the TypeCheckState's supertypesDeque and supertypesSet, so each walk calls state.initialize()
 * before it starts and state.clear() on every exit. The state's argumentsDepth is raised and
 * lowered around each nested argument check. Both billing entry points get their product data
 * through queryProductDetails.
 */
package unnamed

import android.app.Activity
import android.content.Context
import android.content.res.Configuration
import android.graphics.Point
import android.graphics.Rect
import android.util.Log

import androidx.work.WorkerParameters

import com.melviria.ampere.MainActivity
import com.melviria.ampere.alarmtask.oneminutemanager.Level2WorkManagerWorker
import com.melviria.ampere.settings.TemperatureUnitEnum
import com.melviria.ampere.settings.TemperatureValue
import com.google.android.gms.internal.play_billing.zzbl
import com.google.android.gms.internal.play_billing.zzca
import com.google.android.gms.internal.play_billing.zzjs

import java.io.Serializable
import java.lang.reflect.InvocationTargetException
import java.util.Objects
import java.util.UUID
import java.util.concurrent.atomic.AtomicBoolean

import kotlinx.coroutines.suspendCancellableCoroutine

/**
 * Only currentWindowBounds and toString read kind: 7 and 8 have their own bounds branches, every
 * other value takes the reflective branch, and 29 prints "{}". The companion creates the shared
 * instances of each kind. Several interface members ignore kind and return fixed values or do
 * nothing.
 */
class Requester(
    val kind: Byte
) :
    Callback,
    BoundsHelper,
    DensityHelper,
    DrawCacheParams,
    AdditionalPartsProvider,
    NeighborProvider,
    Cancellable,
    SimpleLock {
    /**
     * Returns Ltr for every kind, and LAYOUT_DIRECTION in the companion holds that same value.
     */
    override fun getLayoutDirection(): LayoutDirectionKind = LayoutDirectionKind.Ltr

    /**
     * Every call returns the one shared UNIT_DENSITY instance, whose two scale values are both
     * 1.0f.
     */
    override fun getDensity(): ScreenDensity = UNIT_DENSITY

    // Unspecified size: two packed NaN floats
    override fun getSize(): Long = 9205357640488583168L

    /**
     * Maps a value parameter to the original() of each parameter it overrides, in the order that
     * overriddenParameters() yields them. A parameter that overrides nothing gives an empty list.
     * A current that is null or not a ValueParameterDecl makes the cast throw.
     */
    override fun getNeighbors(current: Any?): Iterable<*> {
        val descriptor = current as ValueParameterDecl
        val overridden = descriptor.overriddenParameters()
        // Presizes the result with CollectionSizes.sizeOrDefault, passing 10 as the fallback
        // capacity.
        val originals = ArrayList<Any?>(CollectionSizes.sizeOrDefault(overridden, 10))
        for (parameter in overridden as Collection<ValueParameterDecl>) {
            originals.add(parameter.original())
        }
        return originals
    }

    /**
     * Gives the app window's rectangle in pixels. Kinds 7 and 8 start from display or
     * configuration bounds and then push edges outward over system bars or cutouts when the
     * numbers line up exactly. Every other kind reads the configuration bounds by reflection and
     * falls back to the kind 8 logic.
     */
    override fun currentWindowBounds(activity: Activity): Rect {
        return when (kind) {
            // Starts from Display.getRectSize and may extend exactly one edge by the navigation
            // bar height.
            7.toByte() -> {
                // Stays 0 when the navigation_bar_height resource is missing, so the edge tests
                // below compare the unextended rect with the real display size.
                var inset = 0
                val rect = Rect()
                val defaultDisplay = activity.windowManager.defaultDisplay
                defaultDisplay.getRectSize(rect)
                // In multi-window mode the rect from getRectSize is returned unchanged.
                if (!activity.isInMultiWindowMode) {
                    val point = Point()
                    defaultDisplay.getRealSize(point)
                    val resources = activity.resources
                    val identifier = resources.getIdentifier("navigation_bar_height", "dimen", "android")
                    if (identifier > 0) {
                        inset = resources.getDimensionPixelSize(identifier)
                    }
                    val extendedBottom = rect.bottom + inset
                    // The bottom is tried first and the right only when the bottom does not match.
                    // Example: bottom 1794 plus inset 126 equals the real height 1920, so bottom
                    // becomes 1920 and the right edge is left alone.
                    if (extendedBottom == point.y) {
                        rect.bottom = extendedBottom
                    } else {
                        val extendedRight = rect.right + inset
                        if (extendedRight == point.x) {
                            rect.right = extendedRight
                        }
                    }
                }
                rect
            }

            // Reads the private windowConfiguration field of Configuration by reflection. It takes
            // getBounds() in multi-window mode and getAppBounds() otherwise, then widens the
            // result over the navigation bar and display cutout.
            8.toByte() -> {
                val rect = Rect()
                val configuration = activity.resources.configuration
                try {
                    // setAccessible is needed because the field is not public. If the field or
                    // methods are absent, one of the caught reflection exceptions is thrown.
                    val declaredField = Configuration::class.java.getDeclaredField("windowConfiguration")
                    declaredField.isAccessible = true
                    val windowConfiguration = declaredField.get(configuration)
                    if (activity.isInMultiWindowMode) {
                        val bounds = windowConfiguration.javaClass.getDeclaredMethod("getBounds").invoke(windowConfiguration)
                        rect.set(bounds as Rect)
                    } else {
                        val bounds = windowConfiguration.javaClass.getDeclaredMethod("getAppBounds").invoke(windowConfiguration)
                        rect.set(bounds as Rect)
                    }
                } catch (ingored: Exception) {
                    // Only NoSuchField, NoSuchMethod, IllegalAccess and InvocationTarget
                    // exceptions lead to the fallback. Any other exception is rethrown, including
                    // a ClassCastException from the Rect casts.
                    if (ingored !is NoSuchFieldException &&
                        ingored !is NoSuchMethodException &&
                        ingored !is IllegalAccessException &&
                        ingored !is InvocationTargetException
                    ) {
                        throw ingored
                    }
                    Log.w(BoundsHelperCompanion.TAG, ingored)
                    // The fallback fills the rect from the default display's getRectSize, and the
                    // adjustments below still apply.
                    activity.windowManager.defaultDisplay.getRectSize(rect)
                }
                val defaultDisplay = activity.windowManager.defaultDisplay
                val point = Point()
                defaultDisplay.getRealSize(point)
                if (!activity.isInMultiWindowMode) {
                    val resources = activity.resources
                    val identifier = resources.getIdentifier("navigation_bar_height", "dimen", "android")
                    // Falls back to 0 when the dimension resource is not defined, which turns the
                    // edge tests into plain equality checks with the display size.
                    val dimensionPixelSize = if (identifier > 0) {
                        resources.getDimensionPixelSize(identifier)
                    } else {
                        0
                    }
                    val extendedBottom = rect.bottom + dimensionPixelSize
                    if (extendedBottom == point.y) {
                        rect.bottom = extendedBottom
                    } else {
                        val extendedRight = rect.right + dimensionPixelSize
                        if (extendedRight == point.x) {
                            rect.right = extendedRight
                        } else if (rect.left == dimensionPixelSize) {
                            rect.left = 0
                        }
                    }
                }
                // Cutout widening runs only when the rect is still smaller than the real display
                // in width or height and the activity is not in multi-window mode.
                if ((rect.width() < point.x || rect.height() < point.y) && !activity.isInMultiWindowMode) {
                    // With no cutout the rect is returned as computed so far.
                    val cutout = CutoutHelper.cutoutOf(defaultDisplay)
                    if (cutout != null) {
                        // Each of the four edges is checked on its own. An edge is pushed to the
                        // display border only when its gap equals that side's safe inset. Example:
                        // display width 1080, rect.right 1000, safeInsetRight 80, so right becomes
                        // 1080.
                        if (rect.left == CutoutHelper.safeInsetLeft(cutout)) {
                            rect.left = 0
                        }
                        if (point.x - rect.right == CutoutHelper.safeInsetRight(cutout)) {
                            val right = rect.right
                            rect.right = CutoutHelper.safeInsetRight(cutout) + right
                        }
                        if (rect.top == CutoutHelper.safeInsetTop(cutout)) {
                            rect.top = 0
                        }
                        if (point.y - rect.bottom == CutoutHelper.safeInsetBottom(cutout)) {
                            val bottom = rect.bottom
                            rect.bottom = CutoutHelper.safeInsetBottom(cutout) + bottom
                        }
                    }
                }
                rect
            }

            else -> {
                // Ignores multi-window mode and always uses getBounds(). The result is returned as
                // a new Rect built from the reflected one, so callers do not hold the
                // configuration's own object.
                val configuration = activity.resources.configuration
                try {
                    val declaredField = Configuration::class.java.getDeclaredField("windowConfiguration")
                    declaredField.isAccessible = true
                    val windowConfiguration = declaredField.get(configuration)
                    val bounds = windowConfiguration.javaClass.getDeclaredMethod("getBounds").invoke(windowConfiguration)
                    Rect(bounds as Rect)
                } catch (ingored: Exception) {
                    if (ingored !is NoSuchFieldException &&
                        ingored !is NoSuchMethodException &&
                        ingored !is IllegalAccessException &&
                        ingored !is InvocationTargetException
                    ) {
                        throw ingored
                    }
                    Log.w(BoundsHelperCompanion.TAG, ingored)
                    // On a reflection failure this delegates to the kind 8 instance. That path
                    // tries the same reflection once more before it falls back to display metrics.
                    BOUNDS_API28.currentWindowBounds(activity)
                }
            }
        }
    }

    /**
     * All four getExtra methods ignore their arguments and return the shared NoItems.INSTANCE.
     */
    override fun getExtraSupertypes(
        descriptor: ClassDecl,
    ): Collection<*> = NoItems.INSTANCE

    override fun getExtraFunctionNames(descriptor: ClassDecl): Collection<*> = NoItems.INSTANCE

    override fun getExtraConstructors(descriptor: ClassDecl): Collection<*> = NoItems.INSTANCE

    override fun getExtraFunctions(
        name: NameRef,
        descriptor: ClassDecl,
    ): Collection<*> = NoItems.INSTANCE

    /**
     * Returns the display scale factor from the context's resources; for example, 2.0 means two
     * pixels per density-independent pixel.
     */
    override fun density(context: Context): Float {
        val metrics = context.resources.displayMetrics
        return metrics.density
    }

    /**
     * cancel, onEvent, lock and unlock have empty bodies, so calling lock gives no mutual
     * exclusion and cancel stops nothing.
     */
    override fun cancel() {
    }

    override fun onEvent() {
    }

    override fun lock() {

    }

    override fun unlock() {
    }

    /**
     * Appends an AlignmentElement after the modifier's existing elements through then. The bias
     * constants in the companion, such as TOP_START, are the usual alignment arguments.
     */
    fun align(modifier: UiModifier, alignment: Bias2d): UiModifier {
        return modifier.then(AlignmentElement(alignment))
    }

    /**
     * Decides whether two declarations stand for the same entity. The kind of declaration picks
     * the test: classes compare type constructors, type parameters compare owner and index,
     * callables need matching names and overridability in both directions, and packages compare
     * fqName. Any other pair falls back to Equality.areEqual.
     */
    fun areEquivalent(first: DeclarationNode?, second: DeclarationNode?, allowCopies: Boolean): Boolean {
        // Only the typeConstructor of each class is compared, so two class declaration objects
        // with equal constructors count as equivalent.
        if (first is ClassDecl && second is ClassDecl) {
            val firstClassifier: ClassifierDecl = first
            val secondClassifier: ClassifierDecl = second
            return Equality.areEqual(firstClassifier.typeConstructor(), secondClassifier.typeConstructor())
        }
        // Passes DEFAULT_EQUIVALENCE as the owner test used when an owner is itself a callable
        // member.
        if (first is TypeParameterDecl && second is TypeParameterDecl) {
            return areTypeParametersEquivalent(first, second, allowCopies, DefaultCallbacks.DEFAULT_EQUIVALENCE)
        }
        if (first is CallableDecl && second is CallableDecl) {
            // The same callable object is always equivalent to itself; the return at the end of
            // this block handles that case.
            if (first != second) {
                // Names must be equal. If both are MemberDecl, their isExpect flags must match.
                // Two callables in the same containing declaration pass only when allowCopies is
                // set and findSourceOfFakeOverride gives equal sources for both. Local
                // declarations never match.
                if (Equality.areEqual(first.getName(), second.getName()) &&
                    (first !is MemberDecl || second !is MemberDecl || first.isExpect() == second.isExpect()) &&
                    (!Equality.areEqual(first.containingDeclaration(), second.containingDeclaration()) ||
                        allowCopies && Equality.areEqual(findSourceOfFakeOverride(first), findSourceOfFakeOverride(second))) &&
                    !DescriptorChecks.isLocal(first) && !DescriptorChecks.isLocal(second)
                ) {
                    val firstOwner = first.containingDeclaration()
                    val secondOwner = second.containingDeclaration()
                    // If either owner is a CallableMemberDecl, the condition becomes false, so
                    // callables nested inside other callables are never equivalent here. Otherwise
                    // the owners are compared recursively with the same allowCopies flag.
                    if (if (firstOwner !is CallableMemberDecl && secondOwner !is CallableMemberDecl) areEquivalent(firstOwner, secondOwner, allowCopies) else false) {
                        val callback = EquivalenceCallback(first, second, allowCopies)
                        val checker = OverrideChecker(callback)
                        // The OverrideChecker gets a callback bound to this pair. Result code 1
                        // must come back for first against second and for second against first;
                        // anything else makes the method return false.
                        if (checker.isOverridable(first, second, null, true).resultCode() == 1 &&
                            checker.isOverridable(second, first, null, true).resultCode() == 1
                        ) {
                            return true
                        }
                    }
                }
                return false
            }
            return true
        }
        if (first is PackageDecl && second is PackageDecl) {
            // Both package declarations are cast to PackageDeclImpl, so any other PackageDecl
            // implementation throws a ClassCastException here.
            return Equality.areEqual((first as PackageDeclImpl).fqName, (second as PackageDeclImpl).fqName)
        }
        // Handles every mixed or unlisted pair, including nulls, with plain equality.
        return Equality.areEqual(first, second)
    }

    /**
     * The same instance is equivalent. Different instances that share one containing declaration
     * are never equivalent. Otherwise the owners must be equivalent and the positions equal.
     * Example: parameter 0 of two equivalent classes matches, but parameter 0 against parameter 1
     * does not.
     */
    fun areTypeParametersEquivalent(
        first: TypeParameterDecl,
        second: TypeParameterDecl,
        allowCopies: Boolean,
        ownersEquivalent: BinaryFunction
    ): Boolean {
        if (first != second) {
            if (!Equality.areEqual(first.containingDeclaration(), second.containingDeclaration())) {
                val firstOwner = first.containingDeclaration()
                val secondOwner = second.containingDeclaration()
                // Owners that are not callable members are compared with areEquivalent. If either
                // owner is a callable member, the caller's ownersEquivalent function decides, and
                // its result is cast to Boolean.
                if ((if (firstOwner !is CallableMemberDecl && secondOwner !is CallableMemberDecl) areEquivalent(firstOwner, secondOwner, allowCopies)
                    else (ownersEquivalent.invoke(firstOwner, secondOwner) as Boolean)) &&
                    first.getIndex() == second.getIndex()
                ) {
                    return true
                }
            }
            return false
        }
        return true
    }

    /**
     * Runs the full check that subType is a subtype of superType. Both types are refined and
     * prepared first. A tri-state special-case block comes next, then a nullability pre-check,
     * integer literal handling, a fast path for equal constructors, and a search for supertypes of
     * sub that carry super's constructor, with their arguments compared. A null from a run block
     * means undecided, so the next stage runs.
     */
    fun completeIsSubtype(state: TypeCheckState, context: TypeContext, subType: TypeMarker, superType: TypeMarker): Boolean {
        val refiner = state.refiner
        val refinedSub = refiner.refine(subType)
        val preparator = state.preparator
        val preparedSub = preparator.prepare(refinedSub)
        val preparedSuper = preparator.prepare(refiner.refine(superType))
        var lowerSub = context.lowerBound(preparedSub)
        var upperSuper = context.upperBound(preparedSuper)
        // Works on the lower bound of sub and the upper bound of super, so a flexible sub is
        // checked from its narrowest form against super's widest.
        val special: Boolean? = run {
            if (!context.isErrorType(lowerSub) && !context.isErrorType(upperSuper)) {
                context.validateSubtype(lowerSub)
                context.validateType(lowerSub)
                context.validateType(upperSuper)
                // A captured super with a lower type is satisfied whenever sub is a subtype of
                // that lower type. Otherwise the checks continue.
                val captured = context.asCapturedType(upperSuper)
                var capturedLower: TypeMarker? = if (captured != null) context.capturedLowerType(captured) else null
                if (captured != null && capturedLower != null) {
                    // The lower type takes on super's nullability. Example: a nullable captured
                    // super turns its lower type nullable before the comparison.
                    if (context.isMarkedNullable(upperSuper)) {
                        capturedLower = context.makeNullable(capturedLower)
                    } else if (context.isDefinitelyNotNullType(upperSuper)) {
                        capturedLower = context.makeDefinitelyNotNull(capturedLower)
                    }
                    // A false result here does not decide the outcome; the intersection and
                    // captured checks below still run.
                    if (isSubtypeOf(this, state, lowerSub, capturedLower)) {
                        return@run true
                    }
                }
                val superConstructor = context.simpleTypeConstructor(upperSuper)
                // An intersection super with no components leaves allMatch true, so sub counts as
                // a subtype of it.
                if (context.isIntersection(superConstructor)) {
                    // every component of the intersection must be a supertype
                    val supertypes = context.supertypes(superConstructor) as Iterable<TypeMarker>
                    var allMatch = true
                    // The empty-collection test only skips the loop. A non-collection iterable is
                    // still iterated normally.
                    if (!(supertypes is Collection<*> && supertypes.isEmpty())) {
                        for (supertype in supertypes) {
                            if (!isSubtypeOf(TYPE_CHECKER, state, lowerSub, supertype)) {
                                allMatch = false
                                break
                            }
                        }
                    }
                    allMatch
                } else {
                    // For a non-intersection super, the answer stays undecided unless sub is
                    // captured, or is an intersection whose components are all captured.
                    val subConstructor = context.simpleTypeConstructor(lowerSub)
                    // A captured sub skips the component test and goes straight to the type
                    // parameter lookup.
                    if (lowerSub !is CapturedMarker) {
                        if (!context.isIntersection(subConstructor)) {
                            return@run null
                        }
                        val supertypes = context.supertypes(subConstructor) as Iterable<*>
                        if (!(supertypes is Collection<*> && supertypes.isEmpty())) {
                            for (supertype in supertypes) {
                                if (supertype !is CapturedMarker) {
                                    return@run null
                                }
                            }
                        }
                    }
                    // Returns true only when super has a type argument, at any nesting depth,
                    // equal to sub and the parameter found depends on super's constructor.
                    // Otherwise it returns null so the general check runs.
                    val parameter = findTypeParameterForArgument(context, upperSuper, lowerSub)
                    if (parameter != null && context.dependsOn(parameter, context.simpleTypeConstructor(upperSuper))) true else null
                }
            } else if (state.errorTypesEqualAnything) {
                true
            } else if (context.isMarkedNullable(lowerSub) && !context.isMarkedNullable(upperSuper)) {
                false
            } else {
                // Strips nullability only from the side that is not an error type, then requires
                // strict equality. Example: two error types with the flag off are compared as they
                // stand.
                if (!context.isErrorType(lowerSub)) {
                    lowerSub = context.withoutNullability(lowerSub)
                }
                if (!context.isErrorType(upperSuper)) {
                    upperSuper = context.withoutNullability(upperSuper)
                }
                StrictEquality.strictEqual(context, lowerSub, upperSuper)
            }
        }
        // A non-null special result ends the check, and the steps below run only for undecided
        // pairs.
        if (special != null) {
            return special
        }
        val sub = context.lowerBound(preparedSub)
        val sup = context.upperBound(preparedSuper)
        // NONE is turned into null in every walk below to mean "do not expand this node";
        // LOWER_IF_FLEXIBLE transforms each supertype before it is queued.
        val none = SupertypePolicies.NONE
        val lowerIfFlexible = SupertypePolicies.LOWER_IF_FLEXIBLE
        val stateContext = state.context
        // nullability pre-check
        if (!stateContext.isMarkedNullable(sup) && !stateContext.isNotNullTypeParameter(sub) &&
            !stateContext.isDefinitelyNotNullType(sub) &&
            !(sub is CapturedMarker && stateContext.isProjectionNotNull(sub)) &&
            !SharedUtils.hasNonNullSupertype(state, sub, lowerIfFlexible)
        ) {
            // This pre-check is reached only when super is not nullable and sub has no guaranteed
            // non-null form. A definitely-not-null super, a super with a non-null supertype, or a
            // class-type sub then rejects the pair outright.
            if (stateContext.isDefinitelyNotNullType(sup) ||
                SharedUtils.hasNonNullSupertype(state, sup, SupertypePolicies.UPPER_IF_FLEXIBLE) ||
                stateContext.isClassType(sub)
            ) {
                return false
            }
            val superConstructor = stateContext.simpleTypeConstructor(sup)
            // When sub has no direct non-nullable path to super's constructor, its supertypes are
            // searched breadth-first for one that has such a path. Finding one breaks out and the
            // check goes on. An exhausted queue returns false.
            if (!SharedUtils.hasNonNullablePath(state, sub, superConstructor)) {
                // The deque and set belong to the shared state, so they are initialized here and
                // cleared on both exits before later walks in this method reuse them.
                state.initialize()
                val deque = state.supertypesDeque
                val visited = state.supertypesSet
                deque.push(sub)
                search@ while (true) {
                    if (deque.isEmpty()) {
                        state.clear()
                        return false
                    }
                    val current = deque.pop() as SimpleMarker
                    // A supertype already in the visited set is not expanded again, which ends the
                    // walk on cyclic or diamond-shaped hierarchies.
                    if (visited.add(current)) {
                        // Nullable nodes are not expanded, because their supertypes cannot supply
                        // a non-nullable path.
                        var policy: SupertypePolicy? = if (stateContext.isMarkedNullable(current)) none else lowerIfFlexible
                        if (policy == none) {
                            policy = null
                        }
                        if (policy != null) {
                            for (supertype in stateContext.supertypes(stateContext.simpleTypeConstructor(current)) as Collection<TypeMarker>) {
                                val transformed = policy.transform(state, supertype)
                                if (SharedUtils.hasNonNullablePath(state, transformed, superConstructor)) {
                                    state.clear()
                                    break@search
                                }
                                deque.add(transformed)
                            }
                        }
                    }
                }
            }
        }
        // Runs only when sub or super is an integer literal type. When neither is one,
        // integerResult is null and the general check continues.
        val integerResult: Boolean? = run {
            if (context.isIntegerLiteral(sub) || context.isIntegerLiteral(sup)) {
                // Two literals, or a literal against a captured type whose projected upper bound
                // is a literal, always match.
                if (isIntegerLiteralOrCaptured(context, sub) && isIntegerLiteralOrCaptured(context, sup)) {
                    true
                } else if (context.isIntegerLiteral(sub)) {
                    if (matchesIntegerLiteral(context, state, sub, sup, false)) true else null
                } else if (context.isIntegerLiteral(sup)) {
                    // A literal super is satisfied by an intersection sub that has a literal
                    // component. Otherwise one of super's possible integer types must share sub's
                    // constructor or be a supertype of sub; if none does, the result stays
                    // undecided.
                    val subConstructor = context.simpleTypeConstructor(sub)
                    if (subConstructor is IntersectionConstructorMarker) {
                        val supertypes = context.supertypes(subConstructor) as Iterable<TypeMarker>
                        if (!(supertypes is Collection<*> && supertypes.isEmpty())) {
                            for (supertype in supertypes) {
                                val simple = context.asSimpleType(supertype)
                                if (simple != null && context.isIntegerLiteral(simple)) {
                                    return@run true
                                }
                            }
                        }
                    }
                    if (!matchesIntegerLiteral(context, state, sup, sub, true)) null else true
                } else {
                    null
                }
            } else {
                null
            }
        }
        if (integerResult != null) {
            return integerResult
        }
        val superConstructor = context.simpleTypeConstructor(sup)
        // Equal constructors with zero parameters settle the check at once. If the constructor has
        // parameters, the arguments are compared below.
        if (context.sameConstructors(context.simpleTypeConstructor(sub), superConstructor)) {
            if (context.parametersCount(superConstructor) == 0) {
                return true
            }
        }
        val superConstructorForAny = context.simpleTypeConstructor(sup)
        // A super whose constructor is Any skips the argument comparison and the Nothing search
        // and falls to the final return true. The nullability pre-check above has already run.
        if (!context.isAnyConstructor(superConstructorForAny)) {
            val list: List<*>
            // Candidates are the supertypes of sub whose constructor is super's constructor. How
            // they are gathered depends on whether sub is a class type and on what kind of
            // constructor super has.
            if (stateContext.isClassType(sub)) {
                list = collectAndFilter(state, stateContext, sub, superConstructor)
            } else if (!stateContext.isClassTypeConstructor(superConstructor) && !stateContext.isIntegerLiteralConstructor(superConstructor)) {
                list = collectSupertypesWithConstructor(state, stateContext, sub, superConstructor)
            } else {
                // The walk stops at each class type it meets, records it, and does not expand it
                // further. Each recorded class type is then searched on its own with
                // collectAndFilter, and the results are concatenated.
                val classTypes = CompactList<Any?>()
                state.initialize()
                val deque = state.supertypesDeque
                val visited = state.supertypesSet
                deque.push(sub)
                while (!deque.isEmpty()) {
                    val current = deque.pop() as SimpleMarker
                    if (visited.add(current)) {
                        var policy: SupertypePolicy?
                        if (stateContext.isClassType(current)) {
                            classTypes.add(current)
                            policy = none
                        } else {
                            policy = lowerIfFlexible
                        }
                        if (policy == none) {
                            policy = null
                        }
                        if (policy != null) {
                            for (supertype in stateContext.supertypes(stateContext.simpleTypeConstructor(current)) as Collection<TypeMarker>) {
                                deque.add(policy.transform(state, supertype))
                            }
                        }
                    }
                }
                // Cleared before the loop because collectAndFilter initializes and uses the same
                // deque and set.
                state.clear()
                val merged = ArrayList<Any?>()
                for (classType in classTypes as Iterable<SimpleMarker>) {
                    MutableCollections.addAll(merged, collectAndFilter(state, stateContext, classType, superConstructor) as Iterable<*>)
                }
                list = merged
            }
            list.size
            // Presized by CollectionSizes.sizeOrDefault with 10 as the fallback capacity.
            val candidates = ArrayList<SimpleMarker>(CollectionSizes.sizeOrDefault(list, 10))
            for (item in list as Iterable<SimpleMarker>) {
                // Each candidate is prepared again, and the original is kept when the prepared
                // form is not a simple type.
                val prepared = state.preparator.prepare(item)
                val simple = context.asSimpleType(prepared)
                candidates.add(simple ?: item)
            }
            val candidateCount = candidates.size
            // With no candidates, the check goes to the Nothing logic below.
            if (candidateCount != 0) {
                // Several candidates are first merged into a single argument list, one
                // intersection per parameter position, and checked once. If merging is impossible
                // or that check fails, each candidate is tried alone.
                if (candidateCount != 1) {
                    val arguments = ArgumentListImpl(context.parametersCount(superConstructor))
                    val parameterCount = context.parametersCount(superConstructor)
                    var index = 0
                    val matched: Boolean
                    // Stops at the first parameter whose declared variance is not OUT, or after
                    // all positions when every parameter is OUT.
                    while (true) {
                        if (index >= parameterCount) {
                            matched = isSubtypeForSameConstructor(state, context, arguments, sup)
                            break
                        }
                        // Merging is only attempted when every parameter of super's constructor is
                        // OUT. A parameter of any other variance makes matched false, which leads
                        // to the per-candidate fallback.
                        if (context.parameterVariance(context.parameterAt(superConstructor, index)) != VarianceKind.OUT) {
                            matched = false
                            break
                        }
                        val argumentTypes = ArrayList<TypeMarker>(CollectionSizes.sizeOrDefault(candidates, 10))
                        for (candidate in candidates) {
                            // Each candidate must have an invariant argument with a type at this
                            // index. A missing argument, a non-invariant one, or a star makes the
                            // code throw IllegalStateException.
                            var argument = context.argumentOrNull(candidate, index)
                            if (argument != null) {
                                if (context.variance(argument) != VarianceKind.INV) {
                                    argument = null
                                }
                                if (argument != null) {
                                    val type = context.typeOf(argument)
                                    if (type != null) {
                                        argumentTypes.add(type)
                                        continue
                                    }
                                }
                            }
                            throw IllegalStateException(("Incorrect type: " + candidate + ", subType: " + sub +
                                ", superType: " + sup).toString())
                        }
                        // The argument types gathered at this position are intersected. Example:
                        // candidates with arguments A and B at index 0 give an argument of A
                        // intersected with B.
                        val intersection = context.intersect(argumentTypes)
                        arguments.add(context.asTypeArgument(intersection))
                        index++
                    }
                    // The merged check failed or was skipped, so the pair passes if any single
                    // candidate's own arguments pass.
                    if (!matched) {
                        // The loop visits every candidate but stops calling
                        // isSubtypeForSameConstructor after the first success.
                        val iterator = candidates.iterator()
                        var anyMatched = false
                        while (iterator.hasNext()) {
                            val candidate = iterator.next()
                            if (!anyMatched) {
                                anyMatched = isSubtypeForSameConstructor(state, context, context.asArgumentList(candidate), sup)
                            }
                        }
                        return anyMatched
                    }
                    return true
                }
                // With exactly one candidate, its argument list is compared directly against
                // super.
                val single = Iterables.first(candidates) as SimpleMarker
                return isSubtypeForSameConstructor(state, context, context.asArgumentList(single), sup)
            }
            // No supertype of sub has super's constructor. A class-type sub then passes only if
            // its own constructor is Nothing.
            val subConstructor = context.simpleTypeConstructor(sub)
            if (context.isClassTypeConstructor(subConstructor)) {
                return context.isNothingConstructor(subConstructor)
            }
            val subConstructorForNothing = context.simpleTypeConstructor(sub)
            // A non-class sub whose constructor is Nothing falls through to return true. Any other
            // sub is searched for a supertype whose constructor is Nothing.
            if (!context.isNothingConstructor(subConstructorForNothing)) {
                // look for a supertype path that reaches Nothing
                state.initialize()
                val deque = state.supertypesDeque
                val visited = state.supertypesSet
                deque.push(sub)
                while (!deque.isEmpty()) {
                    val current = deque.pop() as SimpleMarker
                    if (visited.add(current)) {
                        // Class types are not expanded in this search; other nodes go through
                        // lower-if-flexible supertypes.
                        var policy: SupertypePolicy? = if (context.isClassType(current)) none else lowerIfFlexible
                        if (policy == none) {
                            policy = null
                        }
                        if (policy != null) {
                            for (supertype in stateContext.supertypes(stateContext.simpleTypeConstructor(current)) as Collection<TypeMarker>) {
                                val transformed = policy.transform(state, supertype)
                                val transformedConstructor = context.simpleTypeConstructor(transformed)
                                if (context.isNothingConstructor(transformedConstructor)) {
                                    // The shared deque and set are cleared before returning true
                                    // here and before returning false after the loop.
                                    state.clear()
                                    return true
                                }
                                deque.add(transformed)
                            }
                        }
                    }
                }
                state.clear()
                return false
            }
        }
        return true
    }

    /**
     * Failures come back as a returned RuntimeException, not a thrown one. Null means the flow was
     * launched, or it ended with response code 7 or 1. The product is looked up first, then its
     * one-time offer token (if any) goes into the offer parameters, which are wrapped into flow
     * parameters and launched on the activity.
     */
    suspend fun launchPurchaseFlow(activity: MainActivity, client: BillingConnection, productId: String): Serializable? {
        val details = queryProductDetails(client, productId) as ProductInfo?
            ?: return RuntimeException("obtainOneTimeProductDetails failed")
        val paramsBuilder = OfferParamsBuilder(1, false)
        paramsBuilder.productInfo = details
        // The offer token is set only when the one-time offer exists and carries a non-null token.
        // Otherwise the builder keeps its default.
        if (details.oneTimeOffer() != null) {
            val offerToken = details.oneTimeOffer().offerToken
            if (offerToken != null) {
                paramsBuilder.offerToken = offerToken
            }
        }
        zzbl.zzc(paramsBuilder.productInfo as ProductInfo, "ProductDetails is required for constructing ProductDetailsParams.")
        val list = StdUtils.listOfOne(OfferParams(paramsBuilder))
        val paramsList = ArrayList<Any?>(list)
        // A null entry makes Errors.throwIllegalArgument run with the given message, and an empty
        // list does the same at the end of the method.
        if (!paramsList.isEmpty()) {
            for (params in paramsList) {
                if (params == null) {
                    Errors.throwIllegalArgument("ProductDetailsParams cannot be null.")
                    return null
                }
            }
            val flowParams = FlowParams()
            // hasPackageName is true when the first product's JSON has a non-empty "packageName".
            // org.json's optString returns an empty string for a missing key, so a missing key
            // gives false.
            flowParams.hasPackageName = !(paramsList[0] as OfferParams).productInfo.json.optString("packageName").isEmpty()
            flowParams.updateParams = TaskHolder(14)
            flowParams.extraParams = ArrayList<Any?>()
            flowParams.productParams = zzca.zzj(paramsList)
            // The launch result is summarized, and only a non-OK summary is inspected further.
            val result = client.launchBillingFlow(activity, flowParams)
            val summary = BillingResults.summarize(result)
            // Any other failing code becomes an exception whose message is the code label and the
            // debug message joined with " / ".
            if (!summary.isOk) {
                val code = summary.responseCode
                // 7: item already owned, 1: user canceled
                if (code != 7 && code != 1) {
                    return RuntimeException(StringConcat.join3(summary.codeLabel, " / ", summary.debugMessage))
                }
            }
            return null
        }
        Errors.throwIllegalArgument("Details of the products must be provided.")
        return null
    }

    /**
     * Returns a PriceInfo for the product's one-time offer. It returns null when the lookup gives
     * nothing or the product has no one-time offer.
     */
    suspend fun fetchPriceInfo(client: BillingConnection, productId: String?): Any? {
        val details = queryProductDetails(client, productId) as ProductInfo?
        if (details != null) {
            val offer = details.oneTimeOffer()
            if (offer != null) {
                // Objects.requireNonNull throws NullPointerException if the offer has no formatted
                // price or no currency code. priceMicros is passed through unchanged.
                return PriceInfo(productId, Objects.requireNonNull(offer.formattedPrice), offer.priceMicros, Objects.requireNonNull(offer.currencyCode))
            }
        }
        return null
    }

    /**
     * Loads a worker class by name and calls its (Context, WorkerParameters) constructor. A
     * failure to load or construct it is logged and rethrown. An instance that already has
     * wasInvoked set is rejected.
     */
    fun createWorker(context: Context, className: String, parameters: WorkerParameters): WorkerBase? {
        val workerClass: Class<out WorkerBase>
        try {
            // asSubclass throws ClassCastException when the named class does not extend
            // WorkerBase, and that exception is logged as an invalid class.
            workerClass = Class.forName(className).asSubclass(WorkerBase::class.java)
        } catch (e: Throwable) {
            WorkLogger.get().error(WorkerFactoryTags.TAG, "Invalid class: " + className, e)
            throw e
        }
        val worker: WorkerBase
        try {
            // A worker class without this exact two-argument constructor fails here with
            // NoSuchMethodException.
            val instance = workerClass.getDeclaredConstructor(Context::class.java, WorkerParameters::class.java)
                .newInstance(context, parameters)
            worker = instance as WorkerBase
        } catch (e: Throwable) {
            WorkLogger.get().error(WorkerFactoryTags.TAG, "Could not instantiate " + className, e)
            throw e
        }
        // Each call must produce a worker that has not run yet, so an instance already marked as
        // invoked goes to the error below.
        if (!worker.wasInvoked) {
            return worker
        }
        Errors.throwIllegalState(StringConcat.join5("WorkerFactory (", javaClass.name, ") returned an instance of a ListenableWorker (", className,
            ") which has already been invoked. createWorker() must always return a new instance of a ListenableWorker."))
        return null
    }

    /**
     * Only kind 29, the EMPTY_OBJECT instance, overrides the text. Every other kind uses the
     * default Object string.
     */
    override fun toString(): String {
        return when(kind) {
            29.toByte() -> "{}"
            else -> super.toString()
        }
    }

    companion object {

        /**
         * All the subtyping helpers recurse through this instance.
         */
        val TYPE_CHECKER: Requester = Requester(kind = 1)

        val KIND_2: Requester = Requester(kind = 2)

        /**
         * In each Bias2d the first value is horizontal and the second vertical, with -1 at start
         * or top, 0 at center and 1 at end or bottom.
         */
        val TOP_START: Bias2d = Bias2d(-1.0f, -1.0f)

        val TOP_CENTER: Bias2d = Bias2d(0.0f, -1.0f)

        val TOP_END: Bias2d = Bias2d(1.0f, -1.0f)

        val CENTER_START: Bias2d = Bias2d(-1.0f, 0.0f)

        val CENTER: Bias2d = Bias2d(0.0f, 0.0f)

        val CENTER_END: Bias2d = Bias2d(1.0f, 0.0f)

        val BOTTOM_START: Bias2d = Bias2d(-1.0f, 1.0f)

        val BOTTOM_CENTER: Bias2d = Bias2d(0.0f, 1.0f)

        val BOTTOM_END: Bias2d = Bias2d(1.0f, 1.0f)

        /**
         * These single-axis biases use the same scale: -1 start, 0 center, 1 end.
         */
        val START: HorizontalBias = HorizontalBias(-1.0f)

        val CENTER_HORIZONTALLY: HorizontalBias = HorizontalBias(0.0f)

        val END: HorizontalBias = HorizontalBias(1.0f)

        /**
         * These vertical biases use the same scale: -1 top, 0 center, 1 bottom.
         */
        val TOP: VerticalBias = VerticalBias(-1.0f)

        val CENTER_VERTICALLY: VerticalBias = VerticalBias(0.0f)

        val BOTTOM: VerticalBias = VerticalBias(1.0f)

        val SHARED_DEFAULTS: SharedDefaults = SharedDefaults()

        val KIND_5: Requester = Requester(kind = 5)

        val KIND_6: Requester = Requester(kind = 6)

        /**
         * Kind 7 selects the branch of currentWindowBounds that works from display metrics only.
         */
        val BOUNDS_API24: Requester = Requester(kind = 7)

        /**
         * Kind 8 selects the reflective branch with navigation bar and cutout widening, and other
         * kinds fall back to this instance.
         */
        val BOUNDS_API28: Requester = Requester(kind = 8)

        val KIND_9: Requester = Requester(kind = 9)

        val KIND_10: Requester = Requester(kind = 10)

        val ERRORS_KIND_7: Errors = Errors(7)

        val KIND_12: Requester = Requester(kind = 12)

        val DISPATCHER_23: Dispatcher = Dispatcher(23)

        val SELECTOR_6: Selector = Selector(6)

        val SELECTOR_7: Selector = Selector(7)

        val SELECTOR_8: Selector = Selector(8)

        val SELECTOR_9: Selector = Selector(9)

        val SWITCHER_6: Switcher = Switcher(6)

        val KIND_13: Requester = Requester(kind = 13)

        val MODE_0: Mode = Mode(0)

        val MODE_1: Mode = Mode(1)

        val MODE_2: Mode = Mode(2)

        val KIND_16: Requester = Requester(kind = 16)

        val KIND_17: Requester = Requester(kind = 17)

        val KIND_18: Requester = Requester(kind = 18)

        val KIND_20: Requester = Requester(kind = 20)

        val KIND_21: Requester = Requester(kind = 21)

        val KIND_22: Requester = Requester(kind = 22)

        val KIND_23: Requester = Requester(kind = 23)

        val KIND_24: Requester = Requester(kind = 24)

        val KIND_25: Requester = Requester(kind = 25)

        val KIND_26: Requester = Requester(kind = 26)

        val KIND_27: Requester = Requester(kind = 27)

        val LAYOUT_DIRECTION: LayoutDirectionKind = LayoutDirectionKind.Ltr

        val UNIT_DENSITY: SimpleScreenDensity = SimpleScreenDensity(1.0f, 1.0f)

        val KIND_28: Requester = Requester(kind = 28)

        /**
         * Kind 29 makes toString return "{}".
         */
        val EMPTY_OBJECT: Requester = Requester(kind = 29)

        /**
         * Identical references pass at once. Next, a subtype override supplied by the context can
         * settle the answer with a non-null Boolean. Otherwise the full check runs on
         * TYPE_CHECKER.
         */
        fun isSubtypeOf(checker: Requester, state: TypeCheckState, subType: TypeMarker, superType: TypeMarker): Boolean {
            val context = state.context
            if (subType === superType) {
                return true
            }
            // When the context supplies no override, result is null and the full check runs.
            val override = context.subtypeOverride()
            val result: Boolean? = if (override != null) {
                override.invoke(subType, superType) as Boolean?
            } else {
                null
            }
            if (result != null) {
                return result
            }
            return TYPE_CHECKER.completeIsSubtype(state, context, subType, superType)
        }

        fun checkCapturedStarProjection(context: TypeContext, subType: TypeMarker, superType: TypeMarker) {
            val simple = context.asSimpleType(subType)
            if (simple is CapturedMarker) {
                if (!context.isOldCapturedType(simple)) {
                    val constructor = context.capturedConstructor(simple)
                    val projection = context.projection(constructor)
                    if (context.isStar(projection) && context.captureStatus(simple) == CaptureMode.FOR_SUBTYPING) {
                        context.typeConstructor(superType)
                    }
                }
            }
        }

        /**
         * Builds a query for one product id, checks it, then suspends until the billing client's
         * async callback resumes the coroutine through ResumingListener. A null id, an empty
         * product list, mixed product types or an unset list each go to
         * Errors.throwIllegalArgument.
         */
        suspend fun queryProductDetails(client: BillingConnection, productId: String?): Any? {
            val productBuilder = ProductSpecBuilder(21)
            productBuilder.productId = productId
            if (productId != null) {
                val products = StdUtils.listOfOne(ProductSpec(productBuilder))
                val query = ProductQuery()
                if (!products.isEmpty()) {
                    val types = HashSet<String>()
                    for (product in products) {
                        // Every product adds the same "inapp" string, so the set never holds more
                        // than one type here.
                        types.add("inapp")
                    }
                    if (types.size <= 1) {
                        query.products = zzca.zzj(products)
                        if (query.products != null) {
                            val params = ProductQuery()
                            params.products = query.products
                            // The AtomicBoolean is shared with the listener together with the
                            // continuation. The value the coroutine resumes with is returned, and
                            // callers cast it to ProductInfo?.
                            return suspendCancellableCoroutine<Any?> { continuation ->
                                val delivered = AtomicBoolean(false)
                                client.queryProductDetailsAsync(params, ResumingListener(delivered, continuation))
                            }
                        }
                        Errors.throwIllegalArgument("Product list must be set to a non empty list.")
                        return null
                    }
                    Errors.throwIllegalArgument("All products should be of the same product type.")
                    return null
                }
                Errors.throwIllegalArgument("Product list cannot be empty.")
                return null
            }
            Errors.throwIllegalArgument("Product id must be provided.")
            return null
        }

        /**
         * Runs one alarm pass. It first cancels other tracked work in some states, except the work
         * whose id is currentId. If alarms are enabled, it reads the battery's sticky intent,
         * fires threshold alarms on crossings, stores the new readings and appends a log line,
         * then enqueues the next run one minute later. With alarms disabled it returns before
         * enqueuing, so no next run is scheduled.
         */
        fun checkLevelAlarms(currentId: UUID, tag: String): Unit? {
            val emptyItems = NoItems.INSTANCE
            val workManager = WorkManagerHandle.getInstance(GlobalHelpers.appContext())
            val taskExecutor = workManager.taskExecutor
            // The status list is loaded on the work manager's serial executor, and this thread
            // blocks on get() until the list arrives.
            val statuses: Any? = try {
                val database = workManager.database
                val mapper = StatusMapper(5)
                val serialExecutor = taskExecutor.serialExecutor as SerialTaskExecutor
                val block = BoundRunnable(mapper, database, 29)
                FutureUtils.launch(NamedJob(serialExecutor, "loadStatusFuture", block, 3)).future.get() as List<*>
            } catch (e: Throwable) {
                FailureWrapper(e)
            }
            // A failed load is wrapped and turned into null, and a null list is iterated as an
            // empty list.
            val list = (if (statuses is FailureWrapper) null else statuses) as List<*>?
            for (item in list ?: emptyItems) {
                val info = item as WorkStatusInfo
                val state = info.state
                val id = info.id
                val ordinal = state.ordinal
                // Ordinals 0 and 4 fall through to the cancel step, ordinals 1 to 3 and 5 are
                // skipped, and any other ordinal calls Unreachable.fail.
                if (ordinal != 0) {
                    if (ordinal == 1 || ordinal == 2 || ordinal == 3) {
                        continue
                    }
                    if (ordinal != 4) {
                        if (ordinal != 5) {
                            Unreachable.fail()
                            return null
                        }
                        continue
                    }
                }
                // The work whose id equals currentId is never cancelled. Every other match gets a
                // CancelWorkById operation on the serial executor.
                if (!Equality.areEqual(currentId, id)) {
                    val tracer = workManager.configuration.tracer as TaskHolder
                    val serialExecutor = taskExecutor.serialExecutor as SerialTaskExecutor
                    GlobalHelpers.launchOperation(tracer, "CancelWorkById", serialExecutor, BoundRunnable(workManager, id, 12))
                }
            }
            if (!AlarmSettings.INSTANCE.isAlarmEnabled()) {
                return Unit
            }
            val alarms = BatteryAlarms.INSTANCE
            val context = GlobalHelpers.appContext()
            val logTag = "L2.WM/" + tag
            val intent = BatteryIntents.sticky(context)
            // Without a sticky battery intent, the alarm checks are skipped and only the next run
            // is scheduled.
            if (intent != null) {
                // Level is a rounded percentage of level over scale. Example: level 45 with scale
                // 50 gives 90.
                val level = StdUtils.roundToInt(intent.getIntExtra("level", 0).toFloat() / intent.getIntExtra("scale", 0) * 100.0f)
                // The battery temperature extra is in tenths of a degree Celsius, so 312 becomes
                // 31.2.
                val celsius = intent.getIntExtra("temperature", 0) / 10.0f
                val value = TemperatureValue(celsius, TemperatureUnitEnum.CELSIUS)
                value.convertTo(DisplaySettings.INSTANCE.temperatureUnit())
                val levelPref = BatteryAlarms.lastLevelPref
                val properties = BatteryAlarms.properties
                val levelProperty = properties[1]
                // Stays -1 when nothing is stored or the read fails, and the crossing tests below
                // treat it as a real previous level.
                var storedLevel = -1
                try {
                    // The stored level is read from preferences only once and then served from
                    // cachedValue.
                    if (!levelPref.loaded) {
                        val preferences = levelPref.preferences
                        levelPref.keyFor.invoke(levelProperty)
                        levelPref.cachedValue = preferences.getInt("key_value_last_battery_level", -1)
                        levelPref.loaded = true
                    }
                    storedLevel = levelPref.cachedValue
                } catch (e: Exception) {
                    Logs.onPreferenceError(levelPref, e)
                }
                val lastLevel = storedLevel
                val temperaturePref = BatteryAlarms.lastTemperaturePref
                val lastTemperature = (temperaturePref.getValue(alarms, properties[2]) as TemperatureValue?)
                    ?: BatteryAlarms.defaultTemperature
                val result = AlarmCheckResult(level, value, lastLevel, lastTemperature)
                val thresholds = AlarmThresholds.INSTANCE
                if (thresholds.isHighLevelEnabled()) {
                    val highLevel = thresholds.highLevel()
                    // Fires only on an upward crossing. Example: high 80, last 79, now 80 fires,
                    // and on the next pass last is 80 so it does not fire again. With last -1, a
                    // first reading of 85 also fires.
                    if (lastLevel < highLevel && level >= highLevel) {
                        BatteryAlarms.show(context, HighLevelAlarm(level))
                        result.highLevelFired = true
                    }
                }
                if (thresholds.isLowLevelEnabled()) {
                    val lowLevel = thresholds.lowLevel()
                    // Fires only on a downward crossing. Example: low 20, last 21, now 20 fires. A
                    // stored level of -1 can never be above a non-negative threshold, so this
                    // alarm cannot fire on a first pass.
                    if (lastLevel > lowLevel && level <= lowLevel) {
                        BatteryAlarms.show(context, LowLevelAlarm(level))
                        result.lowLevelFired = true
                    }
                }
                if (thresholds.isTemperatureEnabled()) {
                    val limit = thresholds.temperatureLimit()
                    // Fires when the temperature goes from below the limit to at or above it. With
                    // no stored temperature, the default temperature stands in as the previous
                    // reading.
                    if (lastTemperature.compareTo(limit) < 0 && value.compareTo(limit) >= 0) {
                        BatteryAlarms.show(context, TemperatureAlarm(value))
                        result.temperatureFired = true
                    }
                }
                val levelPropertyForWrite = properties[1]
                val newLevel = level
                try {
                    // commit() writes synchronously. The cache is updated only after the write
                    // succeeds, and a failure leaves the old cached level in place.
                    val editor = levelPref.preferences.edit()
                    levelPref.keyFor.invoke(levelPropertyForWrite)
                    editor.putInt("key_value_last_battery_level", newLevel).commit()
                    levelPref.cachedValue = newLevel
                    levelPref.loaded = true
                } catch (e: Exception) {
                    Logs.onPreferenceError(levelPref, e)
                }
                // The temperature is stored after the level, so the next pass compares against
                // this reading.
                temperaturePref.setValue(alarms, properties[2], value)
                try {
                    // Logs the result text and adds it to the stored history. Any exception in
                    // this block is swallowed, so the next run is still scheduled.
                    val text = result.toString()
                    Logs.debug(alarms, MessageSupplier(logTag, text, 1))
                    val historyPref = BatteryAlarms.historyPref
                    val history = historyPref.getValue(alarms, properties[0]) as List<*>?
                    val updated = Iterables.plus(Iterables.takeLast(29, history ?: emptyItems) as Collection<*>, text)
                    historyPref.setValue(alarms, properties[0], updated)
                } catch (e: Throwable) {
                    // the history log is best effort
                }
            }
            // Builds a request for Level2WorkManagerWorker with an initial delay of 60000 ms,
            // which is one minute.
            val builder = WorkRequestBuilder(Level2WorkManagerWorker::class.java)
            (builder.workSpec as WorkSpecData).initialDelay = 60000L
            // Checks that the current time plus the delay cannot overflow a Long. When it can, the
            // request is not enqueued and throwIllegalArgument runs instead.
            if (Long.MAX_VALUE - System.currentTimeMillis() > (builder.workSpec as WorkSpecData).initialDelay) {
                (builder.tags as LinkedHashSet<String>).add("ampere.alarmtask.level2.workmanager.name")
                workManager.enqueue(builder.build())
                return Unit
            }
            Errors.throwIllegalArgument("The given initial delay is too large and will cause an overflow!")
            return null
        }

        /**
         * Suspends until the listener delivers a query result. The query runs through executeAsync
         * with a 30000 ms timeout, on the connection's UI handler and background executor.
         */
        suspend fun runBillingQuery(client: BillingConnection): Any? {
            return suspendCancellableCoroutine<Any?> { continuation ->
                val delivered = AtomicBoolean(false)
                val listener = ResumingListener(delivered, continuation)
                val connection = client as BillingConnectionImpl
                // A null return means the work was never scheduled, so no callback will arrive
                // from executeAsync.
                if (BillingConnectionImpl.executeAsync(QueryCallable(connection, listener), 30000L, QueryTimeout(connection, listener, 14),
                        connection.uiHandler(), connection.backgroundExecutor()) == null
                ) {
                    // In that case the timeout result is logged and handed to the listener at
                    // once, so the coroutine does not stay suspended.
                    val result = connection.timeoutResult()
                    connection.logResult(9, result, zzjs.MISSING_RESULT_FROM_EXECUTE_ASYNC)
                    listener.onResult(result, zzca.zzk())
                }
            }
        }

        /**
         * Follows a fake-override chain to the declaration that has a real source. Example: fake F
         * overrides only fake G, which overrides only D, which is not fake, so D.source() is
         * returned. A non-member callable returns its own source.
         */
        fun findSourceOfFakeOverride(descriptor: CallableDecl): SourceRef? {
            var current: CallableDecl = descriptor
            while (current is CallableMemberDecl) {
                // 2 marks a fake override
                if (current.kindCode() != 2) {
                    break
                }
                val overridden = current.overridden()
                // A fake override with zero or several overridden declarations, or one that is not
                // a CallableMemberDecl, ends the search with null.
                current = Iterables.singleOrNull(overridden as Iterable<*>) as CallableMemberDecl?
                    ?: return null
            }
            return current.source()
        }

        /**
         * True for an integer literal type, or for a captured type whose projection has a type
         * with an integer literal upper bound. Star projections and other captured types give
         * false.
         */
        fun isIntegerLiteralOrCaptured(context: TypeContext, type: SimpleMarker): Boolean {
            if (!context.isIntegerLiteral(type)) {
                if (type is CapturedMarker) {
                    val constructor = context.capturedConstructor(type)
                    val projection = context.projection(constructor)
                    val projected = context.typeOf(projection)
                    if (projected != null && context.isIntegerLiteral(context.upperBound(projected))) {
                        return true
                    }
                }
                return false
            }
            return true
        }

        /**
         * True when one of the literal's possible integer types has the same constructor as type.
         * With checkSupertypes set, it is also true when type is a subtype of one of them. No
         * possible types gives false.
         */
        fun matchesIntegerLiteral(context: TypeContext, state: TypeCheckState, literal: SimpleMarker, type: SimpleMarker, checkSupertypes: Boolean): Boolean {
            val candidates = context.possibleIntegerTypes(literal) as Iterable<TypeMarker>
            if (!(candidates is Collection<*> && candidates.isEmpty())) {
                for (candidate in candidates) {
                    // Constructor equality is tested first, so the more expensive subtype check
                    // runs only when it fails and checkSupertypes is set.
                    if (!Equality.areEqual(context.typeConstructor(candidate), context.simpleTypeConstructor(type)) &&
                        (!checkSupertypes || !isSubtypeOf(TYPE_CHECKER, state, type, candidate))
                    ) {
                        continue
                    }
                    return true
                }
            }
            return false
        }

        /**
         * Returns the supertypes of subType, with captured arguments where possible, whose
         * constructor is superConstructor. Returns NoItems.INSTANCE when super's constructor is
         * not a class constructor and subType is a class type.
         */
        fun collectSupertypesWithConstructor(state: TypeCheckState, context: TypeContext, subType: SimpleMarker, superConstructor: ConstructorMarker): List<*> {
            val none = SupertypePolicies.NONE
            context.fastCorrespondingSupertypes(subType, superConstructor)
            if (context.isClassTypeConstructor(superConstructor) || !context.isClassType(subType)) {
                // A non-final super constructor needs a breadth-first walk over subType's
                // supertypes. Each match is recorded, and the walk does not expand a matched node
                // further.
                if (!context.isFinalClassConstructor(superConstructor)) {
                    val result = CompactList<Any?>()
                    state.initialize()
                    val stateContext = state.context
                    val deque = state.supertypesDeque
                    val visited = state.supertypesSet
                    deque.push(subType)
                    while (!deque.isEmpty()) {
                        val current = deque.pop() as SimpleMarker
                        if (visited.add(current)) {
                            // Arguments are captured before matching, and the uncaptured type is
                            // kept when capture gives nothing.
                            var captured = context.captureArguments(current)
                            if (captured == null) {
                                captured = current
                            }
                            // After a match the node is not expanded. A node without arguments
                            // uses lower-if-flexible, and a node with arguments uses a
                            // substitution policy built from its captured form, so its arguments
                            // flow into its supertypes.
                            var policy: SupertypePolicy?
                            if (context.sameConstructors(context.simpleTypeConstructor(captured), superConstructor)) {
                                result.add(captured)
                                policy = none
                            } else if (context.argumentsCount(captured) == 0) {
                                policy = SupertypePolicies.LOWER_IF_FLEXIBLE
                            } else {
                                policy = stateContext.substitutionPolicy(captured)
                            }
                            if (policy == none) {
                                policy = null
                            }
                            if (policy != null) {
                                for (supertype in stateContext.supertypes(stateContext.simpleTypeConstructor(current)) as Collection<TypeMarker>) {
                                    deque.add(policy.transform(state, supertype))
                                }
                            }
                        }
                    }
                    state.clear()
                    return result
                }
                // For a final super constructor only subType itself is considered, as a
                // one-element list if it has that constructor. Otherwise the method falls through
                // to the empty result.
                if (context.sameConstructors(context.simpleTypeConstructor(subType), superConstructor)) {
                    val captured = context.captureArguments(subType)
                    return StdUtils.listOfOne(captured ?: subType)
                }
            }
            return NoItems.INSTANCE
        }

        /**
         * With two or more candidates, drops those that have any flexible type argument. If that
         * would drop every candidate, the unfiltered list is returned. Example: candidates A with
         * a flexible argument and A with an exact argument leave only the second.
         */
        fun collectAndFilter(state: TypeCheckState, context: TypeContext, subType: SimpleMarker, superConstructor: ConstructorMarker): List<*> {
            val list = collectSupertypesWithConstructor(state, context, subType, superConstructor)
            // Zero or one candidate is returned unfiltered.
            if (list.size >= 2) {
                val filtered = ArrayList<Any?>()
                candidates@ for (item in list) {
                    val candidate = item as SimpleMarker
                    val arguments = context.asArgumentList(candidate)
                    val count = context.argumentListSize(arguments)
                    for (i in 0 until count) {
                        val argument = context.argumentListGet(arguments, i)
                        val type = context.typeOf(argument)
                        // skip candidates that have flexible type arguments
                        if ((if (type != null) context.asFlexible(type) else null) != null) {
                            continue@candidates
                        }
                    }
                    filtered.add(item)
                }
                // An empty filtered list means every candidate had a flexible argument, so the
                // original list is kept.
                if (!filtered.isEmpty()) {
                    return filtered
                }
            }
            return list
        }

        /**
         * Builds a SimpleStore whose corruption handler does nothing and whose only initializer is
         * one InitTask. fileProducer goes first in the constructor call, while it is the last
         * parameter here.
         */
        fun createStore(serializer: StoreSerializer, scope: StoreScope, fileProducer: FileProducer): SimpleStore {
            val corruptionHandler = NoOpCorruptionHandler()
            val initializers = StdUtils.listOfOne(InitTask(NoItems.INSTANCE, null, 14))
            return SimpleStore(fileProducer, serializer, initializers, corruptionHandler, scope)
        }

        /**
         * Converts each element with createConstantValue and silently drops any element that gives
         * null. With a module, the array type comes from its built-ins for the primitive kind.
         * Without one, an ArrayTypeResolver for the kind is used.
         */
        fun createArrayValue(values: List<*>, module: ModuleRef?, kind: PrimitiveKind): ArrayConstant {
            val items = Iterables.toList(values as Iterable<*>) as Iterable<*>
            val constants = ArrayList<ConstantValue>()
            for (item in items) {
                val constant = createConstantValue(null, item)
                if (constant != null) {
                    constants.add(constant)
                }
            }
            // Element conversion always gets a null module, so only this top-level call uses the
            // module's built-ins.
            if (module != null) {
                return TypedArrayConstant(constants, module.builtIns.primitiveArrayType(kind))
            }
            return ArrayConstant(constants, ArrayTypeResolver(kind, 10))
        }

        /**
         * Maps boxed primitives and Strings to constants, primitive arrays to array constants, and
         * null to NullConstant. Every other value gives null, so an element like that is dropped
         * from an enclosing array.
         */
        fun createConstantValue(module: ModuleRef?, value: Any?): ConstantValue? {
            if (value is Byte) {
                return ByteConstant(value)
            }
            if (value is Short) {
                return ShortConstant(value)
            }
            if (value is Int) {
                return IntConstant(value)
            }
            if (value is Long) {
                return LongConstant(value)
            }
            if (value is Char) {
                return CharConstant(value)
            }
            // Float, Double and Boolean all become ScalarConstant, while the integer kinds, Char
            // and String have their own constant types.
            if (value is Float) {
                return ScalarConstant(value)
            }
            if (value is Double) {
                return ScalarConstant(value)
            }
            if (value is Boolean) {
                return ScalarConstant(value)
            }
            if (value is String) {
                return StringConstant(value)
            }
            // Starts as the shared empty list, so a zero-length array gives an array constant with
            // no elements.
            var items: List<*> = NoItems.INSTANCE
            if (value is ByteArray) {
                val length = value.size
                if (length != 0) {
                    // A one-element array becomes a single-element list, and longer arrays are
                    // copied element by element. Example: intArrayOf(3, 4) gives [3, 4] and then
                    // two IntConstants.
                    if (length != 1) {
                        val list = ArrayList<Any?>(value.size)
                        items = list
                        for (element in value) {
                            list.add(element)
                        }
                    } else {
                        items = StdUtils.listOfOne(value[0])
                    }
                }
                return createArrayValue(items, module, PrimitiveKind.BYTE)
            }
            if (value is ShortArray) {
                val length = value.size
                if (length != 0) {
                    if (length != 1) {
                        val list = ArrayList<Any?>(value.size)
                        items = list
                        for (element in value) {
                            list.add(element)
                        }
                    } else {
                        items = StdUtils.listOfOne(value[0])
                    }
                }
                return createArrayValue(items, module, PrimitiveKind.SHORT)
            }
            if (value is IntArray) {
                val length = value.size
                if (length != 0) {
                    if (length != 1) {
                        val list = ArrayList<Any?>(value.size)
                        items = list
                        for (element in value) {
                            list.add(element)
                        }
                    } else {
                        items = StdUtils.listOfOne(value[0])
                    }
                }
                return createArrayValue(items, module, PrimitiveKind.INT)
            }
            if (value is LongArray) {
                val length = value.size
                if (length != 0) {
                    if (length != 1) {
                        val list = ArrayList<Any?>(value.size)
                        items = list
                        for (element in value) {
                            list.add(element)
                        }
                    } else {
                        items = StdUtils.listOfOne(value[0])
                    }
                }
                return createArrayValue(items, module, PrimitiveKind.LONG)
            }
            if (value is CharArray) {
                val length = value.size
                if (length != 0) {
                    if (length != 1) {
                        val list = ArrayList<Any?>(value.size)
                        items = list
                        for (element in value) {
                            list.add(element)
                        }
                    } else {
                        items = StdUtils.listOfOne(value[0])
                    }
                }
                return createArrayValue(items, module, PrimitiveKind.CHAR)
            }
            if (value is FloatArray) {
                val length = value.size
                if (length != 0) {
                    if (length != 1) {
                        val list = ArrayList<Any?>(value.size)
                        items = list
                        for (element in value) {
                            list.add(element)
                        }
                    } else {
                        items = StdUtils.listOfOne(value[0])
                    }
                }
                return createArrayValue(items, module, PrimitiveKind.FLOAT)
            }
            if (value is DoubleArray) {
                val length = value.size
                if (length != 0) {
                    if (length != 1) {
                        val list = ArrayList<Any?>(value.size)
                        items = list
                        for (element in value) {
                            list.add(element)
                        }
                    } else {
                        items = StdUtils.listOfOne(value[0])
                    }
                }
                return createArrayValue(items, module, PrimitiveKind.DOUBLE)
            }
            if (value is BooleanArray) {
                // BooleanArray is converted with ArrayUtils.toList, not copied by hand.
                return createArrayValue(ArrayUtils.toList(value), module, PrimitiveKind.BOOLEAN)
            }
            // Null is checked only after every type test, and it gives a NullConstant instead of
            // null.
            if (value == null) {
                return NullConstant(null)
            }
            // Any other value, such as a nested object array, is not converted.
            return null
        }

        /**
         * Identical references are equal. When both types are denotable, different constructors
         * give false at once, and a type without arguments is compared on nullability. All other
         * cases require subtyping in both directions.
         */
        fun areEqualTypes(state: TypeCheckState, first: TypeMarker, second: TypeMarker): Boolean {
            val preparator = state.preparator
            val refiner = state.refiner
            val context = state.context
            if (first !== second) {
                // Non-denotable types skip the fast path and go straight to the two-way subtype
                // check.
                if (isDenotableType(context, first) && isDenotableType(context, second)) {
                    val preparedFirst = preparator.prepare(refiner.refine(first))
                    val preparedSecond = preparator.prepare(refiner.refine(second))
                    val lowerFirst = context.lowerBound(preparedFirst)
                    if (!context.sameConstructors(context.typeConstructor(preparedFirst), context.typeConstructor(preparedSecond))) {
                        return false
                    }
                    // With no arguments, the types are equal when either has flexible nullability
                    // or both have the same nullability mark. Example: a non-null and a nullable
                    // form of the same type are not equal unless one is flexible.
                    if (context.argumentsCount(lowerFirst) == 0) {
                        return context.hasFlexibleNullability(preparedFirst) || context.hasFlexibleNullability(preparedSecond) ||
                            context.isMarkedNullable(lowerFirst) == context.isMarkedNullable(context.lowerBound(preparedSecond))
                    }
                }
                // Types with arguments are equal only when each is a subtype of the other.
                val checker = TYPE_CHECKER
                return isSubtypeOf(checker, state, first, second) && isSubtypeOf(checker, state, second, first)
            }
            return true
        }

        /**
         * Searches baseType's arguments depth-first for targetType and returns the parameter that
         * directly holds it. Star arguments are skipped, and null means the target does not
         * appear.
         */
        fun findTypeParameterForArgument(context: TypeContext, baseType: TypeMarker, targetType: SimpleMarker): ParameterMarker? {
            val count = context.typeArgumentsCount(baseType)
            var index = 0
            while (true) {
                var argument: ArgumentMarker? = null
                if (index >= count) {
                    return null
                }
                val candidate = context.argumentAt(baseType, index)
                // A star has no type to compare, so it leaves argument null and the index moves
                // on.
                if (!context.isStar(candidate)) {
                    argument = candidate
                }
                if (argument != null) {
                    val type = context.typeOf(argument)
                    if (type != null) {
                        val bothCaptured = context.isCapturedType(context.lowerBound(type)) &&
                            context.isCapturedType(context.lowerBound(targetType))
                        // An argument matches when it equals the target, or when both lower bounds
                        // are captured and their constructors are equal.
                        if (type == targetType || bothCaptured && Equality.areEqual(context.typeConstructor(type), context.typeConstructor(targetType))) {
                            val constructor = context.typeConstructor(baseType)
                            return context.parameterAt(constructor, index)
                        }
                        // A match found inside a nested argument returns the nested type's
                        // parameter, not baseType's. Example: for base M<K, L<T>> and target T,
                        // the parameter of L is returned.
                        val nested = findTypeParameterForArgument(context, type, targetType)
                        if (nested != null) {
                            return nested
                        }
                    }
                }
                index++
            }
        }

        /**
         * True only for a type with a denotable constructor that is not dynamic, not a not-null
         * type parameter, and has the same constructor on both bounds.
         */
        fun isDenotableType(context: TypeContext, type: TypeMarker): Boolean {
            val constructor = context.typeConstructor(type)
            if (context.isDenotable(constructor)) {
                context.inspectType(type)
                if (!context.isDynamic(type) && !context.isNotNullTypeParameter(type) && !context.hasDifferentBoundConstructors(type)) {
                    return true
                }
            }
            return false
        }

        /**
         * Compares sub's argument list with super's arguments position by position. The declared
         * parameter variance, merged with the use-site variance, picks the direction of each
         * check. Size mismatches give false, and star arguments in super are skipped.
         */
        fun isSubtypeForSameConstructor(state: TypeCheckState, context: TypeContext, subArguments: ArgumentListMarker, superType: SimpleMarker): Boolean {
            val superConstructor = context.simpleTypeConstructor(superType)
            val size = context.argumentListSize(subArguments)
            val parameters = context.parametersCount(superConstructor)
            // The argument list size, the parameter count and super's argument count must all be
            // equal, or the result is false.
            if (size == parameters && size == context.argumentsCount(superType)) {
                for (index in 0 until parameters) {
                    val superArgument = context.argumentAt(superType, index)
                    val superArgType = context.typeOf(superArgument)
                    // A super argument without a type, such as a star, places no constraint on
                    // that position.
                    if (superArgType != null) {
                        val subArgument = context.argumentListGet(subArguments, index)
                        context.variance(subArgument)
                        val subArgType = context.typeOf(subArgument)
                        // A declared INV takes the use-site variance. Matching variances are kept,
                        // and a use-site INV keeps the declared one. Two different non-INV
                        // variances conflict and become null.
                        var variance: VarianceKind? = context.parameterVariance(context.parameterAt(superConstructor, index))
                        val argumentVariance = context.variance(superArgument)
                        val invariant = VarianceKind.INV
                        if (variance == invariant) {
                            variance = argumentVariance
                        } else if (argumentVariance != invariant && variance != argumentVariance) {
                            variance = null
                        }
                        // On a conflict the result depends only on whether the state lets error
                        // types equal anything.
                        if (variance == null) {
                            return state.errorTypesEqualAnything
                        }
                        if (variance == invariant) {
                            checkCapturedStarProjection(context, subArgType, superArgType)
                            checkCapturedStarProjection(context, superArgType, subArgType)
                        }
                        // Caps nesting: once more than 100 argument levels are open, failWith is
                        // called and the check returns false before the depth is raised.
                        var depth = state.argumentsDepth
                        if (depth > 100) {
                            StateErrors.failWith(subArgType, "Arguments depth is too high. Some related argument: ")
                            return false
                        }
                        depth++
                        state.argumentsDepth = depth
                        // Ordinal 0 checks super's argument against sub's, ordinal 1 checks sub's
                        // against super's, and ordinal 2 requires type equality. Any other ordinal
                        // calls Unreachable.fail.
                        val ordinal = variance.ordinal
                        val checker = TYPE_CHECKER
                        val result: Boolean
                        if (ordinal != 0) {
                            if (ordinal != 1) {
                                if (ordinal != 2) {
                                    Unreachable.fail()
                                    return false
                                }
                                result = areEqualTypes(state, subArgType, superArgType)
                            } else {
                                result = isSubtypeOf(checker, state, subArgType, superArgType)
                            }
                        } else {
                            result = isSubtypeOf(checker, state, superArgType, subArgType)
                        }
                        // Every path that raised the depth lowers it again here, even on a false
                        // result, so the counter stays balanced for later checks.
                        state.argumentsDepth--
                        if (!result) {
                            return false
                        }
                    }
                }
                return true
            }
            return false
        }
    }
}
