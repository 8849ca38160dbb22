/*
 * Packs many unrelated one-argument callbacks into one Function1. The constructor stores a target
 * object and a byte tag, and invoke() switches on the tag. Each branch casts the target and the
 * argument to its own types and runs its body: validating and parsing license metadata, formatting
 * collections and maps, building log strings, drawing insets and borders, walking a node tree, and
 * handling disposal, consent and billing callbacks. Branches share no state beyond what lives in
 * their target object. Case 21 builds fresh instances of this class to recurse, and every
 * Throwable leaves invoke() through rethrow.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.Rect;
import android.graphics.RectF;
import android.os.CancellationSignal;
import android.view.View;

import androidx.compose.runtime.snapshots.SnapshotStateList;

import com.google.android.gms.internal.consent_sdk.zza;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Instances are fixed pairs of tag and target, and the tag must match the runtime type of
 * _targetObj. Every branch casts the target without checking, so a mismatch surfaces as
 * ClassCastException from invoke().
 */
public final class TaggedFunction implements Function1 {
    // Selects which body invoke() runs.
    public final byte _valueKind;
    /**
     * The receiver for the selected branch, whose expected type depends on _valueKind: for example
     * a Validator for tag 0 and a LinkedHashMap of licenses for tag 9.
     */
    public final Object _targetObj;

    /**
     * The target comes first and the tag second. Nothing is validated here, so any byte is
     * accepted, and tags outside 0 to 28 fall through to the default Chain branch.
     */
    public TaggedFunction(Object targetObj, byte _valueKind) {
        this._valueKind = _valueKind;
        this._targetObj = targetObj;
    }

