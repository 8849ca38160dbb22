/*
 * Static helpers for several unrelated jobs, plus a few abstract members. Prices and integers are
 * formatted for the context's locale. A compact hash index keeps its bucket table in a byte, short
 * or int array chosen by capacity and unlinks entries from packed chains. A small least-squares
 * fit uses QR decomposition. Compose helpers keep objects across recompositions through the
 * composer's rememberedValue/updateRemembered slots and balanced group start/end calls. The rest
 * covers futures, executors, reflection accessibility checks and a sliding window of samples.
 */
package unnamed;

import android.content.Context;
import android.graphics.Paint;
import android.os.PowerManager;

import com.melviria.ampere.MyApplication;
import com.melviria.ampere.R;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.io.StringWriter;
import java.lang.reflect.AccessibleObject;
import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Member;
import java.lang.reflect.Method;
import java.math.BigDecimal;
import java.math.BigInteger;
import java.nio.charset.Charset;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Currency;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Objects;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.Executor;
import java.util.concurrent.Future;
import java.util.regex.Pattern;

import kotlin.NoWhenBranchMatchedException;

/**
 * Subclasses must supply onFailure. The record-related members have fixed bodies that report no
 * record support.
 */
public abstract class AppUtils2 {
  /**
   * Throws for every input. Callers are expected to consult supportsRecords first, which returns
   * false.
   */
  public Method getRecordMethod(Class<?> owner, Field field) {
    throw new UnsupportedOperationException(
        "Records are not supported on this JVM, this method should not be called");
  }

  public Constructor<?> getRecordConstructor(Class<?> owner) {
    throw new UnsupportedOperationException(
        "Records are not supported on this JVM, this method should not be called");
  }

  public String[] getRecordComponentNames(Class<?> owner) {
    throw new UnsupportedOperationException(
        "Records are not supported on this JVM, this method should not be called");
  }

  /**
   * Returns false for any owner, so a caller that checks it before the three accessors above never
   * reaches their exceptions.
   */
  public boolean supportsRecords(Class<?> owner) {
    return false;
  }

  /**
   * Receives the IOException of a failed operation. This is the only abstract member, so it is the
   * one hook a subclass has to fill in.
   */
  public abstract void onFailure(IOException e);

  /** Formats the price in the currency's cash precision, falling back to the preformatted price. */
  public static String formatPurchasePrice(Context context, Result data) {
    // A null result yields null rather than a string.
    if (data != null) {
      // The context's locale sets the currency symbol position, grouping and decimal separator
      // used below.
      Locale l = LocaleUtils.getLocale(context);
      Object fallback = data.formattedPrice;
      Object formatted;
      try {
        // Currency.getInstance throws for an unknown or null code. The catch below turns that into
        // a Failure, so the store's preformatted price is used instead.
        Currency currency = Currency.getInstance(data.currencyCode);
        // ICU's cash usage gives the number of decimals used for cash amounts, which can differ
        // from the standard fraction digits. A negative value is clamped to zero.
        int cash = android.icu.util.Currency.getInstance(currency.getCurrencyCode())
            .getDefaultFractionDigits(android.icu.util.Currency.CurrencyUsage.CASH);
        if (cash < 0) {
          cash = 0;
        }
        // The amount is stored as an integer count of millionths. For example, 1990000 micros
        // become 1.990000 here and 1.99 after stripping, so the scale is 2.
        BigDecimal amount = BigDecimal.valueOf(data.amountMicros, 6);
        BigDecimal stripped;
        // Zero is forced to scale 0 so it always passes the precision check below and prints as a
        // zero amount.
        if (amount.signum() == 0) {
          stripped = new BigDecimal(BigInteger.ZERO, 0);
        } else {
          stripped = amount.stripTrailingZeros();
        }
        // An amount with more decimals than cash precision allows, such as 1.995 with 2 digits,
        // would be rounded by the formatter, so the preformatted string is kept instead.
        if (stripped.scale() > cash) {
          formatted = fallback;
        } else {
          NumberFormat numberFormat = NumberFormat.getCurrencyInstance(l);
          numberFormat.setCurrency(currency);
          // Setting both minimum and maximum to the cash digits pads whole amounts, so 5 with 2
          // digits prints as 5.00 in the locale's style.
          numberFormat.setMinimumFractionDigits(cash);
          numberFormat.setMaximumFractionDigits(cash);
          formatted = numberFormat.format(stripped);
        }
      } catch (Throwable e) {
        // Any throwable, not only a bad currency code, is captured as a Failure marker instead of
        // escaping the method.
        formatted = new Failure(e);
      }
      // A Failure falls back to the preformatted price, which may itself be null.
      String price = (String) (!(formatted instanceof Failure) ? formatted : fallback);
      if (price != null) {
        // A blank price counts as missing, so the method returns null rather than an empty label.
        if (StringsUtils.isBlank(price)) {
          price = null;
        }
        if (price != null) {
          // The chosen price becomes the format argument of the purchase_price string resource.
          return context.getString(R.string.purchase_price, price);
        }
      }
    }
    return null;
  }

  /**
   * Passed as the object key of the movable group opened in rememberMovableLambda.
   */
  public static final Object lock = new Object();

  public static final ByteHolder primaryHolder = new ByteHolder((byte) 1);
  public static final EmptyHolder emptyHolder = new EmptyHolder();
  public static final ByteSentinelSevenType defaultSentinel = new ByteSentinelSevenType((byte) 14);

  public static final DynamicValue attachCallback(DynamicValue modifier, Function1 callback) {
    return modifier.then(new CallbackWrapper(callback));
  }

  /**
   * Reads a bucket from storage made by createHashStorage. Byte and short entries are masked to
   * unsigned, so a stored byte 0xC8 reads as 200, not -56. Any other storage type must be an int
   * array, or the cast throws.
   */
  public static int getArrayEntry(int i, Object storage) {
    if (storage instanceof byte[]) {
      return ((byte[]) storage)[i] & 0xFF;
    }
    if (storage instanceof short[]) {
      return ((short[]) storage)[i] & 0xFFFF;
    }
    return ((int[]) storage)[i];
  }

  /**
   * Narrows the value to the storage's element width. With the masked read above, 200 written to a
   * byte array reads back as 200. Values must fit in 8 or 16 bits for those widths.
   */
  public static void setArrayEntry(int i, int v, Object storage) {
    if (storage instanceof byte[]) {
      ((byte[]) storage)[i] = (byte) v;
      return;
    }
    if (storage instanceof short[]) {
      ((short[]) storage)[i] = (short) v;
      return;
    }
    ((int[]) storage)[i] = v;
  }

