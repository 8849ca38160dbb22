/*
 * Bundles several unrelated roles in one class. The constructor used, the kind byte and the
 * runtime type of target pick the role, and flag means something different in each. The largest
 * role interprets bytecode over a ua4 session. Setup pushes 82 setting slots plus null padding
 * onto the value stack once. A run then seeks to offset 0, checks a header word and a checksum
 * word, and installs a key-stream transform seeded by the third word. It then dispatches opcodes
 * as stack-slot handlers until the scheduler's deque empties, surfacing failures as h44 or sr1.
 * The other methods serve a toolbar menu host, app widget refresh, billing event logging, a
 * text-direction check and two HTTP upload steps that run() picks by kind.
 */
package unnamed;

import ads_mobile_sdk.aa4;
import ads_mobile_sdk.ba4;
import ads_mobile_sdk.da4;
import ads_mobile_sdk.ea4;
import ads_mobile_sdk.f44;
import ads_mobile_sdk.ga4;
import ads_mobile_sdk.h44;
import ads_mobile_sdk.ha4;
import ads_mobile_sdk.ja4;
import ads_mobile_sdk.la4;
import ads_mobile_sdk.ma4;
import ads_mobile_sdk.nx2;
import ads_mobile_sdk.oa4;
import ads_mobile_sdk.pa4;
import ads_mobile_sdk.ra;
import ads_mobile_sdk.sa4;
import ads_mobile_sdk.sr1;
import ads_mobile_sdk.ua4;
import ads_mobile_sdk.w94;
import ads_mobile_sdk.wa4;
import ads_mobile_sdk.x94;
import ads_mobile_sdk.y94;
import ads_mobile_sdk.za4;

import android.appwidget.AppWidgetManager;
import android.content.Context;
import android.os.Parcelable;

import com.melviria.ampere.measure.BatteryInfo;
import com.melviria.ampere.measure.CurrentInfo;
import com.melviria.ampere.services.notificationfgservice.NotificationForegroundService;
import com.melviria.ampere.widgets.WidgetEnum;
import com.melviria.ampere.widgets.WidgetUpdateData;
import com.melviria.ampere.widgets.classes.WidgetTypeAndId;
import com.google.android.gms.internal.play_billing.zzc;
import com.google.android.gms.internal.play_billing.zzkw;
import com.google.android.gms.internal.playcore_hsdp.zzg;
import com.google.android.play.core.hsdp.service.HsdpDeepLinkServiceFactory;

import java.net.HttpURLConnection;
import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Optional;
import java.util.function.Function;

import org.chromium.net.UploadDataProvider;

/**
 * Implements three unrelated interfaces at once, so which methods may be called depends on the
 * object stored in target: each method casts target to its own expected type and fails with
 * ClassCastException if another role's object is stored.
 */
public final class SessionController implements MenuCallback, zzg, CheckedTask {
    /**
     * Role selector read only by toString (kind 1) and run (kind 8 versus everything else); the
     * constructors fix it, for example 2 for the TypeSystem form, 4 for the Fingerprint form and 6
     * for the interpreter form.
     */
    public byte kind;
    /**
     * The collaborator for the current role: a ua4 interpreter session, ToolbarMenuHost,
     * NotificationForegroundService, EncodingTransport, Context, an upload sink, TypeSystem or
     * Fingerprint, depending on which constructor and methods are used.
     */
    public Object target;
    /**
     * Per-role state: "settings already pushed" for the interpreter, a reentrancy guard in
     * onCloseMenu, an alternating phase in updateWidgets, "skip logging" in logEvent, start-read
     * or final-chunk in run, and the fallback answer of isLeftToRight.
     */
    public boolean flag;

    public SessionController(Object obj, byte b) {
        this.kind = b;
        this.target = obj;
    }

    public SessionController(Object obj, boolean flag, byte b) {
        this.kind = b;
        this.target = obj;
        this.flag = flag;
    }

    public SessionController(byte b) {
        this.kind = b;
    }

    /**
     * The boolean becomes flag, which isLeftToRight returns when the scanned text has no strong
     * directional character.
     */
    public SessionController(TypeSystem s, boolean openPresSession) {
        this(s, (byte) 2);
        this.flag = openPresSession;
    }

    public SessionController() {
        this.kind = 6;
        int[] values = new int[4];
        int remainder = values[7] % values[8];
        // Assembles a fresh interpreter session: an empty value stack and a reader over da4.b at
        // offset 0, whose kind-6 serializer is the active transform and whose kind-10 serializer
        // is the default one.
        ValueStack stack = new ValueStack();
        EventSerializer defaultSerializer = new EventSerializer((byte) 10);
        EventSerializer serializer = new EventSerializer((byte) 6);
        da4 source = da4.b;
        BytecodeReader reader = new BytecodeReader(source, 0, serializer);
        reader.defaultTransform = defaultSerializer;
        this.target = new ua4(stack, reader);
        // Starts false so the first runOperation pushes the setting slots through initSettings
        // before executing anything.
        this.flag = false;
    }

    public SessionController(Fingerprint fingerprint, int offset) {
        this.kind = (byte) 4;
        this.target = fingerprint;
        // Only zero maps to false; for example offset 0 gives false and offset 3 or -1 gives true.
        this.flag = (offset != 0);
    }

