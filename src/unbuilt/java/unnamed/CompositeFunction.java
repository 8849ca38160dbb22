/*
 * Packs eight two-argument functions into one class, with the kind byte given to the constructor
 * choosing which one runs; each shared constant fixes one kind. invoke switches on kind, casts
 * both arguments to the types that branch expects and returns that branch's result, so arguments
 * of the wrong type throw ClassCastException. The branches cover two member-value map lookups, a
 * composer skip check, a constant false, property loading, color-to-ARGB conversion and merging
 * two text-with-action values.
 */
package unnamed;

import java.util.HashSet;

public final class CompositeFunction implements SuspendFunction {
  public static final CompositeFunction SECONDARY_LOOKUP = new CompositeFunction((byte) 0);
  public static final CompositeFunction PRIMARY_LOOKUP = new CompositeFunction((byte) 1);
  public static final CompositeFunction SKIP_CONTENT = new CompositeFunction((byte) 2);
  public static final CompositeFunction ALWAYS_FALSE = new CompositeFunction((byte) 3);
  public static final CompositeFunction LOAD_PROPERTY = new CompositeFunction((byte) 4);
  public static final CompositeFunction LOAD_PROPERTY_ALT = new CompositeFunction((byte) 5);
  public static final CompositeFunction COLOR_TO_ARGB = new CompositeFunction((byte) 6);
  public static final CompositeFunction MERGE_TEXT_ACTION = new CompositeFunction((byte) 7);
  /**
   * Chooses the branch in invoke: 0 to 6 match the constants above, and 7 or any other value
   * reaches the text-merge default.
   */
  public final byte kind;

  public CompositeFunction(byte kind) {
    this.kind = kind;
  }

  @Override
  public final Object invoke(Object obj, Object obj2) {
    switch (this.kind) {
      case 0:
        MemberValueMaps maps = (MemberValueMaps) obj;
        MemberSignature memberSignature = (MemberSignature) obj2;
        maps.getClass();
        memberSignature.getClass();
        return maps.secondary.get(memberSignature);
      case 1:
        MemberValueMaps maps2 = (MemberValueMaps) obj;
        MemberSignature memberSignature2 = (MemberSignature) obj2;
        maps2.getClass();
        memberSignature2.getClass();
        return maps2.primary.get(memberSignature2);
      case 2:
        ComposerBase composer = (ComposerBase) obj;
        int intValue = ((Number) obj2).intValue();
        // Passes bit 0 of the packed int and whether its low two bits differ from 2, so 3 gives
        // (1, true) and 2 gives (0, false); when the composer declines, the group is skipped.
        if (!composer.shouldRun(intValue & 1, (intValue & 3) != 2)) {
          composer.skipGroup();
        }
        return UnitValue.INSTANCE;
      case 3:
        Chainable chainable = (Chainable) obj;
        Chainable chainable2 = (Chainable) obj2;
        return Boolean.FALSE;
      case 4:
        PropertyLoader loader = (PropertyLoader) obj;
        ProtoProperty protoProperty = (ProtoProperty) obj2;
        HashSet hashSet = NameRegistry.ENTRIES;
        loader.getClass();
        protoProperty.getClass();
        return loader.load(protoProperty, true);
      case 5:
        PropertyLoader loader2 = (PropertyLoader) obj;
        ProtoProperty protoProperty2 = (ProtoProperty) obj2;
        int i = ConstantHolder.VALUE;
        loader2.getClass();
        protoProperty2.getClass();
        return loader2.load(protoProperty2, true);
      case 6:
        ColorTarget target = (ColorTarget) obj;
        long colorValue = ((ColorKt) obj2).value;
        // A packed color equal to 16 yields Boolean.FALSE rather than an ARGB Integer, so callers
        // must handle both result types.
        if (colorValue == 16) {
          return Boolean.FALSE;
        }
        return Integer.valueOf(ColorConversions.toArgb(colorValue));
      default:
        TextWithAction current = (TextWithAction) obj;
        TextWithAction fallback = (TextWithAction) obj2;
        String text;
        // Each field falls back to the fallback's field on its own, whenever current is null or
        // that field is null; fallback must be non-null in those cases, or reading it throws.
        if (current == null || (text = current.text) == null) {
          text = fallback.text;
        }
        ActionCallback callback;
        if (current == null || (callback = current.action) == null) {
          callback = fallback.action;
        }
        return new TextWithAction(text, callback);
    }
  }
}
