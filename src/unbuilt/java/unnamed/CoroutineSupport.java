/*
 * Static helpers for several separate areas: starting coroutines, resuming tasks and reporting
 * their exceptions; entering, reusing and restoring state snapshots; projecting pointer positions
 * onto one axis; reading SQLite foreign-key and index metadata; immutable copies, dotted-path
 * trimming and index checks; two composable UI builders; accessibility page actions; layout
 * bounds; and reflection lookups. The methods share no mutable fields; the snapshot helpers share
 * the thread-local current snapshot in SnapshotThreadLocal. restoreSnapshotOrDispose handles both
 * outcomes of takeMutableSnapshotIfNeeded: the same owned snapshot handed back with its observer
 * cleared, or a new snapshot that was entered. Positions and sizes travel as longs, with one
 * 32-bit value in the high half and one in the low half.
 */
package unnamed;

import android.content.res.Configuration;
import android.content.res.Resources;
import android.view.MotionEvent;
import android.view.View;

import com.norlebex.moreapps.MoreAppsEnum;

import java.io.InputStream;
import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Member;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import kotlinx.coroutines.DispatchException;

import sun.misc.Unsafe;

/**
 * Holds only static members and is abstract, so it cannot be instantiated directly.
 */
public abstract class CoroutineSupport {

   public static final float DEFAULT_WIDTH = 24.0F;
   public static final float DEFAULT_HEIGHT = 24.0F;
   public static final EmptyHolderType EMPTY_HOLDER = new EmptyHolderType();
   /**
    * Each marker is its own object, so two markers with the same name or tag are still distinct
    * instances.
    */
   public static final SentinelMarker REMOVED_TASK = new SentinelMarker("REMOVED_TASK", (byte) 22);
   public static final SentinelMarker CLOSED_EMPTY = new SentinelMarker("CLOSED_EMPTY", (byte) 22);
   public static final SentinelMarker STATE_REG = new SentinelMarker("STATE_REG", (byte) 22);
   public static final SentinelMarker STATE_COMPLETED = new SentinelMarker("STATE_COMPLETED", (byte) 22);
   public static final SentinelMarker STATE_CANCELLED = new SentinelMarker("STATE_CANCELLED", (byte) 22);
   public static final SentinelMarker NO_RESULT = new SentinelMarker("NO_RESULT", (byte) 22);
   public static final SentinelMarker PARAM_CLAUSE_0 = new SentinelMarker("PARAM_CLAUSE_0", (byte) 22);
   public static final ByteSentinelSevenType BYTE_SEVEN_SENTINEL = new ByteSentinelSevenType((byte) 7);
   public static final ByteSentinelEightType BYTE_EIGHT_SENTINEL = new ByteSentinelEightType((byte) 8);

   /**
    * Builds the coroutine object with StartMode.DEFAULT around the block and context, then returns
    * it through CoroutineBuilders.asDeferred as a deferred result.
    */
   public static DeferredResult startAsync(CoroutineContextMap context, TwoArgFunction block) {
      EventCursorReader coroutine = new EventCursorReader(context, StartMode.DEFAULT, block, (byte) 2);
      return CoroutineBuilders.asDeferred(coroutine);
   }

    /**
     * Reuses the given snapshot when it is a transparent snapshot owned by the current thread, clearing its
     * read observer; otherwise takes a nested snapshot and enters it.
     */
   public static SnapshotBase takeMutableSnapshotIfNeeded(SnapshotBase snapshotBase) {
      if (snapshotBase instanceof TransparentSnapshot) {
         TransparentSnapshot transparent = (TransparentSnapshot) snapshotBase;
         // Reuse needs the owner to match ErrorReporter.current(); a transparent snapshot with
         // another owner fails both checks and falls through to taking a new nested snapshot.
         if (transparent.ownerId == ErrorReporter.current()) {
            // With the observer cleared, reads in the reused snapshot go unobserved until the
            // caller restores the saved observer.
            transparent.readObserver = null;
            return snapshotBase;
         }
      }

      if (snapshotBase instanceof NestedSnapshot) {
         NestedSnapshot nested = (NestedSnapshot) snapshotBase;
         if (nested.ownerId == ErrorReporter.current()) {
            nested.readObserver = null;
            return snapshotBase;
         }
      }

      // The new snapshot gets no read observer and is entered here; because it differs from the
      // argument, the caller must later restore the previous snapshot and dispose this one.
      SnapshotBase snapshot = SnapshotThreadLocal.takeNestedSnapshot(snapshotBase, null, false);
      snapshot.enter();
      return snapshot;
   }

