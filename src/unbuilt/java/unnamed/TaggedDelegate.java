/*
 * A multi-role delegate: the byte in kind picks a role, and the two untyped fields primary and
 * secondary hold that role's state. Each constructor sets kind and fills the pair with the objects
 * its role needs. The methods then cast the pair to the types they expect. The roles include
 * billing event logging, a ViewPager2 bridge, saved-state restore and save, locked cache lookups,
 * per-view pre/post info tracking, child view searches, type-bound erasure, one step of a channel
 * read loop, reconnection callbacks and string-to-id allocation. Only onPreferenceClick,
 * onRetryFailed and onRetryFinished branch on kind; every other method assumes the caller picked
 * an instance built for its role, and a mismatch shows up as a ClassCastException.
 */
package unnamed;

import android.content.Context;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;

import androidx.preference.Preference;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.gms.internal.play_billing.zzc;
import com.google.android.gms.internal.play_billing.zzjj;
import com.google.android.gms.internal.play_billing.zzjl;
import com.google.android.gms.internal.play_billing.zzjp;
import com.google.android.gms.internal.play_billing.zzjq;
import com.google.android.gms.internal.play_billing.zzju;
import com.google.android.gms.internal.play_billing.zzjz;
import com.google.android.gms.internal.play_billing.zzka;
import com.google.android.gms.internal.play_billing.zzkd;
import com.google.android.gms.internal.play_billing.zzke;
import com.google.android.gms.internal.play_billing.zzkg;
import com.google.android.gms.internal.play_billing.zzko;
import com.google.android.gms.internal.play_billing.zzku;
import com.google.android.gms.internal.play_billing.zzkw;
import com.google.android.gms.internal.play_billing.zzld;
import com.google.android.gms.internal.play_billing.zzlg;
import com.google.android.gms.internal.play_billing.zzp;

import java.lang.ref.Reference;
import java.lang.ref.ReferenceQueue;
import java.nio.ByteBuffer;
import java.nio.channels.Channel;
import java.nio.channels.ReadableByteChannel;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicInteger;

import org.chromium.support_lib_boundary.ProfileStoreBoundaryInterface;

public final class TaggedDelegate implements PageBridge, ValueSupplier, LambdaInvoker, ClickHandler, ChannelTask, TaskRunner {
    /**
     * Set once by each constructor and never changed. It is read only by the three methods that
     * switch on it; the constructor taking a kind byte also uses it to choose which containers to
     * create.
     */
    public final byte kind;
    /**
     * Role state whose type depends on the constructor used. For example, it holds metadata for
     * the logger role, a KeyedStateMap for the view-info role and a ConcurrentHashMap for id
     * allocation.
     */
    public Object primary;
    /**
     * Second role slot. It is the lock object for the cache role, the ViewPager2 for the pager
     * role, the EventLogger for the logging role and the scratch LayoutRect for the layout role.
     */
    public Object secondary;
    
    /**
     * Static and shared by all instances. No code in this class reads or writes it.
     */
    public static TaggedDelegate cachedInstance;
    
    /**
     * Kinds 14, 16, 18 and 20 each get their own pair of containers; any other kind falls through
     * to two empty LinkedHashMaps. Kind 14 pairs a ConcurrentHashMap with a counter starting at 0
     * for getOrCreateId. Kind 18 pairs the KeyedStateMap used by addFlagged, removeFlags and
     * clearFlag with the ReferenceList scanned by removeKey.
     */
    public TaggedDelegate(byte kind) {
        this.kind = kind;
        switch (kind) {
            case 14:
                this.secondary = new AtomicInteger(0);
                this.primary = new ConcurrentHashMap();
                break;
            case 16:
                this.primary = new ByteArrayMap((byte) 19);
                this.secondary = new ListStore(16);
                break;
            case 18:
                this.primary = new KeyedStateMap(0);
                this.secondary = new ReferenceList(null);
                break;
            case 20:
                this.primary = new ReferenceTable(new Reference[16]);
                this.secondary = new ReferenceQueue();
                break;
            default:
                this.primary = new LinkedHashMap();
                this.secondary = new LinkedHashMap();
                break;
        }
    }

    /**
     * Builds the kind-28 logger. Construction never fails because of the transport: any throwable
     * during setup leaves the EventLogger in place but marked disabled. The metadata stored in
     * primary is the default context that the logging methods attach to each event.
     */
    public TaggedDelegate(Context context, zzkg metadata) {
        this.kind = 28;
        EventLogger logger = new EventLogger((byte) 10);
        try {
            TransportHost.initialize(context);
            EncodingTransport factory = TransportHost.getInstance().newFactory(TransportDestination.DEFAULT);
            PayloadEncoding encoding = new PayloadEncoding("proto");
            PayloadTransformer transformer = new PayloadTransformer((byte) 17);
            Set supportedEncodings = (Set) factory.supportedEncodings;
            // Throwing here lands in the catch below, so a factory that lacks the "proto" encoding
            // also produces a disabled logger rather than an error for the caller.
            if (!supportedEncodings.contains(encoding)) {
                throw new IllegalArgumentException(String.format("%s is not supported byt this factory. Supported encodings are: %s.",
                        encoding, supportedEncodings));
            }
            logger.transport = new EncodingTransport((TransportTarget) factory.transportContext, encoding, transformer,
                    (TransportHost) factory.runtime);
        } catch (Throwable e) {
            // Without a transport the logger stays switched off.
            logger.disabled = true;
        }
        this.secondary = logger;
        this.primary = metadata;
    }

    /**
     * Only the pager is stored; primary stays null until addPageListener, which is why
     * removePageListener checks for null.
     */
    public TaggedDelegate(ViewPager2 viewPager) {
        this.kind = 19;
        this.secondary = viewPager;
    }

    public TaggedDelegate(Source source, ViewModelLazy executorHolder) {
        this.kind = 25;
        // These getClass calls throw a NullPointerException at construction for a null argument,
        // instead of failing later inside executeWithFlag or executeAsync.
        source.getClass();
        executorHolder.getClass();
        this.primary = source;
        this.secondary = executorHolder;
    }

