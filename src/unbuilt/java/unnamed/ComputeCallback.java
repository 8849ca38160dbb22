/*
 * Captures seven rendering arguments at construction and, when invoked with a composer and an
 * Integer, passes them with that composer to ComposableRenderer.render. The flags come from
 * IntentUtils.adjustFlags applied to a fixed constant. The incoming Integer is only null-checked,
 * and the result is always UnitValue.INSTANCE.
 */
package unnamed;

public final class ComputeCallback implements SuspendFunction {
  public final Action ctx;
  public final DynamicValue scope;
  public final boolean flag;
  public final SessionFactory slots;
  public final LayoutSpec layout;
  public final PolicySpec policy;
  public final ContentHandler handler;

  public ComputeCallback(Action action, DynamicValue dynamicValue, boolean z, SessionFactory sessionFactory, LayoutSpec layoutSpec, PolicySpec policySpec, ContentHandler contentHandler, int i) {
    this.ctx = action;
    this.scope = dynamicValue;
    this.flag = z;
    this.slots = sessionFactory;
    this.layout = layoutSpec;
    this.policy = policySpec;
    this.handler = contentHandler;
  }

  @Override
  public final Object invoke(Object obj, Object obj2) {
    ComposerBase composerBase = (ComposerBase) obj;
    ((Integer) obj2).getClass();
    int flags = IntentUtils.adjustFlags(805306369);
      ComposableRenderer.render(this.ctx, this.scope, this.flag, this.slots, this.layout, this.policy, this.handler, composerBase, flags);
    return UnitValue.INSTANCE;
  }
}