   /**
    * Runs block with readObserver active and returns its result, by one of three paths: an owned
    * transparent current snapshot has its observers swapped in place; a current snapshot that is
    * neither null nor global gets a nested child; otherwise a new transparent snapshot wraps the
    * global snapshot, or nothing when none is current.
    */
   public static Object runInSnapshot(SnapshotBlock readObserver, Action block) {
      SnapshotBase current = (SnapshotBase) SnapshotThreadLocal.threadLocal.get();
      if (current instanceof TransparentSnapshot) {
         TransparentSnapshot transparent = (TransparentSnapshot) current;
         if (transparent.ownerId == ErrorReporter.current()) {
            UnaryFunction priorReadObserver = transparent.readObserver;
            // Both observers are saved first so the finally block can put them back even when
            // block throws.
            UnaryFunction priorWriteObserver = transparent.writeObserver;

            try {
               ((TransparentSnapshot) current).readObserver = SnapshotThreadLocal.makeSnapshot(readObserver, priorReadObserver, true);
               ((TransparentSnapshot) current).writeObserver = priorWriteObserver;
               return block.invoke();
            } finally {
               // Restoring in finally leaves the caller's observers as they were whether block
               // returns or throws.
               transparent.readObserver = priorReadObserver;
               transparent.writeObserver = priorWriteObserver;
            }
         }
      }

      SnapshotBase snapshot;
      // A null or global current snapshot leads to the transparent wrapper; any other kind is
      // nested.
      if (current != null && !(current instanceof GlobalSnapshot)) {
         snapshot = current.takeNestedSnapshot(readObserver);
      } else {
         int i = 6 >> 0;
         snapshot = new TransparentSnapshot(current instanceof GlobalSnapshot ? (GlobalSnapshot) current : null, readObserver, null, true, false);
      }

      Object result;
      try {
         // enter returns the snapshot that was current. The nested try blocks restore it first and
         // dispose the temporary snapshot second, in that order, even on exceptions.
         SnapshotBase previous = snapshot.enter();

         try {
            result = block.invoke();
         } finally {
            SnapshotBase.restoreCurrent(previous);
         }
      } finally {
         snapshot.dispose();
      }

      return result;
   }

    /**
     * Restores the read observer when the entered snapshot is the previous one itself; otherwise restores the
     * previous snapshot as current and disposes the entered one.
     *
     * @param previous the snapshot that was current before entering
     * @param snapshot the snapshot that was entered
     * @param previousReadObserver the read observer to restore
     */
   public static void restoreSnapshotOrDispose(SnapshotBase previous, SnapshotBase snapshot, UnaryFunction previousReadObserver) {
      if (previous == snapshot) {
         if (previous instanceof TransparentSnapshot) {
            ((TransparentSnapshot) previous).readObserver = previousReadObserver;
            return;
         }
         if (previous instanceof NestedSnapshot) {
            ((NestedSnapshot) previous).readObserver = previousReadObserver;
            return;
         }
         // Reached when the same snapshot is passed twice but is neither transparent nor nested, a
         // kind that takeMutableSnapshotIfNeeded never hands back unchanged.
         SnapshotChecks.fail(previous, "Non-transparent snapshot was reused: ");
         return;
      }
      // The previous snapshot becomes current before the entered one is disposed.
      SnapshotBase.restoreCurrent(previous);
      snapshot.dispose();
   }

   // Projects the change since the previous position onto the selected axis; consumed changes count as zero
   // unless ignoreConsumed is set.
   public static final long axisPositionChange(PointerChange change, AxisOrientation orientation, AxisSelector selector, boolean ignoreConsumed) {
      // Positions are two float bit patterns packed in one long: x in the high 32 bits, y in the
      // low 32 bits.
      long previous = change.previousPosition;
      projection: {
         if (orientation != null) {
            // Selector axis 1 reads the x half and axis 2 the y half; any other value leaves the
            // previous position unprojected.
            int axis = selector.axis;
            float value;
            if (axis == 1) {
               value = Float.intBitsToFloat((int) (previous >> 32));
            } else {
               if (axis != 2) {
                  break projection;
               }
               value = Float.intBitsToFloat((int) (previous & 0xffffffffL));
            }
            // The chosen value moves into the orientation's slot with the other half zero bits,
            // which is 0.0f. Example: previous (3.0, 5.0), axis 2, Horizontal gives (5.0, 0.0).
            if (orientation == AxisOrientation.Horizontal) {
               previous = (long) Float.floatToRawIntBits(value) << 32;
            } else {
               previous = Float.floatToRawIntBits(value) & 0xffffffffL;
            }
         }
      }
      // The delta is computed before the consumed check, so a consumed change still evaluates
      // axisPosition before returning 0.
      long delta = OffsetMath.minus(axisPosition(change, orientation, selector), previous);
      // ignoreConsumed true returns the real delta even after the change was consumed.
      if (!ignoreConsumed && change.consumed) {
         return 0L;
      }
      return delta;
   }

   /**
    * Applies the same projection as axisPositionChange to the current position; a null orientation
    * returns the packed position unchanged.
    */
   public static final long axisPosition(PointerChange change, AxisOrientation orientation, AxisSelector selector) {
      if (orientation == null) {
         return change.position;
      }
      int axis = selector.axis;
      float value;
      if (axis == 1) {
         value = Float.intBitsToFloat((int) (change.position >> 32));
      } else {
         if (axis != 2) {
            // An axis other than 1 or 2 returns the current position unprojected.
            return change.position;
         }
         value = Float.intBitsToFloat((int) (change.position & 0xffffffffL));
      }
      if (orientation == AxisOrientation.Horizontal) {
         return (long) Float.floatToRawIntBits(value) << 32;
      }
      // Non-horizontal orientations put the value in the y half. Example: axis 1 with position
      // (3.0, 5.0) gives (0.0, 3.0).
      return Float.floatToRawIntBits(value) & 0xffffffffL;
   }