    /**
     * The LayoutRect is scratch space that findView and isViewVisible overwrite on every call, so
     * one instance must not serve overlapping calls from different threads.
     */
    public TaggedDelegate(ChildLayoutHelper helper) {
        this.kind = 17;
        this.primary = helper;
        LayoutRect rect = new LayoutRect();
        rect.flags = 0;
        this.secondary = rect;
    }

    /**
     * Records the thread that built the object next to the value.
     */
    public TaggedDelegate(Object value) {
        this.kind = 12;
        this.primary = value;
        this.secondary = Thread.currentThread();
    }

    /**
     * Stores both objects in the given slots under a caller-chosen kind.
     */
    public TaggedDelegate(Object primary, Object secondary, byte kind) {
        this.kind = kind;
        this.primary = primary;
        this.secondary = secondary;
    }

    /**
     * Same result as the three-argument constructor with the arguments swapped; the boolean is
     * never read and only selects this overload.
     */
    public TaggedDelegate(Object secondary, Object primary, byte kind, boolean swapped) {
        this.kind = kind;
        this.secondary = secondary;
        this.primary = primary;
    }

    /**
     * Only the action is stored; secondary stays null.
     */
    public TaggedDelegate(Action action, byte kind) {
        this.kind = kind;
        this.primary = action;
    }

    /**
     * The fresh Object in secondary is a private monitor that getCachedValue, containsKey and
     * getValueOrNull all synchronize on, so their reads and removals of the CacheStore never
     * overlap.
     */
    public TaggedDelegate(CacheStore store) {
        this.kind = 13;
        this.primary = store;
        this.secondary = new Object();
    }

    /**
     * Pairs the boundary with an empty HashMap.
     */
    public TaggedDelegate(ProfileStoreBoundaryInterface boundary) {
        this.kind = 1;
        this.secondary = new HashMap();
        this.primary = boundary;
    }

    /**
     * The StateRegistry is built over the same owner that performRestore and saveState later read
     * and update.
     */
    public TaggedDelegate(SavedStateOwner owner) {
        this.kind = 7;
        this.primary = owner;
        this.secondary = new StateRegistry(owner);
    }

    /**
     * Both the ErrorTypeFactory and the BoundComputation receive this instance, so they can call
     * back into it. resolveDefaultType reads the LazyValue in primary, and resolveBound invokes
     * the function in secondary, which is produced by the LockBasedStorage.
     */
    public TaggedDelegate(ErasureOptions options) {
        this.kind = 15;
        LockBasedStorage storage = new LockBasedStorage("Type parameter upper bound erasure results");
        ErrorTypeFactory errorTypeFactory = new ErrorTypeFactory(this, (byte) 16);
        this.primary = new LazyValue(errorTypeFactory);
        this.secondary = storage.createMemoizedFunction(new BoundComputation(this, (byte) 1));
    }

    /**
     * Keeps the source configuration in primary and the sink configuration in secondary.
     */
    public TaggedDelegate(SourceConfig source, SinkConfig sink) {
        this.kind = 9;
        SourceDefaults sourceDefaults = SourceDefaults.INSTANCE;
        SinkDefaults sinkDefaults = SinkDefaults.INSTANCE;
        this.primary = source;
        this.secondary = sink;
    }

    /**
     * The clicked preference passed in is not used; both branches hand the Preference stored in
     * secondary to the callback in primary. Kind 0 casts primary to PreferenceClickAction, and
     * every other kind casts it to PreferenceCallback.
     */
    @Override
    public final void onPreferenceClick(Preference preference) {
        switch (this.kind) {
            case 0:
                PreferenceClickAction action = (PreferenceClickAction) this.primary;
                action.invoke((Preference) this.secondary);
                break;
            case 22:
            case 23:
            default:
                PreferenceCallback callback = (PreferenceCallback) this.primary;
                callback.invoke((Preference) this.secondary);
                break;
        }
    }

    /**
     * Logs with the stored metadata. The outer catch covers the cast of primary, since
     * logEventInternal already catches its own failures.
     */
    public final void logEvent(zzjl event) {
        try {
            logEventInternal(event, (zzkg) primary);
        } catch (Throwable e) {
            zzc.zzo("BillingLogger", "Unable to log.", e);
        }
    }

    /**
     * A null event is dropped without logging. Otherwise the event is wrapped with the given
     * metadata and passed to the EventLogger in secondary, which may be a disabled one left by the
     * constructor.
     */
    public final void logEventInternal(zzjl event, zzkg metadata) {
        if (event == null) {
            return;
        }
        try {
            zzku builder = zzkw.zza();
            builder.zzp(metadata);
            builder.zza(event);
            zzkw built = (zzkw) builder.zzi();
            ((EventLogger) this.secondary).log(built);
        } catch (Throwable e) {
            zzc.zzo("BillingLogger", "Unable to log.", e);
        }
    }

    /**
     * The count is written back into primary, so every later log call from this instance also
     * carries it. The value applies only to this one event. For example, count 3 and value 500
     * store count 3 and log a copy that also carries 500; the stored metadata never gains the 500.
     * With value 0, the stored metadata is logged as is.
     */
    public final void logEventWithCount(zzjl event, int count, long value) {
        try {
            zzke metadataBuilder = (zzke) ((zzkg) this.primary).zzq();
            metadataBuilder.zzc(count);
            this.primary = (zzkg) metadataBuilder.zzi();
            if (value != 0L) {
                zzke builder = (zzke) ((zzkg) this.primary).zzq();
                builder.zze(value);
                zzkg built = (zzkg) builder.zzi();
                logEventInternal(event, built);
            } else {
                logEventInternal(event, (zzkg) this.primary);
            }
        } catch (Throwable e) {
            zzc.zzo("BillingLogger", "Unable to log.", e);
        }
    }

    /**
     * Rebuilds the event with the flag set in its nested zze message; the stored metadata is not
     * changed. A non-zero value goes only into a one-off copy of that metadata, as in
     * logEventWithCount.
     */
    public final void logEventWithFlag(zzjl event, long value, boolean flag) {
        try {
            zzjj eventBuilder = (zzjj) event.zzq();
            zzko flagBuilder = (zzko) event.zze().zzq();
            flagBuilder.zza(flag);
            eventBuilder.zzd(flagBuilder);
            zzjl updatedEvent = (zzjl) eventBuilder.zzi();
            zzkg metadata = (zzkg) this.primary;
            if (value != 0L) {
                zzke builder = (zzke) metadata.zzq();
                builder.zze(value);
                zzkg built = (zzkg) builder.zzi();
                logEventInternal(updatedEvent, built);
            } else {
                logEventInternal(updatedEvent, metadata);
            }
        } catch (Throwable e) {
            zzc.zzo("BillingLogger", "Unable to log.", e);
        }
    }

