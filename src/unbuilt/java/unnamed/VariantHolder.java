/*
 * Holds one untyped value whose type is chosen by the byte kind fixed at construction, and
 * implements several unrelated callback interfaces over it. Each constructor stores one specific
 * type, such as a Stack, Region, velocity tracker, spring spec, thread pool, long array, insets
 * controller, weak reference or an injected object. Most methods cast value back to the one type
 * they expect, so a method works only on a holder built for the matching kind; otherwise the cast
 * throws ClassCastException. Only runWithSubscriptions replaces value after construction.
 */
package unnamed;

import android.graphics.Region;
import android.net.Uri;
import android.os.Build;
import android.util.Log;
import android.view.View;
import android.view.WindowInsetsController;
import android.webkit.WebView;

import androidx.profileinstaller.ProfileInstallReceiver;

import com.melviria.ampere.MyApplication;

import java.io.IOException;
import java.io.Serializable;
import java.lang.ref.WeakReference;
import java.lang.reflect.InvocationHandler;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashSet;
import java.util.Stack;
import java.util.concurrent.SynchronousQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

import okhttp3.internal.ech.EchUntrustedException;

import org.chromium.support_lib_boundary.IsomorphicObjectBoundaryInterface;
import org.chromium.support_lib_boundary.JsReplyProxyBoundaryInterface;
import org.chromium.support_lib_boundary.WebMessageBoundaryInterface;
import org.chromium.support_lib_boundary.WebMessageListenerBoundaryInterface;
import org.chromium.support_lib_boundary.WebMessagePayloadBoundaryInterface;
import org.chromium.support_lib_boundary.WebMessagePortBoundaryInterface;
import org.json.JSONException;
import org.json.JSONObject;

public final class VariantHolder implements InstallDiagnostics, PlanFinder, FloatAnimationSource, VectorAnimation, WebMessageListenerBoundaryInterface {
   /**
    * Tag set by the constructor; get(int) switches on it, while other methods rely on the caller
    * having built the right kind.
    */
   public final byte kind;

   /**
    * Payload whose runtime type depends on kind; runWithSubscriptions may swap it for a promoted
    * manager.
    */
   public Object value;

   /**
    * Maps the installer result code to its name, logs it, and forwards the code to the
    * ProfileInstallReceiver stored in value. Code 9, and any code outside 1 to 11, logs an empty
    * name.
    */
   @Override
   public final void reportResult(int resultCode, Serializable data) {
      String resultName;
      switch (resultCode) {
         case 1:
            resultName = "RESULT_INSTALL_SUCCESS";
            break;
         case 2:
            resultName = "RESULT_ALREADY_INSTALLED";
            break;
         case 3:
            resultName = "RESULT_UNSUPPORTED_ART_VERSION";
            break;
         case 4:
            resultName = "RESULT_NOT_WRITABLE";
            break;
         case 5:
            resultName = "RESULT_DESIRED_FORMAT_UNSUPPORTED";
            break;
         case 6:
            resultName = "RESULT_BASELINE_PROFILE_NOT_FOUND";
            break;
         case 7:
            resultName = "RESULT_IO_EXCEPTION";
            break;
         case 8:
            resultName = "RESULT_PARSE_EXCEPTION";
            break;
         case 9:
         default:
            resultName = "";
            break;
         case 10:
            resultName = "RESULT_INSTALL_SKIP_FILE_SUCCESS";
            break;
         case 11:
            resultName = "RESULT_DELETE_SKIP_FILE_SUCCESS";
      }

      // Codes 6, 7 and 8 are logged as errors with data cast to Throwable, so for these codes data
      // must be a Throwable or null; every other code goes to the debug log and data is not read.
      switch (resultCode) {
         case 6:
         case 7:
         case 8:
            Log.e("ProfileInstaller", resultName, (Throwable)data);
            break;
         default:
            Log.d("ProfileInstaller", resultName);
      }

      ((ProfileInstallReceiver)this.value).setResultCode(resultCode);
   }

   /**
    * Cancellation is not reported here; execute checks the call's canceled flag itself.
    */
   @Override
   public final boolean isCancelled() {
      return false;
   }

   /**
    * Sets only the kind; value stays null and the boolean is not read.
    */
   public VariantHolder(byte kind, boolean whatever) {
      this.kind = kind;
   }

