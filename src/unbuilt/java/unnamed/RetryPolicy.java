/*
 * Adapts one object to many callback, visitor and helper roles by forwarding each call to a single
 * untyped delegate, whose real type depends on the constructor used and is recorded in the kind
 * byte. Every method casts the delegate to the type it needs, so a method may only be called on an
 * instance built with the matching collaborator, or the cast fails. The declaration-visitor
 * methods build text into a StringBuilder through a DeclarationRenderer. Other methods handle menu
 * and popup callbacks, protobuf message writing, SharedPreferences reads for strings and privacy
 * consent, canvas transform helpers, lock delegation and a sorted node set.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.view.accessibility.AccessibilityNodeInfo;
import android.widget.Toast;

import androidx.appcompat.widget.ActionMenuView;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.fragment.app.FragmentManager;

import com.norlebex.billingbase.BillingDelegateInterface$BillingCancelledByUserException;
import com.norlebex.billingbase.BillingDelegateInterface$BillingPendingException;
import com.norlebex.billingbase.BillingDelegateInterface$BillingResultException;
import com.melviria.ampere.MyApplication;
import com.melviria.ampere.R;

import java.lang.reflect.Method;
import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Objects;
import java.util.WeakHashMap;
import java.util.concurrent.atomic.AtomicReference;
import java.util.concurrent.locks.ReentrantLock;

public class RetryPolicy implements MenuPresenterCallback, MenuEventListener, MenuItemHoverListener, DeclarationVisitor, InsetsListener, PageChangeListener, Key, ClassifierLookup, ChangeObserver {

    /**
     * Fallback info factory used by the byte constructor's default branch when the reflective
     * lookup fails.
     */
    public static final DefaultInfoFactory DEFAULT = new DefaultInfoFactory((byte) 1);
    public static final int[] PRIMARY_CODES = {1, 3, 4};
    public static final int[] SECONDARY_CODES = {2, 7, 9, 10};
    /**
     * Fixed per constructor and never changed afterwards; toString reads it to decide whether to
     * print the node set for kind 26.
     */
    public final byte kind;
    /**
     * Each method casts this to the collaborator it expects, so its runtime type must match the
     * constructor that set it.
     */
    public Object delegate;

    /**
     * Kind 19: the delegate is a PoolLimiter over the shared TaskScheduler, built with the given
     * retry count and delay.
     */
    public RetryPolicy(int maxRetryCount, long retryDelayMillis) {
        this.kind = 19;
        TaskScheduler source = TaskScheduler.INSTANCE;
        // getClass on a null reference throws NullPointerException, so the limiter is never built
        // around a missing scheduler.
        source.getClass();
        PoolLimiter limiter = new PoolLimiter(source, maxRetryCount, retryDelayMillis);
        this.delegate = limiter;
    }

    /**
     * The platform obtain call takes hierarchical before selectionMode, so the last two arguments
     * are passed in swapped order relative to this method's parameters; the result is tagged kind
     * 2.
     */
    public static RetryPolicy newCollectionInfo(int rowCount, int columnCount, int selectionMode, boolean hierarchical) {
        return new RetryPolicy(AccessibilityNodeInfo.CollectionInfo.obtain(rowCount, columnCount, hierarchical, selectionMode), (byte) 2);
    }

    /**
     * Arguments go to CollectionItemInfo.obtain in the same order they arrive; the result is
     * tagged kind 3.
     */
    public static RetryPolicy newCollectionItemInfo(int rowIndex, int rowSpan, int columnIndex, int columnSpan, boolean heading, boolean selected) {
        return new RetryPolicy(AccessibilityNodeInfo.CollectionItemInfo.obtain(rowIndex, rowSpan, columnIndex, columnSpan, heading, selected), (byte) 3);
    }

    // The kind decides which collaborator the delegate field holds.
    public RetryPolicy(byte type) {
        // The kind is stored before the switch so it is set on every path, including kind 22,
        // which returns early.
        this.kind = type;
        switch (type) {
            case 11:
                this.delegate = new AtomicReference();
                return;
            case 21:
                this.delegate = new HashSet();
                return;
            case 22:
                // Kind 22 leaves the delegate null, so any method that dereferences the delegate
                // on such an instance throws NullPointerException.
                return;
            case 23:
                // Kind 23 holds a handler on the main looper, so work it runs executes on the UI
                // thread.
                this.delegate = ErrorReporter.createAsyncHandler(Looper.getMainLooper());
                return;
            case 26:
                NodeComparator comparator = TypeEquality.NODE_ORDER;
                // Kind 26 keeps nodes in a set ordered by NODE_ORDER; addNode, removeNode and
                // toString rely on this kind.
                SortedNodeSet queue = new SortedNodeSet(comparator);
                this.delegate = queue;
                return;
            default:
                InfoFactory registry;
                SchemaSupport schemaSupport = SchemaSupport.INSTANCE;
                try {
                    // Looks up the descriptor-based info factory by name at runtime. If the class
                    // or method is absent, the call fails, or the result is not an InfoFactory,
                    // the catch below substitutes DEFAULT, since the cast also sits inside the
                    // try.
                    Class<?> cls = Class.forName("com.google.crypto.tink.shaded.protobuf.DescriptorMessageInfoFactory");
                    Method method = cls.getDeclaredMethod("getInstance", new Class[0]);
                    Object invoke = method.invoke(null, new Object[0]);
                    registry = (InfoFactory) invoke;
                } catch (Exception unused) {
                    registry = DEFAULT;
                }
                // GENERATED is placed first in the array and the looked-up or fallback registry
                // second; CompositeInfoFactory receives them in that order.
                InfoFactory[] factories = new InfoFactory[]{DefaultInfoFactory.GENERATED, registry};
                CompositeInfoFactory composite = new CompositeInfoFactory();
                composite.factories = factories;
                Charset charset = ProtobufUtil.UTF8;
                this.delegate = composite;
                return;
        }
    }

    /**
     * Kind 1: the delegate is the app's default preferences file, read by getStringPref and
     * getGdprConsent.
     */
    public RetryPolicy(Context context) {
        this.kind = 1;
        context.getClass();
        Context appContext = context.getApplicationContext();
        // The file name is the package name plus a suffix; for example, a package named a.b gives
        // a.b_preferences.
        String prefsName = appContext.getPackageName() + "_preferences";
        int mode = Context.MODE_PRIVATE;
        SharedPreferences prefs = appContext.getSharedPreferences(prefsName, mode);
        // Stops with NullPointerException rather than storing a null preferences object.
        prefs.getClass();
        this.delegate = prefs;
    }

    /**
     * General constructor used by the factory methods: the caller picks both the delegate and the
     * kind tag.
     */
    public RetryPolicy(Object source, byte type) {
        this.kind = type;
        this.delegate = source;
    }

    /**
     * Kind 17: the stream's writer is pointed back at this object, so writeMessage hands this
     * object to the schema as the nested writer.
     */
    public RetryPolicy(CodedOutput outputStream) {
        this.kind = 17;
        Charset charset = ProtobufUtil.UTF8;
        this.delegate = outputStream;
        outputStream.writer = this;
    }

    /**
     * Maps a purchase failure to a false result reported on the delegate listener, with a prefix
     * naming the failure type. For example, a cancellation with message x reports
     * "onItemPurchaseFlowFailed: USER CANCELLED - x", and a null message shows as "null" in the
     * text. Only exceptions of none of the three known types also show a long toast first.
     */
    public final void logReportPurchaseConfigError(Exception exception) {
        PurchaseFlowListener service = (PurchaseFlowListener) this.delegate;
        if (exception instanceof BillingDelegateInterface$BillingCancelledByUserException) {
            service.reportResult(Boolean.FALSE, "onItemPurchaseFlowFailed: USER CANCELLED - " + exception.getMessage());
            return;
        }
        if (exception instanceof BillingDelegateInterface$BillingPendingException) {
            service.reportResult(Boolean.FALSE, "onItemPurchaseFlowFailed: BILLING PENDING - " + exception.getMessage());
            return;
        }
        if (exception instanceof BillingDelegateInterface$BillingResultException) {
            service.reportResult(Boolean.FALSE, "onItemPurchaseFlowFailed: PLAY ERROR - " + exception.getMessage());
            return;
        }
        MyApplication app = MyApplication.instance;
        Context ctx = BaseKey.getAppContext();
        // The toast uses the application context from BaseKey, so it does not depend on any
        // activity being alive.
        Toast.makeText(ctx, R.string.error_purchase_flow, Toast.LENGTH_LONG).show();
        service.reportResult(Boolean.FALSE, "onItemPurchaseFlowFailed - " + exception.getMessage());
    }

    @Override
    public final boolean onSubMenuSelected(MenuModel subMenu) {
        // When the sub menu differs from the one in c, the chosen item's id is stored in y and the
        // call goes to the callback in e. The sub menu is cast to SubMenuModel, so any other menu
        // passed here must be one. The result is false when the menu matches c or no callback is
        // set.
        androidx.appcompat.widget.b picker = (androidx.appcompat.widget.b) this.delegate;
        if (subMenu != picker.c) {
            int selectedId = ((SubMenuModel) subMenu).getItem().getItemId();
            picker.y = selectedId;
            MenuPresenterCallback callback = picker.e;
            if (callback != null) {
                return callback.onSubMenuSelected(subMenu);
            }
        }
        return false;
    }

    /**
     * Returns the stored string, or "" when the key is missing, the stored value is null, or the
     * read throws, for example when the key holds a non-string value. The caller never gets null.
     */
    public final String getStringPref(String key) {
        Object prefValue;
        try {
            prefValue = ((SharedPreferences) this.delegate).getString(key, "");
        } catch (Throwable commonThrowable) {
            // Any throwable from the read is wrapped as a Failure and then treated like a missing
            // value, not rethrown.
            prefValue = new Failure(commonThrowable);
        }
        if (prefValue instanceof Failure) {
            prefValue = null;
        }
        String result = (String) prefValue;
        return result == null ? "" : result;
    }

    /**
     * Removes a node from the kind-26 sorted set. An unattached node is first reported to
     * StateChecks.fail, and the removal runs only if that call returns.
     */
    public final boolean removeNode(TreeNode node) {
        if (!node.isAttached()) {
            StateChecks.fail("DepthSortedSet.remove called on an unattached node");
        }
        return ((SortedNodeSet) this.delegate).remove(node);
    }

    /**
     * Scales about a pivot point. The offset packs two float bit patterns, x in the high 32 bits
     * and y in the low 32. left and top are passed as the x and y scale factors. Translating to
     * the pivot, scaling, then translating by the negated pivot is the usual way to scale about a
     * point; for example, pivot (10, 20) with factor 2 keeps x = 10 fixed and maps x = 11 to 12.
     */
    public final void applyOffset(float left, float top, long offset) {
        CanvasState canvasState = (CanvasState) this.delegate;
        DrawTransform transform = canvasState.getTransform();
        float xOffset = Float.intBitsToFloat((int) (offset >> 32));
        float yOffset = Float.intBitsToFloat((int) (offset & 0xffffffffL));
        transform.translate(xOffset, yOffset);
        transform.scale(left, top);
        // The pivot is unpacked again and negated to undo the first translate, so only the scale
        // remains centred on the pivot.
        float negX = -Float.intBitsToFloat((int) (offset >> 32));
        float negY = -Float.intBitsToFloat((int) (offset & 0xffffffffL));
        transform.translate(negX, negY);
    }

    /**
     * Adds a plain translation to the delegate canvas's current transform, with no scaling.
     */
    public final void moveTo(float deltaX, float deltaY) {
        ((CanvasState) this.delegate).getTransform().translate(deltaX, deltaY);
    }

    /**
     * Renders a function declaration into the builder in the order: context receivers,
     * annotations, visibility, modality, modifiers, member kind, "fun", type parameters, receiver,
     * name, value parameters, return type and where clause. The options can skip parts of this
     * prefix.
     */
    public final void renderFunction(FunctionDecl descriptor, StringBuilder builder) {
        DeclarationRenderer renderer = (DeclarationRenderer) this.delegate;
        RenderOptions options = renderer.options;
        // startFromName skips everything before the name; startFromDeclarationKeyword keeps "fun",
        // the type parameters and the receiver but drops annotations and modifiers.
        if (!options.startFromName()) {
            if (!options.startFromDeclarationKeyword()) {
                List contextReceivers = descriptor.getContextReceivers();
                contextReceivers.getClass();
                renderer.renderContextReceivers(builder, contextReceivers);
                renderer.renderAnnotations(builder, descriptor, null);
                VisibilityValue visibility = descriptor.getVisibility();
                visibility.getClass();
                renderer.renderVisibility(visibility, builder);
                renderer.renderModalityForCallable(descriptor, builder);
                // Verbose mode renders the full modifier set below; otherwise "suspend" is the
                // only one of those modifiers written.
                if (options.isVerbose()) {
                    renderer.renderMemberModifiers(descriptor, builder);
                }
                renderer.renderOverride(descriptor, builder);
                if (options.isVerbose()) {
                    // An operator function keeps the modifier unless some overridden function is
                    // also an operator, in which case alwaysRenderModifiers decides. For example,
                    // an operator overriding an operator with that option false renders no
                    // "operator". The first matching override ends the search.
                    boolean isOperator = descriptor.isOperator();
                    if (isOperator) {
                        Collection overrides = descriptor.getOverriddenDescriptors();
                        overrides.getClass();
                        if (!(overrides instanceof Collection) || !overrides.isEmpty()) {
                            Iterator iterator = overrides.iterator();
                            while (true) {
                                if (!iterator.hasNext()) {
                                    break;
                                }
                                FunctionDecl override = (FunctionDecl) iterator.next();
                                // An operator override is only repeated when modifiers are always rendered.
                                if (override.isOperator()) {
                                    isOperator = options.alwaysRenderModifiers();
                                    break;
                                }
                            }
                        }
                    }
                    boolean operatorRendered = isOperator;
                    boolean isInfix = descriptor.isInfix();
                    // Same rule as for operator: an infix override of an infix function shows
                    // "infix" only when modifiers are always rendered.
                    if (isInfix) {
                        Collection overrides = descriptor.getOverriddenDescriptors();
                        overrides.getClass();
                        if (!(overrides instanceof Collection) || !overrides.isEmpty()) {
                            Iterator iterator = overrides.iterator();
                            while (true) {
                                if (!iterator.hasNext()) {
                                    break;
                                }
                                FunctionDecl override = (FunctionDecl) iterator.next();
                                if (override.isInfix()) {
                                    isInfix = options.alwaysRenderModifiers();
                                    break;
                                }
                            }
                        }
                    }
                    // Modifiers are written in a fixed order: tailrec, suspend, inline, infix,
                    // operator; each is written only when its flag is true.
                    renderer.renderModifier(builder, descriptor.isTailrec(), "tailrec");
                    renderer.renderModifier(builder, descriptor.isSuspend(), "suspend");
                    renderer.renderModifier(builder, descriptor.isInline(), "inline");
                    renderer.renderModifier(builder, isInfix, "infix");
                    renderer.renderModifier(builder, operatorRendered, "operator");
                } else {
                    renderer.renderModifier(builder, descriptor.isSuspend(), "suspend");
                }
                renderer.renderMemberKind(descriptor, builder);
                // Debug mode adds inline comment markers for the two hidden-resolution flags so
                // they show in the rendered text.
                if (options.isDebugMode()) {
                    boolean hiddenInSupercallSignature = descriptor.isHiddenToOvercomeSignatureClash();
                    if (hiddenInSupercallSignature) {
                        builder.append("/*isHiddenToOvercomeSignatureClash*/ ");
                    }
                    boolean hiddenInSuperCall = descriptor.isHiddenForResolutionEverywhereBesideSupercalls();
                    if (hiddenInSuperCall) {
                        builder.append("/*isHiddenForResolutionEverywhereBesideSupercalls*/ ");
                    }
                }
            }
            // The keyword is followed by a space before any type parameters, which are rendered
            // with the third argument set to true here.
            String keyword = renderer.renderKeyword("fun");
            builder.append(keyword);
            builder.append(" ");
            List typeParameters = descriptor.getTypeParameters();
            typeParameters.getClass();
            renderer.renderTypeParameters(typeParameters, builder, true);
            renderer.renderReceiver(descriptor, builder);
        }
        boolean isReceiver = true;
        renderer.renderName(descriptor, builder, isReceiver);
        List params = descriptor.getValueParameters();
        params.getClass();
        // Whether the parameter names were synthesized is passed on, and renderValueParameters
        // uses it for this parameter list.
        boolean parenthesized = descriptor.hasSynthesizedParameterNames();
        renderer.renderValueParameters(params, parenthesized, builder);
        renderer.renderReceiverAfterName(descriptor, builder);
        TypeRef type = descriptor.getReturnType();
        // withoutReturnType suppresses the whole ": Type" suffix. The PROPERTIES entries are only
        // checked for null; the booleans come from the option values.
        OptionProperty omitReturnTypeOption = options.withoutReturnType;
        PropertyRef[] properties = RenderOptions.PROPERTIES;
        PropertyRef omitReturnTypeProp = properties[10];
        omitReturnTypeOption.getClass();
        omitReturnTypeProp.getClass();
        boolean omitReturnType = ((Boolean) omitReturnTypeOption.value).booleanValue();
        if (!omitReturnType) {
            OptionProperty unitReturnOption = options.unitReturnType;
            PropertyRef unitReturnProp = properties[9];
            unitReturnOption.getClass();
            unitReturnProp.getClass();
            boolean renderUnitReturn = ((Boolean) unitReturnOption.value).booleanValue();
            boolean shouldShowType;
            // With unitReturnType off, a Unit return type is hidden; for example, a function
            // returning Unit renders without ": Unit". A null type always takes the shown path.
            if (!renderUnitReturn && type != null) {
                SimpleName unitType = BuiltIns.UNIT_NAME;
                shouldShowType = !BuiltIns.isTypeNamed(type, BuiltInNames.UNIT);
            } else {
                shouldShowType = true;
            }
            if (shouldShowType) {
                builder.append(": ");
                String typeString;
                if (type == null) {
                    // A missing return type is written as the placeholder "[NULL]" rather than
                    // skipped.
                    typeString = "[NULL]";
                } else {
                    typeString = renderer.renderType(type);
                }
                builder.append(typeString);
            }
        }
        // The where clause comes last, after the return type, and uses the same type parameters as
        // the front of the declaration.
        List typeParameters = descriptor.getTypeParameters();
        typeParameters.getClass();
        renderer.renderWhereSuffix(builder, typeParameters);
    }

    /**
     * The accessor policy ordinal picks the form. 0 writes modifiers then, for a getter, "getter
     * for " and the property. 1 renders the accessor as a full function. 2 writes nothing. Any
     * other ordinal goes to noWhenBranchMatched.
     */
    public final void renderAccessor(AccessorDecl accessor, StringBuilder builder, String accessorName) {
        DeclarationRenderer renderer = (DeclarationRenderer) this.delegate;
        int policyOrdinal = renderer.options.accessorRenderingPolicy().ordinal();
        if (policyOrdinal != 0) {
            if (policyOrdinal != 1) {
                if (policyOrdinal == 2) {
                    return;
                }
                Assertions.noWhenBranchMatched();
                return;
            }
            renderFunction(accessor, builder);
            return;
        }
        renderer.renderMemberModifiers(accessor, builder);
        builder.append(accessorName + " for ");
        renderer.renderProperty(accessor.correspondingProperty, builder);
    }

    /**
     * Writes a message as a protobuf group field; headerSize is passed to writeTag as the field
     * number for both the start and end tags.
     */
    public final void writeMessage(int headerSize, Object message, MessageSchema schema) {
        CodedOutput stream = (CodedOutput) this.delegate;
        com.google.crypto.tink.shaded.protobuf.a msg = (com.google.crypto.tink.shaded.protobuf.a) message;
        // Wire type 3 opens the group and wire type 4 closes it.
        stream.writeTag(headerSize, 3);
        // The body goes through stream.writer, which the kind-17 constructor set to this object,
        // so nested fields reach the same stream.
        schema.writeTo(msg, stream.writer);
        stream.writeTag(headerSize, 4);
    }

    @Override
    public final ClassifierRef resolveHandler(ClassLookupKey message) {
        // Fails fast on a null key before any fragments are gathered.
        message.getClass();
        FragmentProvider registry = (FragmentProvider) this.delegate;
        Path2 base = message.packageFqName;
        base.getClass();
        ArrayList builders = new ArrayList();
        registry.collectPackageFragments(base, builders);
        for (PackageFragment resolver : (ArrayList<PackageFragment>) builders) {
            if (resolver instanceof ClassifierFragment) {
                ClassifierRef handler = ((ClassifierFragment) resolver).lookup.resolveHandler(message);
                if (handler != null) {
                    return handler;
                }
            }
        }
        return null;
    }

    /**
     * Writes a length-delimited protobuf field: tag with wire type 2, the body size as an unsigned
     * varint, then the body. For example, field 1 gives tag byte (1 << 3) | 2 = 10. The size must
     * be known before the body is written, which is why msg.b(schema) is computed first.
     */
    public final void writeMessageField(int index, Object message, MessageSchema schema) {
        com.google.crypto.tink.shaded.protobuf.a msg = (com.google.crypto.tink.shaded.protobuf.a) message;
        CodedOutput stream = (CodedOutput) this.delegate;
        stream.writeTag(index, 2);
        int size = msg.b(schema);
        stream.writeUInt32(size);
        schema.writeTo(msg, this);
    }

    @Override
    public final Object visitGetter(GetterDecl getter, Object data) {
        StringBuilder builder = (StringBuilder) data;
        String name = "getter";
        renderAccessor(getter, builder, name);
        // Every visit method returns UnitValue.INSTANCE; the output is what was appended to the
        // builder.
        return UnitValue.INSTANCE;
    }

    @Override
    public final Object visitValueParameter(ValueParameterDecl parameter, Object data) {
        StringBuilder builder = (StringBuilder) data;
        boolean includeName = true;
        boolean includeType = true;
        ((DeclarationRenderer) this.delegate).renderValueParameter(parameter, includeName, builder, includeType);
        return UnitValue.INSTANCE;
    }

    @Override
    public final Object visitTypeParameter(TypeParameterDecl typeParameter, Object data) {
        StringBuilder builder = (StringBuilder) data;
        boolean includeName = true;
        ((DeclarationRenderer) this.delegate).renderTypeParameter(typeParameter, builder, includeName);
        return UnitValue.INSTANCE;
    }

    @Override
    public final void removeCallbacks(MenuModel menu, MenuItemModel presenter) {
        Handler handler = ((CascadingPopup) this.delegate).subMenuHoverHandler;
        handler.removeCallbacksAndMessages(menu);
    }

    @Override
    public final Object visitName(ModuleDecl declaration, Object data) {
        StringBuilder builder = (StringBuilder) data;
        builder.append(declaration.getName());
        return UnitValue.INSTANCE;
    }

    @Override
    public final Object visitSetter(SetterDecl setter, Object data) {
        StringBuilder builder = (StringBuilder) data;
        String name = "setter";
        renderAccessor(setter, builder, name);
        return UnitValue.INSTANCE;
    }

    @Override
    public final Object visitPackageView(PackageViewDecl packageView, Object data) {
        StringBuilder builder = (StringBuilder) data;
        DeclarationRenderer renderer = (DeclarationRenderer) this.delegate;
        renderer.getClass();
        Path2 fqName = packageView.fqName;
        String keyword = renderer.renderKeyword("package");
        builder.append(keyword);
        PathSegment shortName = fqName.raw;
        shortName.getClass();
        String renderedName = renderer.escape(TypeUtils.renderPath(PathSegment.pathSegments(shortName)));
        // The space is added only when a name follows, so an empty path leaves no trailing space.
        if (renderedName.length() > 0) {
            builder.append(" ");
            builder.append(renderedName);
        }
        if (renderer.options.includeContainerInfo()) {
            builder.append(" in context of ");
            renderer.renderName(packageView.module, builder, false);
        }
        return UnitValue.INSTANCE;
    }

    @Override
    public final Object visitTypeAlias(TypeAliasDecl typeAlias, Object data) {
        StringBuilder builder = (StringBuilder) data;
        DeclarationRenderer renderer = (DeclarationRenderer) this.delegate;
        renderer.getClass();
        renderer.renderAnnotations(builder, typeAlias, null);
        VisibilityValue visibility = typeAlias.visibility;
        visibility.getClass();
        renderer.renderVisibility(visibility, builder);
        renderer.renderMemberModifiers(typeAlias, builder);
        String typealiasKeyword = renderer.renderKeyword("typealias");
        builder.append(typealiasKeyword);
        builder.append(" ");
        boolean includeAnnotations = true;
        renderer.renderName(typeAlias, builder, includeAnnotations);
        List typeParams = typeAlias.getDeclaredTypeParameters();
        boolean newline = false;
        renderer.renderTypeParameters(typeParams, builder, newline);
        renderer.renderCapturedTypeParameters(typeAlias, builder);
        builder.append(" = ");
        TypeRef expandedType = typeAlias.getExpandedType();
        String expandedTypeText = renderer.renderType(expandedType);
        builder.append(expandedTypeText);
        return UnitValue.INSTANCE;
    }

    @Override
    public final Object visitTypeParameterBounds(NamedDescriptor bounds, Object data) {
        StringBuilder builder = (StringBuilder) data;
        boolean includeName = true;
        ((DeclarationRenderer) this.delegate).renderName(bounds, builder, includeName);
        return UnitValue.INSTANCE;
    }

    @Override
    public void onStateChange(int event) {
    }

    @Override
    public final Object visitTypeProjection(PropertyDecl projection, Object data) {
        StringBuilder builder = (StringBuilder) data;
        ((DeclarationRenderer) this.delegate).renderProperty(projection, builder);
        return UnitValue.INSTANCE;
    }

    @Override
    public final void postMenuDismiss(MenuModel menu, MenuItemModel presenter) {
        CascadingPopup callback = (CascadingPopup) this.delegate;
        Handler handler = callback.subMenuHoverHandler;
        handler.removeCallbacksAndMessages(null);
        ArrayList menuItems = callback.showingMenus;
        int menuIndex = -1;
        int count = menuItems.size();
        for (int i = 0; i < count; i++) {
            ShowingMenu item = (ShowingMenu) menuItems.get(i);
            if (menu == item.menu) {
                menuIndex = i;
                break;
            }
        }
        // A menu not among the showing menus schedules nothing, so only the cleanup above takes
        // effect.
        if (menuIndex == -1) {
            return;
        }
        int nextIndex = menuIndex + 1;
        ShowingMenu nextEntry = null;
        if (nextIndex < menuItems.size()) {
            ShowingMenu entry = (ShowingMenu) menuItems.get(nextIndex);
            nextEntry = entry;
        }
        HoverRunnable snapshot = new HoverRunnable(this, nextEntry, presenter, menu);
        long currentTimeMs = SystemClock.uptimeMillis();
        long exitDelayMs = 200;
        // The delay is added to uptimeMillis because Handler.postAtTime measures time on that
        // clock.
        long delayMs = currentTimeMs + exitDelayMs;
        // The menu is the token, so removeCallbacks for this menu can cancel the runnable before
        // it fires.
        handler.postAtTime(snapshot, menu, delayMs);
    }

    @Override
    public final void lock() {
        ((ReentrantLock) this.delegate).lock();
    }

    @Override
    public final Object visitFunction(FunctionDecl function, Object data) {
        renderFunction(function, (StringBuilder) data);
        return UnitValue.INSTANCE;
    }

    @Override
    public final Object visitClass(ClassDecl descriptor, Object data) {
        StringBuilder builder = (StringBuilder) data;
        DeclarationRenderer renderer = (DeclarationRenderer) this.delegate;
        RenderOptions options = renderer.options;
        DeclKind klassKind = DeclKind.ENUM_ENTRY;
        boolean isEnumEntry = descriptor.getKind() == klassKind;
        if (!options.startFromName()) {
            List annotations = descriptor.getClassContextReceivers();
            annotations.getClass();
            renderer.renderContextReceivers(builder, annotations);
            renderer.renderAnnotations(builder, descriptor, null);
            if (!isEnumEntry) {
                VisibilityValue source = descriptor.getVisibility();
                source.getClass();
                renderer.renderVisibility(source, builder);
            }
            boolean isInterface = descriptor.getKind() == DeclKind.INTERFACE;
            ModalityKind abstractModality = ModalityKind.ABSTRACT;
            // Modality is written unless the declaration is an abstract interface or a final
            // singleton; for example, neither "abstract interface" nor "final object" is produced.
            // implicitModality lets the renderer omit the default.
            boolean abstractInInterfaceNeedsRendering = !isInterface || descriptor.getModality() != abstractModality;
            if (abstractInInterfaceNeedsRendering && (!descriptor.getKind().isSingleton() || descriptor.getModality() != ModalityKind.FINAL)) {
                ModalityKind modality = descriptor.getModality();
                modality.getClass();
                renderer.renderModality(modality, builder, DeclarationRenderer.implicitModality(descriptor));
            }
            renderer.renderMemberModifiers(descriptor, builder);
            // Each of these modifiers appears only when the options allow it and the descriptor
            // has it.
            boolean innerCondition = options.getModifiers().contains(RenderModifier.INNER) && descriptor.isInner();
            renderer.renderModifier(builder, innerCondition, "inner");
            boolean dataCondition = options.getModifiers().contains(RenderModifier.DATA) && descriptor.isData();
            renderer.renderModifier(builder, dataCondition, "data");
            boolean inlineCondition = options.getModifiers().contains(RenderModifier.INLINE) && descriptor.isInline();
            renderer.renderModifier(builder, inlineCondition, "inline");
            boolean valueCondition = options.getModifiers().contains(RenderModifier.VALUE) && descriptor.isValue();
            renderer.renderModifier(builder, valueCondition, "value");
            boolean funCondition = options.getModifiers().contains(RenderModifier.FUN) && descriptor.isFun();
            renderer.renderModifier(builder, funCondition, "fun");
            String keywordText;
            // The companion check comes before the kind switch, so a companion object never gets
            // the plain "object" keyword.
            if (descriptor.isCompanionObject()) {
                keywordText = "companion object";
            } else {
                DeclKind classReference = descriptor.getKind();
                int classKindOrdinal = classReference.ordinal();
                switch (classKindOrdinal) {
                    case 0:
                        keywordText = "class";
                        break;
                    case 1:
                        keywordText = "interface";
                        break;
                    case 2:
                        keywordText = "enum class";
                        break;
                    case 3:
                        keywordText = "enum entry";
                        break;
                    case 4:
                        keywordText = "annotation class";
                        break;
                    case 5:
                        keywordText = "object";
                        break;
                    default:
                        // An unknown kind ordinal ends rendering here with null instead of
                        // UnitValue.
                        Assertions.noWhenBranchMatched();
                        return null;
                }
            }
            String keywordAndSpace = renderer.renderKeyword(keywordText);
            builder.append(keywordAndSpace);
        }
        // A companion's text comes from its own branch: with renderCompanionObjectName on, it adds
        // "of" and the outer name, for example "companion object of Foo". It writes its own name
        // only in debug mode or when that name is not the default companion name.
        if (!DeclUtils.isCompanion(descriptor)) {
            if (!options.startFromName()) {
                DeclarationRenderer.appendSpaceIfNeeded(builder);
            }
            boolean includeObject = true;
            renderer.renderName(descriptor, builder, includeObject);
        } else {
            OptionProperty renderCompanionOption = options.renderCompanionObjectName;
            PropertyRef renderCompanionProp = RenderOptions.PROPERTIES[31];
            renderCompanionOption.getClass();
            renderCompanionProp.getClass();
            boolean renderCompanion = ((Boolean) renderCompanionOption.value).booleanValue();
            if (renderCompanion) {
                // Without startFromName the "companion object" keyword was already written above,
                // so it is added here only in that mode to avoid repeating it.
                if (options.startFromName()) {
                    builder.append("companion object");
                }
                DeclarationRenderer.appendSpaceIfNeeded(builder);
                Declaration containingClassOrObject = descriptor.getContainingDeclaration();
                if (containingClassOrObject != null) {
                    builder.append("of ");
                    SimpleName containingName = containingClassOrObject.getName();
                    containingName.getClass();
                    boolean escape = false;
                    String containingNameText = renderer.renderSimpleName(containingName, escape);
                    builder.append(containingNameText);
                }
            }
            if (options.isDebugMode() || !Objects2.areEqual(descriptor.getName(), SpecialNames.DEFAULT_COMPANION_NAME)) {
                if (!options.startFromName()) {
                    DeclarationRenderer.appendSpaceIfNeeded(builder);
                }
                SimpleName className = descriptor.getName();
                className.getClass();
                boolean escape = true;
                String renderedName2 = renderer.renderSimpleName(className, escape);
                builder.append(renderedName2);
            }
        }
        if (!isEnumEntry) {
            List typeParams = descriptor.getDeclaredTypeParameters();
            typeParams.getClass();
            boolean newLine = false;
            renderer.renderTypeParameters(typeParams, builder, newLine);
            renderer.renderCapturedTypeParameters(descriptor, builder);
            // Singletons have no primary constructor to show; for other kinds, with the option on,
            // " constructor(...)" is written with its annotations and visibility.
            if (!descriptor.getKind().isSingleton()) {
                OptionProperty renderPrimaryConstructorOption = options.renderPrimaryConstructor;
                PropertyRef renderPrimaryConstructorProp = RenderOptions.PROPERTIES[7];
                renderPrimaryConstructorOption.getClass();
                renderPrimaryConstructorProp.getClass();
                boolean renderPrimaryConstructor = ((Boolean) renderPrimaryConstructorOption.value).booleanValue();
                if (renderPrimaryConstructor) {
                    ConstructorDecl ctor = descriptor.getPrimaryConstructor();
                    if (ctor != null) {
                        builder.append(" ");
                        renderer.renderAnnotations(builder, ctor, null);
                        VisibilityValue ctorVisibility = ctor.getVisibility();
                        ctorVisibility.getClass();
                        renderer.renderVisibility(ctorVisibility, builder);
                        String ctorKeyword = renderer.renderKeyword("constructor");
                        builder.append(ctorKeyword);
                        List args = ctor.getValueParameters();
                        args.getClass();
                        boolean parenthesized = ctor.hasSynthesizedParameterNames();
                        renderer.renderValueParameters(args, parenthesized, builder);
                    }
                }
            }
            OptionProperty excludeSupertypesOption = options.withoutSuperTypes;
            PropertyRef excludeSupertypesProp = RenderOptions.PROPERTIES[22];
            excludeSupertypesOption.getClass();
            excludeSupertypesProp.getClass();
            boolean excludeSupertypes = ((Boolean) excludeSupertypesOption.value).booleanValue();
            // Supertypes are skipped when the option excludes them or when the class's default
            // type is Nothing.
            if (!excludeSupertypes && !BuiltIns.isNothing(descriptor.getDefaultType())) {
                Collection immediateSupertypes = descriptor.getTypeConstructor().getSupertypes();
                immediateSupertypes.getClass();
                int size = immediateSupertypes.size();
                boolean shouldRenderSupertypes;
                // A single Any supertype is implied and not written out.
                if (size == 1) {
                    Iterator unitIterator = immediateSupertypes.iterator();
                    boolean unitCheck = unitIterator.hasNext();
                    if (unitCheck) {
                        TypeRef firstSupertype = (TypeRef) unitIterator.next();
                        boolean isUnitSupertype = BuiltIns.isAny(firstSupertype);
                        shouldRenderSupertypes = !isUnitSupertype;
                    } else {
                        shouldRenderSupertypes = true;
                    }
                } else {
                    shouldRenderSupertypes = true;
                }
                // Supertypes are joined with ", " after ": " and each is rendered through a
                // RendererLambda bound to this renderer.
                if (!immediateSupertypes.isEmpty() && shouldRenderSupertypes) {
                    DeclarationRenderer.appendSpaceIfNeeded(builder);
                    builder.append(": ");
                    String separator = ", ";
                    RendererLambda callback = new RendererLambda(renderer, (byte) 1);
                    CollectionsKt.joinToAppendable(immediateSupertypes, builder, separator, null, null, callback, 60);
                }
            }
            // The where clause uses the same declared type parameters rendered before the name
            // suffix.
            renderer.renderWhereSuffix(builder, typeParams);
        }
        return UnitValue.INSTANCE;
    }

    @Override
    public final Object visitPackageFragment(PackageFragmentDecl fragment, Object data) {
        StringBuilder builder = (StringBuilder) data;
        DeclarationRenderer renderer = (DeclarationRenderer) this.delegate;
        renderer.getClass();
        Path2 fqName = fragment.fqName;
        String keyword = renderer.renderKeyword("package-fragment");
        builder.append(keyword);
        PathSegment shortName = fqName.raw;
        shortName.getClass();
        String shortNameRendered = renderer.escape(TypeUtils.renderPath(PathSegment.pathSegments(shortName)));
        int nameLength = shortNameRendered.length();
        if (nameLength > 0) {
            builder.append(" ");
            builder.append(shortNameRendered);
        }
        boolean shouldRenderContext = renderer.options.includeContainerInfo();
        if (shouldRenderContext) {
            builder.append(" in ");
            boolean escape = false;
            renderer.renderName(fragment.getContainingDeclaration(), builder, escape);
        }
        return UnitValue.INSTANCE;
    }

    @Override
    public final WindowInsetsCompat onApplyWindowInsets(View view, WindowInsetsCompat insets) {
        CoordinatorLayout coordinator = (CoordinatorLayout) this.delegate;
        boolean same = Objects.equals(coordinator.o, insets);
        if (!same) {
            coordinator.o = insets;
            int topInset = insets.getSystemWindowInsetTop();
            boolean hasTopInset = topInset > 0;
            coordinator.p = hasTopInset;
            boolean hasBackground = hasTopInset || coordinator.getBackground() != null;
            coordinator.setWillNotDraw(!hasBackground);
            boolean consumed = insets.impl.isConsumed();
            if (!consumed) {
                int count = coordinator.getChildCount();
                for (int i = 0; i < count; i++) {
                    View child = coordinator.getChildAt(i);
                    WeakHashMap viewStates = ViewStateRegistry.STATES;
                    if (!child.getFitsSystemWindows()) continue;
                    ChildLayoutParams childParams = (ChildLayoutParams) child.getLayoutParams();
                    ChildBehavior behavior = childParams.behavior;
                    if (behavior == null) continue;
                    // Each behavior may return different insets, and the next child receives that
                    // result rather than the original.
                    insets = behavior.onApplyWindowInsets(coordinator, child, insets);
                    if (insets.impl.isConsumed()) {
                        break;
                    }
                }
            }
            coordinator.requestLayout();
        }
        return insets;
    }

    @Override
    public final void onCloseMenu(MenuModel menu, boolean allMenusAreClosing) {
        if (menu instanceof SubMenuModel) {
            menu.getRootMenu().close(false);
        }
        MenuPresenterCallback callback = ((androidx.appcompat.widget.b) this.delegate).e;
        if (callback != null) {
            callback.onCloseMenu(menu, allMenusAreClosing);
        }
    }

    @Override
    public final boolean onMenuItemSelected(MenuModel menu, MenuItem item) {
        ActionMenuView view = (ActionMenuView) this.delegate;
        MenuItemClickListener selectedListener = view.A;
        if (selectedListener != null) {
            ToolbarClickAdapter compatListener = (ToolbarClickAdapter) selectedListener;
            Toolbar toolbar = compatListener.toolbar;
            boolean consumed = toolbar.G.g(item);
            if (!consumed) {
                ToolbarMenuListener listener = toolbar.I;
                if (listener != null) {
                    ToolbarMenuCallback callback = (ToolbarMenuCallback) listener;
                    consumed = callback.actionBar.windowCallback.wrapped.onMenuItemSelected(0, item);
                } else {
                    consumed = false;
                }
            }
            if (consumed) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final void onMenuModeChange(MenuModel menu) {
        ActionMenuView view = (ActionMenuView) this.delegate;
        MenuEventListener modeListener = view.v;
        if (modeListener != null) {
            modeListener.onMenuModeChange(menu);
        }
    }

    @Override
    public void onPageSelected(int position) {
    }

    @Override
    public void onPageScrolled(int position, float positionOffset) {
    }

    @Override
    public final void showDialogContent(Object wrapper) {
        ViewOwner contentWrapper = (ViewOwner) wrapper;
        DialogFragmentBase dialog = (DialogFragmentBase) this.delegate;
        if (contentWrapper != null && dialog.showsDialog) {
            View dialogView = dialog.requireView();
            if (dialogView.getParent() == null) {
                if (dialog.dialogInstance != null) {
                    // Level 3 is Log.DEBUG, so the message is built only when debug logging is
                    // enabled for the fragment manager.
                    if (FragmentManager.isLoggingEnabled(3)) {
                        String tag = "FragmentManager";
                        StringBuilder sb = new StringBuilder();
                        String prefix = "DialogFragment ";
                        sb.append(prefix);
                        sb.append(this);
                        String message = " setting the content view on ";
                        sb.append(message);
                        sb.append(dialog.dialogInstance);
                        String logMessage = sb.toString();
                        Log.d(tag, logMessage);
                    }
                    dialog.dialogInstance.setContentView(dialogView);
                    return;
                }
            } else {
                String message = "DialogFragment can not be attached to a container view";
                IllegalStateHelper.raise(message);
            }
        }
    }

    @Override
    public final Object visitConstructor(ConstructorDecl constructor, Object data) {
        boolean isPrimary = constructor.isPrimary;
        StringBuilder builder = (StringBuilder) data;
        DeclarationRenderer renderer = (DeclarationRenderer) this.delegate;
        renderer.getClass();
        renderer.renderAnnotations(builder, constructor, null);
        RenderOptions options = renderer.options;
        boolean renderDefaultVisibility = options.renderDefaultVisibility();
        boolean visibilityRendered = false;
        if (renderDefaultVisibility || constructor.getContainingClass().getModality() != ModalityKind.SEALED) {
            VisibilityValue visibility = constructor.getVisibility();
            visibility.getClass();
            boolean rendered = renderer.renderVisibility(visibility, builder);
            visibilityRendered = rendered;
        }
        renderer.renderMemberKind(constructor, builder);
        OptionProperty constructorKeywordOption = options.renderConstructorKeyword;
        PropertyRef constructorKeywordProp = RenderOptions.PROPERTIES[40];
        constructorKeywordOption.getClass();
        constructorKeywordProp.getClass();
        boolean alwaysRenderKeyword = ((Boolean) constructorKeywordOption.value).booleanValue();
        boolean isSecondary = !isPrimary;
        boolean shouldRenderKeyword = alwaysRenderKeyword || isSecondary || visibilityRendered;
        if (shouldRenderKeyword) {
            String keywordName = "constructor";
            String text = renderer.renderKeyword(keywordName);
            builder.append(text);
        }
        ClassDecl klass = constructor.getConstructedClass();
        klass.getClass();
        boolean shouldRenderName = options.renderClassNameInConstructor();
        if (shouldRenderName) {
            // The space is only needed when the keyword was written; otherwise the name starts the
            // text.
            if (shouldRenderKeyword) {
                String space = " ";
                builder.append(space);
            }
            renderer.renderName(klass, builder, true);
            List typeParams = constructor.getTypeParameters();
            renderer.renderTypeParameters(typeParams, builder, false);
        }
        List params = constructor.getValueParameters();
        params.getClass();
        boolean parenthesized = constructor.hasSynthesizedParameterNames();
        renderer.renderValueParameters(params, parenthesized, builder);
        OptionProperty delegationOption = options.renderConstructorDelegation;
        PropertyRef delegationProp = RenderOptions.PROPERTIES[15];
        delegationOption.getClass();
        delegationProp.getClass();
        boolean renderDelegation = ((Boolean) delegationOption.value).booleanValue();
        // For a secondary constructor with delegation on, " : this(...)" lists the primary
        // constructor's parameters that have no default and no vararg. For example, a primary (a,
        // b = 0, vararg c) yields " : this(a)". Nothing is appended if no such parameter exists.
        if (renderDelegation && isSecondary) {
            CallableWithParameters primary = klass.getPrimaryConstructor();
            if (primary != null) {
                List primaryParams = primary.getValueParameters();
                primaryParams.getClass();
                Iterable iterable = (Iterable) primaryParams;
                ArrayList required = new ArrayList();
                // Only parameters without default value and without vararg are passed on.
                for (Object item : iterable) {
                    ValueParameterDecl param = (ValueParameterDecl) item;
                    if (!param.declaresDefaultValue() && param.varargElementType == null) {
                        required.add(item);
                    }
                }
                if (!required.isEmpty()) {
                    String divider = " : ";
                    builder.append(divider);
                    String key = "this";
                    String thisKeyword = renderer.renderKeyword(key);
                    builder.append(thisKeyword);
                    String joined = CollectionsKt.joinToText(required, ", ", "(", ")", 0, NameRenderers.VALUE_PARAMETER_NAME, 24);
                    builder.append(joined);
                }
            }
        }
        // The where clause is tied to the same option as the class name, so it appears only when
        // the name and type parameters were rendered.
        boolean renderWhere = options.renderClassNameInConstructor();
        if (renderWhere) {
            List typeParameters = constructor.getTypeParameters();
            renderer.renderWhereSuffix(builder, typeParameters);
        }
        return UnitValue.INSTANCE;
    }

    /**
     * Adds a node to the kind-26 sorted set. An unattached node is first reported to
     * StateChecks.fail, and the add runs only if that call returns.
     */
    public final void addNode(TreeNode node) {
        if (!node.isAttached()) {
            StateChecks.fail("DepthSortedSet.add called on an unattached node");
        }
        ((SortedNodeSet) this.delegate).add(node);
    }

    @Override
    public final String toString() {
        switch (this.kind) {
            case 26:
                return ((SortedNodeSet) this.delegate).toString();
        }
        return super.toString();
    }

    public final void flush() {
        OutputTarget byteString = (OutputTarget) this.delegate;
        byteString.getClass();
    }

    @Override
    public final void unlock() {
        ((ReentrantLock) this.delegate).unlock();
    }

    /**
     * Reads the IAB keys from the preferences. gdprApplies equal to 1 gives EEA_GDPR no matter
     * what the GPP string holds. Otherwise a missing or blank GPP string gives OTHER and any other
     * string gives REGULATED_US_STATE. For example, gdprApplies 0 with a non-blank GPP string
     * gives REGULATED_US_STATE.
     */
    public final PrivacyRegion getGdprConsent() {
        SharedPreferences shared = (SharedPreferences) this.delegate;
        Object gdprInt;
        try {
            // A missing key yields -1; a read that throws, such as a non-integer stored value, is
            // also turned into -1 below.
            int intPref = shared.getInt("IABTCF_gdprApplies", -1);
            gdprInt = Integer.valueOf(intPref);
        } catch (Throwable commonThrowable) {
            gdprInt = new Failure(commonThrowable);
        }
        gdprInt = gdprInt instanceof Failure ? -1 : gdprInt;
        int gdprApplies = ((Number) gdprInt).intValue();
        Object gppInt;
        try {
            String stringPref = "IABGPP_HDR_GppString";
            // A null default means a missing GPP string and a failed read both end up as null and
            // count as no US signal.
            String value = shared.getString(stringPref, null);
            gppInt = value;
        } catch (Throwable commonThrowable) {
            gppInt = new Failure(commonThrowable);
        }
        if (gppInt instanceof Failure) {
            gppInt = null;
        }
        String usPrivateString = (String) gppInt;
        PrivacyRegion consent;
        if (gdprApplies == 1) {
            consent = PrivacyRegion.EEA_GDPR;
        } else if (usPrivateString == null || StringsUtils.isBlank(usPrivateString)) {
            consent = PrivacyRegion.OTHER;
        } else {
            consent = PrivacyRegion.REGULATED_US_STATE;
        }
        return consent;
    }

    /**
     * If the feature state is already 1, an already-true result is returned at once. Otherwise a
     * state starting at false is returned and a ConsentStateUpdater is registered with it and this
     * object, so any later change is left to that updater.
     */
    public final ObservableValue requestConsentInfo() {
        FeatureFlags instance = FeatureFlags.getInstance();
        int gdprMode = instance.getState();
        boolean valid = gdprMode == 1;
        if (valid) {
            return new BooleanResult(true);
        }
        Boolean initial = Boolean.FALSE;
        ConsentState compose = androidx.compose.runtime.e.e(initial);
        ConsentStateUpdater observer = new ConsentStateUpdater(compose, this);
        instance.register(observer);
        return compose;
    }

    /**
     * Shrinks the delegate canvas by insets on each side and moves the origin to the left and top
     * insets. sizeWidth and sizeHeight are the left and top insets; contentWidth and contentHeight
     * are the right and bottom ones. For example, a 100 by 80 canvas with insets 10, 5, 20 and 15
     * becomes 70 by 60, translated by (10, 5).
     */
    public final void setBounds(float sizeWidth, float sizeHeight, float contentWidth, float contentHeight) {
        CanvasState canvas = (CanvasState) this.delegate;
        DrawTransform transform = canvas.getTransform();
        long mask = canvas.getSize();
        float viewportWidth = Float.intBitsToFloat((int) (mask >> 32));
        float totalInsetWidth = contentWidth + sizeWidth;
        float effectiveWidth = viewportWidth - totalInsetWidth;
        int mask2 = (int) (mask & 0xffffffffL);
        float viewportHeight = Float.intBitsToFloat(mask2);
        float totalInsetHeight = contentHeight + sizeHeight;
        float effectiveHeight = viewportHeight - totalInsetHeight;
        int widthBits = Float.floatToRawIntBits(effectiveWidth);
        // The new size is packed like the canvas size: the width's raw float bits in the high 32
        // bits and the height's in the low 32 bits.
        long result = (widthBits & 0xffffffffL) << 32;
        int heightBits = Float.floatToRawIntBits(effectiveHeight);
        result |= heightBits & 0xffffffffL;
        // A negative width or height, meaning the insets exceed the canvas, is reported to
        // ArgumentChecks.fail before setSize is called.
        if (!(Float.intBitsToFloat((int) (result >> 32)) >= 0.0f && Float.intBitsToFloat((int) (0xffffffffL & result)) >= 0.0f)) {
            ArgumentChecks.fail("Width and height must be greater than or equal to zero");
        }
        canvas.setSize(result);
        transform.translate(sizeWidth, sizeHeight);
    }

    /**
     * Picks a color value in three steps: the text style's own color if specified, else the value
     * found for ContentColorKey if present and specified, else the value found for
     * DefaultColorKey, which is returned as is.
     */
    public final long getMeasuredSize() {
        StyledNode carrier = (StyledNode) this.delegate;
        ColorHolder sizeValue = (ColorHolder) carrier.textStyle.current;
        long sizeBits = sizeValue.color;
        // 16 marks an unspecified value.
        long unspecifiedValue = 16;
        boolean hasExpectingSelector = sizeBits != unspecifiedValue;
        if (hasExpectingSelector) {
            return sizeBits;
        }
        ContentColorKey contentSize = ContentColorKey.INSTANCE;
        ContentColorValue contentTarget = (ContentColorValue) Coroutines.currentValueOf(carrier, contentSize);
        // A missing content value falls through to the default value, just as an unspecified one
        // does.
        if (contentTarget != null) {
            long contentBits = contentTarget.color;
            boolean normalWay = contentBits != unspecifiedValue;
            if (normalWay) {
                return contentBits;
            }
        }
        DefaultColorKey clippedMeasurer = DefaultColorKey.INSTANCE;
        ColorKt background = (ColorKt) Coroutines.currentValueOf(carrier, clippedMeasurer);
        long fullSize = background.value;
        return fullSize;
    }
}