    /**
     * Combines the two methods above: it persists the count into primary first, then flags the
     * event, then applies a non-zero value to a one-off copy of the metadata.
     */
    public final void logEventWithFlags(zzjl event, int count, long value, boolean flag) {
        try {
            zzke metadataBuilder = (zzke) ((zzkg) this.primary).zzq();
            metadataBuilder.zzc(count);
            this.primary = (zzkg) metadataBuilder.zzi();
            zzjj eventBuilder = (zzjj) event.zzq();
            zzko flagBuilder = (zzko) event.zze().zzq();
            flagBuilder.zza(flag);
            eventBuilder.zzd(flagBuilder);
            zzjl updatedEvent = (zzjl) eventBuilder.zzi();
            zzkg metadata = (zzkg) this.primary;
            if (value != 0L) {
                zzke builder = (zzke) metadata.zzq();
                builder.zze(value);
                zzkg built = (zzkg) builder.zzi();
                logEventInternal(updatedEvent, built);
            } else {
                logEventInternal(updatedEvent, metadata);
            }
        } catch (Throwable e) {
            zzc.zzo("BillingLogger", "Unable to log.", e);
        }
    }

    /**
     * Builds an IN_APP_BILLING_RESULT_UPDATE_ACTION event. A null result still logs the event,
     * just without the response code and debug message.
     */
    public final void logBillingResult(BillingResult result, long value) {
        try {
            zzka eventBuilder = zzkd.zza();
            eventBuilder.zze(4);
            eventBuilder.zza(zzjz.IN_APP_BILLING_RESULT_UPDATE_ACTION);
            if (result != null) {
                zzjq resultBuilder = zzju.zza();
                resultBuilder.zzp(result.responseCode);
                resultBuilder.zzb(result.debugMessage);
                eventBuilder.zzb(resultBuilder);
            }
            zzku wrapper = zzkw.zza();
            zzkg metadata = (zzkg) this.primary;
            // A value of 0 means no override: the stored metadata goes in unchanged.
            if (value != 0L) {
                zzke builder = (zzke) metadata.zzq();
                builder.zze(value);
                zzkg built = (zzkg) builder.zzi();
                wrapper.zzp(built);
            } else {
                wrapper.zzp(metadata);
            }
            wrapper.zzd(eventBuilder);
            zzkw built = (zzkw) wrapper.zzi();
            ((EventLogger) this.secondary).log(built);
        } catch (Throwable e) {
            zzc.zzo("BillingLogger", "Unable to log.", e);
        }
    }

    /**
     * Unlike most logging methods here, this one uses the metadata the caller passes rather than
     * the one stored in primary; a null payload is ignored.
     */
    public final void logPayload(zzjp payload, zzkg metadata) {
        if (payload == null) {
            return;
        }
        try {
            zzku wrapper = zzkw.zza();
            wrapper.zzp(metadata);
            wrapper.zzb(payload);
            zzkw built = (zzkw) wrapper.zzi();
            ((EventLogger) this.secondary).log(built);
        } catch (Throwable e) {
            zzc.zzo("BillingLogger", "Unable to log.", e);
        }
    }

    /**
     * Logs the purchase event with the stored metadata; an instance whose secondary is not an
     * EventLogger fails the cast, which the catch absorbs.
     */
    public final void logPurchaseEvent(zzlg purchaseEvent) {
        try {
            EventLogger logger = (EventLogger) this.secondary;
            zzku wrapper = zzkw.zza();
            wrapper.zzp((zzkg) this.primary);
            wrapper.zzq(purchaseEvent);
            zzkw built = (zzkw) wrapper.zzi();
            logger.log(built);
        } catch (Throwable e) {
            zzc.zzo("BillingLogger", "Unable to log.", e);
        }
    }

    /**
     * Wraps the receiver event in an event labelled with the receiver's name and the stored
     * metadata.
     */
    public final void logReceiverEvent(zzld receiverEvent) {
        try {
            zzku wrapper = zzkw.zza();
            wrapper.zzp((zzkg) this.primary);
            zzka eventBuilder = zzkd.zza();
            eventBuilder.zzc("ProxyBillingBroadcastReceiver");
            eventBuilder.zze(2);
            eventBuilder.zzd(receiverEvent);
            wrapper.zzd(eventBuilder);
            zzkw built = (zzkw) wrapper.zzi();
            ((EventLogger) this.secondary).log(built);
        } catch (Throwable e) {
            zzc.zzo("BillingLogger", "Unable to log.", e);
        }
    }

    /**
     * Only the most recent adapter is remembered in primary. Calling this twice leaves the first
     * adapter registered with the pager, and removePageListener can no longer reach it.
     */
    @Override
    public final void addPageListener(PageListener listener) {
        ListenerAdapter adapter = new ListenerAdapter(listener, (byte) 2);
        this.primary = adapter;
        ViewPager2 viewPager2 = (ViewPager2) this.secondary;
        
        ((ArrayList) viewPager2.c.b).add(adapter);
    }
    
    /**
     * Forwards the key and value to the ComposableLambda in primary and returns its result
     * unchanged.
     */
    @Override
    public final Object invoke(Key key, Object value) {
        ComposableLambda composable = (ComposableLambda) this.primary;
        return composable.invoke(key, value);
    }

    @Override
    public final int getCurrentPage() {
        // The pager in secondary is the source of the current item index.
        ViewPager2 viewPager2 = (ViewPager2) this.secondary;
        return viewPager2.getCurrentItem();
    }
    

    @Override
    public final void setCurrentPage(int page) {
        ViewPager2 viewPager2 = (ViewPager2) this.secondary;
        viewPager2.c(page, true);
    }
    