    public static byte[] buildPayload() {
        short s = (short) (Mixer.mix(~1529195746 & 0x70a0790 | 0x330b0e, 0x5b25ace2 & 0x27280493 | 0x30f56b4f,
                1125361885, 184839124) ^ 1037127828 % 1034949299);
        int[] parts = {};
        int p0 = parts[0];
        int p1 = parts[1];
        int p2 = parts[2];
        int p3 = parts[3];
        int p4 = parts[4];
        int p5 = parts[5];
        int p6 = parts[6];
        int unusedMask = 6 ^ 7;
        int p7 = parts[7];
        int p8 = parts[8];
        ByteBuffer b = ByteBuffer.allocate(Mixer.mix(~p0 & p1 | p2, p0 & p3 | p4, p5, p6) ^ p7 % p8);
        // Little-endian order puts each value's low byte first; the short fills bytes 0 and 1 and
        // the int the next four, and that int is the constant runHandshake requires as its
        // checksum word.
        b.order(ByteOrder.LITTLE_ENDIAN);
        b.putShort(s);
        b.putInt(1182321202);
        return b.array();
    }

    /**
     * Forwards the submenu to the window callback under panel id 108, the same id onCloseMenu
     * reports on close, and returns true to claim the event.
     */
    @Override
    public final boolean onOpenSubMenu(MenuModel menu) {
        ((ToolbarMenuHost) this.target).windowCallback.onMenuOpened(108, menu);
        return true;
    }

    /**
     * Runs the session's bytecode from the reader offset given as the first argument, despite its
     * name, with optional as the entry argument. It validates and keys the stream through
     * checkHeader, checkChecksum and resetState in that order, because each reads the next int of
     * the header. Returns the value left on top of the stack.
     */
    public final Object runOperation(long timeoutMs, Optional optional) throws h44 {
        ua4 session = (ua4) this.target;
        ra scheduler = session.b;
        ValueStack stack = session.a;
        BytecodeReader reader = session.c;
        try {
            // The setting slots are pushed once per session; flag records that, so repeat runs
            // reuse the same stack base instead of pushing 82 more entries.
            if (!this.flag) {
                initSettings();
            }
            try {
                // Seeking to the start cannot fail for a valid session, so a failure here is
                // turned into an AssertionError instead of an h44.
                reader.seek(0L);
            } catch (ga4 | ha4 e) {
                throw new AssertionError(ba4.a(""), e);
            }
            // Reinstalls the plain kind-6 transform because an earlier run leaves resetState's
            // key-stream transform on the reader, which would garble the header words.
            reader.transform = new EventSerializer((byte) 6);
            checkHeader();
            checkChecksum();
            resetState();
            try {
                // Execution begins at the caller's offset, which must lie past the three header
                // words that were just consumed.
                reader.seek(timeoutMs);
            } catch (ga4 | ha4 e) {
                throw new AssertionError(ba4.a(""), e);
            }
            ErrorCodeSet errorCodes = RecoverableErrors.codes;
            Optional optional2 = Optional.empty();
            // A missing argument is replaced by the value ja4.c supplies; anything that is not
            // already a za4 is wrapped with za4.b before being pushed.
            Object orElseGet = optional.orElseGet(ja4.c);
            stack.push(orElseGet instanceof za4 ? (za4) orElseGet : za4.b(orElseGet));
            stack.push(za4.a((Object) null));
            // Registers the first frame at the current stack size; the loop below runs while the
            // scheduler's deque is non-empty, so a handler that pops the last entry ends the run.
            scheduler.a(0L, 0L, stack.size);
            while (!((ArrayDeque) scheduler.a).isEmpty()) {
                // Kept before the opcode is read, because reading advances the reader and
                // non-recoverable errors are reported at the instruction's start.
                long position = reader.position();
                Object outcome;
                // The labelled blocks route control: a successful handler jumps past the error
                // wrapping, while each failing stage records its nx2 code and falls through to
                // wrap it in an Optional.
                resolved: {
                    nx2 error;
                    failed: {
                        long opcode;
                        try {
                            opcode = reader.readOpcode();
                        } catch (ha4 e) {
                            error = nx2.v;
                            break failed;
                        }
                        za4 entry;
                        try {
                            // The opcode is not dispatched directly; slotIndex maps it to a
                            // value-stack slot, and the za4 stored there must hold a handler
                            // function.
                            entry = (za4) stack.values.get(stack.slotIndex(opcode));
                        } catch (oa4 e) {
                            error = nx2.c;
                            break failed;
                        }
                        Function function;
                        try {
                            function = entry.f();
                        } catch (wa4 e) {
                            error = nx2.d;
                            break failed;
                        }
                        try {
                            // Handlers return an Optional: empty means continue with the next
                            // opcode, present carries an nx2 error code. Any exception a handler
                            // throws is folded into nx2.w.
                            outcome = function.apply(session);
                            break resolved;
                        } catch (Throwable exception) {
                            error = nx2.w;
                        }
                    }
                    outcome = Optional.of(error);
                }
                if (((Optional) outcome).isPresent()) {
                    // Only codes in RecoverableErrors.codes can be handled inside the program; any
                    // other code aborts the whole run with the instruction's start position.
                    if (!RecoverableErrors.codes.contains(((Optional) outcome).get())) {
                        throw new h44(f44.h, (nx2) ((Optional) outcome).get(), position);
                    }
                    Object obj = ((Optional) outcome).get();
                    // Position after the failing instruction, used in every error raised while
                    // unwinding.
                    long failurePosition = reader.position();
                    long state;
                    // Unwinds scheduler entries with a_3 until one reports state 2. If the
                    // scheduler runs out (ma4), the original code escapes. If the session holds a
                    // pending error, that error is raised instead, except nx2.x, which also
                    // re-raises the original.
                    do {
                        try {
                            state = scheduler.a_3().c;
                        } catch (ma4 timedOut) {
                            throw new h44(f44.h, (nx2) obj, failurePosition);
                        }
                        Optional optional3 = session.a();
                        if (optional3.isPresent() && optional3.get() == nx2.x) {
                            throw new h44(f44.h, (nx2) obj, failurePosition);
                        }
                        if (optional3.isPresent()) {
                            throw new h44(f44.h, (nx2) optional3.get(), failurePosition);
                        }
                    } while (state != 2L);
                }
            }
            try {
                // The top entry is the result. The slot below it is popped as well, so one run
                // leaves the stack at the depth it started from if the program balanced its own
                // pushes.
                za4 result = stack.pop();
                stack.pop();
                return result.a();
            } catch (oa4 e) {
                throw new h44(f44.f, e);
            } catch (wa4 e2) {
                throw new h44(f44.g, e2);
            }
        } catch (pa4 e3) {
            throw new h44(f44.c, e3);
        } catch (la4 e4) {
            throw new h44(f44.d, e4);
        }
    }

