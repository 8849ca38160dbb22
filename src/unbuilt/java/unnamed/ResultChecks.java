/*
 * Gathers unrelated static helpers: HTTP status-line and TLS session parsing, security provider
 * lookup, coroutine start and continuation helpers, a supertype search over a type system, a
 * Compose lazy-list body, image size and scale math, a binary search over a newline-separated byte
 * list, and charge-rate detection from sysfs files and device model lists. Several helpers rethrow
 * through sneakyThrow, so callers need not declare checked exceptions. The class is also an
 * abstract AnimatorCallback whose callbacks default to doing nothing, plus a snackbar state
 * handler that writes a preference. getInstance builds the shared uv5 in instance lazily under a
 * class lock.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.system.Os;

import com.melviria.ampere.R;
import com.google.android.material.snackbar.Snackbar;

import java.io.File;
import java.lang.reflect.Proxy;
import java.net.ProtocolException;
import java.security.Provider;
import java.security.Security;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

import javax.net.ssl.SSLPeerUnverifiedException;
import javax.net.ssl.SSLSession;

import kotlinx.coroutines.DispatchException;
import kotlinx.coroutines.TimeoutCancellationException;

/**
 * Abstract so that subclasses must supply onAnimationUpdate; the start and cancel callbacks and
 * the snackbar hooks are empty defaults.
 */
public abstract class ResultChecks implements AnimatorCallback {
    /**
     * getInstance reads and writes this field only inside its synchronized block on
     * ResultChecks.class.
     */
    public static uv5 instance;
    public static m11 holder;
    /**
     * findSecurityProvider tries these names in this order and returns the first one that Security
     * has installed.
     */
    public static final String[] providerNames = {"GmsCore_OpenSSL", "AndroidOpenSSL", "Conscrypt"};
    public static final e5 falseState = new e5(Boolean.FALSE);
    public static final StackTraceElement[] EMPTY_STACK_TRACE = new StackTraceElement[0];
    public static final md5 marker = new md5((byte) 22);

    // Parses "HTTP/1.x 200 OK", "ICY 200 OK" or "SOURCETABLE 200 OK".
    public static se parseStatusLine(String statusLine) throws ProtocolException {
        boolean isHttp1 = pj4.t1(statusLine, "HTTP/1.", false);
        // The default protocol, kept for ICY lines and for HTTP/1.0 lines.
        bo3 protocol = bo3.HTTP_1_0;
        bo3 http11 = bo3.HTTP_1_1;
        int codeStart;
        if (isHttp1) {
            int length = statusLine.length();
            // For HTTP/1.x lines, the eight-character version prefix must be followed by a space
            // at index 8, so the code starts at 9. For example, "HTTP/1.1 200 OK" has its space at
            // 8 and "200" at 9..11.
            codeStart = 9;
            if (length < 9 || statusLine.charAt(8) != ' ') {
                throw new ProtocolException("Unexpected status line: ".concat(statusLine));
            }
            // Subtracting 48 (the char '0') turns the minor-version digit into a number. Only 0
            // and 1 are accepted, so "HTTP/1.2" or a non-digit there throws.
            int minorVersion = statusLine.charAt(7) - 48;
            if (minorVersion != 0) {
                if (minorVersion != 1) {
                    throw new ProtocolException("Unexpected status line: ".concat(statusLine));
                }
                protocol = http11;
            }
        } else if (pj4.t1(statusLine, "ICY ", false)) {
            // ICY lines are reported as HTTP/1.0, and the code follows the four-character prefix
            // directly.
            codeStart = 4;
        } else {
            if (!pj4.t1(statusLine, "SOURCETABLE ", false)) {
                throw new ProtocolException("Unexpected status line: ".concat(statusLine));
            }
            // SOURCETABLE lines are reported as HTTP/1.1, and the code follows the
            // twelve-character prefix.
            codeStart = 12;
            protocol = http11;
        }
        int length = statusLine.length();
        // The status code is always exactly three characters, so a line that ends before codeEnd
        // throws.
        int codeEnd = codeStart + 3;
        if (length < codeEnd) {
            throw new ProtocolException("Unexpected status line: ".concat(statusLine));
        }
        Integer code = pj4.u1(statusLine.substring(codeStart, codeEnd));
        // A null result from pj4.u1 on the three code characters is rejected as a malformed line.
        if (code == null) {
            throw new ProtocolException("Unexpected status line: ".concat(statusLine));
        }
        int statusCode = code;
        String message;
        // After the code there must be either nothing, which gives an empty message, or a space
        // and then the reason phrase. "HTTP/1.1 200" gives "", while "HTTP/1.1 200 OK" gives "OK"
        // from index 13.
        if (statusLine.length() > codeEnd) {
            if (statusLine.charAt(codeEnd) != ' ') {
                throw new ProtocolException("Unexpected status line: ".concat(statusLine));
            }
            message = statusLine.substring(codeStart + 4);
        } else {
            message = "";
        }
        return new se(protocol, statusCode, message);
    }

    /**
     * Returns null only when none of the three names in providerNames is installed.
     */
    public static Provider findSecurityProvider() {
        for (int i = 0; i < 3; i++) {
            Provider provider = Security.getProvider(providerNames[i]);
            if (provider != null) {
                return provider;
            }
        }
        return null;
    }

