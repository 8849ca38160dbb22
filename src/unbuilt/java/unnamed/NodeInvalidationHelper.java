/*
 * Computes bitmask kinds for modifier nodes and elements and dispatches invalidation work by kind.
 * calculateNodeKind maps node interfaces to bits and caches the result per class in kindCache.
 * calculateAggregatedKind combines a delegating node's own bits with those of its delegate chain
 * using OR. applyNodeChanges walks the same chain and splits the invalidated bits, so a delegating
 * node handles the kinds it claims and passes the rest to its delegates. applyNodeKind then does
 * the per-kind work, and its action argument (0, 1 or 2) decides which steps run.
 */
package unnamed;

public abstract class NodeInvalidationHelper {
    /**
     * Per-class cache of computed kinds, shared by every call to calculateNodeKind.
     */
    public static final ClassIntMap kindCache;

    static {
        ClassIntMap emptyMap = ClassIntMaps.EMPTY;
        kindCache = new ClassIntMap();
    }

    public static final void applyNodeChanges(ModifierNode modifierNode, int invalidatedKinds, int action) {
        if (modifierNode instanceof DelegatingNode) {
            DelegatingNode delegatingNode = (DelegatingNode) modifierNode;
            int selfKinds = delegatingNode.selfKindSet;
            // Only the invalidated bits that the delegating node declares itself are applied to it
            // here.
            applyNodeKind(delegatingNode, selfKinds & invalidatedKinds, action);

            // Bits the delegating node claims are removed before recursing, so its delegates do
            // not receive them again. Example: invalidated 6 with selfKinds 2 leaves 4 for the
            // delegates.
            int childKinds = invalidatedKinds & (~selfKinds);

            ModifierNode child = delegatingNode.delegate;
            while (child != null) {
                applyNodeChanges(child, childKinds, action);
                child = child.next;
            }
        } else {
            // A plain node receives only the invalidated bits that are present in its own kindSet.
            applyNodeKind(modifierNode, invalidatedKinds & modifierNode.kindSet, action);
        }
    }