    /**
     * primary is not cleared after removal, so a second call tries to remove the same adapter
     * again; with no listener ever added it does nothing.
     */
    @Override
    public final void removePageListener() {
        ListenerAdapter adapter = (ListenerAdapter) this.primary;
        if (adapter != null) {
            ViewPager2 viewPager2 = (ViewPager2) this.secondary;
            ((ArrayList) viewPager2.c.b).remove(adapter);
        }
    }
    

    /**
     * A pager with no adapter counts as zero items, so the result is false.
     */
    @Override
    public final boolean hasItems() {
        ViewPager2 viewPager2 = (ViewPager2) this.secondary;
        PagerAdapter adapter = viewPager2.getAdapter();
        int count = 0;
        if (adapter != null) {
            count = adapter.getItemCount();
        }
        return count > 0;
    }
    
    /**
     * Builds a new EventStore on every call and fetches the profile from the Provider in primary
     * each time. The supplier in secondary is passed along without being called.
     */
    @Override
    public final Object get() {
        AppUtils appUtils2 = new AppUtils((byte) 7);
        AppUtils appUtils1 = new AppUtils((byte) 1);
        Object profile = ((Provider) this.primary).get();
        ValueSupplier supplier = (ValueSupplier) this.secondary;
        Profile profileInstance = (Profile) profile;
        KeyFormat keyFormat = KeyFormat.DEFAULT;
        
        return new EventStore(appUtils2, appUtils1, keyFormat, profileInstance, supplier);
    }
    
    /**
     * Returns 0 when the pager has no adapter.
     */
    @Override
    public final int getCount() {
        ViewPager2 viewPager2 = (ViewPager2) this.secondary;
        PagerAdapter adapter = viewPager2.getAdapter();
        if (adapter != null) {
            return adapter.getItemCount();
        }
        return 0;
    }
    
    /**
     * With no adapter this returns false, so in that state both isEmpty and hasItems return false.
     */
    @Override
    public final boolean isEmpty() {
        ViewPager2 viewPager2 = (ViewPager2) this.secondary;
        PagerAdapter adapter = viewPager2.getAdapter();
        return adapter != null && adapter.getItemCount() == 0;
    }
    

    /**
     * Takes a pooled StateEntry when the key has none. It sets only the post info and bit 8, and
     * keeps any pre info and other bits already on the entry.
     */
    public final void addFlagged(ViewKey key, ViewCallback entry) {
        KeyedStateMap stateMap = (KeyedStateMap) this.primary;
        
        StateEntry stateEntry = (StateEntry) stateMap.get(key);
        
        if (stateEntry == null) {
            stateEntry = StateEntry.obtain();
            stateMap.put(key, stateEntry);
        }
        
        stateEntry.postInfo = entry;
        stateEntry.flags |= 8;
    }

    /**
     * Per the failure message, flags must be 4 (pre) or 8 (post). If the entry has none of the
     * requested bits, nothing changes and null is returned. Example: flags 12, then
     * removeFlags(key, 4) leaves 8 and returns preInfo. A later removeFlags(key, 8) leaves 0,
     * returns postInfo, and the entry is recycled.
     */
    public final ViewCallback removeFlags(ViewKey key, int flags) {
        KeyedStateMap stateMap = (KeyedStateMap) this.primary;
        ViewCallback flagEntry = null;
        
        int index = stateMap.indexOfKey(key);
        
        if (index >= 0) {
            StateEntry stateEntry = (StateEntry) stateMap.valueAt(index);
            
            if (stateEntry != null && (stateEntry.flags & flags) != 0) {
                stateEntry.flags = stateEntry.flags & (~flags);
                
                if (flags == 4) {
                    flagEntry = stateEntry.preInfo;
                } else if (flags == 8) {
                    flagEntry = stateEntry.postInfo;
                } else {
                    IllegalStateHelper.fail("Must provide flag PRE or POST");
                    return null;
                }
                
                // 12 is 4 | 8. Once neither the pre bit nor the post bit remains, the entry is
                // removed from the map and returned to the pool with its fields reset, so a pooled
                // entry holds no stale view data.
                if ((stateEntry.flags & 12) == 0) {
                    stateMap.removeAt(index);
                    stateEntry.flags = 0;
                    stateEntry.preInfo = null;
                    stateEntry.postInfo = null;
                    StateEntry.POOL.release(stateEntry);
                }
            }
        }
        
        return flagEntry;
    }

    /**
     * Clears only bit 0. The entry stays in the map even if its flags become 0, because only
     * removeFlags and removeKey recycle entries.
     */
    public final void clearFlag(ViewKey key) {
        KeyedStateMap stateMap = (KeyedStateMap) this.primary;
        
        StateEntry stateEntry = (StateEntry) stateMap.get(key);
        
        if (stateEntry == null) {
            return;
        } else {
            stateEntry.flags = stateEntry.flags & 0xFFFFFFFE;
        }
    }


    /**
     * Scans the ReferenceList from the end and compares by identity, not equals. It marks only the
     * first matching slot DELETED and sets garbage instead of shifting the array. It then drops
     * and recycles the key's StateEntry, if there is one.
     */
    public final void removeKey(ViewKey key) {
        ReferenceList refList = (ReferenceList) this.secondary;
        int size = refList.size();
        
        for (int i = size - 1; i >= 0; i--) {
            if (key == refList.valueAt(i)) {
                if (refList.values[i] != (Object) Objects2.DELETED) {
                    refList.values[i] = Objects2.DELETED;
                    refList.garbage = true;
                }
                break;
            }
        }
        
        KeyedStateMap stateMap = (KeyedStateMap) this.primary;
        
        StateEntry stateEntry = (StateEntry) stateMap.remove(key);
        
        if (stateEntry != null) {
            stateEntry.flags = 0;
            stateEntry.preInfo = null;
            stateEntry.postInfo = null;
            StateEntry.POOL.release(stateEntry);
        }
    }