   /**
    * Reads every remaining row of the statement into a mapping of its id, seq, from and to
    * columns, looked up by name, then returns the built list after CollectionUtils.sorted.
    */
   public static final List readForeignKeyMappings(SqlStatement statement) {
      int idColumn = CommonUtils.columnIndexOf(statement, "id");
      int seqColumn = CommonUtils.columnIndexOf(statement, "seq");
      int fromColumn = CommonUtils.columnIndexOf(statement, "from");
      int toColumn = CommonUtils.columnIndexOf(statement, "to");
      GrowableList mappings = RuntimeUtils.newListBuilder();
      // The statement is stepped to its end here but not closed; closing stays with the caller.
      while (statement.step()) {
         // id and seq are read as longs and narrowed to int.
         mappings.add(new ForeignKeyColumnMapping((int) statement.getLong(idColumn), (int) statement.getLong(seqColumn),
               statement.getText(fromColumn), statement.getText(toColumn)));
      }
      return CollectionUtils.sorted(RuntimeUtils.buildList(mappings));
   }

   public static final IndexInfo readIndex(SqlConnection connection, String name, boolean unique) {
      SqlStatement statement = connection.prepare("PRAGMA index_xinfo(`" + name + "`)");
      notFound: {
         IndexInfo index;
         try {
            int seqnoColumn = CommonUtils.columnIndexOf(statement, "seqno");
            int cidColumn = CommonUtils.columnIndexOf(statement, "cid");
            int nameColumn = CommonUtils.columnIndexOf(statement, "name");
            int descColumn = CommonUtils.columnIndexOf(statement, "desc");
            // columnIndexOf gives -1 for a missing column; the labelled break jumps to the path
            // that closes the statement and returns null.
            if (seqnoColumn == -1 || cidColumn == -1 || nameColumn == -1 || descColumn == -1) {
               break notFound;
            }
            // Both maps are keyed by seqno so the two lists can be built in the same key order; a
            // repeated seqno would overwrite the earlier entry.
            LinkedHashMap columnsBySeqno = new LinkedHashMap<>();
            LinkedHashMap ordersBySeqno = new LinkedHashMap<>();
            while (statement.step()) {
               // negative column ids are not table columns
               if ((int) statement.getLong(cidColumn) >= 0) {
                  int seqno = (int) statement.getLong(seqnoColumn);
                  String columnName = statement.getText(nameColumn);
                  // Any positive desc value maps to DESC and zero maps to ASC.
                  String order = statement.getLong(descColumn) > 0L ? "DESC" : "ASC";
                  columnsBySeqno.put(seqno, columnName);
                  ordersBySeqno.put(seqno, order);
               }
            }
            // The map holds entries in row order, so they are sorted again before the names are
            // copied out.
            Iterable sortedColumns = (Iterable) CollectionUtils.sortedWith((Iterable) columnsBySeqno.entrySet(), new LambdaComparator((byte) 24));
            ArrayList columnNames = new ArrayList<>(IterableUtils.collectionSizeOrDefault(sortedColumns, 10));
            for (Map.Entry entry : (Iterable<Map.Entry>) sortedColumns) {
               columnNames.add((String) entry.getValue());
            }
            List columns = CollectionUtils.toList(columnNames);
            Iterable sortedOrders = (Iterable) CollectionUtils.sortedWith((Iterable) ordersBySeqno.entrySet(), new LambdaComparator((byte) 25));
            ArrayList orderNames = new ArrayList<>(IterableUtils.collectionSizeOrDefault(sortedOrders, 10));
            for (Map.Entry entry : (Iterable<Map.Entry>) sortedOrders) {
               orderNames.add((String) entry.getValue());
            }
            List orders = CollectionUtils.toList(orderNames);
            index = new IndexInfo(name, unique, columns, orders);
         } catch (Throwable e) {
            // On any failure the statement is closed with the exception as cause, and the same
            // exception is then rethrown.
            try {
               throw e;
            } finally {
               Closeables.closeFinally(statement, e);
            }
         }
         // The success path and the missing-column path each close the statement once, with no
         // cause.
         Closeables.closeFinally(statement, null);
         return index;
      }
      Closeables.closeFinally(statement, null);
      return null;
   }

   /**
    * Takes the task's state and turns it into either a Failure around the exception or the
    * successful value, then resumes other with it. With useMode, other is cast to DispatchedCall
    * and its delegate is resumed directly under the call's thread context.
    */
   public static final void resumeWithContinuation(ResumableTask cancellableContinuation, ContinuationRef other, boolean useMode) {
      Object state = cancellableContinuation.takeState();
      Throwable e = cancellableContinuation.exceptionalResult(state);
      Object resume;
      if (e != null) {
         resume = new Failure(e);
      } else {
         resume = cancellableContinuation.successfulResult(state);
      }

      if (useMode) {
         DispatchedCall dispatched = (DispatchedCall) other;
         DelegateContinuation delegate = dispatched.continuation;
         Object value = dispatched.countOrElement;
         CoroutineContextMap laterContext = delegate.getContext();
         // Installs the call's context value and returns the old one, which has to be restored
         // after resuming.
         Object oldValue = Launcher.updateThreadContext(laterContext, value);
         // Tracking of the undispatched completion is set up only when the context held a real old
         // value; in finally it decides whether to restore.
         ThreadLocalCoroutine isNewState = (oldValue != Launcher.NO_THREAD_CONTEXT) ? CoroutineBuilders.updateUndispatchedCompletion(delegate, laterContext, oldValue) : null;

         try {
            delegate.resumeWith(resume);
         } finally {
            // Restores the context when no tracking object exists or when removeThreadLocalIfStale
            // returns true.
            if (isNewState == null || isNewState.removeThreadLocalIfStale()) {
               Launcher.restoreThreadContext(laterContext, oldValue);
            }

         }
      } else {
         other.resumeWith(resume);
      }

   }