    /**
     * Same dispatch loop as runOperation, but it sets up slots inline and checks the header words
     * itself. It starts at the fixed offset 96 rather than a caller-chosen one, and bad header
     * words raise sr1 instead of going through checkHeader.
     */
    public final Object runHandshake(Optional optional) throws h44, sr1 {
        ua4 session = (ua4) this.target;
        ra scheduler = session.b;
        ValueStack stack = session.a;
        BytecodeReader reader = session.c;
        int mixed = Mixer.mix(616386615, 1609881029, -1418081056, 652996966);
        try {
            // Number of stack slots the program expects; setup pads with nulls from slot 82 up to
            // this count.
            int slotCount = mixed ^ 0x244e05;
            if (!this.flag) {
                String a = ba4.a("");
                try {
                    HashMap map = SettingKeys.byId;
                    MapBuilder builder = new MapBuilder(4);
                    builder.put(ea4.a, za4.a(x94.s));
                    // Numeric settings here are built with EventSerializer.ofLong, whereas
                    // initSettings wraps new y94 values; the two setups otherwise map the same ea4
                    // keys to the same constants.
                    builder.put(ea4.b, EventSerializer.ofLong(0L));
                    builder.put(ea4.c, EventSerializer.ofLong(1L));
                    builder.put(ea4.d, EventSerializer.ofLong(2L));
                    builder.put(ea4.e, EventSerializer.ofLong(3L));
                    builder.put(ea4.f, EventSerializer.ofLong(4L));
                    builder.put(ea4.g, EventSerializer.ofLong(7L));
                    builder.put(ea4.h, EventSerializer.ofLong(-1L));
                    builder.put(ea4.i, EventSerializer.ofLong(-2L));
                    builder.put(ea4.j, za4.a(w94.b));
                    builder.put(ea4.k, za4.a(w94.d));
                    builder.put(ea4.l, za4.a(w94.j));
                    builder.put(ea4.m, za4.a(w94.k));
                    builder.put(ea4.n, za4.a(w94.n));
                    builder.put(ea4.o, za4.a(x94.n));
                    builder.put(ea4.p, za4.a(w94.f));
                    builder.put(ea4.q, za4.a(w94.g));
                    builder.put(ea4.r, za4.a(w94.h));
                    builder.put(ea4.s, za4.a(w94.i));
                    builder.put(ea4.t, za4.a(x94.h));
                    builder.put(ea4.u, za4.a(x94.j));
                    builder.put(ea4.w, za4.a(w94.o));
                    builder.put(ea4.x, za4.a(w94.p));
                    builder.put(ea4.y, za4.a(w94.s));
                    builder.put(ea4.z, za4.a(w94.t));
                    builder.put(ea4.A, za4.a(w94.u));
                    builder.put(ea4.B, za4.a(w94.v));
                    builder.put(ea4.C, za4.a(x94.b));
                    builder.put(ea4.D, za4.a(x94.d));
                    builder.put(ea4.E, za4.a(x94.e));
                    builder.put(ea4.F, za4.a(x94.f));
                    builder.put(ea4.G, za4.a(x94.k));
                    builder.put(ea4.H, za4.a(x94.l));
                    builder.put(ea4.I, za4.a(x94.p));
                    builder.put(ea4.J, za4.a(x94.q));
                    builder.put(ea4.K, za4.a(x94.u));
                    builder.put(ea4.L, za4.a(x94.v));
                    builder.put(ea4.M, za4.a(aa4.b));
                    builder.put(ea4.N, za4.a(aa4.d));
                    builder.put(ea4.U, za4.a(aa4.e));
                    builder.put(ea4.O, za4.a(aa4.j));
                    builder.put(ea4.P, za4.a(aa4.k));
                    builder.put(ea4.Q, za4.a(aa4.n));
                    builder.put(ea4.R, za4.a(aa4.q));
                    builder.put(ea4.S, za4.a(w94.q));
                    builder.put(ea4.T, za4.a(aa4.l));
                    builder.put(ea4.V, za4.a(w94.l));
                    builder.put(ea4.W, za4.a(aa4.g));
                    builder.put(ea4.X, za4.a(aa4.h));
                    builder.put(ea4.v, za4.a(x94.i));
                    builder.put(ea4.Y, za4.a(aa4.p));
                    builder.put(ea4.Z, za4.a(x94.m));
                    builder.put(ea4.a0, za4.a(aa4.o));
                    builder.put(ea4.b0, za4.a(x94.c));
                    builder.put(ea4.c0, za4.a(aa4.c));
                    builder.put(ea4.d0, za4.a(w94.r));
                    builder.put(ea4.e0, za4.a(aa4.m));
                    builder.put(ea4.f0, za4.a(w94.e));
                    builder.put(ea4.g0, za4.a(aa4.f));
                    builder.put(ea4.h0, za4.a(x94.t));
                    builder.put(ea4.i0, za4.a(w94.c));
                    builder.put(ea4.j0, za4.a(aa4.i));
                    builder.put(ea4.k0, za4.a(x94.o));
                    builder.put(ea4.l0, za4.a(w94.m));
                    builder.put(ea4.m0, za4.a(x94.r));
                    builder.put(ea4.n0, za4.a(x94.g));
                    SettingsMap settings = builder.build();
                    // Setting ids go from -1 down to -82, 82 pushes in that order, so id -1 lands
                    // in the first slot. An id missing from SettingKeys.byId stops setup with sa4
                    // naming that id.
                    for (long settingId = -1L; settingId >= -82L; settingId += -1L) {
                        ea4 settingKey = (ea4) map.get(settingId);
                        if (settingKey == null) {
                            throw new sa4(new StringBuilder(String.valueOf(settingId).length() + 36).append(a).append(settingId).toString());
                        }
                        stack.push((za4) settings.get(settingKey));
                    }
                    // Gives opcode-indexed slots above the settings an existing, null-valued
                    // entry; if slotCount is 82 or less nothing is added.
                    for (int i = 82; i < slotCount; i++) {
                        stack.push(za4.a((Object) null));
                    }
                } catch (pa4 e) {
                    throw new h44(f44.b, e);
                }
                // Set only after every push has succeeded, so an exception during setup leaves
                // flag false.
                this.flag = true;
            }
            try {
                reader.seek(0L);
            } catch (ga4 | ha4 e) {
                throw new AssertionError(ba4.a(""), e);
            }
            reader.transform = new EventSerializer((byte) 6);
            String magicPrefix = ba4.a("");
            String versionPrefix = ba4.a("");
            int header;
            try {
                header = reader.readInt();
            } catch (ha4 e2) {
                throw new sr1(ba4.a(""), e2);
            }
            // The low 16 bits are sign-extended by the shift pair. For example, header 0x0005C7A6
            // gives low half 0xC7A6, which becomes -14426, and high half 5, so it passes both
            // checks.
            int magic = (header & 0xffff) << 16 >> 16;
            int version = (header >> 16 & 0xffff) << 16 >> 16;
            if (magic != -14426) {
                throw new sr1(magicPrefix.concat(String.format(ba4.a(""), Short.valueOf((short) magic))));
            }
            if (version != 5) {
                throw new sr1(versionPrefix.concat(String.format(ba4.a(""), Short.valueOf((short) version))));
            }
            String checksumPrefix = ba4.a("");
            int checksum;
            try {
                checksum = reader.readInt();
            } catch (ha4 e3) {
                throw new sr1(ba4.a(""), e3);
            }
            // The second word must equal this constant, the same int that buildPayload writes.
            if (checksum != 1182321202) {
                throw new sr1(checksumPrefix.concat(String.format(ba4.a(""), Integer.valueOf(checksum))));
            }
            try {
                // The third word seeds a KeyStream over KeyTable.values; from here on, reads from
                // the reader go through that transform.
                int key = reader.readInt();
                reader.transform = new MapBuilder(new KeyStream(KeyTable.values, key));
            } catch (ha4 e4) {
                throw new h44(f44.e, e4);
            }
            try {
                // Fixed entry point for the handshake program; the header words just read lie
                // before it.
                reader.seek(96L);
            } catch (ga4 | ha4 e) {
                throw new AssertionError(ba4.a(""), e);
            }
            ErrorCodeSet errorCodes = RecoverableErrors.codes;
            Optional optional2 = Optional.empty();
            Object orElseGet = optional.orElseGet(ja4.c);
            stack.push(orElseGet instanceof za4 ? (za4) orElseGet : za4.b(orElseGet));
            stack.push(za4.a((Object) null));
            scheduler.a(0L, 0L, stack.size);
            while (!((ArrayDeque) scheduler.a).isEmpty()) {
                long position = reader.position();
                Object outcome;
                resolved: {
                    nx2 error;
                    failed: {
                        long opcode;
                        try {
                            opcode = reader.readOpcode();
                        } catch (ha4 e) {
                            error = nx2.v;
                            break failed;
                        }
                        za4 entry;
                        try {
                            entry = (za4) stack.values.get(stack.slotIndex(opcode));
                        } catch (oa4 e) {
                            error = nx2.c;
                            break failed;
                        }
                        Function function;
                        try {
                            function = entry.f();
                        } catch (wa4 e) {
                            error = nx2.d;
                            break failed;
                        }
                        try {
                            outcome = function.apply(session);
                            break resolved;
                        } catch (Throwable exception) {
                            error = nx2.w;
                        }
                    }
                    outcome = Optional.of(error);
                }
                if (((Optional) outcome).isPresent()) {
                    if (!RecoverableErrors.codes.contains(((Optional) outcome).get())) {
                        throw new h44(f44.h, (nx2) ((Optional) outcome).get(), position);
                    }
                    Object obj = ((Optional) outcome).get();
                    long failurePosition = reader.position();
                    long state;
                    do {
                        try {
                            state = scheduler.a_3().c;
                        } catch (ma4 timedOut) {
                            throw new h44(f44.h, (nx2) obj, failurePosition);
                        }
                        Optional optional3 = session.a();
                        if (optional3.isPresent() && optional3.get() == nx2.x) {
                            throw new h44(f44.h, (nx2) obj, failurePosition);
                        }
                        if (optional3.isPresent()) {
                            throw new h44(f44.h, (nx2) optional3.get(), failurePosition);
                        }
                    } while (state != 2L);
                }
            }
            try {
                za4 result = stack.pop();
                stack.pop();
                return result.a();
            } catch (oa4 e7) {
                throw new h44(f44.f, e7);
            } catch (wa4 e8) {
                throw new h44(f44.g, e8);
            }
        } catch (pa4 e9) {
            throw new h44(f44.c, e9);
        } catch (la4 e10) {
            throw new h44(f44.d, e10);
        }
    }