    /**
     * Visits child indices from startIndex toward endIndex, with endIndex excluded, in either
     * direction. For example, 0 to 3 visits 0, 1, 2, and 3 to 0 visits 3, 2, 1; equal indices
     * visit nothing and return null. A preFlags match returns at once. A postFlags match only
     * records a fallback, and the last one seen wins. A flag value of 0 turns that test off.
     */
    public final View findView(int startIndex, int endIndex, int preFlags, int postFlags) {
        LayoutRect rect = (LayoutRect) this.secondary;
        ChildLayoutHelper helper = (ChildLayoutHelper) this.primary;
        
        int leftPadding = helper.getParentStart();
        int topPadding = helper.getParentEnd();
        
        int direction = (endIndex > startIndex) ? 1 : -1;
        View result = null;
        
        for (int i = startIndex; i != endIndex; i += direction) {
            View view;
            switch (helper.kind) {
                case 0:
                    view = helper.layoutManager.getChildAt(i);
                    break;
                default:
                    view = helper.layoutManager.getChildAt(i);
                    break;
            }
            
            int childMeasuredWidth = helper.getChildStart(view);
            int childMeasuredHeight = helper.getChildEnd(view);
            
            // The rect is refilled for every child because boundsMatch reads these four fields
            // together with flags.
            rect.parentStart = leftPadding;
            rect.parentEnd = topPadding;
            rect.childStart = childMeasuredWidth;
            rect.childEnd = childMeasuredHeight;
            
            if (preFlags != 0) {
                rect.flags = preFlags;
                if (rect.boundsMatch()) {
                    return view;
                }
            }
            
            if (postFlags != 0) {
                rect.flags = postFlags;
                if (rect.boundsMatch()) {
                    result = view;
                }
            }
        }
        
        return result;
    }

    /**
     * Runs the caller's block against a fresh AnnotationBuilder. It then turns the collected
     * (type, annotations) pairs into a descriptor key prefix + "." + name + "(" + joined param
     * types + ")" + return type. A one-character return type is used as is; a longer one goes
     * through appendChar with ';' and "L". The FunctionDescriptor is stored in the CacheStore's
     * entries, replacing any earlier entry with the same key.
     */
    public final void addEntry(String methodName, String qualifier, Function1 block) {
        Map classData = ((CacheStore) this.secondary).entries;
        AnnotationBuilder lambda = new AnnotationBuilder(this, methodName, qualifier);
        block.invoke(lambda);
        String prefix = (String) this.primary;
        
        ArrayList paramTypes = lambda.entries;
        List paramList = new ArrayList(CollectionUtils.collectionSizeOrDefault(paramTypes, 10));
        Iterator it = paramTypes.iterator();
        
        while (it.hasNext()) {
            Pair p = (Pair) it.next();
            String firstVal = (String) p.first;
            paramList.add(firstVal);
        }
        
        String returnType = (String) lambda.current.first;
        // A null return type throws here, before anything is added to the map.
        returnType.getClass();
        
        String methodSignature = new StringBuilder(methodName)
            .append("(")
            .append(ListUtils.joinToString(paramList, "", null, null, 0, StringTransforms.IDENTITY, 30))
            .append(")")
            .append(returnType.length() > 1 ? CryptoAndStringUtils.appendChar(';', "L", returnType) : returnType)
            .toString();
        
        String fullMethodName = new StringBuilder()
            .append(prefix)
            .append('.')
            .append(methodSignature)
            .toString();
        
        AnnotationMap returnTypeAnnotations = (AnnotationMap) lambda.current.second;
        // Parameter annotations are gathered in the same order as the parameter types, so position
        // i in the descriptor matches the i-th type in the key.
        List paramAnnotations = new ArrayList(CollectionUtils.collectionSizeOrDefault(paramTypes, 10));
        
        it = paramTypes.iterator();
        while (it.hasNext()) {
            Pair p = (Pair) it.next();
            AnnotationMap annotationMap = (AnnotationMap) p.second;
            paramAnnotations.add(annotationMap);
        }
        
        FunctionDescriptor descriptor = new FunctionDescriptor(returnTypeAnnotations, paramAnnotations, lambda.extraInfo);
        
        Map map = classData;
        map.put(fullMethodName, descriptor);
    }

    /**
     * Queues an ExecuteTask on the executor held by the ViewModelLazy and returns without waiting
     * for it to run.
     */
    public final void executeWithFlag(CacheValue value, int flags) {
        value.getClass();
        ViewModelLazy viewModelLazy = (ViewModelLazy) this.secondary;
        Source source = (Source) this.primary;
        ExecuteTask executeTask = new ExecuteTask(source, value, false, flags);
        ((Executor) viewModelLazy.executor).execute(executeTask);
    }

    /**
     * Holds the same monitor as containsKey and getValueOrNull, so the lookup cannot interleave
     * with a removal.
     */
    public final CacheValue getCachedValue(CacheKey key) {
        Object lock = this.secondary;
        
        synchronized (lock) {
            CacheStore cacheStore = (CacheStore) this.primary;
            return cacheStore.obtain(key);
        }
    }

    /**
     * Reads the store's entries map directly, under the shared monitor.
     */
    public final boolean containsKey(CacheKey key) {
        Object lock = this.secondary;
        
        synchronized (lock) {
            CacheStore cacheStore = (CacheStore) this.primary;
            return cacheStore.entries.containsKey(key);
        }
    }

    /**
     * The task receives this instance, the value and the callback. Like executeWithFlag, the call
     * returns as soon as the task is queued.
     */
    public final void executeAsync(CacheValue value, ResultCallback callback) {
        value.getClass();
        ViewModelLazy viewModelLazy = (ViewModelLazy) this.secondary;
        Task task = new Task(this, value, callback, (byte) 5);
        ((Executor) viewModelLazy.executor).execute(task);
    }

    /**
     * Prefers the erased form of the context's default type. When there is no default type, or it
     * erases to null, it falls back to the ErrorType held in the LazyValue in primary.
     */
    public final SimpleType resolveDefaultType(TypeContext context) {
        SimpleTypeBound defaultType = context.defaultType;
        if (defaultType != null) {
            SimpleType erasedType = TypeNormalizer.getErasedType(defaultType);
            if (erasedType != null) {
                return erasedType;
            }
        }
        LazyValue lazyValue = (LazyValue) this.primary;
        Object value = lazyValue.getValue();
        return (ErrorType) value;
    }