    @Override
    public final Object invoke(Object arg) {
        try {
            switch (this._valueKind) {
                case 0: {
                    // Returns true only when three things hold: no license has non-blank content,
                    // the first license has non-blank text, and validate accepts that text without
                    // throwing. For example, a single license with null content and text "{...}"
                    // passes its text to validate.
                    Validator licenseContentValidator = (Validator) (Object) this._targetObj;
                    LibraryInfo libraryInfo = (LibraryInfo) arg;
                    Iterable licenses = (Iterable) libraryInfo.licenses;
                    // Any license that already carries content means there is nothing to validate.
                    if (!(licenses instanceof Collection) || !((Collection) licenses).isEmpty()) {
                        for (Object item : licenses) {
                            String content = ((License) item).content;
                            if (content != null && !StringsKt.isBlank(content)) {
                                return false;
                            }
                        }
                    }
                    // Only the first license's text is checked. An empty iterable yields null
                    // here, and the branch returns false.
                    License first = (License) CollectionsHelper.firstOrNull(licenses);
                    String technicalJson = first != null ? first.text : null;
                    if (technicalJson != null && !StringsKt.isBlank(technicalJson)) {
                        // value stays Unit on success and becomes a Failure on any Throwable, so a
                        // validation error yields false instead of propagating.
                        Object value = Unit.INSTANCE;
                        try {
                            licenseContentValidator.validate(technicalJson);
                        } catch (Throwable th) {
                            value = new Failure(th);
                        }
                        return !(value instanceof Failure);
                    }
                    return false;
                }
                case 1: {
                    // The collection itself is compared by identity and prints as "(this
                    // Collection)", so a collection that contains itself does not recurse into its
                    // own string form.
                    GroupList second = (GroupList) (Object) this._targetObj;
                    return arg != second ? String.valueOf(arg) : "(this Collection)";
                }
                case 2: {
                    // Applies the same identity guard to map entries: a key or value identical to
                    // the map prints as "(this Map)". For example, the entry (k, map) yields
                    // "k=(this Map)".
                    BaseMap map = (BaseMap) (Object) this._targetObj;
                    Map.Entry entry = (Map.Entry) arg;
                    Object key = entry.getKey();
                    StringBuilder sb = new StringBuilder(key == map ? "(this Map)" : String.valueOf(key)).append('=');
                    Object value = entry.getValue();
                    return sb.append(value != map ? String.valueOf(value) : "(this Map)").toString();
                }
                case 3: {
                    // The Unit argument is unused. A null intent and a null action both print as
                    // action=null.
                    Intent intent = (Intent) (Object) this._targetObj;
                    Unit unit = (Unit) arg;
                    String action;
                    if (intent == null || (action = intent.getAction()) == null) {
                        action = "null";
                    }
                    return Texts.concat("alarmtask: AlarmManagerReceiver onReceive (action=", action, ")");
                }
                case 4: {
                    // Does nothing when the depth is Integer.MAX_VALUE. Otherwise it resets the
                    // trace if its config is enabled, records each configured count against the
                    // trace's own scope, and then re-records counts for each ancestor scope up to,
                    // but not including, the root's scope.
                    Collector collector = (Collector) (Object) this._targetObj;
                    Graph trace = (Graph) arg;
                    if (trace.depth() != Integer.MAX_VALUE) {
                        if (trace.config().enabled) {
                            trace.reset();
                        }
                        for (Map.Entry entry : (Set<Map.Entry>) trace.config().counts.entrySet()) {
                            collector.record((Key) entry.getKey(), ((Number) entry.getValue()).intValue(), trace.scope());
                        }
                        Scope parent = trace.scope().parent;
                        // getClass() serves as a null check, so a null parent throws
                        // NullPointerException here instead of inside the loop.
                        parent.getClass();
                        // Walk up to the root scope, re-recording every key seen along the way.
                        while (!parent.equals(collector.root.scope())) {
                            for (Key key : (Set<Key>) collector.lookup(parent).keySet()) {
                                collector.record(key, collector.countOf(parent, key), parent);
                            }
                            parent = parent.parent;
                            // The loop ends only on reaching a scope equal to the root's scope.
                            // Running off the top of the parent chain throws at this check.
                            parent.getClass();
                        }
                    }
                    return Unit.INSTANCE;
                }
                case 5: {
                    Lookup lookup = (Lookup) (Object) this._targetObj;
                    return ((Resolver) arg).resolve(lookup.key);
                }
                case 6: {
                    // Does nothing unless the insets listener reports a positive refreshCount.
                    // Otherwise it marks the painter dirty, draws every inset type, and copies any
                    // tracked rectangle edges.
                    InsetsHolder insetsFrame = (InsetsHolder) (Object) this._targetObj;
                    Painter renderArea = (Painter) arg;
                    View2 view = insetsFrame.view;
                    if (view.getInsetsListener().refreshCount.intValue() > 0) {
                        renderArea.dirty = true;
                        Frame parent2 = renderArea.frame;
                        Measurer layout = parent2.layout();
                        // The offset and size are captured from the layout only while the offset
                        // still equals the marker value passed here. Later calls keep the first
                        // captured offset.
                        if (Offsets.isUnset(renderArea.offset, 9223372034707292159L)) {
                            renderArea.offset = Vectors.toOffset(layout.measure(0L));
                            renderArea.size = layout.sizeValue();
                        }
                        // The size used for drawing below is read after the owner's pending queue
                        // is flushed, not the one captured above.
                        parent2.owner().pending.flush();
                        long sizeValue = layout.sizeValue();
                        InsetsState insetsListener = view.getInsetsListener().insets;
                        // sizeValue packs the width into the high 32 bits and the height into the
                        // low 32 bits. For example, 0x00000064000000C8 gives width 100 and height
                        // 200.
                        int width = (int) (sizeValue >> 32);
                        int height = (int) (4294967295L & sizeValue);
                        // For each inset type, the branch draws the base start value, then the
                        // side pair only while the inset is visible, then the end value. A type
                        // missing from the insets state fails at getClass().
                        for (InsetType insetType : InsetsRenderer.INSETS) {
                            Object orThrow = insetsListener.get(insetType);
                            orThrow.getClass();
                            InsetInfo insetInfo = (InsetInfo) orThrow;
                            InsetsRenderer.drawInset(renderArea, ((InsetSpec) insetType).start, insetInfo.base, width, height);
                            if ((Boolean) ((ObservableState) insetInfo.visible).getValue()) {
                                InsetsRenderer.drawInset(renderArea, insetInfo.startSide, insetInfo.startInset, width, height);
                                InsetsRenderer.drawInset(renderArea, insetInfo.endSide, insetInfo.endInset, width, height);
                            }
                            InsetsRenderer.drawInset(renderArea, ((InsetSpec) insetType).end, insetInfo.end, width, height);
                        }
                        RectList rectList = view.getInsetsListener().boundsStates;
                        if (rectList.isNotEmpty()) {
                            SnapshotStateList snapshotStateList = view.getInsetsListener().boundsSources;
                            // The loop reads rectList's backing array directly up to its size.
                            // boundsSources is indexed in step, so it must hold at least as many
                            // entries as rectList.
                            Object[] objArr = rectList.items;
                            int i = rectList.size;
                            for (int i2 = 0; i2 < i; i2++) {
                                StateValue stateValue = (RectState) objArr[i2];
                                BoundsSource boundsSource = (BoundsSource) snapshotStateList.get(i2);
                                Rect rect = (Rect) stateValue.getValue();
                                // Each edge of the rectangle is written to the matching edge of
                                // the bounds source: left, top, right, then bottom.
                                renderArea.putEdge(boundsSource.left(), rect.left);
                                renderArea.putEdge(boundsSource.top(), rect.top);
                                renderArea.putEdge(boundsSource.right(), rect.right);
                                renderArea.putEdge(boundsSource.bottom(), rect.bottom);
                            }
                        }
                    }
                    return Unit.INSTANCE;
                }
                case 7: {
                    // Passes only the event's value to the selector, not the event itself.
                    return ((Selector) (Object) this._targetObj).select(((Event) arg).value);
                }
                case 8: {
                    Resources resources = (Resources) (Object) this._targetObj;
                    // Delegates rendering of the event to Renderer, using the target Resources.
                    return Renderer.render((Event) arg, resources);
                }
                case 9: {
                    // Turns one library JSON object into a LibraryInfo, with the target map
                    // resolving license ids to License objects. Absent optional arrays become
                    // empty lists, and absent optional objects become null. uniqueId is required
                    // and also serves as the fallback name.
                    LinkedHashMap map2 = (LinkedHashMap) (Object) this._targetObj;
                    JSONObject json = (JSONObject) arg;
                    JSONArray optJSONArray = json.optJSONArray("licenses");
                    List emptyList = EmptyList.INSTANCE;
                    Object licenseList;
                    if (optJSONArray == null) {
                        licenseList = emptyList;
                    } else {
                        ArrayList arrayList = new ArrayList();
                        licenseList = arrayList;
                        int length = optJSONArray.length();
                        for (int i3 = 0; i3 < length; i3++) {
                            String string = optJSONArray.getString(i3);
                            // An id missing from the map adds null here. The next loop filters out
                            // the nulls, so unknown license ids are dropped without error.
                            arrayList.add((License) map2.get(string));
                        }
                    }
                    ArrayList arrayList2 = new ArrayList();
                    for (Object obj4 : (Iterable) licenseList) {
                        License license = (License) obj4;
                        if (license != null) {
                            arrayList2.add(license);
                        }
                    }
                    // The HashSet is pre-sized from the filtered list's count, with 12 used when
                    // that count is unavailable. Equal License entries collapse to one.
                    HashSet set = new HashSet<>(MapsHelper.mapCapacity(IterablesHelper.collectionSizeOrDefault(arrayList2, 12)));
                    CollectionsHelper.toCollection(arrayList2, set);
                    JSONArray jSONArray = json.optJSONArray("developers");
                    List list;
                    if (jSONArray != null) {
                        ArrayList arrayList3 = new ArrayList();
                        int length = jSONArray.length();
                        for (int i4 = 0; i4 < length; i4++) {
                            JSONObject jsonObject = jSONArray.getJSONObject(i4);
                            // A developer's name and organisationUrl are both optional strings
                            // read through JsonUtils.optString.
                            arrayList3.add(new Developer(JsonUtils.optString("name", jsonObject), JsonUtils.optString("organisationUrl", jsonObject)));
                        }
                        list = arrayList3;
                    } else {
                        list = emptyList;
                    }
                    JSONObject optJSONObject = json.optJSONObject("organization");
                    String organizationName;
                    // The organization name falls back to "" when optString yields null, and its
                    // url stays optional. A missing organization object gives a null Organization.
                    Organization organization = optJSONObject != null
                            ? new Organization((organizationName = optJSONObject.optString("name")) == null ? "" : organizationName,
                            JsonUtils.optString("url", optJSONObject))
                            : null;
                    JSONObject optJSONObject2 = json.optJSONObject("scm");
                    Scm scm = optJSONObject2 != null ? new Scm(JsonUtils.optString("connection", optJSONObject2), JsonUtils.optString("developerConnection", optJSONObject2), JsonUtils.optString("url", optJSONObject2)) : null;
                    JSONArray jSONArray2 = json.optJSONArray("funding");
                    Object fundingList;
                    if (jSONArray2 == null) {
                        fundingList = emptyList;
                    } else {
                        ArrayList arrayList4 = new ArrayList();
                        fundingList = arrayList4;
                        int length2 = jSONArray2.length();
                        for (int i5 = 0; i5 < length2; i5++) {
                            JSONObject jSONObject = jSONArray2.getJSONObject(i5);
                            // Unlike the other fields, each funding entry needs both platform and
                            // url. getString throws JSONException when either key is absent, and
                            // the exception propagates through rethrow.
                            arrayList4.add(new Funding(Objects.requireNonNull(jSONObject.getString("platform")), Objects.requireNonNull(jSONObject.getString("url"))));
                        }
                    }
                    // Funding entries and targets are turned into sets, so repeated entries are
                    // kept only once.
                    Set set2 = CollectionsHelper.toSet((Iterable) fundingList);
                    JSONArray optJSONArray2 = json.optJSONArray("targets");
                    List targetList = emptyList;
                    if (optJSONArray2 != null) {
                        ArrayList arrayList5 = new ArrayList();
                        targetList = arrayList5;
                        int length3 = optJSONArray2.length();
                        for (int i6 = 0; i6 < length3; i6++) {
                            String string3 = optJSONArray2.getString(i6);
                            arrayList5.add(string3);
                        }
                    }
                    Set set3 = CollectionsHelper.toSet((Iterable) targetList);
                    // getString makes uniqueId mandatory, and the same value becomes the name when
                    // the name key is missing.
                    String string2 = json.getString("uniqueId");
                    return new LibraryInfo(Objects.requireNonNull(string2), JsonUtils.optString("artifactVersion", json), Objects.requireNonNull(json.optString("name", string2)), JsonUtils.optString("description", json), JsonUtils.optString("website", json), list, organization, scm, set, set2, JsonUtils.optString("tag", json), set3);
                }
                case 10: {
                    // Ignores the Void argument and reports against the target with a TaggedAction
                    // carrying tag 27.
                    ReportTarget reportTarget = (ReportTarget) (Object) this._targetObj;
                    Void ignored = (Void) arg;
                    ErrorReporter.report(reportTarget, new TaggedAction((byte) 27));
                    return Unit.INSTANCE;
                }
                case 11: {
                    // Re-enables the button and sets its enabled state flag before returning a
                    // Subscription that links the click event to the holder.
                    ViewHolder viewHolder = (ViewHolder) (Object) this._targetObj;
                    ClickEvent clickEvent = (ClickEvent) arg;
                    viewHolder.button.setEnabled(true);
                    viewHolder.enabledState.set(true);
                    return new Subscription(clickEvent, viewHolder);
                }
                case 12: {
                    // Clears the consent-in-progress flag whatever the outcome. An ad is requested
                    // only when the Boolean argument is true.
                    BannerAdHandler bannerAdHandler = (BannerAdHandler) (Object) this._targetObj;
                    boolean booleanValue = ((Boolean) arg).booleanValue();
                    bannerAdHandler.consentFlowStarted = false;
                    if (booleanValue) {
                        bannerAdHandler.requestAd("initialized", true);
                    }
                    return Unit.INSTANCE;
                }
                case 13: {
                    // Cases 13, 15 and 16 ignore the argument and only build log strings from the
                    // target.
                    LateAd lateAd = (LateAd) (Object) this._targetObj;
                    return "[BANNER] late ad accepted: " + lateAd;
                }
                case 14: {
                    // The Signal argument is unused. The result wraps the presenter in a Wrapper
                    // with tag 2.
                    Presenter presenter = (Presenter) (Object) this._targetObj;
                    Signal signal = (Signal) arg;
                    return new Wrapper(presenter, (byte) 2);
                }
                case 15: {
                    List purchasesList = (List) (Object) this._targetObj;
                    return "billing ProductId for purchase not found! purchasesList = " + purchasesList;
                }
                case 16: {
                    PurchaseInfo purchaseInfo = (PurchaseInfo) (Object) this._targetObj;
                    return "billing Purchasing is successful: " + purchaseInfo;
                }
                case 17: {
                    // Draws a border around a shape. The stroke width is converted to whole pixels
                    // and capped near half the smaller dimension. A draw block is then chosen by
                    // outline type: a path, a rounded rectangle or a plain rectangle. When the
                    // area has no size or the width is negative, only the tag-25 block is drawn.
                    BorderModifierNode borderModifierNode = (BorderModifierNode) (Object) this._targetObj;
                    DrawContext drawContext = (DrawContext) arg;
                    float f = borderModifierNode.width;
                    HorizontalWrapMeasurePolicy result;
                    // Border drawing goes ahead only when width times density is non-negative and
                    // both dimensions are positive.
                    if (drawContext.density() * f >= 0.0f && SizeUtils.minDimension(drawContext.scope.size()) > 0.0f) {
                        float ceil;
                        // A zero width still draws a one-pixel hairline. Other widths round up to
                        // whole pixels; for example, width 1.5 at density 2 gives 3.
                        if (FloatUtils.equal(borderModifierNode.width, 0.0f)) {
                            ceil = 1.0f;
                        } else {
                            ceil = (float) Math.ceil(drawContext.density() * borderModifierNode.width);
                        }
                        // Caps the stroke at half the smaller side, rounded up. For example, a
                        // 10x5 area gives a cap of ceil(2.5) = 3, so a requested width of 4
                        // becomes 3.
                        float min = Math.min(ceil, (float) Math.ceil(SizeUtils.minDimension(drawContext.scope.size()) / 2.0f));
                        float halfStroke = min / 2.0f;
                        // j packs halfStroke into both 32-bit halves as float bits, giving an
                        // offset of (half, half) from the top-left corner.
                        long j = (long) Float.floatToRawIntBits(halfStroke) << 32
                                | Float.floatToRawIntBits(halfStroke) & 4294967295L;
                        // The width and height are each reduced by one full stroke and packed into
                        // j2, so a stroke centred half a stroke in stays within the area.
                        float insetWidth = Float.intBitsToFloat((int) (drawContext.scope.size() >> 32)) - min;
                        float insetHeight = Float.intBitsToFloat((int) (drawContext.scope.size() & 4294967295L)) - min;
                        long j2 = (long) Float.floatToRawIntBits(insetWidth) << 32
                                | Float.floatToRawIntBits(insetHeight) & 4294967295L;
                        // z is true when twice the stroke exceeds the smaller side. In that case
                        // the branches below use the tag-12 path draw, skip the inner cut-out, or
                        // fill the whole rectangle.
                        float f2 = min * 2.0f;
                        boolean z = f2 > SizeUtils.minDimension(drawContext.scope.size());
                        Shape invoke = borderModifierNode.shape.createOutline(drawContext.scope.size(), drawContext.scope.getLayoutDirection(), drawContext);
                        if (invoke instanceof RoundedShape) {
                            BorderBrush brush = borderModifierNode.brush;
                            RoundedShape roundedShape = (RoundedShape) invoke;
                            GraphicsPath outlinePath = roundedShape.path;
                            if (z) {
                                result = drawContext.onDraw(new DispatchFunction2(roundedShape, brush, (byte) 12));
                            } else {
                                BlendFilter colorFilter;
                                int imageConfig;
                                // With a brush, its colour is copied at full alpha into a blend
                                // filter and the cached bitmap uses config 1. Without a brush,
                                // there is no filter and the config is 0.
                                if (brush != null) {
                                    long color = Colors.copyWithAlpha(brush.color, 1.0f);
                                    colorFilter = new BlendFilter(5, color);
                                    imageConfig = 1;
                                } else {
                                    colorFilter = null;
                                    imageConfig = 0;
                                }
                                Bounds bounds = outlinePath.getBounds();
                                float top = bounds.top;
                                float left = bounds.left;
                                // The border cache and its path are created lazily on the node and
                                // reused across draws. reset() clears the previous path before it
                                // is rebuilt.
                                BorderCache cache = borderModifierNode.borderCache;
                                if (cache == null) {
                                    cache = new BorderCache();
                                    borderModifierNode.borderCache = cache;
                                }
                                GraphicsPath borderPath = cache.path;
                                if (borderPath == null) {
                                    borderPath = GraphicsPaths.create();
                                    cache.path = borderPath;
                                }
                                borderPath.reset();
                                float rectLeft = bounds.left;
                                float rectBottom = bounds.bottom;
                                float rectRight = bounds.right;
                                float rectTop = bounds.top;
                                // Any NaN edge makes throwIllegalState raise before the rectangle
                                // is built.
                                if (Float.isNaN(rectLeft) || Float.isNaN(rectTop) || Float.isNaN(rectRight) || Float.isNaN(rectBottom)) {
                                    GraphicsPaths.throwIllegalState("Invalid rectangle, make sure no value is NaN");
                                }
                                RectF rect = borderPath.rect;
                                if (rect == null) {
                                    rect = new RectF();
                                    borderPath.rect = rect;
                                }
                                rect.set(rectLeft, rectTop, rectRight, rectBottom);
                                Path internalPath = borderPath.internalPath;
                                RectF pathRect = borderPath.rect;
                                // Adds a rectangle covering the outline's bounds, then combines it
                                // with the outline path using op mode 0, and the result is stored
                                // in borderPath.
                                internalPath.addRect(pathRect, Path.Direction.CCW);
                                borderPath.op(borderPath, outlinePath, 0);
                                Holder imageHolder = new Holder();
                                // The bitmap size is the bounds' width and height, each rounded up
                                // and packed with width in the high bits and height in the low
                                // bits. For example, bounds of 0 to 10.2 by 0 to 4 give 11x4.
                                long imageSize = (long) (int) (float) Math.ceil(bounds.right - left) << 32
                                        | (int) (float) Math.ceil(bounds.bottom - top) & 0xffffffffL;
                                BorderCache cache2 = borderModifierNode.borderCache;
                                BitmapImage image = cache2.image;
                                CanvasWrapper canvas = cache2.canvas;
                                ImageConfig currentConfig;
                                if (image != null) {
                                    Bitmap.Config config = image.bitmap.getConfig();
                                    currentConfig = new ImageConfig(BitmapConfigs.toImageConfig(config));
                                } else {
                                    currentConfig = null;
                                }
                                int compatible;
                                // compatible is 1 when the cached bitmap's config value is 0, or
                                // when it equals the requested config. It is 0 when there is no
                                // cached bitmap or the configs differ.
                                if (currentConfig == null || currentConfig.value != 0) {
                                    ImageConfig existingConfig;
                                    if (image != null) {
                                        Bitmap.Config config = image.bitmap.getConfig();
                                        existingConfig = new ImageConfig(BitmapConfigs.toImageConfig(config));
                                    } else {
                                        existingConfig = null;
                                    }
                                    if (existingConfig == null || imageConfig != existingConfig.value) {
                                        compatible = 0;
                                    } else {
                                        compatible = 1;
                                    }
                                } else {
                                    compatible = 1;
                                }
                                // Reuse the cached bitmap only while it is large enough and of a matching config.
                                reuse: {
                                    if (image != null && canvas != null) {
                                        float drawWidth = Float.intBitsToFloat((int) (drawContext.scope.size() >> 32));
                                        Bitmap bitmap = image.bitmap;
                                        if (!(drawWidth > bitmap.getWidth())
                                                && !(Float.intBitsToFloat((int) (drawContext.scope.size() & 0xffffffffL))
                                                > bitmap.getHeight()) && compatible != 0) {
                                            break reuse;
                                        }
                                    }
                                    // When the cached bitmap cannot be reused, a new bitmap and a
                                    // canvas over it replace the cached ones.
                                    image = Images.create((int) (imageSize >> 32), (int) (imageSize & 0xffffffffL), imageConfig);
                                    cache2.image = image;
                                    canvas = new CanvasWrapper();
                                    canvas.canvas = new Canvas(image.bitmap);
                                    cache2.canvas = canvas;
                                }
                                // The draw scope is also cached. Its params are switched to this
                                // bitmap's canvas, size, density and direction, and the previous
                                // values are restored after drawing.
                                DrawScopeImpl drawScope = cache2.drawScope;
                                if (drawScope == null) {
                                    drawScope = new DrawScopeImpl();
                                    cache2.drawScope = drawScope;
                                }
                                DrawingContext scopeContext = drawScope.context;
                                DrawParams params = drawScope.params;
                                long size = Geometry.toSize(imageSize);
                                LayoutDir layoutDirection = drawContext.scope.getLayoutDirection();
                                DensityInfo previousDensity = params.density;
                                Drawing scope = drawScope;
                                LayoutDir previousDirection = params.layoutDirection;
                                Canvas2 previousCanvas = params.canvas;
                                long previousSize = params.size;
                                params.density = drawContext;
                                params.layoutDirection = layoutDirection;
                                params.canvas = canvas;
                                params.size = size;
                                canvas.save();
                                // Paints the whole bitmap area with Colors.defaultColor before any
                                // path is drawn.
                                Drawing.drawRect(scope, Colors.defaultColor, size, 0.0f, 58);
                                // Translating by minus the bounds' top-left corner makes the
                                // outline draw at the bitmap's origin. The finally block undoes
                                // the translation even if drawing throws.
                                float dx = -left;
                                float dy = -top;
                                ((DrawTransform) scopeContext.transform).translate(dx, dy);
                                try {
                                    GraphicsPath shapePath = roundedShape.path;
                                    // Strokes the outline path with width f2, which is twice the
                                    // capped stroke.
                                    StrokeStyle stroke = new StrokeStyle(f2, 0.0f, 0, 0, 30);
                                    Drawing.drawPath(scope, shapePath, brush, 0.0f, stroke, 52);
                                    // Scales by (size + 1) / size around the centre before filling
                                    // borderPath. For example, a width of 100 gives a scale of
                                    // 1.01.
                                    float scaleX = (Float.intBitsToFloat((int) (scope.size() >> 32)) + 1.0f)
                                            / Float.intBitsToFloat((int) (scope.size() >> 32));
                                    float scaleY = (Float.intBitsToFloat((int) (scope.size() & 0xffffffffL)) + 1.0f)
                                            / Float.intBitsToFloat((int) (scope.size() & 0xffffffffL));
                                    long center = scope.center();
                                    long savedSize = scopeContext.size();
                                    scopeContext.canvas().save();
                                    try {
                                        ((DrawTransform) scopeContext.transform).scale(scaleX, scaleY, center);
                                        Drawing.drawPath(scope, borderPath, brush, 0.0f, null, 28);
                                    } finally {
                                        // The canvas state and the context size are restored even
                                        // when drawing throws.
                                        scopeContext.canvas().restore();
                                        scopeContext.setSize(savedSize);
                                    }
                                } finally {
                                    ((DrawTransform) scopeContext.transform).translate(-dx, -dy);
                                }
                                canvas.restore();
                                params.density = previousDensity;
                                params.layoutDirection = previousDirection;
                                params.canvas = previousCanvas;
                                params.size = previousSize;
                                // prepareToDraw is called once drawing into the bitmap is
                                // finished. The holder then hands the image to the cached draw
                                // block together with the bounds, size and filter.
                                image.bitmap.prepareToDraw();
                                imageHolder.value = image;
                                result = drawContext.onDraw(new CachedBorderDraw(bounds, imageHolder, imageSize, colorFilter));
                            }
                        } else if (invoke instanceof GenericShape) {
                            BorderBrush brush = borderModifierNode.brush;
                            RoundRect roundRect = ((GenericShape) invoke).roundRect;
                            // Simple rounded rectangles are drawn directly as a stroked rounded
                            // rectangle using the top-left radius. Any other rounded rectangle is
                            // drawn through a path.
                            if (RoundRects.isSimple(roundRect)) {
                                long topLeft = roundRect.topLeftRadius;
                                StrokeStyle stroke = new StrokeStyle(min, 0.0f, 0, 0, 30);
                                result = drawContext.onDraw(new RoundRectBorderDraw(z, brush, topLeft, halfStroke, min, j, j2, stroke));
                            } else {
                                BorderCache cache = borderModifierNode.borderCache;
                                if (cache == null) {
                                    cache = new BorderCache();
                                    borderModifierNode.borderCache = cache;
                                }
                                GraphicsPath borderPath = cache.path;
                                if (borderPath == null) {
                                    borderPath = GraphicsPaths.create();
                                    cache.path = borderPath;
                                }
                                borderPath.reset();
                                GraphicsPath.addRoundRect(borderPath, roundRect);
                                // When the stroke is not too thick, an inner rounded rectangle is
                                // built inset by min on every side, with each corner radius
                                // reduced through Geometry.inset. It is then combined with the
                                // outer path using op mode 0.
                                if (!z) {
                                    GraphicsPath innerPath = GraphicsPaths.create();
                                    float innerRight = roundRect.width() - min;
                                    float innerBottom = roundRect.height() - min;
                                    long topLeft = Geometry.inset(roundRect.topLeftRadius, min);
                                    long topRight = Geometry.inset(roundRect.topRightRadius, min);
                                    long bottomLeft = Geometry.inset(roundRect.bottomLeftRadius, min);
                                    long bottomRight = Geometry.inset(roundRect.bottomRightRadius, min);
                                    GraphicsPath.addRoundRect(innerPath, new RoundRect(min, min, innerRight, innerBottom, topLeft, topRight, bottomRight, bottomLeft));
                                    borderPath.op(borderPath, innerPath, 0);
                                }
                                result = drawContext.onDraw(new DispatchFunction2(borderPath, brush, (byte) 11));
                            }
                        } else if (invoke instanceof RectShape) {
                            BorderBrush brush = borderModifierNode.brush;
                            DrawStyle style;
                            // A thick stroke fills the whole area from the origin. Otherwise the
                            // rectangle is stroked at offset j with size j2.
                            if (z) {
                                j2 = drawContext.scope.size();
                                style = FillStyle.INSTANCE;
                                j = 0L;
                            } else {
                                style = new StrokeStyle(min, 0.0f, 0, 0, 30);
                            }
                            result = drawContext.onDraw(new RectBorderDraw(brush, j, j2, style));
                        } else {
                            // An outline of any type other than the three above goes to
                            // noBranchMatched.
                            WhenErrors.noBranchMatched();
                            result = null;
                        }
                    } else {
                        result = drawContext.onDraw(new TaggedDrawBlock((byte) 25));
                    }
                    return result;
                }
                case 18: {
                    // Marks the dispatcher as dispatched, passes the setter to its handler,
                    // notifies completion and returns false. The owner argument must be a
                    // Dispatcher, or the cast fails.
                    Setter setter = (Setter) (Object) this._targetObj;
                    Owner owner = (Owner) arg;
                    Dispatcher dispatcher = (Dispatcher) owner;
                    dispatcher.dispatched = true;
                    dispatcher.handler.invoke(setter);
                    TypeUtils.notifyDone(dispatcher);
                    return Boolean.FALSE;
                }
                case 19: {
                    // Cancels the signal only when a non-null Throwable is passed. A null argument
                    // does nothing.
                    CancellationSignal cancellationSignal = (CancellationSignal) (Object) this._targetObj;
                    if ((Throwable) arg != null) {
                        cancellationSignal.cancel();
                    }
                    return Unit.INSTANCE;
                }
                case 20: {
                    // Builds one Lazy from base on first use and caches it on the holder, so later
                    // calls return the same instance.
                    LazyHolder lazyHolder = (LazyHolder) (Object) this._targetObj;
                    Ignored ignored = (Ignored) arg;
                    Lazy lazy = lazyHolder.cache;
                    if (lazy == null) {
                        lazy = new Lazy(lazyHolder.base);
                        lazyHolder.cache = lazy;
                    }
                    return lazy;
                }
                case 21: {
                    // Visits one node. A node whose owner is inactive skips its subtree. For an
                    // active node, the parent chain is visited first with a fresh visitor using
                    // the same tag, and then the node's parent and cache are cleared. Active nodes
                    // return ContinueTraversal.
                    HorizontalWrapMeasurePolicy horizontalWrapMeasurePolicy = (HorizontalWrapMeasurePolicy) (Object) this._targetObj;
                    Node node = (Node) arg;
                    TraversalResult traversalResult;
                    if (!node.owner.active) {
                        traversalResult = TraversalResult.SkipSubtreeAndContinueTraversal;
                    } else {
                        Node node2 = node.parent;
                        traversalResult = TraversalResult.ContinueTraversal;
                        if (node2 != null) {
                            TaggedFunction visitor = new TaggedFunction(horizontalWrapMeasurePolicy, (byte) 21);
                            // The parent's subtree is traversed only when visiting the parent
                            // itself returned ContinueTraversal, which happens only when the
                            // parent's owner is active.
                            if (visitor.invoke(node2) == traversalResult) {
                                Preconditions.traverse(node2, visitor);
                            }
                        }
                        node.parent = null;
                        node.cache = null;
                    }
                    return traversalResult;
                }
                case 22: {
                    GestureFunction gestureFunction = (GestureFunction) (Object) this._targetObj;
                    // Only Tap pointers are passed to the wrapped function. Every other pointer
                    // yields true.
                    return Boolean.valueOf(((Pointer) arg) instanceof Tap ? ((Boolean) gestureFunction.invoke(arg)).booleanValue() : true);
                }
                case 23: {
                    Label label = (Label) (Object) this._targetObj;
                    View it = (View) arg;
                    // Resolves the label's string resource in the clicked view's context and opens
                    // that string as a URL.
                    Context context = it.getContext();
                    String string4 = context.getString(label.stringRes);
                    IntentUtils.openUrl(context, string4);
                    return Unit.INSTANCE;
                }
                case 24: {
                    // Disposes the first count entries in order, and the argument is unused. An
                    // exception from one dispose call stops the rest.
                    ReferenceTable referenceTable = (ReferenceTable) (Object) this._targetObj;
                    OfType3 ofType3 = (OfType3) arg;
                    Object[] objArr2 = referenceTable.entries;
                    int i7 = referenceTable.count;
                    for (int i8 = 0; i8 < i7; i8++) {
                        ((Disposable) objArr2[i8]).dispose();
                    }
                    return Unit.INSTANCE;
                }
                case 25: {
                    Mapper mapper = (Mapper) (Object) this._targetObj;
                    Request request = (Request) arg;
                    // Re-issues the request with its first field set to null while keeping its
                    // spec, style and mode, and returns the value of the mapped result.
                    return mapper.map(new Request(null, request.spec, request.styleCode, request.modeCode)).value;
                }
                case 26: {
                    Counter counter = (CompletableCounter) (Object) this._targetObj;
                    // Only the call that flips the shared Flags.initialized flag from false to
                    // true completes the counter. Every later call, from any instance, does
                    // nothing.
                    if (Flags.initialized.compareAndSet(false, true)) {
                        counter.complete(Unit.INSTANCE);
                    }
                    return Unit.INSTANCE;
                }
                case 27: {
                    ConsentManager consentManager = (ConsentManager) (Object) this._targetObj;
                    ConsentRequest consentRequest = (ConsentRequest) arg;
                    // Passes the manager's activity and the request to the consent SDK's entry
                    // point.
                    Activity activity = consentManager.activity;
                    zza.zza(activity).zzc().zze(activity, consentRequest);
                    return Unit.INSTANCE;
                }
                case 28: {
                    Layer layer = (Layer) (Object) this._targetObj;
                    Drawing drawing = (Drawing) arg;
                    // Runs the layer's callback, when one is set, with the drawing's canvas and
                    // owner.
                    Canvas2 canvas = drawing.context().canvas();
                    ComposableLambda composableLambda = layer.callback;
                    if (composableLambda != null) {
                        composableLambda.invoke(canvas, (Owner2) drawing.context().owner);
                    }
                    return Unit.INSTANCE;
                }
                default: {
                    // Every other tag treats the target as a Chain: the message is processed here
                    // and then forwarded to next when it is present.
                    Chain chain = (Chain) (Object) this._targetObj;
                    Message message = (Message) arg;
                    chain.process(message);
                    Function1 next = chain.next;
                    if (next != null) {
                        next.invoke(message);
                    }
                    return Unit.INSTANCE;
                }
            }
        } catch (Throwable thrown) {
            // rethrow never returns normally, so this throw statement only ends the path and is
            // never reached with a value.
            throw rethrow(thrown);
        }
    }

    // Rethrows checked exceptions (such as JSONException) without declaring them.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