   /**
    * Writes l as a LongValue into the shared settings under the appratingDisabled group with the
    * given key.
    */
   public static void storeAppRatingDisabled(long l, String key) {
      MyApplication application = MyApplication.instance;
      SettingsStore store = BaseKey.settings();
      LongValue longValue = new LongValue(l);
      ((SharedSettings) store).write("appratingDisabled", key, longValue);
   }

   /**
    * Retries connection plans until one finishes, the call is canceled or routes run out. A plan
    * that is not ready first tries connectFirst; when that yields neither a follow-up nor a
    * failure, connectRemaining is tried. A failure is thrown, and if it is an IOException it is
    * handled below; a follow-up is pushed to the front of pendingAttempts and the loop asks for
    * the next call.
    */
   @Override
   public final PlannedConnection execute() {
      try {
         IOException firstFailure = null;

         while (!((CallPlanner)this.value).call.canceled) {
            try {
               Call plan = ((CallPlanner)this.value).nextCall();
               if (!plan.isReady()) {
                  CallFailure callFailure = plan.connectFirst();
                  boolean nothingConnected;
                  if (callFailure.followUp == null && callFailure.failure == null) {
                     nothingConnected = true;
                  } else {
                     nothingConnected = false;
                  }

                  if (nothingConnected) {
                     callFailure = plan.connectRemaining();
                  }

                  FollowUpAttempt followUpRequest = callFailure.followUp;
                  Throwable throwable = callFailure.failure;
                  if (throwable != null) {
                     throw throwable;
                  }

                  if (followUpRequest != null) {
                     ((CallPlanner)this.value).pendingAttempts.addFirst(followUpRequest);
                     continue;
                  }
               }

               return plan.finish();
            } catch (IOException failure) {
               if (firstFailure == null) {
                  firstFailure = failure;
               } else {
                  VersionsKt.addSuppressed(firstFailure, failure);
               }

               if (failure instanceof EchUntrustedException) {
                  throw firstFailure;
               }

               if (!((CallPlanner)this.value).hasMoreRoutes(null)) {
                  throw firstFailure;
               }
            }
         }

         // Reached only when the call was canceled before any plan finished.
         ErrorReporter2.fail("Canceled");
         return null;
      } catch (Throwable thrown) {
         // Any other Throwable, including non-IO failures thrown from a plan, leaves unchanged
         // through rethrow without wrapping.
         throw rethrow(thrown);
      }
   }

   @Override
   public final CallPlanner getRealCall() {
      return (CallPlanner)this.value;
   }

   @Override
   public final void logCompressedProfile() {
      Log.d("ProfileInstaller", "DIAGNOSTIC_PROFILE_IS_COMPRESSED");
   }

   /**
    * Advertises the listener and array-buffer message features to the WebView support boundary.
    */
   @Override
   public final String[] getSupportedFeatures() {
      return new String[]{"WEB_MESSAGE_LISTENER", "WEB_MESSAGE_ARRAY_BUFFER"};
   }

   /**
    * Requires both packed components to be positive, otherwise fails with the offending value in
    * the message. Passes the x component to the x axis tracker's calculateVelocity and the y
    * component to the y tracker's, then packs the two results into one long.
    */
   public final long computeFlingDistance(long velocity) {
      PlanarVelocityTracker tracker = (PlanarVelocityTracker)this.value;
      if (!(PackedVelocity.getX(velocity) > 0.0F) || !(PackedVelocity.getY(velocity) > 0.0F)) {
         ArgumentChecks.fail("maximumVelocity should be a positive value. You specified=".concat(PackedVelocity.asText(velocity)));
      }

      return BaseKey.packFloats(((AxisVelocityTracker)tracker.xTracker).calculateVelocity(PackedVelocity.getX(velocity)), ((AxisVelocityTracker)tracker.yTracker).calculateVelocity(PackedVelocity.getY(velocity)));
   }