    /**
     * Both arguments are null-checked first. They are then combined into an UpperBoundEraseKey for
     * the function in secondary, so a parameter reached through a different context yields a
     * different key.
     */
    public final TypeArgument resolveBound(TypeParameter typeParam, TypeContext context) {
        typeParam.getClass();
        context.getClass();
        TypeResolver resolver = (TypeResolver) this.secondary;
        return (TypeArgument) resolver.invoke(new UpperBoundEraseKey(typeParam, context));
    }

    /**
     * Performs one read step. If a channel is present, readCount goes up and the channel reads
     * into the buffer. Any result other than -1, including 0 bytes, is dispatched as
     * onReadCompleted. At end of stream (-1), or when there is no channel, the channel is closed.
     * Disconnect and onSucceeded then fire only for the caller that moves state from 5 to 7, so a
     * repeated call after completion reports nothing.
     */
    @Override
    public final void execute() {
        try {
            ChannelReader reader = (ChannelReader) this.primary;
            ByteBuffer buffer = (ByteBuffer) this.secondary;
            
            ReadableByteChannel channel = reader.channel;
            ReadHandler handler = reader.handler;
            int bytesRead = -1;
            
            if (channel != null) {
                // The count goes up before read, so a read that throws is still counted.
                reader.readCount++;
                bytesRead = channel.read(buffer);
            }
            
            if (bytesRead != -1) {
                ReadListener listener = reader.listener;
                EncodingTransport task = new EncodingTransport(handler, listener, buffer, (byte) 27);
                handler.dispatch(task, "onReadCompleted");
                return;
            }
            
            Channel openChannel = reader.channel;
            if (openChannel != null) {
                openChannel.close();
            }
            
            // compareAndSet lets only one caller win this transition, even under concurrent calls.
            if (reader.state.compareAndSet(5, 7)) {
                int i = 6 << 0;
                reader.post(new DisconnectTask(reader, (byte) 0), "fireDisconnect");
                ReadListener listener = reader.listener;
                handler.dispatchFinal(new SucceedTask(handler, listener, (byte) 0), "onSucceeded");
            }
        } catch (Throwable thrown) {
            // Checked exceptions from read or close, such as IOException, escape unchanged even
            // though execute declares none.
            throw sneakyThrow(thrown);
        }
    }

    // Rethrows any throwable, checked or not, without declaring it.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
    
    /**
     * Attaches the owner if it is not attached yet. A lifecycle at STARTED or later goes to
     * checkState with a message naming the state. Otherwise the nested bundle under the registry
     * key is restored once. A null or keyless savedState still marks the owner restored, with null
     * state. A second restore only produces a warning and leaves the earlier state in place.
     */
    public final void performRestore(Bundle savedState) {
        SavedStateOwner owner = (SavedStateOwner) this.primary;
        LifecycleOwner lifecycleOwner = owner.lifecycleOwner;
        
        if (!owner.attached) {
            owner.attach();
        }
        
        LifecycleState currentState = ((LifecycleRegistry) lifecycleOwner.getLifecycle()).state;
        int comparison = currentState.compareTo(LifecycleState.STARTED);
        
        if (comparison >= 0) {
            LifecycleState state = ((LifecycleRegistry) lifecycleOwner.getLifecycle()).state;
            StateErrors.checkState(state, "performRestore cannot be called when owner is ");
        } else {
            if (!owner.restored) {
                boolean shouldRestore = savedState != null && 
                                    savedState.containsKey("androidx.lifecycle.BundlableSavedStateRegistry.key");
                Bundle restoredState = null;
                
                if (shouldRestore) {
                    String targetKey = "androidx.lifecycle.BundlableSavedStateRegistry.key";
                    restoredState = TypeUtilsKt.requireBundle(savedState, targetKey);
                }
                
                owner.restoredState = restoredState;
                owner.restored = true;
            } else {
                IllegalStateHelper.warn("SavedStateRegistry was already restored.");
            }
        }
    }
    
    public final void saveState(Bundle outState) {
        SavedStateOwner owner = (SavedStateOwner) this.primary;
        // Starts from an empty bundle; the zero-length Pair array means no initial entries.
        Bundle bundle = IntentUtils.bundleOf(Arrays.copyOf(new Pair[0], 0));
        
        // State restored earlier but not yet consumed is carried forward, so it survives another
        // save cycle.
        if (owner.restoredState != null) {
            bundle.putAll(owner.restoredState);
        }
        
        // Providers are iterated under the owner's lock so the set cannot change mid-save. Each
        // provider's fresh bundle is written after putAll, so it replaces any restored entry with
        // the same key.
        synchronized (owner.lock) {
            Set providersEntrySet = owner.providers.entrySet();
            Iterator iterator = providersEntrySet.iterator();
            
            while (iterator.hasNext()) {
                Map.Entry providerEntry = (Map.Entry) iterator.next();
                String key = (String) providerEntry.getKey();
                SavedStateProvider provider = (SavedStateProvider) providerEntry.getValue();
                Bundle providerState = provider.saveState();
                key.getClass();
                bundle.putBundle(key, providerState);
            }
        }
        
        // When nothing was collected, outState is left untouched rather than given an empty nested
        // bundle.
        if (!bundle.isEmpty()) {
            outState.putBundle("androidx.lifecycle.BundlableSavedStateRegistry.key", bundle);
        }
    }
    
	
	/**
	 * For kind 6, the BooleanHolder guarantees the continuation is resumed at most once, here with
	 * DISCONNECTED_RESULT. Other kinds pass CONNECTION_FAILED to the object in primary, swallowing
	 * any throwable. If the client has a connection listener, a ReconnectTask then runs at once on
	 * the main thread or is posted to the client's handler from any other thread.
	 */
	public final void onRetryFailed() {
	    switch (this.kind) {
	        case 6: {
 	            BooleanHolder holder = (BooleanHolder) this.primary;
 	            
 	            if (holder.value) {
 	                return;
 	            } else {
 	                holder.value = true;
 	                Continuation continuation = (Continuation) this.secondary;
 	                continuation.resumeWith(BillingConnector.DISCONNECTED_RESULT);
 	            }
 	            
 	            break;
 	        }
 	        default: {
 	            zzc.zzm("BillingClient", "Reconnection attempt failed.");
 	            
 	            try {
 	                zzp notifier = (zzp) this.primary;
 	                notifier.zzb(ResponseCodes.CONNECTION_FAILED);
 	            } catch (Throwable t) {
 	                zzc.zzo("BillingClient", "Exception setting completer.", t);
 	            }
 	            
 	            BillingClientImpl client = (BillingClientImpl) this.secondary;
 	            if (client.connectionListener != null) {
 	                ReconnectTask reconnectTask = new ReconnectTask(this, (byte) 25);
 	                
 	                // Comparing loopers tells whether the caller is already on the main thread, so
 	                // the task runs right away there instead of being queued.
 	                boolean isMainThread = Looper.myLooper() == Looper.getMainLooper();
 	                if (isMainThread) {
 	                    reconnectTask.run();
 	                } else {
 	                    android.os.Handler handler = client.handler;
 	                    handler.post(reconnectTask);
 	                }
 	            }
 	            break;
 	        }
 	    }
 	}
	
	
	/**
	 * Same guard as onRetryFailed: for kind 6 the holder is shared by both callbacks, so whichever
	 * fires first resumes the continuation and the other is ignored. For other kinds, a null
	 * result throws when building the message, outside the try block. Otherwise the result is
	 * handed on and the listener task is dispatched, either inline or through the handler.
	 */
	public final void onRetryFinished(BillingResult billingResult) {
	    switch (this.kind) {
	        case 6:
	            billingResult.getClass();
	            BooleanHolder holder = (BooleanHolder) this.primary;

	            if (!holder.value) {
	                holder.value = true;
	                Continuation continuation = (Continuation) this.secondary;
	                continuation.resumeWith(billingResult);
	            }
	            break;
	        default:
	            zzc.zzm("BillingClient", "Reconnection finished with result: " + billingResult.responseCode);
	            try {
	                zzp notifier = (zzp) this.primary;
	                notifier.zzb(billingResult);
	            } catch (Throwable t) {
	                zzc.zzo("BillingClient", "Exception setting completer.", t);
	            }

	            BillingClientImpl client = (BillingClientImpl) this.secondary;
	            if (client.connectionListener != null) {
	                ResultTask task = new ResultTask(this, billingResult, (byte) 21);
	                if (Looper.myLooper() == Looper.getMainLooper()) {
	                    task.run();
	                } else {
	                    android.os.Handler handler = client.handler;
	                    handler.post(task);
	                }
	            }
	            break;
	    }
	}
    

