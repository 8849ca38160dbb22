/*
 * Bundles many unrelated callback implementations into one class. Each constructor stores a target
 * object and a kind byte, and each callback method casts target to the type it expects and acts on
 * it. Methods with several cases (onPreferenceClick, runTask, construct, postResult, run) pick
 * their branch from kind, while the rest assume one target type. A caller must pair a kind with a
 * matching target, because a mismatch only shows up as a ClassCastException when the callback
 * fires. The work covers settings dialogs, database and upload tasks, reflective construction,
 * content commits, billing results and view callbacks.
 */
package unnamed;

import android.animation.AnimatorSet;
import android.content.ClipData;
import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Canvas;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Parcelable;
import android.text.StaticLayout;
import android.util.Log;
import android.view.View;

import androidx.preference.CheckBoxPreference;
import androidx.preference.Preference;

import com.norlebex.baseutils.classes.resources.StringResource;
import com.melviria.ampere.MainActivity;
import com.melviria.ampere.R;
import com.melviria.ampere.classes.fragmentwrapper.FragmentWrapperData;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.material.animation.AnimatableView;
import com.google.android.material.bottomsheet.BottomSheetDragHandleView;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.canvas.CanvasCompat;
import com.google.android.material.carousel.MaskableFrameLayout;
import com.google.android.material.internal.StaticLayoutBuilderConfigurer;
import com.google.android.material.internal.ViewUtils;
import com.google.android.material.navigation.NavigationView;
import com.google.android.material.search.SearchView;
import com.google.android.material.shape.MaterialShapeDrawable;
import com.google.android.material.textfield.TextInputLayout;
import com.google.firebase.encoders.EncodingException;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;
import java.net.ConnectException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.UnknownHostException;
import java.util.Iterator;
import java.util.List;
import java.util.zip.GZIPInputStream;
import java.util.zip.GZIPOutputStream;

// Shared callback implementation; the behaviour of multi-case members is selected by kind.
public final class Delegate implements PreferenceClickCallback, OnSuccessListener, ResultCallback, ViewCommand, CriticalSection, CanvasCompat.CanvasOperation, MaterialShapeDrawable.OnCornerSizeChangeListener, ValueObserver, AnimatableView.Listener, ViewUtils.OnApplyWindowInsetsListener, SplitStrategy, InstanceFactory, StaticLayoutBuilderConfigurer, ResultSupplier, MeasureCallback, DatabaseHandleFactory {
  /**
   * Chooses the branch in the multi-case methods, and single-case methods ignore it. The explicit
   * cases shown are 0 for the about-page click, 22 for the metrics cleanup, 7 for constructor
   * invocation, 23 for the ad listener and 11 for the mask layout; any other value takes the
   * default branch.
   */
  public final byte kind;
  /**
   * Each callback casts this to its own expected type. It is final and set only in the
   * constructors.
   */
  public final Object target;

  /**
   * Fixes kind to 3, so onPreferenceClick takes its default branch on this checkbox. The fragment
   * argument is not stored.
   */
  public Delegate(BasicSettingsFragment basicSettingsFragment, CheckBoxPreference checkBoxPreference) {
    this.kind = 3;
    this.target = checkBoxPreference;
  }

  public Delegate(Object target, byte kind) {
    this.kind = kind;
    this.target = target;
  }