    public static final void applyNodeKind(ModifierNode modifierNode, int invalidatedKinds, int action) {
        // With action 0, the method continues only for nodes whose autoInvalidates returns true.
        if (action == 0) {
            if (!modifierNode.autoInvalidates()) {
                return;
            }
        }

        // Layout nodes are remeasured; with action 2, their coordinator's layer is also
        // invalidated.
        if ((invalidatedKinds & 2) != 0 && (modifierNode instanceof LayoutModifierNode)) {
            Collections2.invalidateMeasurement((LayoutModifierNode) modifierNode);
            if (action == 2) {
                NodeUtils.requireCoordinator(modifierNode, 2).invalidateLayer();
            }
        }
        // Bits 128 and 4194304, the two bits tested by hasInvalidationFlags, lead to measurement
        // invalidation and relayout on the owning LayoutNode for any action except 2.
        if ((invalidatedKinds & 128) != 0) {
            if (action != 2) {
                LayoutNode layoutNode = NodeUtils.requireLayoutNode(modifierNode);
                layoutNode.invalidateMeasurements();
            }
        }
        if ((invalidatedKinds & 4194304) != 0) {
            if (action != 2) {
                LayoutNode layoutNode = NodeUtils.requireLayoutNode(modifierNode);
                layoutNode.requestRelayout(false);
            }
        }
        // Action 1 increments the layout node's position listener count and action 2 decrements
        // it; any other action leaves it unchanged.
        if ((invalidatedKinds & 256) != 0 && (modifierNode instanceof GlobalPositionModifierNode)) {
            if (action == 1) {
                LayoutNode layoutNode = NodeUtils.requireLayoutNode(modifierNode);
                layoutNode.setPositionListenerCount(layoutNode.positionListenerCount + 1);
            } else if (action == 2) {
                LayoutNode layoutNode = NodeUtils.requireLayoutNode(modifierNode);
                layoutNode.setPositionListenerCount(layoutNode.positionListenerCount - 1);
            }
            if (action != 2) {
                LayoutNode layoutNode = NodeUtils.requireLayoutNode(modifierNode);
                // The node is added to the dispatcher's set only when the count is positive, and
                // isQueuedForPositioning stops it being added twice. scheduleMeasureAndLayout runs
                // whenever this outer condition holds.
                if (layoutNode.positionListenerCount != 0 && !layoutNode.isMeasurePending() && !layoutNode.isLayoutPending() && !layoutNode.isQueuedForPositioning) {
                    View2 view2 = (View2) LayoutNodes.requireOwner(layoutNode);
                    WearableOptions wearableOptions = (WearableOptions) view2.layoutScheduler.positionDispatcher;
                    boolean hasListeners = layoutNode.positionListenerCount > 0;
                    if (hasListeners) {
                        ((ReferenceTable) wearableOptions.nodes).add(layoutNode);
                        layoutNode.isQueuedForPositioning = true;
                    }
                    view2.scheduleMeasureAndLayout(null);
                }
            }
        }
        if ((invalidatedKinds & 4) != 0 && (modifierNode instanceof DrawModifierNode)) {
            DrawInvalidation.invalidateDraw((DrawModifierNode) modifierNode);
        }
        if ((invalidatedKinds & 8) != 0 && (modifierNode instanceof SemanticsModifierNode)) {
            LayoutNode layoutNode = NodeUtils.requireLayoutNode(modifierNode);
            layoutNode.semanticsInvalidated = true;
        }
        if ((invalidatedKinds & 64) != 0 && (modifierNode instanceof ParentDataModifierNode)) {
            ParentDataModifierNode parentDataNode = (ParentDataModifierNode) modifierNode;
            LayoutNode layoutNode = NodeUtils.requireLayoutNode(parentDataNode);
            LayoutDelegate layoutDelegate = layoutNode.layoutDelegate;
            // Both the measure pass and, when one exists, the lookahead pass get parentDataDirty
            // set.
            layoutDelegate.measurePass.parentDataDirty = true;
            LookaheadPass lookaheadPass = layoutDelegate.lookaheadPass;
            if (lookaheadPass != null) {
                lookaheadPass.parentDataDirty = true;
            }
        }
        // A focus-properties node reports an illegal state and calls Failures.throwUnexpected,
        // then returns, so the 4096 and 2097152 checks below do not run for it.
        if ((invalidatedKinds & 2048) != 0 && (modifierNode instanceof FocusPropertiesModifierNode)) {
            FocusPropertiesModifierNode focusPropertiesNode = (FocusPropertiesModifierNode) modifierNode;
            ModifierElement element = focusPropertiesNode.element;
            Errors.reportIllegalState("applyFocusProperties called on wrong node");
            element.getClass();
            Failures.throwUnexpected();
            return;
        }
        if ((invalidatedKinds & 4096) != 0 && (modifierNode instanceof ChangeListener)) {
            ChangeListener focusEventNode = (ChangeListener) modifierNode;
            FocusOwnerState focusOwner = (FocusOwnerState) ((View2) NodeUtils.requireOwner(focusEventNode)).getFocusOwner();
            FocusInvalidationManager invalidationManager = (FocusInvalidationManager) focusOwner.invalidationManager;
            // Scheduling happens only when add returns true, so a node whose add returns false
            // schedules nothing more.
            if (invalidationManager.pendingNodes.add(focusEventNode)) {
                invalidationManager.scheduleInvalidation();
            }
        }
        // onReset runs only with action 2.
        if ((invalidatedKinds & 2097152) != 0 && (modifierNode instanceof CallbackSink) && action == 2) {
            ((CallbackSink) modifierNode).onReset();
        }
    }

    /**
     * -1 has every bit set, so every kind is invalidated with action 0, which means only
     * auto-invalidating nodes are affected. An unattached node is first reported through
     * reportIllegalState.
     */
    public static final void invalidateAttachedNode(ModifierNode modifierNode) {
        if (!modifierNode.isAttached) {
            Errors.reportIllegalState("autoInvalidateUpdatedNode called on unattached node");
        }
        applyNodeChanges(modifierNode, -1, 0);
    }

    /**
     * Element kinds start at 1 and add one bit per element interface. Example: an element that is
     * both layout and draw gives 1|2|4 = 7. A traversable element adds 0x80000 (524288), the same
     * bit that calculateNodeKind uses for TraversableNode.
     */
    public static final int calculateNodeKindFlags(ModifierElement modifierLocalModifierNode) {
        int flags = 1;
        if (modifierLocalModifierNode instanceof LayoutElement) {
            flags |= 2;
        }
        if (modifierLocalModifierNode instanceof DrawElement) {
            flags |= 4;
        }
        if (modifierLocalModifierNode instanceof SemanticsElement) {
            flags |= 8;
        }
        if (modifierLocalModifierNode instanceof ModifierLocalElement) {
            flags |= 32;
        }
        if (modifierLocalModifierNode instanceof ParentDataElement) {
            flags |= 64;
        }
        if (modifierLocalModifierNode instanceof TraversableNode) {
            return flags | 0x80000;
        }
        return flags;
    }