  /**
   * Takes the bits of v where m is set and the bits of h elsewhere. For example, h=0xA6, v=0x03
   * and m=0x0F give 0xA3. removeEntry uses this to replace a chain link while keeping the stored
   * hash prefix.
   */
  public static int selectBits(int h, int v, int m) {
    return (h & (~m)) | (v & m);
  }

  public static final ScrollbarState rememberScrollbarState(
      boolean show,
      boolean hoverEnabled,
      ScrollbarColors rawColors,
      ComposerBase composer,
      int changed) {
    // Every group opened here is closed with a matching endReplaceableGroup. The outermost one is
    // closed just before the return, and the same order of slot reads must happen on every pass.
    composer.startReplaceableGroup(-1322184972);
    // Colors and the show flag are wrapped every pass, and the results are read through getValue
    // later. Animations and derived values therefore see the latest arguments without their
    // remembered objects being rebuilt.
    State colors = androidx.compose.runtime.e.f(rawColors, composer);
    Boolean showValue = show;
    // These are the caller's change bits for the show argument. They decide below whether the
    // composer must be asked if show changed.
    int showBits = changed & 0xe;
    State showState = androidx.compose.runtime.e.f(showValue, composer);
    composer.startReplaceableGroup(1165519050);
    Object shownAtLeastOnce = composer.rememberedValue();
    EmptyMarker empty = ConstantHolder.value;
    // The sentinel marks an empty slot on the first composition. shownState is therefore created
    // once, from the first show value, and reused afterwards.
    if (shownAtLeastOnce == empty) {
      shownAtLeastOnce = androidx.compose.runtime.e.e(show);
      composer.updateRemembered(shownAtLeastOnce);
    }
    ConsentState shownState = (ConsentState) shownAtLeastOnce;
    composer.endReplaceableGroup(false);
    Boolean shouldShowUi = show;
    composer.startReplaceableGroup(1165519132);
    // (showBits ^ 6) > 4 holds only when showBits is 0, meaning the caller did not say, and then
    // composer.changed(show) decides. For example, 2^6=4 is not greater than 4. A value of 4 in
    // the show bits marks it as changed outright. The non-short-circuit | makes changed(colors)
    // run on every pass.
    boolean invalid = ((showBits ^ 6) > 4 && composer.changed(show) || (changed & 6) == 4)
        | composer.changed(colors);
    Object rememberedValue = composer.rememberedValue();
    // The thumb state is rebuilt when show or colors changed, so it captures the current show
    // value and states.
    if (invalid || rememberedValue == empty) {
      rememberedValue = new ThumbState((byte) 2, null, shownState, colors, show);
      composer.updateRemembered(rememberedValue);
    }
    SuspendFunction state = (SuspendFunction) rememberedValue;
    composer.endReplaceableGroup(false);
    TypeUtilsKt.observeState(state, composer, shouldShowUi);
    composer.startReplaceableGroup(1165519450);
    Object rememberedValue2 = composer.rememberedValue();
    // Created on the first composition only. Later passes reuse the same state object, and it
    // reads shownState and colors.
    if (rememberedValue2 == empty) {
      rememberedValue2 = Derived.derivedStateOf(new DerivedLambda(shownState, colors, (byte) 0));
      composer.updateRemembered(rememberedValue2);
    }
    State heavy = (State) rememberedValue2;
    composer.endReplaceableGroup(false);
    ScrollbarColors scrollbarColors = (ScrollbarColors) colors.getValue();
    // The color animates toward hoverColor or color depending on hoverEnabled, so switching hover
    // fades instead of jumping.
    State color =
        ColorAnimator.animate(
            hoverEnabled ? scrollbarColors.hoverColor : scrollbarColors.color,
            AppUtilsKt.createWithDefaults(50, 6, null),
            "scrollbar thumb color value",
            composer,
            432);
    composer.startReplaceableGroup(1165520021);
    Object rememberedValue3 = composer.rememberedValue();
    if (rememberedValue3 == empty) {
      rememberedValue3 = Derived.derivedStateOf(new DerivedLambda(showState, colors, (byte) 1));
      composer.updateRemembered(rememberedValue3);
    }
    State durationState = (State) rememberedValue3;
    composer.endReplaceableGroup(false);
    boolean showing = (Boolean) showState.getValue();
    float offset = 0.0F;
    float targetAlpha = showing ? 1.0F : 0.0F;
    // The duration is read from the derived state every pass, so a change in what it depends on
    // changes later animations.
    int alphaDuration = ((Number) durationState.getValue()).intValue();
    int displacementDelay = 400;
    int alphaDelay;
    // Showing starts the fade-in at once. Hiding waits 400 before the alpha starts falling to 0.
    if ((Boolean) showState.getValue()) {
      alphaDelay = 0;
    } else {
      alphaDelay = 400;
    }
    EasingCurve alphaEasing = ((ScrollbarColors) colors.getValue()).easing;
    State appearAlpha =
        AnimationUtils.animateFloat(
            targetAlpha,
            new TweenSpec(alphaDuration, alphaDelay, alphaEasing),
            "scrollbar alpha value",
            composer,
            3072,
            20);
    // A hidden thumb moves to an offset of 14 and a shown one returns to 0, with the same delays
    // as the alpha.
    if (!(Boolean) showState.getValue()) {
      offset = 14.0F;
    }
    int displacementDuration = ((Number) durationState.getValue()).intValue();
    if ((Boolean) showState.getValue()) {
      displacementDelay = 0;
    }
    EasingCurve displacementEasing = ((ScrollbarColors) colors.getValue()).easing;
    State displacement =
        AnimationUtils.animateFloatOffset(
            offset,
            new TweenSpec(displacementDuration, displacementDelay, displacementEasing),
            "scrollbar displacement value",
            composer,
            384);
    composer.startReplaceableGroup(1165521074);
    Object result = composer.rememberedValue();
    if (result == empty) {
      // Built once. It holds the State objects, not their values, so later animation frames reach
      // it without a new ScrollbarState.
      result = new ScrollbarState(heavy, color, appearAlpha, displacement);
      composer.updateRemembered(result);
    }
    ScrollbarState scrollbarState = (ScrollbarState) result;
    composer.endReplaceableGroup(false);
    composer.endReplaceableGroup(false);
    return scrollbarState;
  }