   /**
    * Each call creates its own ChunkBuffer for the reader.
    */
   public static final SourceReader openSource(InputStream inputStream) {
      return new SourceReader(inputStream, new ChunkBuffer());
   }

   /**
    * Removes a dotted base prefix from path. Example: path a.b.c with base a.b gives c; path equal
    * to base gives EMPTY; a root base or a base that is not a dotted prefix returns path
    * unchanged.
    */
   public static final Path2 relativeTo(Path2 path, Path2 base) {
      PathSegment pathNode = path.node;
      PathSegment baseNode = base.node;
      // The dot check after the prefix keeps base a.b from matching path a.bc.
      if (!path.equals(base) && !baseNode.isRoot() && (!StringsExtensions.startsWith(pathNode.value, baseNode.value, false) || pathNode.value.charAt(baseNode.value.length()) != '.')) {
         return path;
      } else if (baseNode.isRoot()) {
         return path;
      } else if (path.equals(base)) {
         return Path2.EMPTY;
      } else {
         // Adding 1 skips the dot that separates base from the rest.
         return new Path2(pathNode.value.substring(baseNode.value.length() + 1));
      }
   }

   /**
    * Returns a shared empty list, a singleton, or an unmodifiable copy; because elements are
    * copied out, later changes to the argument don't show through.
    */
   public static final List unmodifiableListOf(List list) {
      switch (list.size()) {
         case 0:
            return EmptyListHolder.instance;
         case 1:
            return Collections.singletonList(CollectionUtils.firstElement(list));
         default:
            return Collections.unmodifiableList(new ArrayList(list));
      }
   }

   /**
    * Same three cases as unmodifiableListOf; the LinkedHashMap copy keeps the argument's iteration
    * order.
    */
   public static final Map unmodifiableMapOf(Map map) {
      switch (map.size()) {
         case 0:
            return EmptyMapHolder.instance;
         case 1:
            Map.Entry entry = (Map.Entry) CollectionUtils.first((Iterable) map.entrySet());
            return Collections.singletonMap(entry.getKey(), entry.getValue());
         default:
            return Collections.unmodifiableMap(new LinkedHashMap(map));
      }
   }

   /**
    * Copies the four edges in left, top, right, bottom order.
    */
   public static final BoundsRect toBoundsRect(InsetsValue insetsValue) {
      return new BoundsRect(insetsValue.left, insetsValue.top, insetsValue.right, insetsValue.bottom);
   }

   /**
    * Builds a null-argument message from the index and always throws IllegalArgumentException. The
    * first switch picks the parameter name and the second the method name; unlisted indexes fall
    * to the defaults. Example: index 5 gives subtype in assertSubtype; index 3 gives a in
    * assertEqualTypeConstructors.
    */
   public static void reportNullArgument(int index) {
      Object[] args = new Object[3];
      switch (index) {
         case 1:
         case 4:
            args[0] = "b";
            break;
         case 2:
         case 7:
            args[0] = "typeCheckingProcedure";
            break;
         case 5:
         case 10:
            args[0] = "subtype";
            break;
         case 6:
         case 11:
            args[0] = "supertype";
            break;
         case 8:
            args[0] = "type";
            break;
         case 9:
            args[0] = "typeProjection";
            break;
         default:
            args[0] = "a";
            break;
      }
      // The same class name appears in every message.
      args[1] = "kotlin/reflect/jvm/internal/impl/types/checker/TypeCheckerProcedureCallbacksImpl";
      switch (index) {
         case 3:
         case 4:
            args[2] = "assertEqualTypeConstructors";
            break;
         case 5:
         case 6:
         case 7:
            args[2] = "assertSubtype";
            break;
         case 8:
         case 9:
            args[2] = "capture";
            break;
         case 10:
         case 11:
            args[2] = "noCorrespondingSupertype";
            break;
         default:
            args[2] = "assertEqualTypes";
            break;
      }
      String message = String.format("Argument for @NotNull parameter '%s' of %s.%s must not be null", args);
      throw new IllegalArgumentException(message);
   }