    public static final int calculateNodeKind(ModifierNode modifierNode) {
        // A nonzero kindSet already on the node is returned unchanged, without consulting the
        // cache.
        if (modifierNode.kindSet != 0) {
            return modifierNode.kindSet;
        }
        Class<? extends ModifierNode> tClass = modifierNode.getClass();
        // A negative index means a cache miss; otherwise it is the slot whose value holds the
        // cached kind.
        int cachedNodeKindFlags = kindCache.indexOf(tClass);
        if (cachedNodeKindFlags >= 0) {
            return kindCache.values[cachedNodeKindFlags];
        }
        int kind = 1;
        if (modifierNode instanceof LayoutModifierNode) {
            // Layout adds 3, that is bits 1 and 2, and bit 1 is already set by the starting value.
            kind |= 3;
        }
        if (modifierNode instanceof DrawModifierNode) {
            kind |= 4;
        }
        if (modifierNode instanceof SemanticsModifierNode) {
            kind |= 8;
        }
        if (modifierNode instanceof PointerInputModifierNode) {
            kind |= 16;
        }
        if (modifierNode instanceof ModifierLocalModifierNode) {
            kind |= 32;
        }
        if (modifierNode instanceof ParentDataModifierNode) {
            kind |= 64;
        }
        // 4194432 is 4194304 plus 128, so a layout-aware node carries both bits tested by
        // hasInvalidationFlags, while a position-aware node gets only 128.
        if (modifierNode instanceof LayoutAwareModifierNode) {
            kind |= 4194432;
        } else if (modifierNode instanceof PositionAwareModifierNode) {
            kind |= 128;
        }
        if (modifierNode instanceof GlobalPositionModifierNode) {
            kind |= 256;
        }
        // FocusTargetModifierNode sets two bits: 1024 here and 1048576 further down.
        if (modifierNode instanceof FocusTargetModifierNode) {
            kind |= 1024;
        }
        if (modifierNode instanceof FocusPropertiesModifierNode) {
            kind |= 2048;
        }
        if (modifierNode instanceof ChangeListener) {
            kind |= 4096;
        }
        if (modifierNode instanceof KeyInputModifierNode) {
            kind |= 8192;
        }
        if (modifierNode instanceof RotaryInputModifierNode) {
            kind |= 16384;
        }
        if (modifierNode instanceof CompositionLocalConsumerNode) {
            kind |= 32768;
        }
        if (modifierNode instanceof SoftKeyboardModifierNode) {
            kind |= 262144;
        }
        if (modifierNode instanceof TraversableNode) {
            kind |= 524288;
        }
        if (modifierNode instanceof FocusTargetModifierNode) {
            kind |= 1048576;
        }
        if (modifierNode instanceof CallbackSink) {
            kind |= 2097152;
        }
        if (modifierNode instanceof InteropViewModifierNode) {
            kind |= 8388608;
        }
        // Stored by class, so later nodes of the same class with kindSet 0 reuse this value
        // without repeating the instanceof checks.
        kindCache.put(kind, tClass);
        return kind;
    }

    /**
     * A delegating node combines its selfKindSet with the aggregated kind of each delegate,
     * recursing through nested delegating nodes; other nodes fall back to calculateNodeKind.
     * Example: selfKindSet 1 with delegates of kinds 4 and 8 gives 13.
     */
    public static final int calculateAggregatedKind(ModifierNode modifierNode) {
        if (modifierNode instanceof DelegatingNode) {
            DelegatingNode delegatingNode = (DelegatingNode) modifierNode;
            int aggregateChildKindSet = delegatingNode.selfKindSet;
            ModifierNode child = delegatingNode.delegate;
            while (child != null) {
                aggregateChildKindSet |= calculateAggregatedKind(child);
                child = child.next;
            }
            return aggregateChildKindSet;
        }
        return calculateNodeKind(modifierNode);
    }

    public static final boolean hasInvalidationFlags(int flags) {
        return (flags & 128) != 0 || (flags & 4194304) != 0;
    }
}