  /** Unlinks the matching entry from its hash chain and returns its index, or -1 if absent. */
  public static int removeEntry(Object key, Object value, int mask, Object valueHash,
                                int[] rightHash, Object[] keys, Object[] values) {
    // The low bits of the hash pick the bucket and the bits outside the mask are kept per entry.
    // With mask 7 and hash 0x2B, the bucket is 3 and the prefix is 0x28.
    int hash = Coroutines.hash(key);
    int i = hash & mask;
    int previousIndex = -1;
    // Bucket slots hold 1-based entry indices, and 0 means an empty bucket. That is why keys,
    // values and rightHash are indexed with keyIndex - 1.
    int keyIndex = getArrayEntry(i, valueHash);
    if (keyIndex == 0) {
      return -1;
    } else {
      int hashPrefix = hash & (~mask);
      do {
        // Each rightHash entry packs the hash prefix above the mask and the 1-based index of the
        // next chain entry below it. A next index of 0 ends the chain.
        int entry = rightHash[keyIndex - 1];
        // The cheap prefix comparison runs first, so equals is only called on entries whose hash
        // bits match.
        if ((entry & (~mask)) == hashPrefix && Objects.equals(key, keys[keyIndex - 1])) {
          // With a null values array the key alone decides. Otherwise the stored value must be
          // equal too, and a key match with another value keeps walking the chain.
          if (values == null || Objects.equals(value, values[keyIndex - 1])) {
            int nextIndex = entry & mask;
            // Unlinking the head rewrites the bucket itself. A later entry is bypassed by
            // rewriting the previous entry's link bits through selectBits.
            if (previousIndex == -1) {
              setArrayEntry(i, nextIndex, valueHash);
            } else {
              rightHash[previousIndex] = selectBits(rightHash[previousIndex], nextIndex, mask);
            }
            return keyIndex - 1;
          }
        }
        int nextIndex = entry & mask;
        if (nextIndex == 0) {
          return -1;
        }
        // previousIndex is 0-based, while keyIndex stays 1-based for the next pass.
        previousIndex = keyIndex - 1;
        keyIndex = nextIndex;
      } while (true);
    }
  }

  public static String readFileText(File file) throws IOException {
    Charset c = Charsets.defaultCharset;
    // The reader sits in try-with-resources, so the file stream is closed whether reading succeeds
    // or throws.
    InputStreamReader r = new InputStreamReader(new FileInputStream(file), c);
    try (InputStreamReader reader = r) {
      return readFully(reader);
    }
  }

  /**
   * Copies 8192-character chunks until read reports -1 and returns everything read; an empty
   * reader yields an empty string. The reader is not closed here, so the caller keeps ownership.
   */
  public static final String readFully(Reader reader) throws IOException {
    StringWriter writer = new StringWriter();
    char[] buffer = new char[8192];
    for (int read = reader.read(buffer); read >= 0; read = reader.read(buffer)) {
      writer.write(buffer, 0, read);
    }
    return writer.toString();
  }

  public static final LambdaHolder rememberComposableLambda(
      int key, BlockFunction block, ComposerBase composer) {
    Object f = composer.rememberedValue();
    // On the first composition a holder is created and stored. Later passes get the same holder
    // back, so its identity stays stable.
    if (f == ConstantHolder.value) {
      f = new LambdaHolder(key, true, block);
      composer.updateRemembered(f);
    }
    LambdaHolder holder = (LambdaHolder) f;
    // Runs on every pass, including the first, so the holder always carries the latest block.
    holder.update(block);
    return holder;
  }

  /** Least-squares polynomial fit of degree at most 2, solved via QR decomposition. */
  public static final void solvePolyFit(float[] xs, float[] ys, int pointsAmount, float[] coefficients) {
    if (pointsAmount == 0) {
      Checks.fail("At least one point must be provided");
    }

    // One point fits a constant, two fit a line, and three or more fit a quadratic. xs and ys must
    // hold at least pointsAmount values, and coefficients at least degree + 1.
    final int degree = pointsAmount > 2 ? 2 : pointsAmount - 1;
    int terms = degree + 1;
    float[][] vs = new float[terms][];

    for (int i = 0; i < terms; ++i) {
      vs[i] = new float[pointsAmount];
    }

    // Column y of the design matrix holds x raised to the power y. For xs of {0,1}, the columns
    // are [1,1] and [0,1].
    for (int x = 0; x < pointsAmount; ++x) {
      vs[0][x] = 1.0F;

      for (int y = 1; y < terms; ++y) {
        vs[y][x] = vs[y - 1][x] * xs[x];
      }
    }

    float[][] qs = new float[terms][];

    for (int x = 0; x < terms; ++x) {
      qs[x] = new float[pointsAmount];
    }

    float[][] rs = new float[terms][];

    for (int x = 0; x < terms; ++x) {
      rs[x] = new float[terms];
    }

    // Gram-Schmidt builds orthonormal columns q and an upper-triangular r with r[x][y] equal to
    // the dot product of q_x and column y.
    for (int x = 0; x < terms; ++x) {
      float[] q = qs[x];
      System.arraycopy(vs[x], 0, q, 0, pointsAmount);

      for (int y = 0; y < x; ++y) {
        float[] previous = qs[y];
        // Each projection uses the already reduced q, which is the modified Gram-Schmidt order. It
        // loses less orthogonality to rounding than projecting the raw column.
        float projection = dotProduct(q, previous);

        for (int z = 0; z < pointsAmount; ++z) {
          q[z] -= previous[z] * projection;
        }
      }

      float norm = (float) Math.sqrt(dotProduct(q, q));
      // Repeated x values make a column dependent and its norm near zero. No fit exists then, so
      // the call fails.
      if (norm < 1.0E-6F) {
        throw new IllegalArgumentException("Vectors are linearly dependent or zero so no solution");
      }

      float inverse = 1.0F / norm;

      for (int z = 0; z < pointsAmount; ++z) {
        q[z] *= inverse;
      }

      float[] r = rs[x];

      for (int y = 0; y < terms; ++y) {
        // Entries below the diagonal are zero by construction, and the back substitution below
        // relies on this.
        r[y] = y < x ? 0.0F : dotProduct(q, vs[y]);
      }
    }

    // Back substitution runs from the highest power down. For points (0,1) and (1,3), it yields
    // coefficients[1]=2 and then coefficients[0]=1, giving y = 1 + 2x.
    for (int x = degree; x > -1; --x) {
      float value = dotProduct(qs[x], ys);
      float[] r = rs[x];
      for (int j = degree; j > x; --j) {
        value -= r[j] * coefficients[j];
      }

      coefficients[x] = value / r[x];
    }
  }

  /**
   * The loop length comes from the first array, so the second must be at least as long.
   */
  public static final float dotProduct(float[] first, float[] second) {
    int length = first.length;
    float result = 0.0F;

    for (int i = 0; i < length; ++i) {
      result += first[i] * second[i];
    }

    return result;
  }

  public static final void advanceUntilVisible(ByteWriter cursor, ConfigHolder config, int i) {
    while (true) {
      int position = cursor.position;
      // Returns once i lies strictly between the cursor position and its limit, or when both the
      // position and i are zero. Otherwise the cursor keeps advancing, so a target outside the
      // cursor's range keeps the loop going.
      if (i > position && i < cursor.limit || position == 0 && i == 0) {
        return;
      }
      cursor.moveNext();
      // The config is applied only at positions where the cursor reports a match, before the
      // current item is skipped.
      if (cursor.hasMatch(cursor.position)) {
        config.apply();
      }
      cursor.skipCurrent();
    }
  }