   /**
    * Composable that draws one entry as a rounded, bordered, clickable card. It skips its body
    * when the dirty flags say nothing changed, and registers a restart block with the same
    * arguments.
    */
   public static final void drawEnumEntry(MoreAppsEnum mae, UnaryFunction onClick, UiModifier modifier, ComposerBase composer, int changed) {
      composer.startRestartGroup(1502774494);
      // The low nibble records mae's ordinal (4 changed, 2 unchanged) and the next records onClick
      // (32 changed, 16 unchanged); both are ORed onto the caller's flags.
      int dirty = changed | (composer.changedInt(mae.ordinal()) ? 4 : 2) | (composer.changedInstance(onClick) ? 32 : 16);
      // The body is skipped only when the bits under 0x93 equal 0x92: mae unchanged (2), onClick
      // unchanged (16), the caller's 0x80 bit set and bit 0 clear.
      if (composer.shouldExecute(dirty & 1, (dirty & 0x93) != 146)) {
         Configuration configuration = (Configuration) composer.consume(AndroidLocals.LOCAL_CONFIGURATION);
         int windowWidth = ((View) composer.consume(AndroidLocals.LOCAL_VIEW)).getWidth();
         // in landscape, the width beyond 600dp is split into horizontal padding
         float width;
         // Orientation 1 is Configuration.ORIENTATION_PORTRAIT, which gets no padding.
         if (configuration.orientation == 1) {
            width = 0.0F;
         } else {
            // Excess is in pixels: view width minus 600 scaled by system density, floored at 0,
            // then divided back by density. Example: 1400 px at density 2 gives 200 px, then 100,
            // so 50 padding on each side.
            int excess = windowWidth - MathHelpers.roundToInt(600.0F * Resources.getSystem().getDisplayMetrics().density);
            width = (excess < 0 ? 0 : excess) / Resources.getSystem().getDisplayMetrics().density;
         }
         float horizontalPadding = width / 2.0F;
         CompositionLocalKey darkMode = ThemeLocals.LOCAL_DARK_MODE;
         // Each color reads the dark-mode flag separately; the same flag selects background, text
         // and border.
         long background = ((Boolean) composer.consume(darkMode)).booleanValue() ? ColorValues.withAlpha(ColorValues.DARK_BASE, 0.8F) : ColorValues.withAlpha(ColorValues.LIGHT_BASE, 0.7F);
         long textColor = ((Boolean) composer.consume(darkMode)).booleanValue() ? ColorUtils.fromLong(4282400832L) : ColorUtils.fromLong(4294967295L);
         long borderColor = ((Boolean) composer.consume(darkMode)).booleanValue() ? ColorValues.withAlpha(ColorValues.DARK_BASE, 0.12F) : ColorValues.withAlpha(ColorValues.LIGHT_BASE, 0.12F);
         UiModifier drawModifier = ClipModifiers.clip(
                   BackgroundModifiers.background(PaddingModifiers.paddingHorizontal(modifier, horizontalPadding, 2), CornerShapes.rounded(8.0F), background, background),
                     CornerShapes.rounded(8.0F)
         );
         // The remembered click handler is rebuilt when either argument's flags say it changed, or
         // when nothing has been stored yet.
         int invalid = ((dirty & 0x70) == 32 ? 1 : 0) | ((dirty & 0xe) == 4 ? 1 : 0);
         Object clickAction = composer.rememberedValue();
         if (invalid != 0 || clickAction == ComposerDefaults.EMPTY) {
            clickAction = new ClickHandler(onClick, mae, (byte) 25);
            composer.updateRememberedValue(clickAction);
         }

         UiModifier clickable = Modifiers.clickable(
            drawModifier,
            null,
            (Action) clickAction,
            15
         );
         RoundedShape shape = CornerShapes.rounded(8.0F);
         SurfaceStyle style = ThemeDefaults.defaultStyle(62);
         ComposeUi.card(clickable, shape, ThemeDefaults.contentColors(textColor, composer, 24576), style, new BorderSpec(new SolidBrush(borderColor)),
               ComposeUi.composableLambda(-1876087636, new EntryContent(mae, (byte) 4), composer), composer, 196608);
      } else {
         composer.skipToGroupEnd();
      }

      // endRestartGroup returns a scope only when one exists; its block then holds the same entry,
      // callback, modifier and flags.
      RestartScope scope = composer.endRestartGroup();
      if (scope != null) {
         scope.block = new ScopeUpdateBlock(mae, onClick, modifier, changed, (byte) 6);
      }

   }

   /**
    * Copies list into a new ArrayList on each run and shows it in a lazy list with 16 on every
    * edge, using a remembered content lambda built from the copy and onClick.
    */
   public static final void drawItems(List list, UnaryFunction onClick, UiModifier modifier, ComposerBase composer, int changed) {
      composer.startRestartGroup(1705553665);
      // 0x180 is ORed in whatever the caller passed; the skip test then works like
      // drawEnumEntry's.
      int dirty = changed | (composer.changed(list) ? 4 : 2) | (composer.changedInstance(onClick) ? 32 : 16) | 0x180;
      UiModifier nextModifier;
      if (composer.shouldExecute(dirty & 1, (dirty & 0x93) != 146)) {
         ArrayList apps = new ArrayList<>();

         for (Object element : list) {
            apps.add(element);
         }

         SpacingArrangement arrangement = ThemeDefaults.defaultArrangement;
         EdgePadding padding = new EdgePadding(16.0F, 16.0F, 16.0F, 16.0F);
         boolean invalid = composer.changedInstance(apps) | ((dirty & 0x70) == 32);
         Object content = composer.rememberedValue();
         // Content is rebuilt when apps or onClick counts as changed, or when nothing has been
         // stored yet.
         if (invalid || content == ComposerDefaults.EMPTY) {
            content = new ListContent(apps, onClick, (byte) 29);
            composer.updateRememberedValue(content);
         }
         ComposeUi.lazyList(384, 506, null, null, null, null, (UnaryFunction) content, composer, null, arrangement, padding, false);
         // After running, the restart block receives EmptyModifier instead of the passed modifier;
         // when skipped it keeps the passed one.
         nextModifier = EmptyModifier.INSTANCE;
      } else {
         composer.skipToGroupEnd();
         nextModifier = modifier;
      }

      RestartScope scope = composer.endRestartGroup();
      if (scope != null) {
         scope.block = new ScopeUpdateBlock(list, onClick, nextModifier, changed, (byte) 5);
      }

   }