   /**
    * Adds a piece to the stack of ropes, keeping entries sized by the RopeSequence.minLengths
    * buckets. Balanced pieces are merged with smaller stack tops before being pushed; unbalanced
    * RopeSequence pieces are split and their halves pushed in turn; any other unbalanced
    * ByteSequence fails.
    */
   public final void pushRope(ByteSequence piece) {
      if (piece.isBalanced()) {
         int size = piece.size();
         int[] minLengths = RopeSequence.minLengths;
         // depth of the smallest bucket whose minimum length fits this piece
         int depth = Arrays.binarySearch(minLengths, size);
         // A miss returns minus the insertion point minus one; these two steps turn it into
         // insertion point minus one. Example: a size between minLengths[2] and minLengths[3]
         // gives -4, then -3, then depth 2.
         if (depth < 0) {
            depth++;
            depth = -depth - 1;
         }

         int nextMinLength = minLengths[depth + 1];
         Stack stack = (Stack)this.value;
         // Merging happens only when the top is shorter than the next bucket's minimum; otherwise
         // the piece is pushed as is.
         if (!stack.isEmpty() && ((ByteSequence)stack.peek()).size() < nextMinLength) {
            int minLength = minLengths[depth];
            ByteSequence merged = (ByteSequence)stack.pop();
            // Pops and left-joins every top shorter than the piece's own bucket minimum, so lower
            // stack entries stay on the left and byte order is kept.
            while (!stack.isEmpty() && ((ByteSequence)stack.peek()).size() < minLength) {
               ByteSequence left = (ByteSequence)stack.pop();
               merged = new RopeSequence(left, merged);
            }

            RopeSequence rope = new RopeSequence(merged, piece);
            // Keeps folding the stack top into the new rope while that top is shorter than the
            // minimum of the bucket above the rope's; the bucket is recomputed on each pass
            // because the rope grows.
            while (!stack.isEmpty()) {
               int[] lengths = RopeSequence.minLengths;
               int ropeDepth = Arrays.binarySearch(lengths, rope.totalLength);
               if (ropeDepth < 0) {
                  ropeDepth++;
                  ropeDepth = -ropeDepth - 1;
               }

               ropeDepth++;
               int limit = lengths[ropeDepth];
               if (((ByteSequence)stack.peek()).size() >= limit) {
                  break;
               }

               ByteSequence left = (ByteSequence)stack.pop();
               rope = new RopeSequence(left, rope);
            }

            stack.push(rope);
            return;
         }

         stack.push(piece);
         return;
      }

      // Splits an unbalanced rope so each half goes through the same rules, left before right to
      // keep byte order.
      if (piece instanceof RopeSequence) {
         RopeSequence rope = (RopeSequence)piece;
         this.pushRope(rope.left);
         this.pushRope(rope.right);
         return;
      }

      String className = String.valueOf(piece.getClass());
      IllegalStateHelper.fail(TextJoiner.join(new StringBuilder(className.length() + 49), "Has a new type of ByteString been created? Found ", className));
   }