  /** Formats with Latin digits and an ASCII minus, stripping leading bidi marks. */
  public static String formatInteger(Integer value, Context ctx, int defaults) {
    // When bit 0 of defaults is set, the passed context is ignored and the application context is
    // used instead.
    if ((defaults & 1) != 0) {
      MyApplication app = MyApplication.instance;
      ctx = AppContextProvider.getAppContext();
    }
    Locale locale = LocaleUtils.getLocale(ctx);
    // This placeholder is returned for a null value, a format that is not a DecimalFormat, or any
    // exception.
    final String missingValuePlaceholder = ctx.getString(R.string.questionmarks);
    Object result;
    try {
      if (value != null) {
        NumberFormat integerInstance = NumberFormat.getIntegerInstance(locale);
        DecimalFormat format;
        if (integerInstance instanceof DecimalFormat) {
          format = (DecimalFormat) integerInstance;
        } else {
          format = null;
        }
        if (format != null) {
          DecimalFormatSymbols symbols = format.getDecimalFormatSymbols();
          // Forcing the zero digit to '0' moves all digits to 0-9. Locales that use other digit
          // sets still get locale grouping, but with Latin digits.
          if (symbols.getZeroDigit() != '0') {
            symbols.setZeroDigit('0');
            format.setDecimalFormatSymbols(symbols);
          }
          String s = format.format(value);
          result = s;
          int index = 0;
          // U+2212 MINUS SIGN is replaced by the ASCII hyphen, so "−42" becomes "-42".
          if (StringsUtils.indexOf(s, '\u2212', 0, 6) != -1) {
            s = s.replace('\u2212', '-');
            result = s;
          }
          // The regex is compiled only when one of ALM, LRM or RLM appears anywhere. It then
          // strips only a leading run of those marks, and marks later in the string are kept.
          while (index < s.length()) {
            char c = s.charAt(index);
            if (c != '\u061c' && c != '\u200e' && c != '\u200f') {
              index++;
              continue;
            }
            Pattern pattern = Pattern.compile("^[\u061c\u200e\u200f]+");
            result = pattern.matcher(s).replaceAll("");
            break;
          }
        } else {
          result = null;
        }
      } else {
        result = null;
      }
    } catch (Throwable e) {
      result = new Failure(e);
    }

    String formatted = (String) (!(result instanceof Failure) ? result : null);
    return formatted != null ? formatted : missingValuePlaceholder;
  }

  public static final void StyledSurface(DynamicValue modifier, SessionFactory shape,
      ScrollbarColorsPair colors, SizePair elevation, Shape border,
      LambdaHolder content, ComposerBase composer, int changed) {
    composer.startRestartGroup(1359693790);
    // Each parameter takes a 3-bit slot of change flags, the lowest at bit 1. A slot gets 4 when
    // the composer reports a change and 2 otherwise, ORed with the caller's bits.
    int dirty = changed
        | (composer.changed(modifier) ? 4 : 2)
        | (composer.changed(shape) ? 32 : 16)
        | (composer.changed(colors) ? 256 : 128)
        | (composer.changed(elevation) ? 2048 : 1024)
        | (composer.changed(border) ? 16384 : 8192);
    // The second argument is false only when every slot holds the unchanged flag and bit 0 is
    // clear. Only then may the composer skip the body.
    if (composer.shouldExecute(dirty & 1, (0x12493 & dirty) != 74898)) {
      composer.startDefaults();
      // When the caller sets bit 0 and defaults are still valid, the defaults section is skipped.
      if ((changed & 1) != 0 && !composer.getDefaultsInvalid()) {
        composer.skipToGroupEnd();
      }
      composer.endDefaults();

      long backgroundColor = colors.containerColor;
      long contentColor = colors.contentColor;
      float shadowElevation = elevation.shadowElevation;
      composer.startReplaceGroup(-1763481333);
      composer.startReplaceGroup(167751211);
      Object remembered = composer.rememberedValue();
      // The shadow elevation is captured only when the slot is empty. Later compositions reuse the
      // stored box instead of reading elevation again.
      if (remembered == ConstantHolder.value) {
        remembered = androidx.compose.runtime.e.e(new FloatBox(shadowElevation));
        composer.updateRemembered(remembered);
      }
      State elevationState = (ConsentState) remembered;
      composer.endReplaceableGroup(false);
      composer.endReplaceableGroup(false);
      // The content goes in through rememberComposableLambda, so the surface receives the same
      // holder on every pass while it runs the latest content. Tonal elevation is always 0.
      Surface.drawSurface(
          modifier, shape, backgroundColor, contentColor,
          0.0F, ((FloatBox) elevationState.getValue()).value,
          border,
          rememberComposableLambda(-97109725, new ContentLambda(content, (byte) 1), composer),
          composer, dirty & 0xe | 0xc00000 | dirty & 0x70 | dirty << 6 & 0x380000,
          16);
    } else {
      composer.skipToGroupEnd();
    }

    // A non-null scope means this call may be restarted. Storing the arguments in SurfaceParams
    // lets a restart repeat the call with the same values.
    RecomposeScope scope = composer.endRestartGroup();
    if (scope != null) {
      scope.block = new SurfaceParams(modifier, shape, colors, elevation, border, content, changed);
    }
  }

  public static final PaintWrapper createPaint() {
    // 7 is Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG | Paint.DITHER_FLAG (1|2|4).
    return new PaintWrapper(new Paint(7));
  }

  public static final void SetupNode(ComposerBase composerBase, DynamicValue modifier) {
    final ModifierHolder measurePolicy = ModifierHolder.instance;
    // The composer's long key hash is folded to an int with Long.hashCode before being stored on
    // the node.
    final int compositeKeyHash = Long.hashCode(composerBase.compositeKeyHash);
    DynamicValue materialized = ResultChecks.rememberModifierCached(composerBase, modifier);
    ApplierRef applier = composerBase.getApplier();
    // Dereferencing the hook makes a missing hook fail here, before any node group is opened.
    ComposeDebug.applyHook.getClass();

    // startNode must come first. When inserting, a new layout node is created, and otherwise the
    // node already in the slot is reused.
    composerBase.startNode();
    if (composerBase.inserting) {
      composerBase.createNode(LayoutNode.CONSTRUCTOR);
    } else {
      composerBase.useNode();
    }

    // The property setters run in this order on both new and reused nodes. The group is then
    // closed with endReplaceableGroup(true).
    TypeEquality.set(Requester.SET_MEASURE_POLICY, composerBase, measurePolicy);
    TypeEquality.set(Requester.SET_APPLIER, composerBase, applier);
    TypeEquality.reloadNodes(composerBase);
    TypeEquality.set(Requester.SET_MODIFIER, composerBase, materialized);
    Integer hash = compositeKeyHash;
    TypeEquality.set(Requester.SET_COMPOSITE_KEY_HASH, composerBase, hash);
    composerBase.endReplaceableGroup(true);
  }