   /**
    * Adds page up, down, left and right actions, with their labels, for a scrollable node.
    */
   public static final void applyAccessibilityActions(SemanticsCollector semanticsCollector, AccessibleNode node) {
      NodeSemantics config = node.config;
      PropertyMap properties = config.properties;
      SemanticsKey roleKey = SemanticsKeys.ROLE;
      NodeRole role = (NodeRole) config.properties.get(roleKey);
      // role value 8 gets no page actions
      if (SupportUtils.isScrollable(node) && (role == null || role.value != 8)) {
         // Each action is looked up on its own, so a node can get any subset of the four.
         ActionEntry pageUpAction = (ActionEntry) properties.get(ActionKeys.PAGE_UP);
         if (pageUpAction != null) {
            semanticsCollector.add(new SemanticsEvent(android.R.id.accessibilityActionPageUp, pageUpAction.label));
         }

         ActionEntry pageDownAction = (ActionEntry) properties.get(ActionKeys.PAGE_DOWN);
         if (pageDownAction != null) {
            semanticsCollector.add(new SemanticsEvent(android.R.id.accessibilityActionPageDown, pageDownAction.label));
         }

         ActionEntry pageLeftAction = (ActionEntry) properties.get(ActionKeys.PAGE_LEFT);
         if (pageLeftAction != null) {
            semanticsCollector.add(new SemanticsEvent(android.R.id.accessibilityActionPageLeft, pageLeftAction.label));
         }

         ActionEntry pageRightAction = (ActionEntry) properties.get(ActionKeys.PAGE_RIGHT);
         if (pageRightAction != null) {
            semanticsCollector.add(new SemanticsEvent(android.R.id.accessibilityActionPageRight, pageRightAction.label));
         }
      }

   }

   /**
    * Message for a bad index: a negative index is reported first, otherwise "greater than size".
    * Example: index 5, size 3 gives "index (5) must not be greater than size (3)". A negative size
    * with a non-negative index goes to ArgumentChecks.fail.
    */
   public static String formatIndexError(int index, int size, String desc) {
      if (index < 0) {
         return FormatSupport.format("%s (%s) must not be negative", desc, index);
      }
      if (size >= 0) {
         return FormatSupport.format("%s (%s) must not be greater than size (%s)", desc, index, size);
      }
      ArgumentChecks.fail(StringConcat.concat(size, "negative size: "));
      return null;
   }

   /**
    * Without a parent, the box starts at the origin with the node's own size: width from the high
    * 32 bits of size() and height from the low 32 bits, as ints.
    */
   public static final BoundsBox boundsInRoot(LayoutCoords coordinates) {
      LayoutCoords parent = coordinates.getParent();
      if (parent != null) {
         return parent.localBoundingBoxOf(coordinates, true);
      }
      return new BoundsBox(0.0F, 0.0F, (int) (coordinates.size() >> 32), (int) (coordinates.size() & 0xffffffffL));
   }

   /**
    * Finds the root, clamps the box to the root's size when clipBounds is set, then maps all four
    * corners through toParentPosition and keeps their min and max, so any transform still yields
    * an axis-aligned box.
    */
   public static final BoundsBox boundsInRoot(LayoutCoords coordinates, boolean clipBounds) {
      LayoutCoords root = rootOf(coordinates);
      // size() packs integer width and height, unlike positions, which pack float bits.
      float rootWidth = (int) (root.size() >> 32);
      float rootHeight = (int) (root.size() & 0xffffffffL);
      BoundsBox bounds = root.localBoundingBoxOf(coordinates, clipBounds);
      float left = bounds.left;
      if (clipBounds) {
         if (left < 0.0F) {
            left = 0.0F;
         }
         if (left > rootWidth) {
            left = rootWidth;
         }
      }

      float top = bounds.top;
      if (clipBounds) {
         if (top < 0.0F) {
            top = 0.0F;
         }
         if (top > rootHeight) {
            top = rootHeight;
         }
      }

      float right = bounds.right;
      if (clipBounds) {
         if (right < 0.0F) {
            right = 0.0F;
         }
         if (right > rootWidth) {
            right = rootWidth;
         }
      }

      float bottom = bounds.bottom;
      if (clipBounds) {
         if (bottom < 0.0F) {
            bottom = 0.0F;
         }
         if (bottom > rootHeight) {
            bottom = rootHeight;
         }
      }

      // Zero width or height, for example when clamping pushed both edges to the root's edge,
      // gives BoundsBox.ZERO without any conversion.
      if (left != right && top != bottom) {
         // Each corner is packed as float bits, x high and y low, before conversion.
         long rootLeftTop = root.toParentPosition((long) Float.floatToRawIntBits(left) << 32 | Float.floatToRawIntBits(top) & 0xffffffffL);
         long rootRightTop = root.toParentPosition((long) Float.floatToRawIntBits(right) << 32 | Float.floatToRawIntBits(top) & 0xffffffffL);
         long rootRightBottom = root.toParentPosition((long) Float.floatToRawIntBits(right) << 32 | Float.floatToRawIntBits(bottom) & 0xffffffffL);
         long rootLeftBottom = root.toParentPosition((long) Float.floatToRawIntBits(left) << 32 | Float.floatToRawIntBits(bottom) & 0xffffffffL);
         float left1 = Float.intBitsToFloat((int) (rootLeftTop >> 32));
         float left2 = Float.intBitsToFloat((int) (rootRightTop >> 32));
         float left3 = Float.intBitsToFloat((int) (rootLeftBottom >> 32));
         float left4 = Float.intBitsToFloat((int) (rootRightBottom >> 32));
         float minX = Math.min(left1, Math.min(left2, Math.min(left3, left4)));
         float maxX = Math.max(left1, Math.max(left2, Math.max(left3, left4)));
         float top1 = Float.intBitsToFloat((int) (rootLeftTop & 0xffffffffL));
         float top2 = Float.intBitsToFloat((int) (rootRightTop & 0xffffffffL));
         float top3 = Float.intBitsToFloat((int) (rootLeftBottom & 0xffffffffL));
         float top4 = Float.intBitsToFloat((int) (rootRightBottom & 0xffffffffL));
         float minY = Math.min(top1, Math.min(top2, Math.min(top3, top4)));
         float maxY = Math.max(top1, Math.max(top2, Math.max(top3, top4)));
         return new BoundsBox(minX, minY, maxX, maxY);
      }
      return BoundsBox.ZERO;
   }