    /**
     * Pushes the 82 setting slots and the null padding onto the session stack once, then sets flag
     * so later calls do nothing. Failures in the stack operations become h44 with f44.b.
     */
    public final void initSettings() throws h44 {
        ValueStack stack = ((ua4) this.target).a;
        // First padding slot index; padding runs from here up to slot 1159, and nothing is padded
        // if this value is already 1159 or more.
        int slot = Mixer.mix(2138952001, 664592093, -868790359, 1108537283) ^ 0x1cf6506a;
        boolean initialized = this.flag;
        String a = ba4.a("");
        if (!initialized) {
            try {
                HashMap map = SettingKeys.byId;
                MapBuilder builder = new MapBuilder(4);
                builder.put(ea4.a, za4.a(x94.s));
                builder.put(ea4.b, za4.a(new y94(0)));
                builder.put(ea4.c, za4.a(new y94(1)));
                builder.put(ea4.d, za4.a(new y94(2)));
                builder.put(ea4.e, za4.a(new y94(3)));
                builder.put(ea4.f, za4.a(new y94(4)));
                builder.put(ea4.g, za4.a(new y94(7)));
                builder.put(ea4.h, za4.a(new y94(-1)));
                builder.put(ea4.i, za4.a(new y94(-2)));
                builder.put(ea4.j, za4.a(w94.b));
                builder.put(ea4.k, za4.a(w94.d));
                builder.put(ea4.l, za4.a(w94.j));
                builder.put(ea4.m, za4.a(w94.k));
                builder.put(ea4.n, za4.a(w94.n));
                builder.put(ea4.o, za4.a(x94.n));
                builder.put(ea4.p, za4.a(w94.f));
                builder.put(ea4.q, za4.a(w94.g));
                builder.put(ea4.r, za4.a(w94.h));
                builder.put(ea4.s, za4.a(w94.i));
                builder.put(ea4.t, za4.a(x94.h));
                builder.put(ea4.u, za4.a(x94.j));
                builder.put(ea4.w, za4.a(w94.o));
                builder.put(ea4.x, za4.a(w94.p));
                builder.put(ea4.y, za4.a(w94.s));
                builder.put(ea4.z, za4.a(w94.t));
                builder.put(ea4.A, za4.a(w94.u));
                builder.put(ea4.B, za4.a(w94.v));
                builder.put(ea4.C, za4.a(x94.b));
                builder.put(ea4.D, za4.a(x94.d));
                builder.put(ea4.E, za4.a(x94.e));
                builder.put(ea4.F, za4.a(x94.f));
                builder.put(ea4.G, za4.a(x94.k));
                builder.put(ea4.H, za4.a(x94.l));
                builder.put(ea4.I, za4.a(x94.p));
                builder.put(ea4.J, za4.a(x94.q));
                builder.put(ea4.K, za4.a(x94.u));
                builder.put(ea4.L, za4.a(x94.v));
                builder.put(ea4.M, za4.a(aa4.b));
                builder.put(ea4.N, za4.a(aa4.d));
                builder.put(ea4.U, za4.a(aa4.e));
                builder.put(ea4.O, za4.a(aa4.j));
                builder.put(ea4.P, za4.a(aa4.k));
                builder.put(ea4.Q, za4.a(aa4.n));
                builder.put(ea4.R, za4.a(aa4.q));
                builder.put(ea4.S, za4.a(w94.q));
                builder.put(ea4.T, za4.a(aa4.l));
                builder.put(ea4.V, za4.a(w94.l));
                builder.put(ea4.W, za4.a(aa4.g));
                builder.put(ea4.X, za4.a(aa4.h));
                builder.put(ea4.v, za4.a(x94.i));
                builder.put(ea4.Y, za4.a(aa4.p));
                builder.put(ea4.Z, za4.a(x94.m));
                builder.put(ea4.a0, za4.a(aa4.o));
                builder.put(ea4.b0, za4.a(x94.c));
                builder.put(ea4.c0, za4.a(aa4.c));
                builder.put(ea4.d0, za4.a(w94.r));
                builder.put(ea4.e0, za4.a(aa4.m));
                builder.put(ea4.f0, za4.a(w94.e));
                builder.put(ea4.g0, za4.a(aa4.f));
                builder.put(ea4.h0, za4.a(x94.t));
                builder.put(ea4.i0, za4.a(w94.c));
                builder.put(ea4.j0, za4.a(aa4.i));
                builder.put(ea4.k0, za4.a(x94.o));
                builder.put(ea4.l0, za4.a(w94.m));
                builder.put(ea4.m0, za4.a(x94.r));
                builder.put(ea4.n0, za4.a(x94.g));
                SettingsMap settings = builder.build();
                // Same descending walk as in runHandshake: ids -1 to -82, each resolved through
                // SettingKeys.byId, with a missing id raising sa4.
                for (long settingId = -1L; settingId >= -82L; settingId += -1L) {
                    ea4 settingKey = (ea4) map.get(settingId);
                    if (settingKey == null) {
                        throw new sa4(new StringBuilder(String.valueOf(settingId).length() + 36).append(a).append(settingId).toString());
                    }
                    stack.push((za4) settings.get(settingKey));
                }
                for (; slot < 1159; slot++) {
                    stack.push(za4.a((Object) null));
                }
            } catch (pa4 e) {
                throw new h44(f44.b, e);
            }
            this.flag = true;
        }
    }