  public static final void launchCoroutine(
      CoroutineScope scope, ads_mobile_sdk.ra dispatcher, SuspendFunction block) {
    ads_mobile_sdk.d50 blockCopy = new ads_mobile_sdk.d50(dispatcher, block, null);
    // UNDISPATCHED starts the block on the calling thread until its first suspension. The launch
    // context is DispatcherHolder.dispatcher, and the dispatcher argument only reaches the
    // wrapper.
    Launcher.launch(scope, DispatcherHolder.dispatcher, CoroutineStart.UNDISPATCHED, blockCopy);
  }

  public static final void trimSlidingWindow(VariantHolder windowHolder, AdUnit ad) {
    SlidingWindowState window = (SlidingWindowState) windowHolder.value;
    Bucket tail = (Bucket) window.tail;
    Bucket head = (Bucket) window.head;
    boolean adReset = IoUtils.isReset(ad);
    long timeNanos = ad.timeNanos;
    // A reset clears both buckets and the last time before anything is added, so samples added
    // below start a fresh window.
    if (adReset) {
      CollectionsUtils.clearAll(head.samples, null);
      head.count = 0;
      CollectionsUtils.clearAll(tail.samples, null);
      tail.count = 0;
      window.lastTime = 0L;
    }

    // For a non-empty sample, the historical samples go in first and the current time last, so
    // they are added in order. A missing value counts as 0.
    if (!IoUtils.isEmptySample(ad)) {
      List samples = ad.getSamples();
      int size = ((Collection) samples).size();
      for (int i = 0; i < size; i++) {
        Sample smp = (Sample) samples.get(i);
        window.addSample(smp.timeNanos, TimestampWrapper.orDefault(smp.valueNanos, 0L));
      }

      window.addSample(timeNanos, TimestampWrapper.orDefault(ad.lastSampleTime, 0L));
    }

    // A gap of more than 40 since the last sample starts a fresh window.
    if (IoUtils.isEmptySample(ad) && timeNanos - window.lastTime > 40L) {
      CollectionsUtils.clearAll(head.samples, null);
      head.count = 0;
      CollectionsUtils.clearAll(tail.samples, null);
      tail.count = 0;
      window.lastTime = 0L;
    }

    // Always updated last. For example, with lastTime 100 and an empty sample at 150, the gap of
    // 50 exceeds 40, so the window is cleared and lastTime becomes 150.
    window.lastTime = timeNanos;
  }

  public static final Paint getNativePaint(PaintWrapper paint) {
    if (paint == null) {
      Class type = paint.getClass();
      UnsupportedChecks.fail(
          "Extracting native reference is only supported from androidx.compose.ui.graphics.AndroidPaint instances but received "
              + Reflection.factory.getOrCreateKotlinClass(type).getSimpleName());
    }
    return (Paint) paint.nativePaint;
  }

  public static final int bitShift(int i, int f) {
    // Each index takes 3 bits, offset by one. f=2 shifts by 7 and f=12 shifts the same, since only
    // f%10 counts. For negative f, Java's remainder is negative and the shift count wraps modulo
    // 32.
    return i << ((f % 10) * 3 + 1);
  }

  public static final Object toInternalName(Object modifier, boolean scope) {
    // When scope is true, the cast throws for anything that is not a TypeDescriptor. Only a
    // StateHolderWrapper with a delegate is converted.
    if (scope) {
      modifier = (TypeDescriptor) modifier;
      if (modifier instanceof StateHolderWrapper) {
        AnnotationSource a = ((StateHolderWrapper) modifier).delegate;
        if (a != null) {
          // Dots become slashes, so "a.b.C" turns into the internal form "a/b/C".
          String fqnI = a.classId.fqName.value.replace('.', '/');
          return new InternalNameWrapper(fqnI);
        }
      }
    }

    return modifier;
  }

  public static final LambdaHolder rememberMovableLambda(
      ComposerBase c, int key, SuspendBlockHolder executor) {
    // A movable group keyed by the rotated key and the shared lock lets the remembered holder
    // follow its content when that content moves. For example, key 5 gives a group key of 10.
    c.startMovableGroup(Integer.rotateLeft(key, 1), 0, lock, null);
    Object f = c.rememberedValue();
    LambdaHolder holder;
    // A new holder already has its executor, so update runs only when an existing holder is
    // reused.
    if (f == ConstantHolder.value) {
      holder = new LambdaHolder(key, true, executor);
      c.updateRemembered(holder);
    } else {
      holder = (LambdaHolder) f;
      holder.update(executor);
    }

    c.endReplaceableGroup(false);
    return holder;
  }

  public static final KindedSource combineTypeMaps(BaseDescriptor left, BaseDescriptor right) {
    left.getContextReceiverParameters().size();
    right.getContextReceiverParameters().size();
    List leftParameters = left.getContextReceiverParameters();
    // The list is sized from the parameter count when it is known, and 10 otherwise.
    ArrayList leftTypes = new ArrayList<>(CollectionUtils.sizeOrDefault((Iterable) leftParameters, 10));
    for (TypeProjection item : (Iterable<TypeProjection>) leftParameters) {
      leftTypes.add(item.getType());
    }

    List rightParameters = right.getContextReceiverParameters();
    ArrayList rightTypes = new ArrayList<>(CollectionUtils.sizeOrDefault((Iterable) rightParameters, 10));
    for (TypeProjection item : (Iterable<TypeProjection>) rightParameters) {
      // The right side uses getTypeOrNull, so a null bound is still wrapped and keeps its
      // position.
      SimpleTypeBound bound = item.getTypeOrNull();
      rightTypes.add(new TypeWrapper(bound));
    }

    // The i-th left type is paired with the i-th right wrapped type to build the substitution map.
    Map map = MapUtils.mapOf(ListUtils.zip(leftTypes, rightTypes));
    return new KindedSource(map, (byte) 1);
  }