   /**
    * True only when the pointer was up before and is pressed now.
    */
   public static final boolean changedToDown(PointerChange change) {
      return !change.previousPressed && change.pressed;
   }

   /**
    * True only when the pointer was pressed before and is up now.
    */
   public static final boolean changedToUp(PointerChange change) {
      return change.previousPressed && !change.pressed;
   }

   /**
    * Valid indexes run from 0 to size exclusive. Example: index 3, size 3 throws "index (3) must
    * be less than size (3)".
    */
   public static void checkElementIndex(int index, int size) {
      if (index < 0 || index >= size) {
         String message;
         if (index < 0) {
            message = FormatSupport.format("%s (%s) must not be negative", "index", index);
         } else {
            // Only reached with index at least size, so a negative size here goes to
            // ArgumentChecks.fail instead of the range message.
            if (size < 0) {
               ArgumentChecks.fail(StringConcat.concat(size, "negative size: "));
               return;
            }

            message = FormatSupport.format("%s (%s) must be less than size (%s)", "index", index, size);
         }

         throw new IndexOutOfBoundsException(message);
      }
   }

   /**
    * Unlike checkElementIndex, index equal to size is allowed, as for an insertion point.
    */
   public static void checkPositionIndex(int index, int size) {
      if (index >= 0 && index <= size) {
         return;
      }
      IndexErrors.outOfBounds(formatIndexError(index, size, "index"));
   }

   /**
    * Reports the first failing check: start outside 0 to size, then end outside 0 to size, then
    * end before start. Example: start 4, end 2, size 5 gives "end index (2) must not be less than
    * start index (4)".
    */
   public static void checkPositionIndexes(int start, int end, int size) {
      if (start < 0 || end < start || end > size) {
         throw new IndexOutOfBoundsException(start >= 0 && start <= size
               ? end >= 0 && end <= size
               ? FormatSupport.format("end index (%s) must not be less than start index (%s)", Integer.valueOf(end),
               Integer.valueOf(start)) : formatIndexError(end, size, "end index") : formatIndexError(start, size, "start index"));
      }
   }

   /**
    * Climbs getParent to the topmost coordinates; when that is a CoordinatorNode, the climb goes
    * on through parentCoordinator.
    */
   public static final LayoutCoords rootOf(LayoutCoords coordinates) {
      LayoutCoords root = coordinates;
      LayoutCoords parent = coordinates.getParent();
      while (parent != null) {
         root = parent;
         parent = parent.getParent();
      }
      if (!(root instanceof CoordinatorNode)) {
         return root;
      }
      // walk up to the outermost coordinator
      CoordinatorNode coordinator = (CoordinatorNode) root;
      CoordinatorNode next = coordinator.parentCoordinator;
      while (next != null) {
         coordinator = next;
         next = next.parentCoordinator;
      }
      return coordinator;
   }

   public static SnapshotBase currentSnapshot() {
      return (SnapshotBase) SnapshotThreadLocal.threadLocal.get();
   }

   /**
    * Returns the caller's member only when it is a Constructor; a missing callable, a missing
    * caller or another member kind gives null.
    */
   public static final Constructor constructorOf(ReflectFunction function) {
      CallableImpl callable = ReflectLookup.findCallable(function);
      CallerRef caller;
      Member member;
      if (callable != null && (caller = callable.getCaller()) != null) {
         member = caller.getMember();
      } else {
         member = null;
      }

      if (member instanceof Constructor) {
         return (Constructor) member;
      }
      return null;
   }

   /**
    * Returns null when no property is found; otherwise the result comes from getJavaField.
    */
   public static final Field fieldOf(ReflectProperty property) {
      ReflectField field = ReflectLookup.findProperty(property);
      return field != null ? field.getJavaField() : null;
   }

   /**
    * A MethodCallable's Java method comes first; otherwise the caller's member is used when it is
    * a Method, and null when it is not.
    */
   public static final Method methodOf(ReflectFunction function) {
      CallableImpl callable = ReflectLookup.findCallable(function);
      MethodCallable methodCallable;
      if (callable instanceof MethodCallable) {
         methodCallable = (MethodCallable) callable;
      } else {
         methodCallable = null;
      }
      if (methodCallable != null) {
         return methodCallable.getJavaMethod();
      }
      CallerRef caller;
      Member member;
      if (callable != null && (caller = callable.getCaller()) != null) {
         member = caller.getMember();
      } else {
         member = null;
      }

      if (member instanceof Method) {
         return (Method) member;
      }
      return null;
   }

