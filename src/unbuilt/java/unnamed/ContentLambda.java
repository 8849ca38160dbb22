/*
 * Composable lambda with two modes chosen by kind. Kind 0 provides TRUE for Providers.LOCAL and
 * passes a kind-1 copy of itself, sharing the same holder and state, as the provided content. Any
 * other kind emits one layout node. That node's modifier chain is built from values remembered
 * across recompositions, and its children come from the function currently held in contentState.
 * Both modes first ask the composer whether to run and otherwise skip to the end of their group.
 */
package unnamed;

public final class ContentLambda implements Fun2 {
    /**
     * Selects the branch in invoke: 0 runs the provider wrapper, and every other value runs the
     * node-emitting body.
     */
    public final byte kind;
    public final ContentHolder contentHolder;
    public final MutableState contentState;

    public ContentLambda(ContentHolder contentHolder, MutableState contentState, byte b) {
        this.kind = b;
        this.contentHolder = contentHolder;
        this.contentState = contentState;
    }

    @Override // unnamed.Fun2
    public final Object invoke(Object obj, Object obj2) {
        // The second argument carries packed change flags. Bit 0, and whether the low two bits
        // equal 2, go to shouldExecute, which decides between running the body and skipping the
        // group.
        int iIntValue = ((Integer) obj2).intValue();
        if (this.kind == 0) {
            ComposerBase composerBase = (ComposerBase) obj;
            if (composerBase.shouldExecute(iIntValue & 1, (iIntValue & 3) != 2)) {
                // The nested lambda gets kind 1, so the node emitted below is composed inside the
                // scope where the provided value is visible; 56 is passed through as is.
                Launcher.provide(Providers.LOCAL.provides(Boolean.TRUE), LambdaUtils.composableLambda(1022273628, new ContentLambda(this.contentHolder, this.contentState, (byte) 1), composerBase), composerBase, 56);
            } else {
                composerBase.skipToGroupEnd();
            }
            return UnitValue.INSTANCE;
        }
        ComposerBase composerBase2 = (ComposerBase) obj;
        if (composerBase2.shouldExecute(iIntValue & 1, (iIntValue & 3) != 2)) {
            Object remembered = composerBase2.rememberedValue();
            Marker marker = ConstantHolder.EMPTY;
            // On first composition the slot holds the marker, so the ErrorReport is created once,
            // stored, and reused on later passes.
            if (remembered == marker) {
                remembered = new ErrorReport((byte) 21);
                composerBase2.updateRememberedValue(remembered);
            }
            Function1 function1 = (Function1) remembered;
            Modifier nodeModifier = Nodes.apply(Dispatchers.ROOT, function1);
            boolean changed = composerBase2.changed(this.contentHolder);
            Object remembered2 = composerBase2.rememberedValue();
            // The OwnerLambda is rebuilt whenever contentHolder changed or nothing is stored yet,
            // so the attached callback always refers to the current holder.
            if (changed || remembered2 == marker) {
                remembered2 = new OwnerLambda(this.contentHolder, (byte) 0);
                composerBase2.updateRememberedValue(remembered2);
            }
            // Alpha is 1 when the holder can calculate its position and 0 otherwise, so the node
            // is still laid out but drawn invisible until then.
            Modifier alphaModifier = DrawModifiers.alpha(LambdaUtils.attachCallback(nodeModifier, (Function1) remembered2), this.contentHolder.getCanCalculatePosition() ? 1.0f : 0.0f);
            Fun2 value = (Fun2) this.contentState.getValue();
            Object remembered3 = composerBase2.rememberedValue();
            if (remembered3 == marker) {
                remembered3 = Empties.DEFAULT;
                composerBase2.updateRememberedValue(remembered3);
            }
            MutableRef ref = (MutableRef) remembered3;
            // The long compound key hash is folded to an int so it can be stored on the node
            // below.
            int hashCode = Long.hashCode(composerBase2.compoundKeyHash);
            CompositionLocals locals = composerBase2.currentLocals();
            Modifier materialized = ModifierMaterializer.materialize(composerBase2, alphaModifier);
            Composers.COMPANION.getClass();
            composerBase2.startReusableNode();
            // While inserting, a fresh LayoutNode is created; otherwise the node already at this
            // position is reused.
            if (composerBase2.inserting) {
                composerBase2.createNode(LayoutNode.CONSTRUCTOR);
            } else {
                composerBase2.useNode();
            }
            // The measure policy, locals and hash are set before updateKey runs, and the modifier
            // is set after it, all on the node just started.
            TypeEquality.set(Requester.SET_MEASURE_POLICY, composerBase2, ref);
            TypeEquality.set(Requester.SET_LOCALS, composerBase2, locals);
            TypeEquality.set(Requester.SET_HASH, composerBase2, Integer.valueOf(hashCode));
            TypeEquality.updateKey(composerBase2);
            TypeEquality.set(Requester.SET_MODIFIER, composerBase2, materialized);
            // The content is invoked between node start and endNode, so whatever it emits becomes
            // children of this node.
            value.invoke(composerBase2, 0);
            composerBase2.endNode(true);
        } else {
            composerBase2.skipToGroupEnd();
        }
        return UnitValue.INSTANCE;
    }
}