   /**
    * Converts the WebView boundary message into a ReceivedWebMessage, reading a typed payload when
    * the payload feature is supported and the plain data otherwise. Payload types other than 0 and
    * 1 produce no message, so nothing is handled.
    */
   @Override
   public final void onPostMessage(WebView view, InvocationHandler message, Uri sourceOrigin, boolean isMainFrame, InvocationHandler replyProxy) {
        WebMessageBoundaryInterface messageBoundary = (WebMessageBoundaryInterface) BoundaryInterfaces.cast(WebMessageBoundaryInterface.class, message);
        InvocationHandler[] portHandlers = messageBoundary.getPorts();
        WebMessagePortAdapter[] ports = new WebMessagePortAdapter[portHandlers.length];
        // Wraps each port handler in an adapter holding its port boundary interface.
        for (int i = 0; i < portHandlers.length; i++) {
            InvocationHandler portHandler = portHandlers[i];
            WebMessagePortAdapter port = new WebMessagePortAdapter();
            port.boundary = ((WebMessagePortBoundaryInterface) BoundaryInterfaces.cast(WebMessagePortBoundaryInterface.class, portHandler));
            ports[i] = port;
        }
        ReceivedWebMessage received = null;
        if (WebMessageBoundaryInterfaceFeatureEnabled.payloadFeature.isSupported()) {
            WebMessagePayloadBoundaryInterface payload = (WebMessagePayloadBoundaryInterface) BoundaryInterfaces.cast(
                    WebMessagePayloadBoundaryInterface.class,
                    messageBoundary.getMessagePayload());
            switch (payload.getType()) {
                case 0:
                    received = new ReceivedWebMessage(payload.getAsString());
                    break;
                case 1:
                    received = new ReceivedWebMessage(payload.getAsArrayBuffer());
                    break;
            }
        } else {
            received = new ReceivedWebMessage(messageBoundary.getData());
        }
        if (received != null) {
            IsomorphicObjectBoundaryInterface replyProxyBoundary = (JsReplyProxyBoundaryInterface) BoundaryInterfaces.cast(JsReplyProxyBoundaryInterface.class, replyProxy);

            // Fetches the reply proxy's peer, creating it through PeerCreator if the boundary
            // object has none yet.
            ReplyProxyPeer peer = (ReplyProxyPeer) replyProxyBoundary.getOrCreatePeer(new PeerCreator(replyProxyBoundary, (byte) 1));

            ads_mobile_sdk.km bridge = (ads_mobile_sdk.km) ((ads_mobile_sdk.ra) this.value).a;

            // Only string messages are accepted; an array-buffer message throws
            // IllegalStateException.
            boolean binary = received.binary;
            if (binary) {
                String error = TextJoiner.join(new StringBuilder("Wrong data accessor type detected. "),
                        binary ? !binary ? "Unknown" : "ArrayBuffer" : "String", " expected, but got String");
                throw new IllegalStateException(error);
            }
            String text = received.text;
            // The text must be a JSON object with a string method and an object data, both passed
            // to the bridge's handler; malformed JSON or a missing key is logged under OMIDLIB and
            // the message dropped.
            try {
                JSONObject object = new JSONObject(text);
                String action = object.getString("method");
                JSONObject data = object.getJSONObject("data");
                ((JsMessageHandler) bridge.b).handle(action, data);
            } catch (JSONException e) {
                Log.e("OMIDLIB", "Error parsing JS message", e);
            }
        }
   }

   /**
    * This and the other spring delegations need a holder built by the three-argument float
    * constructor (kind 25), whose value is a SpringVectorSpec.
    */
   @Override
   public final long computeDuration(Duration2 start, Duration2 current, Duration2 target) {
      return ((SpringVectorSpec)this.value).computeDuration(start, current, target);
   }

   /**
    * Kind 22 returns the spring for that component, kind 23 returns the same spring for every
    * index, and any other kind returns value itself as the animation.
    */
   @Override
   public final FloatAnimation get(int index) {
      Object animation;
      switch (this.kind) {
         case 22:
            animation = ((FloatSpring[])this.value)[index];
            break;
         case 23:
            animation = (FloatSpring)this.value;
            break;
         default:
            animation = (FloatAnimation)this.value;
      }

      return (FloatAnimation)animation;
   }

   @Override
   public final Duration2 interpolateBounded(long duration, Duration2 start, Duration2 end, Duration2 shift) {
      return ((SpringVectorSpec)this.value).interpolateBounded(duration, start, end, shift);
   }

   @Override
   public final Duration2 computeRange(Duration2 start, Duration2 end, Duration2 offset) {
      return ((SpringVectorSpec)this.value).computeRange(start, end, offset);
   }

   @Override
   public final Duration2 computeKeyframe(long duration, Duration2 start, Duration2 end, Duration2 offset) {
      return ((SpringVectorSpec)this.value).computeKeyframe(duration, start, end, offset);
   }