  @Override
  public final void onPreferenceClick(Preference adFreePreference) {
    // Kind 0 opens the recent-changes screen from the about page. Any other kind treats target as
    // the exact-wattage checkbox.
    switch(kind) {
      case 0: {
        androidx.fragment.app.Fragment aboutSettingsFragment = (AboutSettingsFragment) this.target;
        List list = AboutSettingsFragment.LICENSES;
        HostActivity activity = aboutSettingsFragment.getActivity();
        MainActivity mainActivity = null;
        // Only a MainActivity host can show the fragment, so any other host makes the click a
        // no-op.
        if (activity instanceof MainActivity) {
          mainActivity = (MainActivity) activity;
        }
        if (mainActivity != null) {
          MainActivity mainActivity3 = (MainActivity) AbstractKeyBase.usableActivity(mainActivity);
          if (mainActivity3 != null) {
            String string = mainActivity3.getString(R.string.recentchanges_title);
            string.getClass();
            Bundle bn = new Bundle();
            // The screen is shown inline rather than as a dialog. The same tag string becomes the
            // wrapper's identifier and the tag passed to showFragment, so both refer to one entry.
            bn.putBoolean("KEY_DO_SHOW_AS_DIALOG", false);
            String fragwrapperdata = "RecentChangesFragment-FromAboutFragment";
            FragmentWrapperData fragmentWrapperData = new FragmentWrapperData(string, fragwrapperdata, RecentChangesFragment.class, bn);
            // Showing is skipped while the activity is closing or while the manager's Q() check is
            // true, so no transaction is started in those states.
            if (!AbstractKeyBase.isClosing(mainActivity3) && !mainActivity3.fragmentManager().Q()) {
              mainActivity3.showFragment(fragwrapperdata, new TaskRunner(fragmentWrapperData, (byte) 19));
            }
          }
        }
        return;
      }
      default:
        CheckBoxPreference pref = (CheckBoxPreference) this.target;
        Context context = pref.a;
        // A null context ends the click with no change to the preference.
        if (context != null) {
          // One holder object is shared with both dialog callbacks below, so they see the setting
          // value read here.
          BooleanHolder sendBatteryExactWattage = new BooleanHolder();
          AppSettings appSettings = AppSettings.INSTANCE;
          appSettings.getClass();
          // The stored setting is read before the box is forced off, so the check below knows
          // whether exact wattage was already enabled.
          sendBatteryExactWattage.value = (Boolean) AppSettings.exactWattageSetting.getValue(appSettings, AppSettings.PROPERTIES[3]);
          // The checkbox is unchecked and saved first, whichever way the dialog is later answered.
          BasicSettingsFragment.setCheckedAndSave(pref, false);
          // The warning appears only when the setting was off. If it was on, the click simply
          // turns it off and returns.
          if (!sendBatteryExactWattage.value) {
            String[] strings = new String[]{ context.getString(R.string.str_pref_wattage_warningdialog_txt1), context.getString(R.string.str_pref_wattage_warningdialog_txt2), context.getString(R.string.str_pref_wattage_warningdialog_txt3) };
            StringResource.ByResId dialogTitle = new StringResource.ByResId(R.string.str_pref_wattage_warningdialog_title);
            String sep = "\n\n";
            // The three warning paragraphs are joined with a blank line between each pair, giving
            // one text body for the dialog.
            String txtMerged = JoinHelper.join(ArrayHelper.asList(strings), sep, null, 62);
            StringResource.ByString wattageText2 = new StringResource.ByString(txtMerged);
            DialogInteractions interactions = new DialogInteractions();
            // The holder goes to the confirm callback, and the holder plus the preference go to
            // the cancel callback.
            MathUtils2.showWarningDialog(context, wattageText2, dialogTitle, new StringResource.ByResId(R.string.str_pref_wattage_warningdialog_ok), null, new StringResource.ByResId(R.string.str_pref_wattage_warningdialog_cancel), interactions, new TaskRunner(sendBatteryExactWattage, (byte) 8), new BiTaskRunner(sendBatteryExactWattage, pref, (byte) 6), 7488);
          }
          return;
        }
        return;
    }
  }

  @Override
  public final int measureRange(int p1, MeasureInput p2) {
    // Forwards to the target's measure with a fixed first argument of 0 and returns its result
    // unchanged.
    RangeMeasurer pVar = (RangeMeasurer) this.target;
    return pVar.measure(0, p1, p2);
  }

  @Override
  public final DatabaseHandle createOpenHelper(DatabaseConfiguration configuration) {
    // The context comes from target, so this factory must be built with a Context.
    Context context = (Context) this.target;
    String name = configuration.name;
    DatabaseCallback callback = configuration.callback;
    // A null callback throws NullPointerException here, before the name is checked.
    callback.getClass();
    // A null or empty name is rejected through IllegalStateHelper.fail. The null return after it
    // is reached only if that call returns normally.
    if (name != null && name.length() != 0) {
      NoBackupOpenHelper openHelper = new NoBackupOpenHelper(context, name, callback, true, true);
      return openHelper;
    }
    IllegalStateHelper.fail("Must set a non-null database name to a configuration that uses the no backup directory.");
    return null;
  }

