/*
 * Emits a layout node driven by a remembered LayoutState. ContentBlock remembers one LayoutState,
 * creating it only while the slot still holds the ConstantHolder.value sentinel, and passes it
 * with shifted change flags to ContentBlockImpl. ContentBlockImpl creates or reuses the node, sets
 * root, context, policy, locals, modifier and compound key hash on it, then registers a side
 * effect built from the state. Both run inside restart groups and leave behind a block capturing
 * their arguments, so the runtime can replay the call.
 */
package unnamed;

public abstract class ComposeBlocks {
    public static final ByteArrayMap DEFAULT_DP = new ByteArrayMap((byte) 16);
    public static final Object EMPTY_MARKER = new Object();

    public static final void ContentBlock(NodeModifier modifier, SuspendFunction suspendFunction, ComposerBase composerBase, int i) {
        composerBase.startRestartGroup(-1298353104);
        // change flags for the two parameters
        int i2;
        // Bits 1-2 describe modifier and bits 4-5 describe suspendFunction. A zero field means the
        // caller gave no verdict, so changed() is asked: 4 or 32 marks the input changed, 2 or 16
        // unchanged.
        if ((i & 6) == 0) {
            i2 = (composerBase.changed(modifier) ? 4 : 2) | i;
        } else {
            i2 = i;
        }
        if ((i & 48) == 0) {
            i2 |= composerBase.changedInstance(suspendFunction) ? 32 : 16;
        }
        // Mask 19 keeps bit 0 and both unchanged bits, so the second argument is false only for
        // 18. For example, i = 0 with both inputs unchanged gives i2 = 2 | 16 = 18.
        if (composerBase.shouldExecute(i2 & 1, (i2 & 19) != 18)) {
            Object remembered = composerBase.rememberedValue();
            if (remembered == ConstantHolder.value) {
                remembered = new LayoutState(StateDefaults.standard);
                composerBase.updateRememberedValue(remembered);
            }
            LayoutState layoutState = (LayoutState) remembered;
            // Shifting by 3 moves each 3-bit field up one slot to leave slot 0 for layoutState,
            // and 1008 drops bits below 4. So i2 = 18 becomes 144, which is 16 plus 128: the
            // unchanged marks of ContentBlockImpl's second and third parameters.
            ContentBlockImpl(layoutState, modifier, suspendFunction, composerBase, (i2 << 3) & 1008);
        } else {
            composerBase.skipToGroupEnd();
        }
        RestartScope scope = composerBase.endRestartGroup();
        if (scope != null) {
            // Stores the original flags i, not i2, so a replay starts from the caller's verdicts.
            scope.block = new RestartContent(modifier, suspendFunction, i, (byte) 3);
        }
    }

    public static final void ContentBlockImpl(LayoutState layoutState, NodeModifier modifier, SuspendFunction suspendFunction, ComposerBase composerBase, int i) {
        composerBase.startRestartGroup(-511989831);
        // change flags for the three parameters
        int i2;
        if ((i & 6) == 0) {
            i2 = (composerBase.changedInstance(layoutState) ? 4 : 2) | i;
        } else {
            i2 = i;
        }
        if ((i & 48) == 0) {
            i2 |= composerBase.changed(modifier) ? 32 : 16;
        }
        if ((i & 384) == 0) {
            i2 |= composerBase.changedInstance(suspendFunction) ? 256 : 128;
        }
        // Same test as in ContentBlock with a third parameter: 146 is 2 | 16 | 128, meaning all
        // three are unchanged and bit 0 is clear.
        if (composerBase.shouldExecute(i2 & 1, (i2 & 147) != 146)) {
            int keyHash = Long.hashCode(composerBase.compoundKeyHash);
            androidx.compose.runtime.a context = TypeUtils.currentContext(composerBase);
            NodeModifier materialized = ResultChecks.materialize(composerBase, modifier);
            LocalsMap locals = composerBase.currentLocals();
            composerBase.startReusableNode();
            if (composerBase.inserting) {
                composerBase.createNode(NodeFactories.layoutNode);
            } else {
                composerBase.useNode();
            }
            StringSanitizer.set(layoutState.setRoot, composerBase, layoutState);
            StringSanitizer.set(layoutState.setContext, composerBase, context);
            StringSanitizer.set(layoutState.setPolicy, composerBase, suspendFunction);
            NodeInterface.Companion.getClass();
            StringSanitizer.set(Requester.setLocals, composerBase, locals);
            StringSanitizer.applyPending(composerBase);
            StringSanitizer.set(Requester.setModifier, composerBase, materialized);
            Integer keyHashValue = keyHash;
            StringSanitizer.set(Requester.setCompositeKey, composerBase, keyHashValue);
            composerBase.endGroup(true);
            // The side effect is registered only when the composer is not skipping. The empty
            // replace group with a different key in the else branch keeps the group sequence the
            // same shape either way.
            if (!composerBase.isSkipping()) {
                composerBase.startReplaceGroup(-1259245908);
                boolean changed = composerBase.changedInstance(layoutState);
                Object remembered = composerBase.rememberedValue();
                if (changed || remembered == ConstantHolder.value) {
                    remembered = new StateCallback(layoutState, (byte) 27);
                    composerBase.updateRememberedValue(remembered);
                }
                TypeUtilsKt.sideEffect((Action) remembered, composerBase);
                composerBase.endGroup(false);
            } else {
                composerBase.startReplaceGroup(-1259187287);
                composerBase.endGroup(false);
            }
        } else {
            composerBase.skipToGroupEnd();
        }
        RestartScope scope = composerBase.endRestartGroup();
        if (scope != null) {
            scope.block = new RestartContentWithState(layoutState, modifier, suspendFunction, i, (byte) 11);
        }
    }
}