    /**
     * Reads the first header word and requires its sign-extended low half to be -14426 and its
     * high half to be 5, with both halves first masked by the value derived from Mixer.mix.
     * Failures throw sr1 through rethrow, so the checked type reaches the caller undeclared.
     */
    public final void checkHeader() {
        try {
            int mask = Mixer.mix(1393976626, 1274658619, 1944425977, 41268864) ^ 0x2da0bb0b;
            int header;
            try {
                header = ((ua4) this.target).c.readInt();
            } catch (ha4 e) {
                throw new sr1(ba4.a(""), e);
            }
            // The shift pair turns the 16-bit half into a signed value, which is why a negative
            // constant can match.
            int low = (header & mask) << 16 >> 16;
            int high = (header >> 16 & mask) << 16 >> 16;
            if (low != -14426) {
                String format = String.format(ba4.a(""), new Object[]{Short.valueOf((short) low)});
                throw new sr1(ba4.a("").concat(format));
            }
            if (high != 5) {
                String format = String.format(ba4.a(""), new Object[]{Short.valueOf((short) high)});
                throw new sr1(ba4.a("").concat(format));
            }
        } catch (Throwable t) {
            // Lets sr1 and any other throwable pass unchanged even though this method declares no
            // checked exceptions.
            throw rethrow(t);
        }
    }