  @Override
  public final void onResult(Object value) {
    // Resumes the pending continuation at most once.
    ContinuationHolder holder = (ContinuationHolder) this.target;
    Boolean newAnswer = (Boolean) value;
    // A null result throws NullPointerException before any state is touched.
    newAnswer.getClass();
    ResumableContinuation continuation = (ResumableContinuation) holder.pendingContinuation;
    // With no continuation waiting, the result is dropped.
    if (continuation == null) {
      return;
    }
    // The holder is cleared before resuming, so a second result with no new continuation is
    // ignored.
    holder.pendingContinuation = null;
    continuation.resumeWith(newAnswer);
  }

  @Override
  public final void configure(StaticLayout.Builder builder) {
    // Makes the built static layout use the same break strategy that the layout's u field reports.
    TextInputLayout textInputLayout = (TextInputLayout) this.target;
    int d0 = TextInputLayout.D0;
    builder.setBreakStrategy(textInputLayout.u.getBreakStrategy());
  }

  @Override
  public final Object runTask() {
      // Kind 22 clears dropped-event records and stamps the upload time. Any other kind
      // reschedules each stored delivery context.
      switch(kind) {
          case 22: {
              EventStore eventStore = (EventStore)((MetricsTask) this.target).eventStore;
              SQLiteDatabase database = eventStore.getDatabase();
              // Both statements commit together. If either throws before setTransactionSuccessful,
              // endTransaction in finally rolls the pair back.
              database.beginTransaction();
              try {
                  database.compileStatement("DELETE FROM log_event_dropped").execute();
                  // The timestamp comes from the store's clock at the moment of cleanup.
                  database.compileStatement("UPDATE global_log_event_state SET last_metrics_upload_ms=" + eventStore.clock.getTime()).execute();
                  database.setTransactionSuccessful();
              }
              finally {
                  database.endTransaction();
              }
              return null;
          }
          default: {
              WorkInitializer initializer = (WorkInitializer) this.target;
              // Each delivery context returned by the query is passed to the scheduler with the
              // arguments 1 and false.
              for (DeliveryContext deliveryContext : (Iterable<DeliveryContext>) ((EventStore) initializer.store).query(new StoreFunction((byte) 23))) {
                  ((TransportRecord) initializer.scheduler).schedule(deliveryContext, 1, false);
              }
              return null;
          }
      }
  }

  /**
   * Posts the batch as gzip-compressed JSON and maps the outcome to an UploadResponse. Connection
   * failures become 500 and encoding or write failures 400. A 301, 302 or 307 carries the Location
   * URL, any other non-200 code passes through with no wait, and a 200 has its body parsed for the
   * next-request wait.
   */
  public final UploadResponse sendRequest(TransportRecord request) throws IOException {
      UploadBackend backend = (UploadBackend) this.target;
      URL url = (URL) request.url;
      String requestTag = Logging.tagFor("CctTransportBackend");
      if (Log.isLoggable(requestTag, 4)) {
          Log.i(requestTag, String.format("Making request to: %s", url));
      }
      HttpURLConnection httpURLConnection2 = (HttpURLConnection) url.openConnection();
      // The connect timeout is 30 seconds and the read timeout 130 seconds.
      httpURLConnection2.setConnectTimeout(30000);
      httpURLConnection2.setReadTimeout(130000);
      httpURLConnection2.setDoOutput(true);
      // Redirects are not followed automatically, so the 30x branch below can read the Location
      // header itself.
      httpURLConnection2.setInstanceFollowRedirects(false);
      httpURLConnection2.setRequestMethod("POST");
      httpURLConnection2.setRequestProperty("User-Agent", "datatransport/3.1.8 android/");
      httpURLConnection2.setRequestProperty("Content-Encoding", "gzip");
      httpURLConnection2.setRequestProperty("Content-Type", "application/json");
      httpURLConnection2.setRequestProperty("Accept-Encoding", "gzip");
      String string = (String) request.apiKey;
      // The API key header is sent only when the request carries a key.
      if (string != null) {
          httpURLConnection2.setRequestProperty("X-Goog-Api-Key", string);
      }
      // The request body is written as gzip-compressed JSON.
      try (OutputStream outputStream = httpURLConnection2.getOutputStream();
           OutputStream gZIPOutputStream = new GZIPOutputStream(outputStream)) {
          ObjectWrapper encoderWrapper = backend.encoderWrapper;
          LogRequestBatch body = (LogRequestBatch) request.body;
          BufferedWriter bufferedWriter = new BufferedWriter(new OutputStreamWriter(gZIPOutputStream));
          EncoderConfig config = (EncoderConfig) encoderWrapper.wrapped;
          JsonValueWriter jsonValueWriter = new JsonValueWriter(bufferedWriter, config.objectEncoders, config.valueEncoders, config.fallbackEncoder, config.ignoreNulls);
          jsonValueWriter.writeObject(body);
          jsonValueWriter.finish();
          jsonValueWriter.jsonWriter.flush();
      }
      catch (ConnectException | UnknownHostException connectException) {
          Logging.error("CctTransportBackend", "Couldn't open connection, returning with 500", connectException);
          return new UploadResponse(500, null, 0L);
      }
      catch (EncodingException | IOException encodingException) {
          Logging.error("CctTransportBackend", "Couldn't encode request, returning with 400", encodingException);
          return new UploadResponse(400, null, 0L);
      }
      // getResponseCode sits outside the try, so an IOException here propagates to the caller
      // rather than becoming 400 or 500.
      int n = httpURLConnection2.getResponseCode();
      Integer n2 = n;
      String statusTag = Logging.tagFor("CctTransportBackend");
      if (Log.isLoggable(statusTag, 4)) {
          Log.i(statusTag, String.format("Status Code: %d", n2));
      }
      Logging.debug("CctTransportBackend", "Content-Type: %s", httpURLConnection2.getHeaderField("Content-Type"));
      Logging.debug("CctTransportBackend", "Content-Encoding: %s", httpURLConnection2.getHeaderField("Content-Encoding"));
      // 301, 302 and 307 skip body parsing and return the redirect target below.
      if (n != 302 && n != 301 && n != 307) {
          if (n != 200) {
              return new UploadResponse(n, null, 0L);
          }
          try (InputStream inputStream = httpURLConnection2.getInputStream();
               InputStream gZIPInputStream = "gzip".equals(httpURLConnection2.getHeaderField("Content-Encoding")) ? new GZIPInputStream(inputStream) : inputStream) {
              long nextRequestWaitMillis = ResponseParser.parse(new BufferedReader(new InputStreamReader(gZIPInputStream))).nextRequestWaitMillis;
              return new UploadResponse(n, null, nextRequestWaitMillis);
          }
      }
      String string5 = httpURLConnection2.getHeaderField("Location");
      // The Location header becomes the new URL, with a wait of 0.
      return new UploadResponse(n, new URL(string5), 0L);
  }