  /**
   * Looks for the nearest focus target ancestor; unless it shares this target's beyond-bounds
   * layout, extends the lazy layout one item at a time until the block returns a result.
   */
  public static final Object searchBeyondBounds(FocusTarget target, int direction, Function1 block) {
    if (!target.node.isAttached) {
      Checks.failState("visitAncestors called on an unattached node");
    }
    ModifierNode current = target.node.parent;
    LayoutNode layoutNode = TypeEquality.requireLayoutNode(target);
    int attempts;
    Object result;
    ModifierNode found;
    search:
    while (true) {
      attempts = 0;
      result = null;
      if (layoutNode == null) {
        found = null;
        break;
      }
      // A whole layout node is skipped when none of its modifier nodes carries the 0x400 kind bit.
      // The loop then moves to the parent layout node's tail.
      if ((((ModifierNode) layoutNode.nodes.head).aggregateChildKindSet & 0x400) != 0) {
        for (; current != null; current = current.parent) {
          if ((current.kindSet & 0x400) != 0) {
            found = current;
            NodeVector stack = null;
            while (found != null) {
              if (found instanceof FocusTarget) {
                break search;
              }
              // A delegating node is searched through its delegates. One match is followed
              // directly, while several are pushed on a stack and popped in turn.
              if ((found.kindSet & 0x400) != 0 && found instanceof DelegatingNode) {
                ModifierNode delegate = ((DelegatingNode) found).delegate;
                int count = 0;
                for (; delegate != null; delegate = delegate.child) {
                  if ((delegate.kindSet & 0x400) != 0) {
                    if (++count == 1) {
                      found = delegate;
                    } else {
                      if (stack == null) {
                        stack = new NodeVector(new ModifierNode[16]);
                      }
                      if (found != null) {
                        stack.add(found);
                        found = null;
                      }
                      stack.add(delegate);
                    }
                  }
                }
                if (count == 1) {
                  continue;
                }
              }
              found = TypeEquality.popOrNull(stack);
            }
          }
        }
      }
      layoutNode = layoutNode.getParent();
      if (layoutNode != null) {
        NodeChain nodes = layoutNode.nodes;
        if (nodes != null) {
          current = (TailNode) nodes.tail;
          continue;
        }
      }
      current = null;
    }
    FocusTarget parentTarget = (FocusTarget) found;
    // The search extends the layout only when no ancestor target exists or the ancestor uses a
    // different beyond-bounds layout. When the layout is shared, the method returns null.
    if (parentTarget == null
        || !ObjectUtils.areEqual(parentTarget.getBeyondBoundsLayout(), target.getBeyondBoundsLayout())) {
      BeyondBoundsModifier layout = target.getBeyondBoundsLayout();
      if (layout != null) {
        int layoutDirection;
        // Directions 3 to 6 pass through unchanged, while 1 and 2 are swapped, so 1 becomes 2. Any
        // other value fails.
        if (direction == 5) {
          layoutDirection = 5;
        } else if (direction == 6) {
          layoutDirection = 6;
        } else if (direction == 3) {
          layoutDirection = 3;
        } else if (direction == 4) {
          layoutDirection = 4;
        } else if (direction == 1) {
          layoutDirection = 2;
        } else if (direction == 2) {
          layoutDirection = 1;
        } else {
          IllegalStateHelper.fail("Unsupported direction for beyond bounds layout");
          return null;
        }
        // The layout is extended only when it is attached with items and visible items. Otherwise
        // the block runs once with the empty scope.
        if (layout.state.state.getLayoutInfo().totalItemsCount > 0
            && !((Collection) layout.state.state.getLayoutInfo().visibleItems).isEmpty()
            && layout.isAttached) {
          boolean forward = layout.isForward(layoutDirection);
          LazyListBeyondBoundsState beyondBoundsState = layout.state;
          int start;
          // A forward search starts at the last visible item, capped at the last index. A backward
          // search starts at the first visible item, and never below 0.
          if (forward) {
            start = Math.min(beyondBoundsState.state.getLayoutInfo().totalItemsCount - 1,
                ((ItemInfo) ListUtils.last(beyondBoundsState.state.getLayoutInfo().visibleItems)).index);
          } else {
            start = Math.max(0, beyondBoundsState.state.getFirstVisibleItemIndex());
          }
          ObjectRef interval = new ObjectRef();
          BeyondBoundsInfo info = layout.info;
          Interval initial = new Interval(start, start);
          // Registering the interval in info keeps those items in the layout while the block runs.
          info.intervals.add(initial);
          interval.element = initial;
          LayoutChain listState = layout.state.state;
          int visibleCount;
          if (listState.getLayoutInfo().visibleItems.isEmpty()) {
            visibleCount = 0;
          } else {
            LayoutInfo layoutInfo = listState.getLayoutInfo();
            // The viewport size packs two 32-bit values, and the main-axis extent is the low half
            // for vertical lists and the high half otherwise.
            int viewport = (int) (layoutInfo.orientation == Orientation.Vertical
                ? layoutInfo.getViewportSize() & 0xffffffffL
                : layoutInfo.getViewportSize() >> 32);
            LayoutInfo itemsInfo = listState.getLayoutInfo();
            List items = itemsInfo.visibleItems;
            int averageSize;
            if (items.isEmpty()) {
              averageSize = 0;
            } else {
              int size = ((Collection) items).size();
              int total = 0;
              for (int k = 0; k < size; k++) {
                total += ((ItemInfo) items.get(k)).size;
              }
              // The average includes spacing. For example, items of 90 and 110 with spacing 10
              // average 110, and a 1000 viewport gives 9 visible items.
              averageSize = total / items.size() + itemsInfo.spacing;
            }
            if (averageSize != 0) {
              visibleCount = viewport / averageSize;
              if (visibleCount < 1) {
                visibleCount = 1;
              }
            } else {
              visibleCount = 1;
            }
          }
          // The attempts are capped at twice the visible count, so 9 visible items give 18, and
          // the cap never exceeds the total item count.
          int limit = visibleCount << 1;
          int totalItems = layout.state.state.getLayoutInfo().totalItemsCount;
          if (limit > totalItems) {
            limit = totalItems;
          }
          // The update clause calls the block after each extension. The loop stops on a non-null
          // result, when no more content exists in that direction, or at the attempt limit.
          for (; result == null && layout.hasMoreContent((Interval) interval.element, layoutDirection)
              && attempts < limit;
              result = block.invoke(new BeyondBoundsScopeImpl(layout, interval, layoutDirection))) {
            Interval currentInterval = (Interval) interval.element;
            int newStart = currentInterval.start;
            int newEnd = currentInterval.end;
            if (layout.isForward(layoutDirection)) {
              newEnd++;
            } else {
              newStart--;
            }
            BeyondBoundsInfo addInfo = layout.info;
            Interval next = new Interval(newStart, newEnd);
            addInfo.intervals.add(next);
            BeyondBoundsInfo removeInfo = layout.info;
            Interval previous = (Interval) interval.element;
            // The wider interval replaces the old one by one item on the search side, and a
            // remeasure is requested so the new item is laid out.
            removeInfo.intervals.remove(previous);
            interval.element = next;
            attempts++;
            TypeEquality.requireLayoutNode(layout).requestRemeasure();
          }
          BeyondBoundsInfo finalInfo = layout.info;
          Interval last = (Interval) interval.element;
          // The last interval is removed and a remeasure requested, so the extra items are dropped
          // once the search ends.
          finalInfo.intervals.remove(last);
          TypeEquality.requireLayoutNode(layout).requestRemeasure();
          return result;
        }
        return block.invoke(BeyondBoundsModifier.emptyScope);
      }
    }
    return null;
  }

