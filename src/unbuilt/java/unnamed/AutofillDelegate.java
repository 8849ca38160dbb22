/*
 * Connects a view's autofill session to semantics nodes in both directions. The constructor opts
 * the view into autofill and requires its autofill id. On selection changes it tells the bridge
 * which autofillable node was left and sends the bounds of the newly selected one, read from the
 * bounds recorder's packed buffer. applyAutofillValues goes the other way: each incoming value is
 * routed by node id to that node's text and value actions.
 */
package unnamed;

import android.graphics.Rect;
import android.util.SparseArray;
import android.view.autofill.AutofillId;
import android.view.autofill.AutofillValue;

public final class AutofillDelegate extends AutofillBase implements AutofillCallbacks, SelectionObserver {
   public boolean isActive;
   public final AutofillBridge autofillHandler;
   public final NodeTree semanticsTree;
   public final View2 view;
   public final BoundsIndex boundsRecorder;
   public final String tag;
   public final AutofillId autofillId;
   public final PendingValueStore pendingValues;

   public AutofillDelegate(AutofillBridge autofillHandler, NodeTree semanticsTree, View2 view, BoundsIndex boundsRecorder, String tag) {
      this.autofillHandler = autofillHandler;
      this.semanticsTree = semanticsTree;
      this.view = view;
      this.boundsRecorder = boundsRecorder;
      this.tag = tag;
      // 1 is View.IMPORTANT_FOR_AUTOFILL_YES, so the platform includes this view in autofill.
      view.setImportantForAutofill(1);
      Optional2 idHolder = TypeUtils.getAutofillId(view);
      AutofillId id;
      if (idHolder != null) {
         id = (AutofillId) idHolder.value;
      } else {
         id = null;
      }

      // Construction fails when the view exposes no autofill id, so every instance holds a
      // non-null autofillId.
      if (id == null) {
         throw Strings.requireNonNull("Required value was null.");
      }
      this.autofillId = id;
      this.pendingValues = new PendingValueStore();
   }

   @Override
   public final void onSelectionChanged(Selection oldSelection, Selection newSelection) {
      View2 view = this.view;
      AutofillBridge autofillBridge = this.autofillHandler;
      // Exit is reported only when the old selection resolves to a node whose semantics are
      // autofillable; a null selection, node or semantics is skipped silently.
      if (oldSelection != null) {
         LayoutNode oldNode = TypeEquality.findNode(oldSelection);
         if (oldNode != null) {
            SemanticsNode semantics = oldNode.getSemantics();
            if (semantics != null && KotlinUtils.isAutofillable(semantics)) {
               autofillBridge.notifyExited(view, oldNode.id);
            }
         }
      }

      if (newSelection != null) {
         LayoutNode newNode = TypeEquality.findNode(newSelection);
         if (newNode != null) {
            SemanticsNode semantics = newNode.getSemantics();
            if (semantics != null && KotlinUtils.isAutofillable(semantics)) {
               int nodeId = newNode.id;
               BoundsIndex boundsRecorder = this.boundsRecorder;
               LayoutNode recorded = (LayoutNode) boundsRecorder.nodes.get(nodeId);
               // A node missing from the recorder, or whose boundsSlot is -4, gets no bounds
               // notification.
               if (recorded != null && recorded.boundsSlot != -4) {
                  RectBuffer buffer = boundsRecorder.buffer;
                  int index = boundsRecorder.indexOf(recorded);
                  // each rect is packed as two longs: left/top, then right/bottom
                  long[] data = (long[]) buffer.data;
                  long topLeft = data[index];
                  long bottomRight = data[index + 1];
                  // The high 32 bits of each long hold left or right and the low 32 bits top or
                  // bottom; e.g. topLeft 0x0000000A00000014 yields left 10 and top 20.
                  autofillBridge.notifyBoundsChanged(view, nodeId, new Rect((int) (topLeft >> 32), (int) topLeft, (int) (bottomRight >> 32), (int) bottomRight));
               }
            }
         }
      }
   }

   /**
    * Each key in the array is a node id. Ids with no node in the semantics tree, or a node without
    * semantics, are skipped, and one node can receive both its text action and its value action
    * for the same value.
    */
   public final void applyAutofillValues(SparseArray values) {
      int size = values.size();
      for (int i = 0; i < size; i++) {
         int nodeId = values.keyAt(i);
         AutofillValue value = AutofillCompat.asAutofillValue(values.get(nodeId));
         LayoutNode node = (LayoutNode) this.semanticsTree.nodeMap.get(nodeId);
         if (node != null) {
            SemanticsNode semantics = node.getSemantics();
            if (semantics != null) {
               SemanticsConfiguration config = semantics.config;
               AccessibilityAction textAction = (AccessibilityAction) config.getOrNull(SemanticsProperties.TEXT_ACTION);
               if (textAction != null) {
                  Function1 action = (Function1) textAction.action;
                  if (action != null) {
                     // AutofillValue.getTextValue throws IllegalStateException for non-text
                     // values, so a node with a text action needs a text value here.
                     action.invoke(new AnnotatedText(value.getTextValue().toString()));
                  }
               }

               AccessibilityAction valueAction = (AccessibilityAction) config.getOrNull(SemanticsProperties.VALUE_ACTION);
               if (valueAction != null) {
                  Function1 action = (Function1) valueAction.action;
                  if (action != null) {
                     // The value action gets the whole AutofillValue, wrapped, rather than only
                     // its text.
                     action.invoke(new PlatformAutofillValue(value));
                  }
               }
            }
         }
      }
   }
}