   /**
    * Each extensionOf overload reads one extension from the message's extensions, using the KEY of
    * the type it returns.
    */
   public static final ClassExtension extensionOf(ClassMessage message) {
      ExtensionKey key = ClassExtension.KEY;
      return (ClassExtension) SupportUtils.getExtension(message.extensions, key);
   }

   public static final ConstructorExtension extensionOf(ConstructorMessage message) {
      ExtensionKey key = ConstructorExtension.KEY;
      return (ConstructorExtension) SupportUtils.getExtension(message.extensions, key);
   }

   public static final FunctionExtension extensionOf(FunctionMessage message) {
      ExtensionKey key = FunctionExtension.KEY;
      return (FunctionExtension) SupportUtils.getExtension(message.extensions, key);
   }

   public static final PropertyExtension extensionOf(PropertyMessage message) {
      ExtensionKey key = PropertyExtension.KEY;
      return (PropertyExtension) SupportUtils.getExtension(message.extensions, key);
   }

   // Claims the reusable task held by a dispatched call and resets it, or creates a new task.
   public static final ResumableTask stateOf(ContinuationRef continuation) {
      // A continuation that is not a dispatched call always gets a fresh task with mode 1.
      if (!(continuation instanceof DispatchedCall)) {
         return new ResumableTask(1, continuation);
      }
      DispatchedCall dispatched = (DispatchedCall) continuation;
      SentinelMarker claimed = FormatSupport.REUSABLE_CLAIMED;
      long offset = DispatchedCall.reusableOffset;
      Unsafe unsafe;
      ResumableTask result;
      ResumableTask claimedTask;
      // Loops on the reusable slot: null means no task, so the claimed marker is stored and a new
      // task follows; a task is swapped for the marker by compare-and-swap; the marker itself or a
      // Throwable sends the loop round again.
      claim: while (true) {
         unsafe = UnsafeHolder.UNSAFE;
         Object state = unsafe.getObjectVolatile(dispatched, offset);
         result = null;
         if (state == null) {
            unsafe.putObjectVolatile(dispatched, offset, claimed);
            claimedTask = null;
            break;
         }
         if (state instanceof ResumableTask) {
            do {
               unsafe = UnsafeHolder.UNSAFE;
               if (unsafe.compareAndSwapObject(dispatched, DispatchedCall.reusableOffset, state, claimed)) {
                  claimedTask = (ResumableTask) state;
                  break claim;
               }
            } while (unsafe.getObjectVolatile(dispatched, offset) == state);
            continue;
         }
         if (state != claimed && !(state instanceof Throwable)) {
            SnapshotChecks.fail(state, "Inconsistent state ");
            return null;
         }
      }
      if (claimedTask != null) {
         long stateOffset = ResumableTask.stateOffset;
         Object taskState = unsafe.getObjectVolatile(claimedTask, stateOffset);
         // A task whose completed state carries a cause is detached and not reused, so a new task
         // is created below.
         if (taskState instanceof CompletedState && ((CompletedState) taskState).cause != null) {
            claimedTask.detachChild();
         } else {
            // Flags and state are reset so the reused task is active again before it is returned.
            unsafe.putIntVolatile(claimedTask, ResumableTask.flagsOffset, 536870911);
            unsafe.putObjectVolatile(claimedTask, stateOffset, ActiveState.INSTANCE);
            result = claimedTask;
         }
         if (result != null) {
            return result;
         }
      }
      // Mode 2 is used when no task could be reused.
      return new ResumableTask(2, continuation);
   }

   /**
    * Unwraps a DispatchException to its cause and passes it to the context's handler when one is
    * set; otherwise it goes to the global uncaught handling.
    */
   public static final void handleCoroutineException(CoroutineContextMap context, Throwable exception) {
      if (exception instanceof DispatchException) {
         exception = ((DispatchException) exception).getCause();
      }
      try {
         CoroutineErrorHandler handler = (CoroutineErrorHandler) context.get(HandlerKeys.EXCEPTION_HANDLER);
         if (handler != null) {
            handler.handleException(context, exception);
            return;
         }
      } catch (Throwable handlerError) {
         // A different throwable from the handler is wrapped with the original added as
         // suppressed; the same exception rethrown is passed on as is.
         if (exception != handlerError) {
            RuntimeException wrapped = new RuntimeException("Exception while trying to handle coroutine exception", handlerError);
            CommonUtils.addSuppressed(wrapped, exception);
            exception = wrapped;
         }
         RuntimeUtils.handleUncaughtCoroutineException(context, exception);
         return;
      }

      RuntimeUtils.handleUncaughtCoroutineException(context, exception);
   }

   /**
    * Reads the 5-bit field that starts at offset. Example: value 96 (binary 1100000), offset 5
    * gives 3.
    */
   public static final int extractField(int value, int offset) {
      return value >> offset & 0x1f;
   }

   /**
    * Calls TypeChecks.ensureArity(2, function), then invokes function with composer and the int 1.
    */
   public static final void runWithBuilder(ComposerBase composer, TwoArgFunction function) {
      int i = 0 ^ 2;
      TypeChecks.ensureArity(2, function);
      ((TwoArgFunction) function).invoke(composer, 1);
   }

   /**
    * True only when every bit of source is set in the event's source, so a source of 0 always
    * gives true.
    */
   public static boolean hasSource(MotionEvent event, int source) {
      return (event.getSource() & source) == source;
   }
}