    /**
     * Never returns normally. It resolves a thread record for the calling thread in reporter.c,
     * then rethrows error unchecked through sneakyThrow.
     */
    public static final void throwWithThreadInfo(ne3 reporter, Throwable error) {
        try {
            dk3 threads = reporter.c;
            Thread thread = Thread.currentThread();
            long id = thread.getId();
            oq4 current = threads.e;
            oq4 previous = threads.f;
            // e and f act as a two-entry cache of thread records keyed by Java thread id. A hit on
            // e or f reuses that record. A miss gets a record from threads.b with the id, the
            // kernel tid from Os.gettid and the thread name, then moves the old e into f.
            if (current == null || current.d != id) {
                if (previous != null && previous.d == id) {
                    current = previous;
                } else {
                    current = threads.b(id, Os.gettid(), thread.getName());
                    threads.f = threads.e;
                    threads.e = current;
                }
            }
            r31 threadInfo = current.a;
            for (StackTraceElement element : error.getStackTrace()) {
                element.getClassName();
                element.getMethodName();
                element.getFileName();
                element.getLineNumber();
            }
            throw error;
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    /**
     * Groups the elements around a head taken from a working queue and, for each group, keeps the
     * element picked by va3.s plus every member va3.k does not accept against it. A collection of
     * zero or one elements is returned as the same object.
     */
    public static final Collection selectMostSpecific(Collection collection, mi1 descriptorOf) {
        collection.getClass();
        if (collection.size() <= 1) {
            return collection;
        }
        LinkedList queue = new LinkedList<>(collection);
        he4 result = new he4();
        while (!queue.isEmpty()) {
            Object first = ea0.f0(queue);
            he4 conflicted = new he4();
            ArrayList group = va3.g(first, queue, descriptorOf, new b0(conflicted, (byte) 25));
            // A single element with nothing conflicted needs no comparison and is kept as is.
            if (group.size() == 1 && conflicted.isEmpty()) {
                Object single = ea0.z0(group);
                single.getClass();
                result.add(single);
                continue;
            }
            Object mostSpecific = va3.s(group, descriptorOf);
            c30 mostSpecificDescriptor = (c30) descriptorOf.invoke(mostSpecific);
            // Members whose descriptor va3.k does not accept against the picked element's
            // descriptor are kept as well, so they are not lost from the result.
            for (Object candidate : group) {
                candidate.getClass();
                if (!va3.k(mostSpecificDescriptor, (c30) descriptorOf.invoke(candidate))) {
                    conflicted.add(candidate);
                }
            }
            if (!conflicted.isEmpty()) {
                result.addAll(conflicted);
            }
            // The picked element is added after any conflicted members of its group.
            result.add(mostSpecific);
        }
        return result;
    }

    /**
     * Runs block at once on the calling thread, with coroutine as its continuation. A result that
     * did not suspend goes to coroutine.T. The method returns COROUTINE_SUSPENDED when the block
     * suspended or when T answers p13.d; otherwise it returns the state unwrapped by p13.p0, or
     * throws its failure.
     */
    public static final Object startUndispatched(r44 coroutine, boolean alwaysRethrow, Object receiver, xi1 block) {
        try {
            Object result;
            try {
                if (false) {
                    throw (DispatchException) null;
                }
                // Blocks that are not lu instances go through invokeWithContinuation, which wraps
                // coroutine in a continuation first. lu blocks are invoked directly after bw4.j(2,
                // block).
                if (!(block instanceof lu)) {
                    result = invokeWithContinuation(block, receiver, coroutine);
                } else {
                    bw4.j(2, block);
                    result = block.invoke(receiver, coroutine);
                }
            } catch (DispatchException e) {
                Throwable cause;
                coroutine.S(new ac0(cause = e.a, false));
                throw cause;
            } catch (Throwable e) {
                result = new ac0(e, false);
            }
            nj0 suspended = nj0.COROUTINE_SUSPENDED;
            if (result != suspended) {
                Object state = coroutine.T(result);
                if (state != p13.d) {
                    coroutine.i0();
                    // A failed final state is rethrown, with one exception: when alwaysRethrow is
                    // false and the cause is a TimeoutCancellationException whose a is this same
                    // coroutine. In that case the block's own result is returned, or its exception
                    // is thrown if the block itself failed.
                    if (state instanceof ac0) {
                        if (!alwaysRethrow) {
                            Throwable cause = ((ac0) state).a;
                            if (cause instanceof TimeoutCancellationException
                                    && ((TimeoutCancellationException) cause).a == coroutine) {
                                if (result instanceof ac0) {
                                    throw ((ac0) result).a;
                                }
                                return result;
                            }
                        }
                        throw ((ac0) state).a;
                    }
                    result = p13.p0(state);
                    return result;
                }
            }
            return suspended;
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    public static final xw2 withTag(xw2 modifier, String tag) {
        return modifier.c(new jo4(tag));
    }

    /**
     * Only an ay3 value counts as a failure, and its a field is rethrown unchecked. Every other
     * value, null included, returns normally.
     */
    public static final void throwOnFailure(Object result) {
        try {
            if (result instanceof ay3) {
                throw ((ay3) result).a;
            }
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    /**
     * An ru0 dimension gives its own a. Otherwise scale ordinal 0 gives Integer.MIN_VALUE and
     * ordinal 1 gives Integer.MAX_VALUE, which constrainSize treats as markers and leaves
     * uncapped. Any other ordinal calls ed5.c and returns 0.
     */
    public static int resolveDimension(tu0 dimension, c44 scale) {
        if (dimension instanceof ru0) {
            return ((ru0) dimension).a;
        }
        int ordinal = scale.ordinal();
        if (ordinal != 0) {
            if (ordinal == 1) {
                return Integer.MAX_VALUE;
            }
            ed5.c();
            return 0;
        }
        return Integer.MIN_VALUE;
    }

    /**
     * Wraps completion in bz1 when its context is f31.a and in cz1 with that context otherwise,
     * then calls block with receiver and the wrapper.
     */
    public static Object invokeWithContinuation(xi1 block, Object receiver, ii0 completion) {
        block.getClass();
        cj0 context = completion.getContext();
        lu continuation = context == f31.a ? new bz1(completion) : new cz1(completion, context);
        bw4.j(2, block);
        return ((xi1) block).invoke(receiver, continuation);
    }

    /**
     * The first call builds the uv5 from the application context, not from the passed context, and
     * adds it to its own b.e collection before storing it. Later calls return the stored instance
     * and ignore both arguments.
     */
    public static o26 getInstance(Context context, Intent intent) {
        uv5 result;
        synchronized (ResultChecks.class) {
            result = ResultChecks.instance;
            if (result == null) {
                result = new uv5(context.getApplicationContext(), intent);
                result.b.e.add(result);
                ResultChecks.instance = result;
            }
        }
        return result;
    }

    /**
     * Compose body for a vertical lazy list. It builds change bits for every parameter and skips
     * the work when nothing changed. Otherwise it remembers the item provider, semantics state,
     * coroutine scope, measure policy and scroll state in slots, then passes them with the chained
     * modifier to sx5.d. The function registers an xh2 with all of its arguments for re-running.
     */
    public static final void renderContent(int changed, int changed1, he overscrollEffect, yn alignment,
            pw arrangement, an0 flingBehavior, mi1 content, mk1 composer, gi2 state, xw2 modifier,
            rb3 contentPadding, boolean userScrollEnabled) {
        composer.X(924924659);
        int dirty;
        // Each parameter owns a bit field in changed. When that field is zero, a composer check
        // picks one of two codes for it (4 or 2 for modifier, 32 or 16 for state, and so on);
        // otherwise the caller's bits are kept as given.
        if ((changed & 6) == 0) {
            dirty = (composer.f(modifier) ? 4 : 2) | changed;
        } else {
            dirty = changed;
        }
        if ((changed & 0x30) == 0) {
            dirty |= composer.f(state) ? 32 : 16;
        }
        if ((changed & 0x180) == 0) {
            dirty |= composer.f(contentPadding) ? 256 : 128;
        }
        int unchangedBit = 1024;
        if ((changed & 0xc00) == 0) {
            // The fixed false and true arguments still get fields, so the layout matches what the
            // measure and scroll checks below read.
            dirty |= composer.g(false) ? 2048 : 1024;
        }
        if ((changed & 0x6000) == 0) {
            dirty |= composer.g(true) ? 16384 : 8192;
        }
        if ((0x30000 & changed) == 0) {
            dirty |= composer.f(flingBehavior) ? 131072 : 65536;
        }
        if ((changed & 0x180000) == 0) {
            dirty |= composer.g(userScrollEnabled) ? 1048576 : 524288;
        }
        if ((changed & 0xc00000) == 0) {
            dirty |= composer.f(overscrollEffect) ? 8388608 : 4194304;
        }
        // This field is set with no check, and dirtyMasked clears it again through the 0xf1ffffff
        // mask.
        if ((changed & 0x6000000) == 0) {
            dirty |= 0x2000000;
        }
        if ((changed & 0x30000000) == 0) {
            dirty |= composer.f(arrangement) ? 536870912 : 268435456;
        }
        // dirty1 holds the fields for alignment and content. The constant 0x1b0 fills the 0x30 and
        // 0x180 fields between them without a check.
        int dirty1 = ((changed1 & 6) == 0 ? changed1 | (composer.f(alignment) ? 4 : 2) : changed1) | 0x1b0;
        if ((changed1 & 0xc00) == 0) {
            dirty1 |= composer.h(content) ? 2048 : unchangedBit;
        }
        // The second argument is true when dirty under mask 0x12492493 differs from 306783378, or
        // dirty1 under 0x493 differs from 1170. When composer.N returns false, the else branch
        // calls composer.Q instead of running the body.
        if (composer.N(dirty & 1, (dirty & 0x12492493) != 306783378 || (dirty1 & 0x493) != 1170)) {
            composer.S();
            if ((changed & 1) != 0 && !composer.x()) {
                composer.Q();
            }
            int dirtyMasked = dirty & 0xf1ffffff;
            composer.q();
            int dirtyShift3 = dirtyMasked >> 3;
            int stateBits = dirtyShift3 & 0xe;
            // Moves state's field from dirty down to 0xe and content's field from dirty1 (0xc00
            // shifted right by 6) to 0x70, so that one value holds both.
            int providerBits = stateBits | dirty1 >> 6 & 0x70;
            l03 latestContent = androidx.compose.runtime.e.f(content, composer);
            // state counts as changed when its field equals 4, or when the field XOR 6 exceeds 4
            // and composer.f(state) is true. A slot equal to pd0.a also forces a rebuild.
            int invalidProvider = (providerBits & 0xe ^ 6) > 4 && composer.f(state) || (providerBits & 6) == 4 ? 1 : 0;
            Object providerLambda = composer.K();
            y5 empty = pd0.a;
            if (invalidProvider != 0 || providerLambda == empty) {
                // Chains derived states: w over latestContent feeds iq0, which feeds the ms
                // provider together with state and the item scope, all with policy kb3.j. The
                // remembered wh2 reads the provider state's value.
                gf2 itemScope = new gf2();
                // Both item scope fields start at Integer.MAX_VALUE.
                itemScope.a = androidx.compose.runtime.e.b(Integer.MAX_VALUE);
                itemScope.b = androidx.compose.runtime.e.b(Integer.MAX_VALUE);
                kb3 policy = kb3.j;
                w intervalContentFactory = new w(latestContent, (byte) 4);
                ou2 defaultPolicy = hf4.a;
                iq0 intervalContentState = new iq0(intervalContentFactory, policy);
                ms providerFactory = new ms(intervalContentState, state, itemScope, (byte) 7);
                iq0 providerState = new iq0(providerFactory, policy);
                providerLambda = new wh2(providerState, gi4.class, "value", "getValue()Ljava/lang/Object;", 0, (byte) 0);
                composer.g0(providerLambda);
            }
            m72 itemProvider = (m72) providerLambda;
            int dirtyShift9 = dirtyMasked >> 9;
            int reverseBits = dirtyShift9 & 0x70;
            int semanticsBits = stateBits | reverseBits;
            // The second test reads the field of the fixed true argument, taken from dirty's
            // 0xe000 range after the shift right by 9.
            int invalidSemantics = ((semanticsBits & 0xe ^ 6) > 4 && composer.f(state) || (semanticsBits & 6) == 4 ? 1 : 0)
                    | ((semanticsBits & 0x70 ^ 0x30) > 32 && composer.g(true) || (semanticsBits & 0x30) == 32 ? 1 : 0);
            Object semanticsCached = composer.K();
            if (invalidSemantics != 0 || semanticsCached == empty) {
                semanticsCached = new mh2(state);
                composer.g0(semanticsCached);
            }
            mh2 semanticState = (mh2) semanticsCached;
            Object scopeCached = composer.K();
            if (scopeCached == empty) {
                // The scope is only created when the slot is empty, so later recompositions reuse
                // the same one.
                scopeCached = m62.s(composer);
                composer.g0(scopeCached);
            }
            mj0 coroutineScope = (mj0) scopeCached;
            mm1 graphicsContext = (mm1) composer.j(je0.g);
            a04 placementStrategy;
            // placementStrategy is zi4.a when the composition local je0.x is false, and null when
            // it is true.
            if (!(Boolean) composer.j(je0.x)) {
                placementStrategy = zi4.a;
            } else {
                placementStrategy = null;
            }
            int stateChangedBits = dirtyMasked & 0x70;
            int dirty1Shift18 = dirty1 << 18;
            // Repacks dirty and dirty1 into one layout with a field for each zh2 argument. For
            // example, arrangement at 0x30000000 in dirty lands at 0x180000 after the shift right
            // by 9, and alignment's 6 in dirty1 lands at 0x30000000 after the shift left by 27.
            int measureBits = dirtyMasked & 0xfff0 | dirtyShift9 & 0x380000 | dirty1Shift18 & 0x1c00000
                    | dirty1Shift18 & 0xe000000 | dirty1 << 27 & 0x70000000;
            // Any changed field, or a change in graphicsContext or placementStrategy, rebuilds the
            // measure policy. The f(null) and d(0) terms cover arguments that are fixed in this
            // call.
            boolean invalidMeasure = ((measureBits & 0x70 ^ 0x30) > 32 && composer.f(state) || (measureBits & 0x30) == 32)
                    | ((measureBits & 0x380 ^ 0x180) > 256 && composer.f(contentPadding) || (measureBits & 0x180) == 256)
                    | ((measureBits & 0x1c00 ^ 0xc00) > 2048 && composer.g(false) || (measureBits & 0xc00) == 2048)
                    | ((0xe000 & measureBits ^ 0x6000) > 16384 && composer.g(true) || (measureBits & 0x6000) == 16384)
                    | composer.d(0)
                    | ((measureBits & 0x380000 ^ 0x180000) > 1048576 && composer.f(arrangement)
                            || (measureBits & 0x180000) == 1048576)
                    | ((measureBits & 0x1c00000 ^ 0xc00000) > 8388608 && composer.f(null))
                    | ((measureBits & 0xe000000 ^ 0x6000000) > 67108864 && composer.f(null))
                    | ((measureBits & 0x70000000 ^ 0x30000000) > 536870912 && composer.f(alignment)
                            || (measureBits & 0x30000000) == 536870912)
                    | composer.f(graphicsContext) | composer.f(placementStrategy);
            Object policyCached = composer.K();
            if (invalidMeasure || policyCached == empty) {
                m72 providerRef;
                policyCached = new zh2(state, contentPadding, providerRef = itemProvider, alignment, coroutineScope,
                        graphicsContext, placementStrategy, arrangement);
                itemProvider = providerRef;
                composer.g0(policyCached);
            }
            zh2 measurePolicy = (zh2) policyCached;
            ha3 orientation = ha3.Vertical;
            xw2 beyondBoundsModifier;
            // Both branches open and close a group with their own key, so the slot layout stays
            // consistent whether scrolling is on or off. When scrolling is off, uw2.b is used
            // instead of an sh2-based modifier.
            if (userScrollEnabled) {
                composer.V(-2077147368);
                boolean invalidBeyondBounds = ((dirtyShift3 & 0xe ^ 6) > 4 && composer.f(state) || (dirtyShift3 & 6) == 4)
                        | composer.d(0);
                Object beyondBoundsCached = composer.K();
                if (invalidBeyondBounds || beyondBoundsCached == empty) {
                    beyondBoundsCached = new sh2(state);
                    composer.g0(beyondBoundsCached);
                }
                beyondBoundsModifier = z40.y((sh2) beyondBoundsCached, state.o, orientation);
                composer.p(false);
            } else {
                composer.V(-2076718545);
                composer.p(false);
                beyondBoundsModifier = uw2.b;
            }
            // Compares state's raw field against 32, so the count lambda is rebuilt only on that
            // code or when the slot is empty.
            int stateChanged = stateChangedBits == 32 ? 1 : 0;
            Object countCached = composer.K();
            if (stateChanged != 0 || countCached == empty) {
                countCached = new lh2(state, (byte) 1);
                composer.g0(countCached);
            }
            ji1 itemCount = (ji1) countCached;
            vz bringIntoViewSpec = (vz) composer.j(xz.a);
            sd2 layoutDirection = (sd2) composer.j(je0.n);
            // The scroll state is rebuilt when the count lambda, layout direction ordinal,
            // bring-into-view spec or either fixed argument changes.
            boolean invalidScrollable = composer.f(itemCount)
                    | ((dirtyShift9 & 0xe ^ 6) > 4 && composer.g(false) || (dirtyShift9 & 6) == 4)
                    | composer.d(layoutDirection.ordinal())
                    | composer.f(bringIntoViewSpec)
                    | ((reverseBits ^ 0x30) > 32 && composer.g(true) || (dirtyShift9 & 0x30) == 32);
            Object scrollableCached = composer.K();
            if (invalidScrollable || scrollableCached == empty) {
                scrollableCached = new yi4(itemCount, layoutDirection, bringIntoViewSpec);
                composer.g0(scrollableCached);
            }
            yi4 scrollableState = (yi4) scrollableCached;
            // The modifier chain is applied in this order: state.l, state.m, the am0.I semantics,
            // the beyond-bounds element, zk0.J with state.n, then SysFiles.M with the scroll
            // settings. sx5.d then lays out items with measurePolicy and state.p.
            sx5.d(itemProvider,
                    SysFiles.M(zk0.J(am0.I(modifier.c(state.l).c(state.m), itemProvider, semanticState, orientation,
                            userScrollEnabled).c(beyondBoundsModifier), state.n), state, orientation,
                            overscrollEffect, userScrollEnabled, flingBehavior, state.g, scrollableState),
                    state.p, measurePolicy, composer, 0);
        } else {
            composer.Q();
        }
        // When a scope is present, it receives an xh2 holding every argument, so this function can
        // be called again with the same inputs.
        jr3 scope = composer.r();
        if (scope != null) {
            scope.d = new xh2(changed, changed1, overscrollEffect, alignment, arrangement, flingBehavior, content, state,
                    modifier, contentPadding, userScrollEnabled);
        }
    }

    /**
     * Maps the ten a83 ordinals to codes that are not in order; for example, ordinal 1 gives 6 and
     * ordinal 8 gives 10. Any other ordinal calls ed5.c and returns 0.
     */
    public static final int toCode(ads_mobile_sdk.a83 format) {
        format.getClass();
        switch (format.ordinal()) {
            case 0:
                return 1;
            case 1:
                return 6;
            case 2:
                return 2;
            case 3:
                return 8;
            case 4:
                return 3;
            case 5:
                return 7;
            case 6:
                return 4;
            case 7:
                return 5;
            case 8:
                return 10;
            case 9:
                return 9;
            default:
                ed5.c();
                return 0;
        }
    }

    // Binary search over newline-separated entries, comparing them with the dot-joined labels.
    public static String binarySearch(o20 bytes, o20[] labels, int labelIndex) {
        // low and high are byte offsets into bytes, not entry indexes. Each round realigns mid to
        // the start of an entry.
        int high = bytes.c();
        int low = 0;
        while (low < high) {
            int mid;
            // Walks back from the midpoint to the previous newline (byte 10), or to -1 at the
            // start, so that mid + 1 is the first byte of an entry.
            for (mid = (low + high) / 2; mid > -1 && bytes.h(mid) != 10; mid--) {}
            int lineStart = mid + 1;
            int offset = 1;
            int lineEnd;
            // Scans forward to the newline ending this entry. The loop stops only at byte 10, so
            // every entry, the last included, needs a terminating newline.
            while (true) {
                lineEnd = lineStart + offset;
                if (bytes.h(lineEnd) == 10) {
                    break;
                }
                offset++;
            }
            int lineLength = lineEnd - lineStart;
            int currentLabel = labelIndex;
            int expectDot = 0;
            int labelByteIndex = 0;
            int byteIndex = 0;
            int compareResult;
            while (true) {
                int labelByte;
                // Once a label is used up, the next compared byte is a dot (46). labelByteIndex is
                // -1 at that point, so the increment after the comparison brings it to 0 for the
                // next label.
                if (expectDot != 0) {
                    labelByte = 46;
                    expectDot = 0;
                } else {
                    byte value = labels[currentLabel].h(labelByteIndex);
                    byte[] table = fd5.a;
                    labelByte = value & 0xff;
                }
                byte value = bytes.h(lineStart + byteIndex);
                byte[] table = fd5.a;
                // An unsigned byte difference: a positive value means the joined labels sort after
                // this entry, a negative one before it.
                compareResult = labelByte - (value & 0xff);
                if (compareResult != 0) {
                    break;
                }
                byteIndex++;
                labelByteIndex++;
                // Comparison stops at the end of the entry, or after the last byte of the last
                // label.
                if (byteIndex == lineLength) {
                    break;
                }
                if (labels[currentLabel].c() != labelByteIndex) {
                    continue;
                }
                if (currentLabel == labels.length - 1) {
                    break;
                }
                currentLabel++;
                labelByteIndex = -1;
                expectDot = 1;
            }
            // A positive result moves low past this entry's newline. A negative result, or running
            // out of entry bytes with label bytes still left, moves high down to mid.
            if (compareResult >= 0) {
                if (compareResult > 0) {
                    low = lineEnd + 1;
                    continue;
                }
                int remainingLine = lineLength - byteIndex;
                int remainingLabels = labels[currentLabel].c() - labelByteIndex;
                currentLabel++;
                int length = labels.length;
                for (; currentLabel < length; currentLabel++) {
                    remainingLabels += labels[currentLabel].c();
                }
                // On an equal prefix, the byte counts decide. Example: labels "a","b" against
                // entry "a.b" match all three bytes, leaving 0 on both sides, so the entry is
                // returned. If more label bytes are left, the search moves to later entries.
                if (remainingLabels >= remainingLine) {
                    if (remainingLabels <= remainingLine) {
                        return bytes.n(lineStart, lineLength + lineStart).m(i70.a);
                    }
                    low = lineEnd + 1;
                    continue;
                }
            }
            high = mid;
        }
        return null;
    }

    /**
     * A NaN value fails both comparisons and is returned unchanged.
     */
    public static float clampFloat(float value, float min, float max) {
        if (value < min) {
            return min;
        }
        if (value > max) {
            return max;
        }
        return value;
    }

    public static int clampInt(int value, int min, int max) {
        if (value < min) {
            return min;
        }
        if (value > max) {
            return max;
        }
        return value;
    }

    /**
     * Wraps action in cc1, builds a z60 over flow with f31.a, -2 and SUSPEND, passes it through
     * md.i with 0, and collects the result with j53.a.
     */
    public static final Object collectLatest(ob1 flow, xi1 action, ol4 continuation) {
        int defaultConcurrency = dc1.a;
        cc1 mapper = new cc1(action, null, (byte) 0);
        m00 onBufferOverflow = m00.SUSPEND;
        f31 emptyContext = f31.a;
        Object result = md.i(new z60(mapper, flow, emptyContext, -2, onBufferOverflow), 0).collect(j53.a, continuation);
        sy4 unit = sy4.a;
        nj0 suspended = nj0.COROUTINE_SUSPENDED;
        // Any result that did not suspend is replaced by sy4.a, so the caller gets either
        // COROUTINE_SUSPENDED or sy4.a.
        if (result != suspended) {
            result = unit;
        }
        if (result == suspended) {
            return result;
        }
        return unit;
    }

    // Returns width and height packed into one long (width in the high 32 bits).
    public static final long constrainSize(int width, int height, md4 requested, c44 scale, md4 bounds) {
        if (!yy1.c(requested, md4.c)) {
            width = resolveDimension(requested.a, scale);
            height = resolveDimension(requested.b, scale);
        }
        tu0 boundWidth = bounds.a;
        tu0 boundHeight = bounds.b;
        if (boundWidth instanceof ru0 && width != Integer.MIN_VALUE && width != Integer.MAX_VALUE) {
            int limit = ((ru0) boundWidth).a;
            if (width > limit) {
                width = limit;
            }
        }
        if (boundHeight instanceof ru0 && height != Integer.MIN_VALUE && height != Integer.MAX_VALUE) {
            int limit = ((ru0) boundHeight).a;
            if (height > limit) {
                height = limit;
            }
        }
        // Masking with 0xffffffffL keeps a negative height from filling the high half with sign
        // bits.
        return (long) width << 32 | height & 0xffffffffL;
    }

    /**
     * Takes the target-to-source ratio on each axis. Ordinal 0 keeps the larger ratio and ordinal
     * 1 the smaller, and each ru0 bound then caps the ratio at bound divided by source. Example:
     * source 200x100, target 100x100 and ordinal 1 give 0.5; a width bound of 50 lowers that to
     * 0.25.
     */
    public static final double computeScale(int srcWidth, int srcHeight, int dstWidth, int dstHeight, c44 scale,
            md4 bounds) {
        double sourceWidth = srcWidth;
        double widthRatio = dstWidth / sourceWidth;
        double sourceHeight = srcHeight;
        double heightRatio = dstHeight / sourceHeight;
        int ordinal = scale.ordinal();
        double result;
        if (ordinal != 0) {
            if (ordinal != 1) {
                ed5.c();
                return 0.0;
            }
            result = Math.min(widthRatio, heightRatio);
        } else {
            result = Math.max(widthRatio, heightRatio);
        }
        tu0 boundWidth = bounds.a;
        if (boundWidth instanceof ru0) {
            double limit = ((ru0) boundWidth).a / sourceWidth;
            if (result > limit) {
                result = limit;
            }
        }
        tu0 boundHeight = bounds.b;
        if (boundHeight instanceof ru0) {
            double limit = ((ru0) boundHeight).a / sourceHeight;
            if (result > limit) {
                return limit;
            }
        }
        return result;
    }

    /**
     * The proxy implements only type and is loaded by type's class loader. Calls go to an fj
     * handler holding the values map, the methods list and two gm4 wrappers built from u2 over
     * values and p2 over type and values.
     */
    public static final Object createProxy(Class type, Map values, List methods) {
        type.getClass();
        methods.getClass();
        u2 valueFactory = new u2(values, (byte) 3);
        gm4 valueLazy = new gm4(valueFactory);
        p2 methodFactory = new p2(type, values, (byte) 3);
        gm4 methodLazy = new gm4(methodFactory);
        Object proxy = Proxy.newProxyInstance(type.getClassLoader(), new Class[]{type},
                new fj(type, values, methodLazy, valueLazy, methods));
        proxy.getClass();
        return proxy;
    }

    /**
     * Looks up one no-argument declared method of type for each key in values, in key-set order,
     * then hands the list to createProxy. A key with no such method throws NoSuchMethodException
     * unchecked.
     */
    public static Object createProxyFromValues(Class type, Map values) {
        try {
            Iterable names = (Iterable) values.keySet();
            ArrayList methods = new ArrayList<>(fa0.U(names, 10));
            for (String name : (Iterable<String>) names) {
                methods.add(type.getDeclaredMethod(name, null));
            }
            return createProxy(type, values, methods);
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    /**
     * lu blocks create the continuation themselves. Other blocks are wrapped in zy1 when the
     * receiver's context is f31.a, and in az1 carrying that context otherwise.
     */
    public static ii0 createContinuation(ii0 completion, ii0 receiver, xi1 block) {
        block.getClass();
        if (block instanceof lu) {
            return ((lu) block).create(receiver, completion);
        }
        cj0 context = receiver.getContext();
        if (context == f31.a) {
            return new zy1(receiver, completion, block);
        }
        return new az1(receiver, context, block, completion);
    }

    /**
     * Wraps the exception in ay3, the form that throwOnFailure rethrows.
     */
    public static final ay3 createFailure(Throwable exception) {
        exception.getClass();
        return new ay3(exception);
    }

    /**
     * Builds an nn1 from the TLS version, cipher suite, local certificates and peer certificates.
     * It returns null after reporting through u01.l or i00.n when the suite or protocol is null,
     * or is a NULL suite or "NONE".
     */
    public static nn1 parseHandshake(SSLSession session) {
        String cipherSuite = session.getCipherSuite();
        if (cipherSuite != null) {
            if (!cipherSuite.equals("TLS_NULL_WITH_NULL_NULL") && !cipherSuite.equals("SSL_NULL_WITH_NULL_NULL")) {
                x70 suite = x70.b.j(cipherSuite);
                String protocol = session.getProtocol();
                if (protocol != null) {
                    if (!"NONE".equals(protocol)) {
                        fr4.b.getClass();
                        fr4 tlsVersion = a04.i(protocol);
                        List peerCertificates;
                        // An unverified peer gives the empty i31.a list instead of an exception.
                        // Local certificates have no such fallback.
                        try {
                            peerCertificates = hd5.j(session.getPeerCertificates());
                        } catch (SSLPeerUnverifiedException e) {
                            peerCertificates = i31.a;
                        }
                        return new nn1(tlsVersion, suite, hd5.j(session.getLocalCertificates()),
                                new h(peerCertificates, (byte) 22));
                    }
                    u01.l("tlsVersion == NONE");
                    return null;
                }
                i00.n("tlsVersion == null");
                return null;
            }
            u01.l("cipherSuite == ".concat(cipherSuite));
            return null;
        }
        i00.n("cipherSuite == null");
        return null;
    }

    /**
     * Tries four sources in order and returns the first that gives a value: a charge-mode file, a
     * model-based mapping of chargeType, fastchg_status for listed models, and the USB fastchg
     * file for listed models. The codes are 0 none, 1 normal, 2 unknown, 3 turbo, 4 and 5, which
     * getChargeRateText turns into text. The method returns null when every source fails.
     */
    public static final Integer readChargeRate(int chargeType) {
        Number turboRate = 3;
        Number normalRate = 1;
        String[] statusPaths = DeviceModels.chargeRateFiles;
        int usbModelIndex = 0;
        Number noneRate = 0;
        Number unknownRate = 2;
        int pathIndex = 0;
        Number fileRate;
        // Checks the first two chargeRateFiles paths. The first readable file whose read is
        // non-null decides: none, normal and turbo match ignoring case, and any other text gives
        // 2. An unreadable file or a null read moves on to the next path.
        while (true) {
            if (pathIndex >= 2) {
                fileRate = null;
                break;
            }
            File file = SysFiles.fileIfReadable(statusPaths[pathIndex]);
            if (file != null) {
                String mode = SysFiles.readString(file);
                if (mode != null) {
                    if (mode.equalsIgnoreCase("none")) {
                        fileRate = noneRate;
                        break;
                    }
                    if (mode.equalsIgnoreCase("normal")) {
                        fileRate = normalRate;
                        break;
                    }
                    if (mode.equalsIgnoreCase("turbo")) {
                        fileRate = turboRate;
                        break;
                    }
                    fileRate = unknownRate;
                    break;
                }
            }
            pathIndex++;
        }
        if (fileRate != null) {
            return fileRate.intValue();
        }
        String[] typeModels = DeviceModels.chargeTypeModels;
        String model = Build.MODEL;
        int typeModelIndex = 0;
        String typeMatch;
        // Tests Build.MODEL against the first 14 chargeTypeModels entries with pj4.t1; the first
        // match ends the scan.
        while (true) {
            if (typeModelIndex >= 14) {
                typeMatch = null;
                break;
            }
            typeMatch = typeModels[typeModelIndex];
            model.getClass();
            if (pj4.t1(model, typeMatch, true)) {
                break;
            }
            typeModelIndex++;
        }
        // For a matched model, chargeType 2 and 11 give 1, 10 gives 3, 12 and 14 give 5, and any
        // other type keeps 0. A matched model therefore always returns here, so the file checks
        // below run only for unmatched models.
        if (typeMatch != null) {
            if (chargeType != 2) {
                if (chargeType != 14) {
                    switch (chargeType) {
                        case 10:
                            noneRate = turboRate;
                            break;
                        case 11:
                            noneRate = normalRate;
                            break;
                        case 12:
                            noneRate = 5;
                            break;
                        default:
                            break;
                    }
                } else {
                    noneRate = 5;
                }
            } else {
                noneRate = normalRate;
            }
        } else {
            noneRate = null;
        }
        if (noneRate != null) {
            return noneRate.intValue();
        }
        String[] statusModels = DeviceModels.fastChargeStatusModels;
        String statusModel = Build.MODEL;
        int statusModelIndex = 0;
        String statusMatch;
        while (true) {
            if (statusModelIndex >= 12) {
                statusMatch = null;
                break;
            }
            statusMatch = statusModels[statusModelIndex];
            statusModel.getClass();
            if (pj4.t1(statusModel, statusMatch, true)) {
                break;
            }
            statusModelIndex++;
        }
        Number statusRate;
        // For the first 12 fastChargeStatusModels, fastchg_status 0 gives 1, 1 gives 4 and any
        // other number gives 2. A missing file or a null read falls through.
        if (statusMatch != null) {
            File file = SysFiles.fileIfReadable("/sys/class/power_supply/battery/fastchg_status");
            if (file != null) {
                Long value = SysFiles.readLong(file);
                if (value != null) {
                    long longValue = value;
                    if (longValue == 0L) {
                        statusRate = normalRate;
                    } else if (longValue == 1L) {
                        statusRate = 4;
                    } else {
                        statusRate = unknownRate;
                    }
                } else {
                    statusRate = null;
                }
            } else {
                statusRate = null;
            }
        } else {
            statusRate = null;
        }
        if (statusRate != null) {
            return statusRate.intValue();
        }
        String[] usbModels = DeviceModels.usbFastChargeModels;
        String usbModel = Build.MODEL;
        String usbMatch;
        while (true) {
            if (usbModelIndex >= 5) {
                usbMatch = null;
                break;
            }
            usbMatch = usbModels[usbModelIndex];
            usbModel.getClass();
            if (pj4.t1(usbModel, usbMatch, true)) {
                break;
            }
            usbModelIndex++;
        }
        // For the first 5 usbFastChargeModels, a USB fastchg value of 1 keeps 3, 0 gives 1 and any
        // other value gives 2. A missing file or a null read falls through to null.
        if (usbMatch != null) {
            File file = SysFiles.fileIfReadable("/sys/class/power_supply/usb/fastchg");
            if (file != null) {
                Long value = SysFiles.readLong(file);
                if (value != null) {
                    long longValue = value;
                    if (longValue == 0L) {
                        turboRate = normalRate;
                    } else if (longValue != 1L) {
                        turboRate = unknownRate;
                    }
                } else {
                    turboRate = null;
                }
            } else {
                turboRate = null;
            }
        } else {
            turboRate = null;
        }
        if (turboRate != null) {
            return turboRate.intValue();
        }
        return null;
    }

    /**
     * Null shows notAvailableSign. Codes 0, 1, 3, 4 and 5 have their own strings, and every other
     * code, 2 included, shows chargeRateUnknown.
     */
    public static final String getChargeRateText(Context context, Integer chargeRate) {
        String string = context.getString(chargeRate == null ? R.string.notAvailableSign
                : chargeRate.intValue() == 0 ? R.string.chargeRateNone
                : chargeRate.intValue() == 1 ? R.string.chargeRateNormal
                : chargeRate.intValue() == 3 ? R.string.chargeRateTurbo
                : chargeRate.intValue() == 4 ? R.string.chargeRateDash
                : chargeRate.intValue() == 5 ? R.string.chargeRateHyperCharge : R.string.chargeRateUnknown);
        string.getClass();
        return string;
    }

    /**
     * Depth-first walk over the supertypes of type. It returns true as soon as a type passes
     * typeSystem.u and fails v0, or passes I. The start type is tested before context.b, so an
     * immediate match returns without calling context.b or context.a. After b, both return paths
     * call context.a.
     */
    public static boolean hasMatchingSupertype(kv4 context, xy3 type, su3 policy) {
        su3 skipStrategy = jv4.j;
        context.getClass();
        type.getClass();
        sw4 typeSystem = context.c;
        if (typeSystem.u(type) && !typeSystem.v0(type) || typeSystem.I(type)) {
            return true;
        }
        context.b();
        ArrayDeque stack = context.g;
        stack.getClass();
        he4 visited = context.h;
        visited.getClass();
        stack.push(type);
        while (!stack.isEmpty()) {
            xy3 current = (xy3) stack.pop();
            current.getClass();
            // A type is expanded only when adding it to visited succeeds, so a type seen before is
            // not walked twice.
            if (visited.add(current)) {
                su3 strategy;
                // Types passing v0, and any policy equal to jv4.j, get no strategy and are not
                // expanded. Other types have their supertypes mapped through strategy.i0 and
                // pushed onto the stack.
                if (typeSystem.v0(current)) {
                    strategy = skipStrategy;
                } else {
                    strategy = policy;
                }
                if (strategy.equals(skipStrategy)) {
                    strategy = null;
                }
                if (strategy != null) {
                    for (fd2 supertype : (Collection<fd2>) typeSystem.z(typeSystem.B(current))) {
                        xy3 next = strategy.i0(context, supertype);
                        if (typeSystem.u(next) && !typeSystem.v0(next) || typeSystem.I(next)) {
                            context.a();
                            return true;
                        }
                        stack.add(next);
                    }
                }
            }
        }
        context.a();
        return false;
    }

    /**
     * A ji0 continuation is replaced by its intercepted form; any other continuation is returned
     * unchanged.
     */
    public static ii0 intercepted(ii0 continuation) {
        continuation.getClass();
        ji0 impl;
        if (continuation instanceof ji0) {
            impl = (ji0) continuation;
        } else {
            impl = null;
        }
        return impl != null ? impl.intercepted() : continuation;
    }

    /**
     * typeSystem.t returning true gives true, then v0 returning true gives false. Otherwise
     * typeSystem.U is called on type when context.b is set, and d0 decides against constructor.
     */
    public static boolean checkSubtype(kv4 context, xy3 type, nv4 constructor) {
        sw4 typeSystem = context.c;
        if (typeSystem.t(type)) {
            return true;
        }
        if (typeSystem.v0(type)) {
            return false;
        }
        if (context.b) {
            typeSystem.U(type);
        }
        return typeSystem.d0(typeSystem.B(type), constructor);
    }

    /**
     * When jn4.a is set, the answer is kj5.J over both b fields. Otherwise identical references
     * are equal; then a non-null xi1 from typeSystem.N may answer, and only a null answer falls
     * back to tj2.b.r with a fresh kv4 context.
     */
    public static final boolean equalTypes(r72 first, r72 second) {
        first.getClass();
        second.getClass();
        if (jn4.a) {
            return kj5.J(((tr0) first).b, ((tr0) second).b);
        }
        sw4 typeSystem;
        kv4 context = new kv4(false, false, false, typeSystem = kb3.k, a3.r, b3.h);
        k1 firstType = (k1) first;
        k1 secondType = (k1) second;
        if (firstType == secondType) {
            return true;
        }
        xi1 customCheck = typeSystem.N();
        Boolean customResult;
        if (customCheck != null) {
            customResult = (Boolean) customCheck.invoke(firstType, secondType);
        } else {
            customResult = null;
        }
        if (customResult != null) {
            return customResult;
        }
        return tj2.b.r(context, typeSystem, firstType, secondType);
    }

    /**
     * The iterator is both the completion and the receiver of its own continuation, which is
     * stored in d before the iterator is returned.
     */
    public static k84 createSequenceIterator(xi1 block) {
        k84 iterator = new k84();
        iterator.d = createContinuation(iterator, iterator, block);
        return iterator;
    }

    /**
     * When modifier.b with a c00 returns true, the modifier is returned as is and no group is
     * opened. Otherwise it is folded through q bound to composer, starting from uw2.b, inside a
     * composer group.
     */
    public static final xw2 materialize(mk1 composer, xw2 modifier) {
        if (modifier.b(new c00((byte) 7))) {
            return modifier;
        }
        composer.W(1219399079);
        xw2 result = (xw2) modifier.a(new q(composer, (byte) 5), uw2.b);
        composer.p(false);
        return result;
    }

    /**
     * Puts both of materialize's paths under one group of its own, so the group structure is the
     * same whichever path runs.
     */
    public static final xw2 materializeInGroup(mk1 composer, xw2 modifier) {
        composer.V(439770924);
        xw2 result = materialize(composer, modifier);
        composer.p(false);
        return result;
    }

    public void onDismissed(Snackbar snackbar) {}

    @Override
    public void onAnimationStart() {}

    /**
     * The only callback that subclasses must implement.
     */
    public abstract void onAnimationUpdate(float fraction, long time, xe target);

    @Override
    public void onAnimationCancel() {}

    public void onShown(Snackbar snackbar) {}

    /**
     * States 0 and 1 both set languageChangeSuggested to true; any other state does nothing.
     */
    public void onStateChanged(int state) {
        if (state != 0) {
            if (state != 1) {
                return;
            }
            AppPreferences.INSTANCE.setLanguageChangeSuggested(true);
            return;
        }
        AppPreferences.INSTANCE.setLanguageChangeSuggested(true);
    }

    // Rethrows any throwable without declaring it.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is unchecked and erased, so any throwable passes through. The
        // RuntimeException return type only lets callers write throw sneakyThrow(...) and is never
        // reached.
        throw (T) thrown;
    }
}