    /**
     * Despite the name, this removes the entry from the CacheStore under the shared monitor rather
     * than only reading it, and the key is null-checked first.
     */
    public final CacheValue getValueOrNull(CacheKey key) {
        key.getClass();
        Object lock = this.secondary;
        
        synchronized (lock) {
            CacheStore cacheStore = (CacheStore) this.primary;
            CacheValue value = cacheStore.remove(key);
            return value;
        }
    }

    /**
     * Double-checked allocation. The lock-free get serves known keys, and the synchronized recheck
     * ensures two threads racing on a new key receive the same id. Ids are handed out densely from
     * 0 in first-request order; for example "a" gets 0, "b" gets 1, and "a" again gets 0. A null
     * key throws from the ConcurrentHashMap.
     */
    public final int getOrCreateId(String key) {
        ConcurrentHashMap map = (ConcurrentHashMap) this.primary;
        Integer id = (Integer) map.get(key);
        
        if (id != null) {
            return (int) id;
        } else {
            synchronized (map) {
                id = (Integer) map.get(key);
                
                if (id != null) {
                    return (int) id;
                } else {
                    AtomicInteger counter = (AtomicInteger) this.secondary;
                    int newId = counter.getAndIncrement();
                    map.putIfAbsent(key, (Integer) newId);
                    return (int) newId;
                }
            }
        }
    }