  public static final void ScrollBarLayout(int changed, int defaultMask,
      OverscrollController provider, ScrollMetrics options, ScrollState scrollableState,
      ScrollHandler performScroll, Function1 content,
      ComposerBase composer, LayoutChain listState, DynamicValue background,
      ScrollOptions grabber, boolean scrollbarPressed) {
    composer.startRestartGroup(53695811);
    int dirty;
    // Each argument's change slot is filled only when the caller left it empty. Arguments whose
    // defaultMask bit is set are not checked here.
    if ((changed & 6) == 0) {
      dirty = (composer.changed(background) ? 4 : 2) | changed;
    } else {
      dirty = changed;
    }
    if ((changed & 0x30) == 0) {
      dirty |= (defaultMask & 2) == 0 && composer.changed(listState) ? 32 : 16;
    }
    dirty = ((changed & 0x180) == 0 ? dirty | (composer.changed(grabber) ? 256 : 128) : dirty) | 0xc00;
    ScrollMetrics currentOptions = options;
    if ((changed & 0x6000) == 0) {
      dirty |= (defaultMask & 0x10) == 0 && composer.changed(options) ? 16384 : 8192;
    }
    dirty = ((0x180000 & changed) == 0 ? 0xb0000 | dirty : 0x30000 | dirty) | 0xc00000;
    OverscrollController currentProvider = provider;
    if ((0x6000000 & changed) == 0) {
      dirty |= (defaultMask & 0x100) == 0 && composer.changed(provider) ? 67108864 : 33554432;
    }
    if ((0x30000000 & changed) == 0) {
      dirty |= composer.changedFunction(content) ? 536870912 : 268435456;
    }
    ScrollState currentScrollableState;
    ScrollHandler currentPerformScroll;
    LayoutChain currentListState;
    if (composer.shouldExecute(dirty & 1, (0x12492493 & dirty) != 306783378)) {
      composer.startDefaults();
      int flags;
      // When the caller set bit 0 and defaults are still valid, the passed values are kept.
      // Otherwise each defaulted argument is resolved below.
      if ((changed & 1) != 0 && !composer.getDefaultsInvalid()) {
        composer.skipToGroupEnd();
        if ((defaultMask & 2) != 0) {
          dirty &= ~0x70;
        }
        if ((defaultMask & 0x10) != 0) {
          dirty &= ~0xe000;
        }
        currentScrollableState = scrollableState;
        currentPerformScroll = performScroll;
        flags = (defaultMask & 0x100) != 0 ? dirty & 0xf1c7ffff : ~0x380000 & dirty;
        currentListState = listState;
      } else {
        if ((defaultMask & 2) != 0) {
          currentListState = ScrollDefaults.rememberScrollState(composer);
          dirty &= ~0x70;
        } else {
          currentListState = listState;
        }
        if ((defaultMask & 0x10) != 0) {
          dirty &= ~0xe000;
          currentOptions = ScrollbarDefaults.DEFAULT;
        }
        // In this branch the scrollable state is the shared default, and scrollbarPressed is set
        // to true.
        currentScrollableState = Requester.defaultScrollState;
        float friction = ScrollConfig.scrollFriction;
        Density density = (Density) composer.consume(CompositionLocalsKt.localDensity);
        boolean densityChanged = composer.changed(density.getDensity());
        Object rememberedWrapper = composer.rememberedValue();
        EmptyMarker empty = ConstantHolder.value;
        // The wrapper is rebuilt whenever the density changes, and the handler below whenever the
        // wrapper changes. The handler therefore always holds the current density.
        if (densityChanged || rememberedWrapper == empty) {
          VariantHolder holder = new VariantHolder(density);
          StateWrapper created = new StateWrapper(holder);
          composer.updateRemembered(created);
          rememberedWrapper = created;
        }
        StateWrapper wrapper = (StateWrapper) rememberedWrapper;
        boolean wrapperChanged = composer.changed(wrapper);
        Object rememberedHandler = composer.rememberedValue();
        if (wrapperChanged || rememberedHandler == empty) {
          rememberedHandler = new ScrollHandler(wrapper);
          composer.updateRemembered(rememberedHandler);
        }
        currentPerformScroll = (ScrollHandler) rememberedHandler;
        flags = ~0x380000 & dirty;
        if ((defaultMask & 0x100) != 0) {
          currentProvider = ScrollOptionsDefaults.rememberScrollOptions(composer);
          flags = dirty & 0xf1c7ffff;
        }
        scrollbarPressed = true;
      }
      composer.endDefaults();
      int shifted = flags >> 3;
      // The resolved arguments are passed on with the dirty bits rearranged into the callee's slot
      // layout.
      ResultChecks.renderContent(
          flags & 0xe | 0x6000 | flags & 0x70 | flags & 0x380 | flags & 0x1c00
              | 0x380000 & shifted | shifted & 0x1c00000 | flags << 12 & 0x70000000,
          flags >> 12 & 0xe | flags >> 18 & 0x1c00,
          currentProvider, currentOptions, currentScrollableState,
          currentPerformScroll, content,
          composer, currentListState, background, grabber, scrollbarPressed);
    } else {
      composer.skipToGroupEnd();
      currentScrollableState = scrollableState;
      currentPerformScroll = performScroll;
      currentListState = listState;
    }

    // The scope stores the arguments as resolved in this pass, so a restart sees the same values.
    RecomposeScope scope = composer.endRestartGroup();
    if (scope != null) {
      scope.block =
          new ScrollBarParams(changed, defaultMask, currentProvider, currentOptions,
              currentScrollableState, currentPerformScroll, content, currentListState,
              background, grabber, scrollbarPressed);
    }
  }

  public static Object createHashStorage(int i) {
    // The capacity must be a power of two from 2 to 2^30, so 512 passes and 300 fails. The
    // narrowest array type that fits is used: byte up to 256, short up to 65536, and int above.
    if (i >= 2 && i <= 1073741824 && Integer.highestOneBit(i) == i) {
      if (i <= 256) {
        return new byte[i];
      }
      if (i <= 65536) {
        return new short[i];
      }
      return new int[i];
    }
    IllegalStateHelper.failArgument(StringConcat.concat(i, "must be power of 2 between 2^1 and 2^30: "));
    return null;
  }

