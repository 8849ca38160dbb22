/*
 * Bundles many one-argument functions into one class keyed by a kind byte; invoke switches on kind
 * and casts its argument to the type that branch expects. The branches fill intent filters with
 * actions, update semantics and draw nodes, check modifier state, format map entries, copy theme
 * colors, convert note text between newlines and <br /> tags, notify snapshot listeners and return
 * fixed log messages. The int and SourceScope constructors set kind to 22 and 27 whatever argument
 * they get.
 */
package unnamed;

import android.content.IntentFilter;

import com.norlebex.baseutils.classes.resources.ColorResourceFactory;
import com.norlebex.mycomposelib.theme.ThemeColors;

import java.util.Arrays;
import java.util.List;
import java.util.Map;

public final class FunctionDispatcher implements Function1 {
  /**
   * Cases cover 0 to 28, and any other value runs the default branch.
   */
  public final byte kind;

  public FunctionDispatcher(byte kind) {
    this.kind = kind;
  }

  public FunctionDispatcher(int i) {
    this.kind = (byte) 22;
  }

  public FunctionDispatcher(SourceScope scope) {
    this.kind = (byte) 27;
  }

  @Override
  public final Object invoke(Object obj) {
    switch (this.kind) {
      case 0:
        IntentFilter intentFilter = (IntentFilter) obj;
        intentFilter.getClass();
        // Registers both power-state actions on the same filter.
        intentFilter.addAction("android.intent.action.ACTION_POWER_CONNECTED");
        intentFilter.addAction("android.intent.action.ACTION_POWER_DISCONNECTED");
        return UnitValue.INSTANCE;
      case 1:
        IntentFilter intentFilter2 = (IntentFilter) obj;
        intentFilter2.getClass();
        intentFilter2.addAction("com.example.app.services.android.measureservice.RESET_MINMAX");
        return UnitValue.INSTANCE;
      case 2:
        SemanticsSetters.set((SemanticsReceiver) obj, 0);
        return UnitValue.INSTANCE;
      case 3:
        SemanticsReceiver semanticsReceiver = (SemanticsReceiver) obj;
        return UnitValue.INSTANCE;
      case 4:
        NodeHandle nodeHandle = (NodeHandle) obj;
        nodeHandle.getClass();
        // Assumes every handle passed here is a DrawNode; any other type throws
        // ClassCastException.
        DrawNode drawNode = (DrawNode) nodeHandle;
        // The pending flag is cleared before the refresh, and the branch returns FALSE.
        drawNode.pending = false;
        TypeUtils.refresh(drawNode);
        return Boolean.FALSE;
      case 5:
        ((Long) obj).getClass();
        return UnitValue.INSTANCE;
      case 6:
        ApplyTarget applyTarget = (ApplyTarget) obj;
        // Targets that are not ModifierNodes pass with no check; only a deactivated ModifierNode
        // reaches Checks.fail.
        ModifierNode modifierNode = applyTarget instanceof ModifierNode ? (ModifierNode) applyTarget : null;
        if (modifierNode != null && modifierNode.deactivated) {
            Checks.fail("Apply is called on deactivated node " + applyTarget);
        }
        return UnitValue.INSTANCE;
      case 7:
        // True for any element that is not a ComposedModifier.
        return Boolean.valueOf(!(((ModifierElement) obj) instanceof ComposedModifier));
      case 8:
        ContextElement contextElement = (ContextElement) obj;
        // Narrows the element to ContextNode, or returns null for any other element type.
        return contextElement instanceof ContextNode ? (ContextNode) contextElement : null;
      case 9:
        Map.Entry entry = (Map.Entry) obj;
        entry.getClass();
        String str = (String) entry.getKey();
        Object value = entry.getValue();
        // Array values go through Arrays.toString so their contents are shown: key "a" with {1, 2}
        // gives "a : [1, 2]".
        if (value instanceof Object[]) {
          value = Arrays.toString((Object[]) value);
          value.getClass();
        }
        return str + " : " + value;
      case 10:
        ThemeColors themeColors = (ThemeColors) obj;
        themeColors.getClass();
        // Copies the theme with three color arguments set to the same color, built from one fixed
        // long.
        return ThemeColors.copy$default(themeColors, null, ColorResourceFactory.fromLong(4294967295L), ColorResourceFactory.fromLong(4294967295L), ColorResourceFactory.fromLong(4294967295L), -172033);
      case 11:
        ((UnitValue) obj).getClass();
        // Returns a fixed log message; the argument is only null-checked.
        return "Creating the fragment went bad!";
      case 12:
        return IntentUtils.convert(obj);
      case 13:
        InputEvent inputEvent = (InputEvent) obj;
        // Accepts every input event.
        return Boolean.TRUE;
      case 14:
        BaseLayoutModifier measureResult = (BaseLayoutModifier) obj;
        return UnitValue.INSTANCE;
      case 15:
        String line = (String) obj;
        // Rejects every line.
        return Boolean.FALSE;
      case 16:
        NoteEntry noteEntry = (NoteEntry) obj;
        noteEntry.getClass();
        String str2 = noteEntry.text;
        // Null text becomes an empty string; otherwise each newline becomes <br />, so "a\nb"
        // gives "a<br />b".
        String replaced = str2 != null ? StringsExtensions.replace(str2, "\n", "<br />") : null;
            return replaced == null ? "" : replaced;
      case 17:
        NoteEntry noteEntry2 = (NoteEntry) obj;
        noteEntry2.getClass();
        String str3 = noteEntry2.text;
        // Reverses the previous case and accepts both tag spellings, the spaced one first:
        // "a<br/>b<br />c" gives "a\nb\nc".
        String replaced2 = str3 != null ? StringsExtensions.replace(StringsExtensions.replace(str3, "<br />", "\n"), "<br/>", "\n") : null;
            return replaced2 == null ? "" : replaced2;
      case 18:
        BaseLayoutModifier measureResult2 = (BaseLayoutModifier) obj;
        return UnitValue.INSTANCE;
      case 19:
        BaseLayoutModifier measureResult3 = (BaseLayoutModifier) obj;
        return UnitValue.INSTANCE;
      case 20:
        DrawingScope drawingScope = (DrawingScope) obj;
        return UnitValue.INSTANCE;
      case 21:
        DrawingScope drawingScope2 = (DrawingScope) obj;
        return UnitValue.INSTANCE;
      case 22:
        return ((ValueSource) obj).current();
      case 23:
        ((UnitValue) obj).getClass();
        return "Creating the fragment went bad!";
      case 24:
        // Calls each listener while holding the shared lock, so other threads that need the lock
        // wait until all listeners finish; the list size is read once before the loop.
        synchronized (SnapshotThreadLocal.lock) {
          List list = SnapshotThreadLocal.listeners;
          int size = list.size();
          for (int i = 0; i < size; i++) {
            ((Function1) list.get(i)).invoke(obj);
          }
        }
        return UnitValue.INSTANCE;
      case 25:
        ((UnitValue) obj).getClass();
        return "Missing meta-data 'com.google.android.gms.ads.APPLICATION_ID' in the AndroidManifest!";
      case 26:
        ((UnitValue) obj).getClass();
        return "[BANNER] destroying an ad of a cancelled request";
      case 27:
        ((NodeInfo) obj).getClass();
        return Boolean.TRUE;
      case 28:
        BaseLayoutModifier measureResult4 = (BaseLayoutModifier) obj;
        return UnitValue.INSTANCE;
      default:
        ((FlagPair) obj).getClass();
        // Null-checks the incoming pair and returns a new pair with both flags false.
        return new FlagPair(false, false);
    }
  }
}