    public final void checkChecksum() {
        try {
            int[] parts = {};
            int p0 = parts[0];
            int p1 = parts[1];
            int unusedMask = 1 & 2;
            int p2 = parts[2];
            int p3 = parts[3];
            int p4 = parts[4];
            int p5 = parts[5];
            int p6 = parts[6];
            int p7 = parts[7];
            int p8 = parts[8];
            int expected = Mixer.mix(~p0 & p1 | p2, p0 & p3 | p4, p5, p6) ^ p7 % p8;
            int checksum;
            // The second header word is compared with the expected value; a mismatch raises sr1
            // that includes the value actually read.
            try {
                checksum = ((ua4) this.target).c.readInt();
            } catch (ha4 e) {
                throw new sr1(ba4.a(""), e);
            }
            if (checksum != expected) {
                String format = String.format(ba4.a(""), new Object[]{Integer.valueOf(checksum)});
                throw new sr1(ba4.a("").concat(format));
            }
        } catch (Throwable t) {
            throw rethrow(t);
        }
    }

    /**
     * Consumes the third header word as a key and replaces the reader's transform with a KeyStream
     * over KeyTable.values. It must run right after the two check methods so the right word is
     * read. A read failure becomes h44 with f44.e.
     */
    public final void resetState() throws h44 {
        try {
            BytecodeReader reader = ((ua4) this.target).c;
            int key = reader.readInt();
            reader.transform = new MapBuilder(new KeyStream(KeyTable.values, key));
        } catch (ha4 e) {
            throw new h44(f44.e, e);
        }
    }

    /**
     * Exposes flag, which the interpreter uses as "settings pushed" and isLeftToRight uses as its
     * default answer.
     */
    public final boolean isInitialized() {
        return this.flag;
    }

    // Decides from the first strong directional character; falls back to isInitialized() when none is found.
    public final boolean isLeftToRight(int offset, CharSequence text) {
        // Rejects null text, a negative offset, or an offset beyond the text length, reporting
        // through WorkerThread before answering false.
        if (text == null || offset < 0 || text.length() - offset < 0) {
            WorkerThread.reportInvalidArguments();
            return false;
        } else if (((TypeSystem) this.target) == null) {
            return isInitialized();
        } else {
            // i encodes the state: 2 means undecided, 1 means a left-to-right character was seen,
            // 0 means a right-to-left one was seen. The loop scans the first offset characters and
            // stops at the first strong one.
            int i = 2;
            int i2 = 0;
            while (i2 < offset && i == 2) {
                byte directionality = Character.getDirectionality(text.charAt(i2));
                SessionController heuristic = DirectionHeuristics.heuristic;
                switch (directionality) {
                    // Directionality 0, 14 and 15 are Character's left-to-right, LRE and LRO
                    // classes, which end the scan with a false answer. For example, "abc" with
                    // offset 3 stops at 'a' and returns false.
                    case 0:
                    case 14:
                    case 15:
                        i = 1;
                        break;
                    // Directionality 1, 2, 16 and 17 are the right-to-left, Arabic, RLE and RLO
                    // classes, which end the scan with a true answer; weak and neutral characters
                    // keep the scan going.
                    case 1:
                    case 2:
                    case 16:
                    case 17:
                        i = 0;
                        break;
                    default:
                        i = 2;
                        break;
                }
                i2++;
            }
            switch (i) {
                case 0:
                    return true;
                case 1:
                    return false;
                default:
                    return isInitialized();
            }
        }
    }