    /**
     * Examines the first type only. If its classifier is a class descriptor, the type is rebuilt
     * with each parameter's argument, substituting a star projection where needed; the result is
     * captured from the original type and added as an OUT projection. A type-parameter classifier
     * either uses the default type, when already visited, or recurses into its upper bounds. An
     * empty list, or any other classifier, yields an empty frozen collector.
     */
    public final TypeCollector collectArguments(SubstitutorProvider substitutor, List typeArguments, TypeContext context) {
        TypeCollector collector = new TypeCollector();
        Iterator iterator = typeArguments.iterator();
        
        // Only the first type of the list is examined.
        if (iterator.hasNext()) {
            TypeArgument argument = (TypeArgument) iterator.next();
            ClassifierDescriptor classifier = argument.getConstructor().getDeclarationDescriptor();
            
            if (classifier instanceof BaseDescriptor) {
                Set visitedTypes = context.visited;
                
                SimpleType unwrappedType = argument.unwrap();
                SimpleType firstType = unwrappedType;
                
                // A flexible type is rebuilt one bound at a time, lower then upper, and the two
                // are recombined before capture.
                if (firstType instanceof FlexibleTypeBase) {
                    FlexibleTypeBase flexibleType = (FlexibleTypeBase) firstType;
                    SimpleTypeBound lowerType = flexibleType.lowerBound;
                    
                    if (!lowerType.getConstructor().getParameters().isEmpty() && 
                        lowerType.getConstructor().getDeclarationDescriptor() != null) {
                        
                        List params = lowerType.getConstructor().getParameters();
                        Iterable paramIterable = (Iterable) params;
                        ArrayList newParams = new ArrayList(CollectionUtils.collectionSizeOrDefault(paramIterable, 10));
                        Iterator paramIterator = paramIterable.iterator();
                        
                        while (paramIterator.hasNext()) {
                            TypeParameter param = (TypeParameter) paramIterator.next();
                            List args = argument.getArguments();
                            int index = param.getIndex();
                            // getOrNull tolerates an argument list shorter than the parameter
                            // list; a missing argument becomes a star projection.
                            TypeProjection projection = (TypeProjection) ListUtils.getOrNull(index, args);
                            
                            boolean isVisited = visitedTypes != null && visitedTypes.contains(param);
                            
                            // A parameter already in context.visited is never expanded again; it
                            // always becomes a star projection.
                            if (projection == null || isVisited) {
                                projection = new StarProjection(param);
                            } else {
                                TypeSubstitutor substitutorObj = substitutor.getSubstitutor();
                                TypeArgument typeArg = projection.getType();
                                typeArg.getClass();
                                
                                TypeArgument substituted = substitutorObj.substituteOrNull(typeArg);
                                // A star projection also replaces any argument the substitutor
                                // cannot substitute.
                                if (substituted == null) {
                                    projection = new StarProjection(param);
                                }
                            }
                            
                            newParams.add(projection);
                        }
                        
                        lowerType = TypeSubstitutions.substituteArguments(lowerType, newParams, null, 2);
                    }
                    
                    SimpleTypeBound upperType = flexibleType.upperBound;
                    
                    if (!upperType.getConstructor().getParameters().isEmpty() && 
                        upperType.getConstructor().getDeclarationDescriptor() != null) {
                        
                        List params = upperType.getConstructor().getParameters();
                        Iterable paramIterable = (Iterable) params;
                        ArrayList newParams = new ArrayList(CollectionUtils.collectionSizeOrDefault(paramIterable, 10));
                        Iterator paramIterator = paramIterable.iterator();
                        
                        while (paramIterator.hasNext()) {
                            TypeParameter param = (TypeParameter) paramIterator.next();
                            List args = argument.getArguments();
                            int index = param.getIndex();
                            TypeProjection projection = (TypeProjection) ListUtils.getOrNull(index, args);
                            
                            boolean isVisited = visitedTypes != null && visitedTypes.contains(param);
                            
                            if (projection == null || isVisited) {
                                projection = new StarProjection(param);
                            } else {
                                TypeSubstitutor substitutorObj = substitutor.getSubstitutor();
                                TypeArgument typeArg = projection.getType();
                                typeArg.getClass();
                                
                                TypeArgument substituted = substitutorObj.substituteOrNull(typeArg);
                                if (substituted == null) {
                                    projection = new StarProjection(param);
                                }
                            }
                            
                            newParams.add(projection);
                        }
                        
                        upperType = TypeSubstitutions.substituteArguments(upperType, newParams, null, 2);
                    }
                    
                    firstType = Objects2.createFlexible(lowerType, upperType);
                } else if (firstType instanceof SimpleTypeBound) {
                    SimpleTypeBound boundType = (SimpleTypeBound) firstType;
                    
                    if (!boundType.getConstructor().getParameters().isEmpty() && 
                        boundType.getConstructor().getDeclarationDescriptor() != null) {
                        
                        List params = boundType.getConstructor().getParameters();
                        Iterable paramIterable = (Iterable) params;
                        ArrayList newParams = new ArrayList(CollectionUtils.collectionSizeOrDefault(paramIterable, 10));
                        Iterator paramIterator = paramIterable.iterator();
                        
                        while (paramIterator.hasNext()) {
                            TypeParameter param = (TypeParameter) paramIterator.next();
                            List args = argument.getArguments();
                            int index = param.getIndex();
                            TypeProjection projection = (TypeProjection) ListUtils.getOrNull(index, args);
                            
                            boolean isVisited = visitedTypes != null && visitedTypes.contains(param);
                            
                            if (projection == null || isVisited) {
                                projection = new StarProjection(param);
                            } else {
                                TypeSubstitutor substitutorObj = substitutor.getSubstitutor();
                                TypeArgument typeArg = projection.getType();
                                typeArg.getClass();
                                
                                TypeArgument substituted = substitutorObj.substituteOrNull(typeArg);
                                if (substituted == null) {
                                    projection = new StarProjection(param);
                                }
                            }
                            
                            newParams.add(projection);
                        }
                        
                        firstType = TypeSubstitutions.substituteArguments(boundType, newParams, null, 2);
                    }
                } else {
                    // Reached for an unwrapped type that is neither flexible nor simple; null is
                    // returned only if fail returns.
                    Preconditions.fail();
                    return null;
                }
                
                SimpleType captured = TypeUtils.captureFromType(firstType, unwrappedType);
                collector.add(substitutor.createProjection(captured, Variance.OUT_VARIANCE));
            } else if (classifier instanceof TypeParameter) {
                Set visitedTypes = context.visited;
                
                boolean isVisited = visitedTypes != null && visitedTypes.contains(classifier);
                
                // A type parameter already being visited falls back to resolveDefaultType instead
                // of recursing into its bounds again.
                if (isVisited) {
                    SimpleType resolvedType = resolveDefaultType(context);
                    collector.add(resolvedType);
                } else {
                    TypeParameter param = (TypeParameter) classifier;
                    List upperBounds = param.getUpperBounds();
                    upperBounds.getClass();
                    
                    // The recursive call again looks only at the first upper bound, and the same
                    // context carries the visited set into it.
                    TypeCollector boundsResult = collectArguments(substitutor, upperBounds, context);
                    collector.addAll(boundsResult);
                }
            }
        }
        
        return CoroutineHelpers.freeze(collector);
    }

	/**
	 * Fills the shared rect the same way findView does, but always tests with the single fixed
	 * flag value 24579.
	 */
	public final boolean isViewVisible(View view) {
	    LayoutRect rect = (LayoutRect) this.secondary;
	    ChildLayoutHelper helper = (ChildLayoutHelper) this.primary;
	    
	    int leftPadding = helper.getParentStart();
	    int topPadding = helper.getParentEnd();
	    int width = helper.getChildStart(view);
	    int height = helper.getChildEnd(view);
	    
	    rect.parentStart = leftPadding;
	    rect.parentEnd = topPadding;
	    rect.childStart = width;
	    rect.childEnd = height;
	    rect.flags = 24579;
	    
	    return rect.boundsMatch();
	}
	
	/**
	 * Dismisses the dialog only if it is showing. It then clears secondary either way, so later
	 * calls do nothing.
	 */
	public final void dismissDialog() {
	    Object dialog = this.secondary;
	    if (dialog != null) {
	        Dialog dialogInstance = (Dialog) dialog;
	        
	        if (dialogInstance.isShowing()) {
	            dialogInstance.dismiss();
	        }
	        
	        this.secondary = null;
	    }
	}
    

    /**
     * Every empty input returns the same shared EMPTY instance; a non-empty list is wrapped in a
     * new ImmutableList.
     */
    public static ImmutableList immutableOf(List list) {
        if (list.isEmpty()) {
            return ImmutableList.EMPTY;
        } else {
            return new ImmutableList(list);
        }
    }
}