  public static final int hexDigitValue(char c) {
    // ':' follows '9' and 'g' follows 'f', so the ranges are 0-9, a-f and A-F. For example, 'a'
    // gives 97-87=10 and 'F' gives 70-55=15.
    if ('0' <= c && c < ':') {
      return c - 48;
    }
    if ('a' <= c && c < 'g') {
      return c - 87;
    }
    if ('A' > c || c >= 'G') {
      throw new IllegalArgumentException("Unexpected hex digit: " + c);
    }
    return c - 55;
  }

  public static final boolean isAccessibleCallable(AnyCallable callable) {
    // MutableProperty is tested before PropertyReference, so mutable properties also have their
    // setter checked. A null Java member is skipped, and any inaccessible one returns false.
    if (callable instanceof MutableProperty) {
      PropertyReference property = (PropertyReference) callable;
      AccessibleObject field = CoroutineSupport.getJavaField(property);
      if (field != null ? !field.isAccessible() : false) {
        return false;
      }
      AccessibleObject getter = CoroutineSupport.getJavaMethod(property.getGetter());
      if (getter != null ? !getter.isAccessible() : false) {
        return false;
      }
      AccessibleObject setter = CoroutineSupport.getJavaMethod(((MutableProperty) callable).getSetter());
      if (setter != null ? !setter.isAccessible() : false) {
        return false;
      }
    } else if (callable instanceof PropertyReference) {
      PropertyReference property = (PropertyReference) callable;
      AccessibleObject field = CoroutineSupport.getJavaField(property);
      if (field != null ? !field.isAccessible() : false) {
        return false;
      }
      AccessibleObject getter = CoroutineSupport.getJavaMethod(property.getGetter());
      if (getter != null ? !getter.isAccessible() : false) {
        return false;
      }
    } else if (callable instanceof FieldRef) {
      AccessibleObject field = CoroutineSupport.getJavaField(((FieldRef) callable).getField());
      if (field != null ? !field.isAccessible() : false) {
        return false;
      }
      AccessibleObject method = CoroutineSupport.getJavaMethod((CallableRef) callable);
      if (method != null ? !method.isAccessible() : false) {
        return false;
      }
    } else if (callable instanceof BoundRef) {
      AccessibleObject field = CoroutineSupport.getJavaField(((BoundRef) callable).getField());
      if (field != null ? !field.isAccessible() : false) {
        return false;
      }
      AccessibleObject method = CoroutineSupport.getJavaMethod((CallableRef) callable);
      if (method != null ? !method.isAccessible() : false) {
        return false;
      }
    } else {
      // Anything else must be a plain callable reference, and its method, owner member and
      // constructor are checked. Any other type throws.
      if (!(callable instanceof CallableRef)) {
        throw new UnsupportedOperationException("Unknown callable: " + callable + " ("
            + String.valueOf(callable.getClass()) + ")");
      }
      CallableRef function = (CallableRef) callable;
      AccessibleObject method = CoroutineSupport.getJavaMethod(function);
      if (method != null ? !method.isAccessible() : false) {
        return false;
      }
      MemberHolder ownerInfo = KCallableUtils.getOwnerInfo(callable);
      AccessibleObject accessibleMember = null;
      MemberWrapper wrapper;
      Member member;
      if (ownerInfo != null && (wrapper = ownerInfo.getMemberWrapper()) != null) {
        member = wrapper.getMember();
      } else {
        member = null;
      }
      if (member instanceof AccessibleObject) {
        accessibleMember = (AccessibleObject) member;
      }
      if (accessibleMember != null ? !accessibleMember.isAccessible() : false) {
        return false;
      }
      AccessibleObject constructor = CoroutineSupport.getJavaConstructor(function);
      if (constructor != null ? !constructor.isAccessible() : false) {
        return false;
      }
    }
    return true;
  }

  public static DynamicValue attachListener(DynamicValue modifier, DataSource listener) {
    return modifier.then(new ListenerWrapper(listener));
  }

  public static BatteryOptimizationStatus getBatteryOptimizationStatus(
      PowerManager powerManager, String packageName) {
    try {
      // Being exempt from battery optimizations maps to NOT_OPTIMIZED, and not being exempt maps
      // to OPTIMIZED.
      boolean ignoring = powerManager.isIgnoringBatteryOptimizations(packageName);
      if (ignoring) {
        return BatteryOptimizationStatus.NOT_OPTIMIZED;
      }
      if (ignoring) {
        throw new NoWhenBranchMatchedException();
      }
      return BatteryOptimizationStatus.OPTIMIZED;
    } catch (Throwable e) {
      // Any throwable from the call is reported as FAILURE instead of propagating.
      Object failure = new Failure(e);
      return (BatteryOptimizationStatus)
          (ResultUtils.exceptionOrNull(failure) != null ? BatteryOptimizationStatus.FAILURE : failure);
    }
  }

  public static Object getUninterruptibly(Future future) throws ExecutionException {
    // Only done futures are accepted. An unfinished one is reported through
    // IllegalStateHelper.fail.
    if (future.isDone()) {
      boolean wasInterrupted = false;
      while (true) {
        Object value;
        try {
          value = future.get();
        } catch (InterruptedException e) {
          wasInterrupted = true;
          continue;
        } catch (Throwable e) {
          if (wasInterrupted) {
            Thread.currentThread().interrupt();
          }
          throw e;
        }
        if (wasInterrupted) {
          Thread.currentThread().interrupt();
        }
        return value;
      }
    }
    IllegalStateHelper.fail(Defaults3.format("Future was expected to be done: %s", future));
    return null;
  }

  public static NullableWrapper wrapNullable(Object value) {
    if (value == null) {
      // Every null maps to the shared NULL_INSTANCE, and only non-null values get a new wrapper.
      return NullableWrapper.NULL_INSTANCE;
    }
    return new NullableWrapper(value);
  }

  public static ResultFuture toListenableFuture(ListenableFuture future) {
    // A done future is returned as is, with no wrapper or listener.
    if (future.isDone()) {
      return future;
    }
    FutureWrapper futureWrapper = new FutureWrapper();
    // The source is set before addListener, because a future that completes during registration
    // may run the listener at once.
    futureWrapper.source = future;
    future.addListener(futureWrapper, ConstantInstance.INSTANCE);
    return futureWrapper;
  }

  public static ListenableFutureTask submitTask(Executor executor, Callable task) {
    ListenableFutureTask listenableFutureTask = new ListenableFutureTask(task);
    // The task is handed to the executor before it is returned. If execute throws, the caller gets
    // the exception and no future.
    executor.execute(listenableFutureTask);
    return listenableFutureTask;
  }
}