   /**
    * An unchecked generic cast lets a checked Throwable leave execute without being declared or
    * wrapped; this never returns normally.
    */
   private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
      throw (T) thrown;
   }

   /**
    * getClass() acts as a null check, throwing NullPointerException for a null handle before it is
    * stored.
    */
   public VariantHolder(DatabaseHandle handle) {
      this.kind = '\u0010';
      handle.getClass();
      this.value = handle;
   }

   public VariantHolder(float start, float end) {
      this.kind = 23;
      this.value = new FloatSpring(start, end);
   }

   /**
    * With no target, startDelay 1 and dampingRatio 1500 the shared default springs are reused; a
    * target gives one spring per component (kind 22), otherwise one spring serves every component
    * (kind 23).
    */
   public VariantHolder(float startDelay, float dampingRatio, Duration2 finalValue) {
      this.kind = 25;
      int marker = SpringConstants.marker;
      FloatAnimationSource source;
      if (finalValue == null && startDelay == 1.0F && dampingRatio == 1500.0F) {
         source = DefaultFloatSprings.shared;
      } else if (finalValue != null) {
         source = new VariantHolder(finalValue, startDelay, dampingRatio);
      } else {
         source = new VariantHolder(startDelay, dampingRatio);
      }

      this.value = new SpringVectorSpec(source);
   }

   public VariantHolder(Density density) {
      this.kind = 14;
      float friction = FlingDefaults.friction;
      FlingCalculator calculator = new FlingCalculator();
      calculator.friction = friction;
      // deceleration coefficient scaled by the screen density
      calculator.physicalCoefficient = density.getDensity() * 386.0878F * 160.0F * 0.84F;
      this.value = calculator;
   }

   /**
    * Keeps only a weak reference, so the holder does not keep the target reachable; a null target
    * fails at getClass().
    */
   public VariantHolder(ReferenceTarget wrapped) {
      this.kind = 28;
      wrapped.getClass();
      this.value = new WeakReference(wrapped);
   }

   /**
    * Kinds 4, 7 and 26 get a LinkedHashSet, a Region and a velocity tracker; every other kind gets
    * an empty Stack, which pushRope uses.
    */
   public VariantHolder(byte kind) {
      this.kind = kind;
      switch (kind) {
         case 4:
            this.value = new LinkedHashSet();
            break;
         case 7:
            this.value = new Region();
            break;
         case 26:
            this.value = new PlanarVelocityTracker();
            break;
         default:
            this.value = new Stack();
      }
   }

   public VariantHolder(Object value, byte kind) {
      this.kind = kind;
      this.value = value;
   }

   /**
    * No core threads, no thread cap and a SynchronousQueue mean each task is handed straight to a
    * thread, with a new thread created when none is idle; idle threads end after 60 seconds.
    */
   public VariantHolder(WorkerThreadFactory threadFactory) {
      this.kind = 19;
      SynchronousQueue queueSynchronousQueue = new SynchronousQueue();
      this.value = new ThreadPoolExecutor(0, Integer.MAX_VALUE, 60L, TimeUnit.SECONDS, queueSynchronousQueue, threadFactory);
   }

   public VariantHolder(Duration2 targetValue, float dampingRatio, float stiffness) {
      this.kind = 22;
      int size = targetValue.getSize();
      FloatSpring[] springs = new FloatSpring[size];
      for (int index = 0; index < size; ++index) {
         springs[index] = new FloatSpring(dampingRatio, stiffness, targetValue.get(index));
      }

      this.value = springs;
   }

   /**
    * Copies strengths into a new ExpandableLongArray; a null array gives an empty list.
    */
   public VariantHolder(long strengths[]) {
      this.kind = '\f';
      ExpandableLongArray list;
      if (strengths != null) {
         long copy[] = Arrays.copyOf(strengths, strengths.length);
         list = new ExpandableLongArray(copy.length);
         int start = list.size;
         if (start < 0) {
            Assertions.fail("");
            throw null;
         }

         // Growth takes the larger of the required size and 1.5 times the current capacity, e.g.
         // capacity 4 needing 6 becomes max(6, 6) = 6. Elements already at or after start are
         // shifted right by the copy's length before the copy is written at start.
         if (copy.length != 0) {
            int required = start + copy.length;
            long content[] = list.content;
            if (content.length < required) {
               content = Arrays.copyOf(content, Math.max(required, content.length * 3 / 2));
               list.content = content;
            }

            int end = list.size;
            if (start != end) {
               CollectionsUtils.copyInto(content, content, copy.length + start, start, end);
            }

            CollectionsUtils.copyInto(copy, content, start, 0, copy.length);
            list.size += copy.length;
         }
      } else {
         list = new ExpandableLongArray();
      }

      this.value = list;
   }

   public final void setRegion(RectBounds bounds) {
       ((Region)this.value).set(bounds.left, bounds.top, bounds.right, bounds.bottom);
   }

   /**
    * Runs action inside a read-only snapshot whose reads are reported to the manager for key,
    * between beginWatch and endWatch, and returns its result. Fails when value is null, meaning
    * the manager was disposed.
    */
   public final Object runWithSubscriptions(WatchChannel key, Function0 action) {
      if ((SubscriptionManager)this.value == null) {
         StateErrors.fail("Called runAndWatch on a manager that has been disposed of");
      }

      SubscriptionManager manager = (SubscriptionManager)this.value;
      // A single-channel manager asked to watch a different channel is promoted: its subscriptions
      // are copied into a multi-channel manager tagged with the old channel, the old manager is
      // disposed and the new one replaces value.
      if (manager instanceof SingleChannelManager) {
         SingleChannelManager single = (SingleChannelManager)manager;
         WatchChannel current = single.channel;
         if (current != null && !current.equals(key)) {
            MultiChannelManager promoted = new MultiChannelManager();
            WatchChannel previous = single.channel;
            if (previous == null) {
               StateErrors.fail(
                  "promote must only be called when a manager is managing subscriptions for one channel and needs to start managing them for a second"
               );
            }

            HashedObjectSet set = single.subscriptions;
            ArrayList subscriptions = promoted.subscriptions;
            // A null set means the single manager holds one subscription in its own field.
            if (set == null) {
               Object subscription = single.subscription;
               subscription.getClass();
               subscriptions.add(new ChannelSubscription(subscription, previous));
            } else {
               Object[] elements = set.elements;
               long[] metadata = set.metadata;
               // lastIndex is the final control word to scan; metadata shorter than two words
               // leaves nothing to visit.
               int lastIndex = metadata.length - 2;
               if (lastIndex >= 0) {
                  int group = 0;

                  // walk the control bytes eight slots at a time, visiting occupied slots
                  while (true) {
                     long word = metadata[group];
                     // A group is skipped only when all eight control bytes have the high bit set
                     // and the next bit clear; a slot counts as occupied when its low byte is
                     // below 128.
                     if ((~word << 7 & word & 0x8080808080808080L) != -9187201950435737472L) {
                        // Gives 8 for groups before lastIndex and 7 for the last one, because
                        // group - lastIndex is negative before it and zero at it; a group of fewer
                        // than 8 slots ends the scan.
                        int slots = 8 - (~(group - lastIndex) >>> 31);
                        for (int slot = 0; slot < slots; slot++) {
                           if ((word & 0xffL) < 128L) {
                              Object element = elements[(group << 3) + slot];
                              subscriptions.add(new ChannelSubscription(element, previous));
                           }

                           word >>= 8;
                        }

                        if (slots != 8) {
                           break;
                        }
                     }

                     if (group == lastIndex) {
                        break;
                     }

                     group++;
                  }
               }
            }

            // Ends watching on the new manager before the old one is disposed and swapped in.
            promoted.endWatch();
            single.dispose();
            this.value = promoted;
         }
      }

      SubscriptionManager active = (SubscriptionManager)this.value;
      active.getClass();
      ReadObserver observer = active.readObserverFor(key);
      Snapshot snapshot = SnapshotRegistry.current().takeReadOnly(observer);
      active.beginWatch(key);
      Object result;
      try {
         // enter returns the snapshot that was current before, which is restored even if action
         // throws; the read-only snapshot is then disposed in either case.
         Snapshot previousSnapshot = snapshot.enter();
         try {
            result = action.invoke();
         } finally {
            Snapshot.restore(previousSnapshot);
         }
      } finally {
         snapshot.dispose();
      }

      active.endWatch();
      return result;
   }

   public VariantHolder(View view) {
      this.kind = '\r';
      // API 30 and later use the platform insets controller path with the view attached; older
      // versions fall back to the legacy controller.
      if (Build.VERSION.SDK_INT >= 30) {
         InsetsControllerApi30 controller = new InsetsControllerApi30(view, (byte)1);
         controller.view = view;
         this.value = controller;
      } else {
         this.value = new InsetsControllerLegacy(view, (byte)1);
      }
   }

   /**
    * Wraps an existing WindowInsetsController directly, with no view attached.
    */
   public VariantHolder(WindowInsetsController insetsController) {
      this.kind = '\r';
      InsetsControllerApi30 controller = new InsetsControllerApi30(null, (byte)1);
      controller.controller = insetsController;
      this.value = controller;
   }
}