  @Override
  public final Iterator matchAll(VariantHolder mr, CharSequence cs) {
    // Each call builds a new SplitIterator over cs, using the holder and the target helper.
    Helper delegate = (Helper) this.target;
    SplitIterator splitIterator = new SplitIterator(mr, cs, delegate);
    return splitIterator;
  }

  public final void dispose() {
    RegistryObserver observer = (RegistryObserver) this.target;
    // Reassigns the shared observer list under ObserverRegistry.lock, so concurrent updates to
    // that field are serialized.
    synchronized (ObserverRegistry.lock) {
      ObserverRegistry.observers = CollectionHelper.minus((Iterable) ObserverRegistry.observers, observer);
    }
  }

  @Override
  public final Object construct() {
    // Kind 7 invokes a stored no-arg constructor. Any other kind allocates an instance of the
    // stored class through InstanceAllocator.
    switch(kind) {
      case 7: {
        Constructor constructor = (Constructor) this.target;
        Object instance = null;
        try {
          instance = constructor.newInstance((Object[]) null);
        } catch (InstantiationException e) {
          // An abstract class or interface lands here and is wrapped with the constructor's
          // description.
          throw new RuntimeException("Failed to invoke constructor '" + ReflectionHelper.describe(constructor) + "' with no args", e);
        } catch (InvocationTargetException e) {
          // The cause thrown by the constructor body is reported, not the reflective wrapper.
          ErrorHelper.fail("Failed to invoke constructor '" + ReflectionHelper.describe(constructor) + "' with no args", e.getCause());
        } catch (IllegalAccessException e) {
          ReflectionAccessor accessor = ReflectionHelper.accessor;
          ErrorHelper.fail("Unexpected IllegalAccessException occurred (Gson 2.15.0). Certain ReflectionAccessFilter features require Java >= 9 to work correctly. If you are not using ReflectionAccessFilter, report this to the Gson maintainers.", e);
        }
        return instance;
      }
      default: {
        Class type = (Class) this.target;
        // created starts as the class, so if allocation throws, the message names the type.
        Object created = type;
        try {
          created = InstanceAllocator.INSTANCE.newInstance(type);
          return created;
        } catch (Exception e) {
          throw new RuntimeException("Unable to create instance of " + created + ". Registering an InstanceCreator or a TypeAdapter for this type, or adding a no-args constructor may fix this problem.", e);
        }
      }
    }
  }