    /**
     * Collects a WidgetTypeAndId for each placed widget of each WidgetEnum entry and hands them
     * all to WidgetUpdates built from the readings. Returns false when there is no widget manager
     * or no placed widget, and true after applying the update.
     */
    public final boolean updateWidgets(BatteryInfo batteryInfo, CurrentInfo currentInfo) {
        ErrorReporter.log(this, new LogMessage("==> updatedWidgets", (byte) 19));
        NotificationForegroundService service = (NotificationForegroundService) this.target;
        AppWidgetManager instance = AppWidgetManager.getInstance(service);
        if (instance == null) {
            return false;
        }
        ArrayList arrayList = new ArrayList();
        for (WidgetEnum widgetEnum : (Iterable<WidgetEnum>) WidgetEnum.entries) {
            for (int widgetId : widgetEnum.findWidgetIds(service, instance)) {
                arrayList.add(new WidgetTypeAndId(widgetEnum, widgetId));
            }
        }
        List widgets = ListUtils.toList(arrayList);
        if (widgets.isEmpty()) {
            ErrorReporter.log(this, new LogMessage("updateWidgets - exit - no widgets found", (byte) 19));
            return false;
        }
        // Flips the phase only when widgets exist, so successive successful updates pass false,
        // true, false and so on, starting from true on the first call.
        this.flag ^= true;
        Parcelable.Creator<WidgetUpdateData> creator = WidgetUpdateData.CREATOR;
        WidgetUpdates.create(service, batteryInfo, currentInfo, this.flag).applyTo(widgets, service, instance);
        return true;
    }

    /**
     * A true flag suppresses logging entirely. A failure while building or sending the
     * BillingLogEntry is caught and only logged, so callers never see logging errors.
     */
    public final void logEvent(zzkw eventDetails) {
        if (this.flag) {
            zzc.zzn("BillingLogger", "Skipping logging since initialization failed.");
            return;
        }
        try {
            ((EncodingTransport) this.target).send(new BillingLogEntry(eventDetails));
        } catch (Throwable th) {
            zzc.zzn("BillingLogger", "logging failed.");
        }
    }

    @Override
    public final void onCloseMenu(MenuModel menu, boolean allMenusAreClosing) {
        // flag guards against reentry: dismissing popups can close menus again and call back here,
        // and those nested calls return at once while the outer call is still running.
        ToolbarMenuHost host = (ToolbarMenuHost) this.target;
        if (!this.flag) {
            this.flag = true;
            host.toolbarWrapper.toolbar.dismissPopupMenus();
            host.windowCallback.onPanelClosed(108, menu);
            this.flag = false;
        }
    }

    @Override
    public final String toString() {
        // Only kind 1 has its own text: "FALL_THROUGH" when flag is set, otherwise the target's
        // string form, which is "null" when target is null.
        switch (this.kind) {
            case 1:
                if (this.flag) {
                    return "FALL_THROUGH";
                }
                return String.valueOf(this.target);
            default:
                return super.toString();
        }
    }

    @Override
    public final Object zza_3() {
        // Requires target to be a Context; flag is passed through to the factory unchanged.
        return HsdpDeepLinkServiceFactory._lambda$createInternal$0((Context) this.target, this.flag);
    }