  public final boolean onCommitContent(ObjectWrapper info, int flags, Bundle extras) {
    // On API 25 and above with flag bit 1 set, read permission is requested first. A failed
    // request rejects the commit by returning false.
    RichEditText view = (RichEditText) this.target;
    int sdk = Build.VERSION.SDK_INT;
    if (sdk >= 25 && (flags & 1) != 0) {
      try {
        ((ContentInfo) info.wrapped).requestPermission();
      } catch (Exception e) {
        Log.w("InputConnectionCompat", "Can't insert content from IME; requestPermission() failed", e);
        return false;
      }
      Parcelable parcelable = (Parcelable) ((ContentInfo) info.wrapped).unwrap();
      if (extras == null) {
        extras = new Bundle();
      } else {
        // Extras are copied into a new Bundle before the content info is added, so the caller's
        // bundle is not modified. A null bundle is replaced with an empty one.
        extras = new Bundle(extras);
      }
      extras.putParcelable("androidx.core.view.extra.INPUT_CONTENT_INFO", parcelable);
    }
    ContentInfo content = (ContentInfo) info.wrapped;
    // The clip holds the content description and a single item for the content URI.
    ClipData data = new ClipData(content.getDescription(), new ClipData.Item(content.getContentUri()));
    ContentBuilder builder;
    // API 31 and above use the platform builder. Older versions fill a legacy builder field by
    // field, with source 2 in both paths.
    if (sdk >= 31) {
      builder = new PlatformContentBuilder(data, 2);
    } else {
      LegacyContentBuilder legacyBuilder = new LegacyContentBuilder();
      builder = legacyBuilder;
      legacyBuilder.clip = data;
      legacyBuilder.source = 2;
    }
    builder.setLinkUri(content.getLinkUri());
    builder.setExtras(extras);
    // The commit counts as handled only when performReceiveContent returns null.
    return ContentHelper.performReceiveContent(view, builder.build()) == null;
  }

  public final void onFragmentResult(Bundle bundle, String requestKey) {
    androidx.fragment.app.Fragment fragment = (ResultForwardingFragment) this.target;
    // A null key throws NullPointerException before the result is routed.
    requestKey.getClass();
    androidx.fragment.app.FragmentManager parentFragmentManager = fragment.getParentFragmentManager();
    ResultListenerEntry entry = (ResultListenerEntry) parentFragmentManager.n.get(requestKey);
    // A result is delivered at once only when a listener is registered for the key and its
    // lifecycle is at least STARTED. Otherwise the bundle is put under requestKey for later.
    if (entry != null && ((TrackedLifecycle) entry.lifecycle).currentState.compareTo(LifecycleStage.STARTED) >= 0) {
      entry.listener.onFragmentResult(bundle, requestKey);
    } else {
      parentFragmentManager.m.put(requestKey, bundle);
    }
    if (androidx.fragment.app.FragmentManager.M(2)) {
      Log.v("FragmentManager", "Setting fragment result with key " + requestKey + " and result " + bundle);
    }
  }

  public final void onPurchasesResponse(BillingOutcome result, List list) {
    // A failed status updates state and launches a status job. On success the code looks for the
    // no-ads purchase; if there is none, or the list is null, the whole list is stored instead.
    BillingHelper billingHelper = (BillingHelper) this.target;
    MainActivity activity = billingHelper.activity;
    result.getClass();
    BillingStatus status = BillingStatusMapper.toStatus(result);
    if (!status.isOk) {
      int mask = 1 & 0;
      // State is updated before the job is launched on the main dispatcher, so the job runs after
      // the status has been recorded.
      StateUpdater.update(billingHelper, new StatusAction(status, (byte) 0));
      CoroutineScopeRef scope = ScopeProvider.scopeOf(activity);
      TaskDispatcher dispatcher = DispatcherRegistry.defaultDispatcher;
      CoroutineLauncher.launch(scope, MainDispatcherHolder.dispatcher, null, new StatusJob(status, billingHelper, null, (byte) 0), 2);
      return;
    }
    if (list != null) {
      // Finds the first purchase that contains the no-ads product.
      PurchaseRecord noAdsPurchase = null;
      Iterator iterator = ((Iterable) list).iterator();
      // The outer loop stops as soon as a match is found. The inner break only leaves the scan of
      // one purchase's product ids.
      while (noAdsPurchase == null && iterator.hasNext()) {
        PurchaseRecord candidate = (PurchaseRecord) iterator.next();
        Iterator productIds = candidate.getProductIds().iterator();
        while (productIds.hasNext()) {
          if (Objects2.areEqual((String) productIds.next(), "ampere_no_ads")) {
            noAdsPurchase = candidate;
            break;
          }
        }
      }
      if (noAdsPurchase != null) {
        StateUpdater.update(billingHelper, new TaggedFunction(noAdsPurchase, (byte) 16));
        // The verification result is stored through FlagAction and also passed to the job, so both
        // see the same outcome.
        boolean verified = billingHelper.verifyPurchase(noAdsPurchase);
        StateUpdater.update(billingHelper, new FlagAction((byte) 1, verified));
        CoroutineScopeRef scope = ScopeProvider.scopeOf(activity);
        TaskDispatcher dispatcher = DispatcherRegistry.defaultDispatcher;
        CoroutineLauncher.launch(scope, MainDispatcherHolder.dispatcher, null, new PurchaseJob((byte) 0, null, billingHelper, noAdsPurchase, verified), 2);
        return;
      }
    }
    StateUpdater.update(billingHelper, new TaggedFunction(list, (byte) 15));
  }

  public final void postResult(LoadResult loadResult) {
    // Both branches post to the main looper, so the result is handled on the main thread. Kind 23
    // targets an ad listener, and any other kind targets another Delegate.
    switch(kind) {
      case 23: {
        ads_mobile_sdk.ra listener = (ads_mobile_sdk.ra) this.target;
        new Handler(Looper.getMainLooper()).post(new MainThreadTask(listener, loadResult, (byte) 23));
        return;
      }
      default: {
        Delegate delegate = (Delegate) this.target;
        new Handler(Looper.getMainLooper()).post(new MainThreadTask(delegate, loadResult, (byte) 24));
        return;
      }
    }
  }

  @Override
  public final void onAnimationEnd() {
    ((AnimatorSet) this.target).start();
  }

  @Override
  public final WindowInsetsResult onApplyWindowInsets(View view, WindowInsetsResult insets, ViewUtils.RelativePadding initialPadding) {
    SearchView searchView = (SearchView) this.target;
    int g = SearchView.G;
    int insetsType3 = 647;
    View v0 = searchView.g;
    boolean rtl3 = ViewUtils.isLayoutRtl(v0);
    int pivotY = rtl3 ? initialPadding.end : initialPadding.start;
    int top = rtl3 ? initialPadding.start : initialPadding.end;
    InsetsValue insets4 = insets.impl.getInsets(insetsType3);
    int nodeCost2 = pivotY + insets4.left;
    int stringPool3 = top + insets4.right;
    v0.setPadding(nodeCost2, initialPadding.top, stringPool3, initialPadding.bottom);
    return insets;
  }

  @Override
  public final void onCornerSizeChange(final float n) {
    MaterialButton button = (MaterialButton) this.target;
    int[] states = MaterialButton.O;
    int size = (int) (n * 0.11F);
    if (button.F != size) {
      button.F = size;
      button.v();
      button.invalidate();
    }
  }

  @Override
  public final void onSuccess(Object value) {
    ((TaggedFunction) this.target).invoke(value);
  }

  @Override
  public final boolean perform(View v, ViewCommandArguments accessibilityViewCommand) {
    BottomSheetDragHandleView handleView = (BottomSheetDragHandleView) this.target;
    int n = BottomSheetDragHandleView.n;
    return handleView.c();
  }

  @Override
  public final void observe(Object value) {
    LifecycleWatcher o = (LifecycleWatcher) this.target;
    LifecycleProvider provider = (LifecycleProvider) value;
    provider.getClass();
    provider.getLifecycle().addObserver(o);
  }

  @Override
  public final void run(Canvas canvas) {
      switch(this.kind) {
        case 11: {
            MaskableFrameLayout layout = (MaskableFrameLayout) this.target;
            int j = MaskableFrameLayout.j;
            layout.a(canvas);
            return;
        }
        default: {
            NavigationView navigationView = (NavigationView) this.target;
            int[] y = NavigationView.y;
            navigationView.d(canvas);
            return;
        }
      }
  }

}