    @Override
    public final void run() {
        try {
            switch (this.kind) {
                // Kind 8 prepares an upload: it reads the provider's length, sizes the buffer, and
                // picks the streaming mode for the connection. It then either starts reading or,
                // when flag is false, rewinds the provider first.
                case 8: {
                    ConnectionUploadSink sink = (ConnectionUploadSink) this.target;
                    boolean startRead = this.flag;
                    ProviderWrapper provider = sink.provider;
                    long length = ((UploadDataProvider) provider.delegate).getLength();
                    sink.expectedLength = length;
                    // An empty body skips streaming: the channel is closed at most once, guarded
                    // by the compareAndSet on closed, state becomes 13, and fetching response
                    // headers is scheduled.
                    if (length == 0L) {
                        if (sink.channel != null && sink.closed.compareAndSet(false, true)) {
                            sink.channel.close();
                        }
                        ChannelReader request = sink.request;
                        request.state = 13;
                        HeadersTask headersTask = new HeadersTask(request, (byte) 1);
                        request.execute(new GuardedTask(request, headersTask, (byte) 0), "fireGetHeaders");
                    } else {
                        // Known lengths under 8192 get length+1 bytes, so the buffer has room
                        // beyond the expected size; for example 100 gives 101 bytes. Larger or
                        // negative lengths get 8192 bytes.
                        if (length > 0L && length < 8192L) {
                            sink.buffer = ByteBuffer.allocateDirect(((int) length) + 1);
                        } else {
                            sink.buffer = ByteBuffer.allocateDirect(8192);
                        }
                        long expected = sink.expectedLength;
                        HttpURLConnection connection = sink.connection;
                        // Fixed-length streaming needs a known positive length; otherwise the body
                        // is sent in chunks of 8192.
                        if (expected > 0L) {
                            connection.setFixedLengthStreamingMode(expected);
                        } else {
                            connection.setChunkedStreamingMode(8192);
                        }
                        // With flag set, the first read is scheduled on the request; otherwise
                        // state is set to 1 and the provider is rewound before any read.
                        if (startRead) {
                            ReadTask readTask = new ReadTask(sink, (byte) 1);
                            sink.executeOnRequest(new GuardedTask(sink.request, readTask, (byte) 0), "startRead");
                        } else {
                            sink.state.set(1);
                            provider.rewind(sink);
                        }
                    }
                    return;
                }
                // Any other kind handles a buffer the provider has just filled. It validates the
                // chunk, writes it to the channel, then finishes the upload, fails it, or
                // schedules the next read. flag marks the provider's final chunk.
                default: {
                    UploadSink uploader = (UploadSink) this.target;
                    boolean finalChunk = this.flag;
                    ByteBuffer flipped = (ByteBuffer) ((Buffer) uploader.buffer).flip();
                    long expected = uploader.expectedLength;
                    // A length of -1 means unknown and skips this check. For example, expected
                    // 100, written 90 and 20 bytes buffered leaves room for 10, so the upload
                    // fails and reports 110.
                    if (expected != -1L && expected - uploader.bytesWritten < uploader.buffer.remaining()) {
                        String message = String.format(Locale.getDefault(),
                                "Read upload data length %d exceeds expected length %d",
                                Long.valueOf(uploader.bytesWritten + uploader.buffer.remaining()),
                                Long.valueOf(uploader.expectedLength));
                        uploader.fail(new IllegalArgumentException(message));
                    } else if (uploader.buffer.remaining() == 0 && !finalChunk) {
                        uploader.fail(new IllegalStateException("Bytes read can't be zero except for last chunk!"));
                    } else {
                        long written = uploader.bytesWritten;
                        ByteBuffer byteBuffer = uploader.buffer;
                        // This step writes through the channel of a ConnectionUploadSink, so the
                        // target here must be one.
                        ConnectionUploadSink sink = (ConnectionUploadSink) uploader;
                        int count = 0;
                        // write may take fewer bytes than remain, so it loops until the buffer is
                        // drained, summing the counts.
                        while (byteBuffer.hasRemaining()) {
                            count += sink.channel.write(byteBuffer);
                        }
                        sink.outputStream.flush();
                        long total = written + count;
                        uploader.bytesWritten = total;
                        long expectedTotal = uploader.expectedLength;
                        readMore: {
                            // With an unknown length (-1) every total passes this test, so an
                            // unknown-length upload continues reading until the final chunk
                            // arrives. A known length below the total skips this block and reads
                            // more.
                            if (total >= expectedTotal) {
                                if (expectedTotal == -1L) {
                                    if (!finalChunk) {
                                        break readMore;
                                    }
                                    expectedTotal = -1L;
                                }
                                if (expectedTotal == -1L) {
                                    if (sink.channel != null && sink.closed.compareAndSet(false, true)) {
                                        sink.channel.close();
                                    }
                                    ChannelReader request = sink.request;
                                    request.state = 13;
                                    HeadersTask headersTask = new HeadersTask(request, (byte) 1);
                                    request.execute(new GuardedTask(request, headersTask, (byte) 0), "fireGetHeaders");
                                    return;
                                }
                                // Reaching exactly the expected length completes the body: the
                                // channel is closed once and fetching headers is scheduled, the
                                // same finishing steps as an empty upload.
                                if (expectedTotal == total) {
                                    if (sink.channel != null && sink.closed.compareAndSet(false, true)) {
                                        sink.channel.close();
                                    }
                                    ChannelReader request = sink.request;
                                    request.state = 13;
                                    HeadersTask headersTask = new HeadersTask(request, (byte) 1);
                                    request.execute(new GuardedTask(request, headersTask, (byte) 0), "fireGetHeaders");
                                    return;
                                }
                                // The total passed the expected length, for example 120 written
                                // against 100 expected, so the upload fails.
                                String message = String.format(Locale.getDefault(),
                                        "Read upload data length %d exceeds expected length %d",
                                        Long.valueOf(uploader.bytesWritten), Long.valueOf(uploader.expectedLength));
                                uploader.fail(new IllegalArgumentException(message));
                                return;
                            }
                        }
                        // Clears the buffer for the next chunk, sets state to 0 and schedules
                        // another provider read.
                        ByteBuffer cleared = (ByteBuffer) ((Buffer) uploader.buffer).clear();
                        uploader.state.set(0);
                        uploader.executeStep(new ReadTask(uploader, (byte) 0), "readFromProvider");
                    }
                    return;
                }
            }
        } catch (Throwable t) {
            throw rethrow(t);
        }
    }

    // Rethrows any throwable, checked ones included, without declaring it.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The cast to the type parameter is erased, so nothing is checked at runtime. The
        // RuntimeException return type exists only so callers can write a throw statement that the
        // compiler accepts.
        throw (T) thrown;
    }
}
