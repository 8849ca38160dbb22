/*
 * Models one side or edge anchor of a ConstraintWidget and its link to an anchor on another
 * widget. Connecting sets this anchor's target and margins and also records this anchor in the
 * target's children set, so each link can be walked from both ends. canConnect decides which
 * anchor types may be paired. disconnect reverses the registration and restores every field to its
 * constructor-time default. getMargin picks between the normal margin and the gone margin from the
 * visibility of the two owners.
 */
package unnamed;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;

public final class ConstraintAnchor {
    public final ConstraintWidget owner;
    public final int type;
    /**
     * The anchor this one depends on; null means not connected.
     */
    public ConstraintAnchor target;
    /**
     * Anchors whose target is this one; created lazily and set back to null when the last child
     * leaves.
     */
    public HashSet children;
    public int margin;
    /**
     * Integer.MIN_VALUE is the "unset" sentinel, checked in getMargin.
     */
    public int goneMargin;
    public boolean hasBaseline;
    public int baseline;
    /**
     * Created on first initSolverVariable and reused afterwards.
     */
    public SolverRow2 solverVariable;

    public ConstraintAnchor(ConstraintWidget constraintWidget, int type) {
        this.children = null;
        this.margin = 0;
        this.goneMargin = Integer.MIN_VALUE;
        this.owner = constraintWidget;
        this.type = type;
    }

    public final void connectTo(ConstraintAnchor target, int margin) {
        this.connect(target, margin, Integer.MIN_VALUE, false);
    }

    /**
     * A null target means disconnect and still reports success; force skips the canConnect check
     * entirely.
     */
    public final boolean connect(ConstraintAnchor target, int margin, int goneMargin, boolean force) {
        if (target == null) {
            this.disconnect();
            return true;
        }
        if (!force && !this.canConnect(target)) {
            return false;
        }
        this.target = target;
        // The children set is created on demand so that unconnected anchors carry no empty set.
        if (this.target.children == null) {
            this.target.children = new HashSet();
        }
        final HashSet children = this.target.children;
        if (children != null) {
            children.add(this);
        }
        this.margin = margin;
        this.goneMargin = goneMargin;
        return true;
    }

    /**
     * Hands the owner of each dependent anchor to resolveChainGroup with the same level, state and
     * output list; nothing happens when there are no children.
     */
    public final void notifyChildren(final int n, final MeasureState measureState, final ArrayList list) {
        final HashSet children = this.children;
        if (children != null) {
            final Iterator iterator = children.iterator();
            while (iterator.hasNext()) {
                final ConstraintAnchor constraintAnchor = (ConstraintAnchor) iterator.next();
                AppUtilsKt.resolveChainGroup(constraintAnchor.owner, n, list, measureState);
            }
        }
    }

    /**
     * Returns 0 until setBaseline has been called, or again after disconnect clears it.
     */
    public final int getBaseline() {
        if (this.hasBaseline) {
            return this.baseline;
        }
        return 0;
    }

    // Visibility 8 on the owner gives no margin; on the target it selects goneMargin when one is set.
    public final int getMargin() {
        if (this.owner.visibility == 8) {
            return 0;
        }
        if (this.goneMargin != Integer.MIN_VALUE) {
            final ConstraintAnchor target = this.target;
            if (target != null && target.owner.visibility == 8) {
                return this.goneMargin;
            }
        }
        return this.margin;
    }

    /**
     * Maps the type's ordinal to an anchor on the same owner: 1 gives right, 2 bottom, 3 left and
     * 4 top, while 0 and 5 through 8 have none; any other ordinal is reported and also yields
     * null.
     */
    public final ConstraintAnchor getAnchor() {
        switch (AnchorTypes.ordinal(this.type)) {
            case 1: {
                return this.owner.rightAnchor;
            }
            case 2: {
                return this.owner.bottomAnchor;
            }
            case 3: {
                return this.owner.leftAnchor;
            }
            case 4: {
                return this.owner.topAnchor;
            }
            case 0:
            case 5:
            case 6:
            case 7:
            case 8: {
                return null;
            }
            default: {
                ErrorReporter2.report(AnchorTypes.name(this.type));
                return null;
            }
        }
    }

    /**
     * True as soon as any child's getAnchor() result is itself connected; it stops at the first
     * match.
     */
    public final boolean hasDependentChild() {
        final HashSet children = this.children;
        if (children == null) {
            return false;
        }
        final Iterator iterator = children.iterator();
        while (iterator.hasNext()) {
            if (((ConstraintAnchor) iterator.next()).getAnchor().isConnected()) {
                return true;
            }
        }
        return false;
    }

    public final boolean isConnected() {
        return this.target != null;
    }

    /**
     * For equal types, type 6 needs both owners to have a baseline while every other type connects
     * freely. For different types, this anchor's ordinal chooses which raw target types are
     * accepted, and GuidelineWidget owners also accept type 8 or 9. Null always fails.
     */
    public final boolean canConnect(final ConstraintAnchor constraintAnchor) {
        if (constraintAnchor != null) {
            final ConstraintWidget owner = constraintAnchor.owner;
            final int type = constraintAnchor.type;
            if (type == this.type) {
                if (this.type != 6) {
                    return true;
                }
                // Both owners must have a baseline for a type 6 pairing; otherwise control drops
                // to the final false.
                if (this.owner.hasBaseline && owner.hasBaseline) {
                    return true;
                }
            } else {
                switch (AnchorTypes.ordinal(this.type)) {
                    case 0:
                    case 7:
                    case 8: {
                        return false;
                    }
                    case 1:
                    case 3: {
                        final boolean matches = type == 2 || type == 4;
                        if (!(owner instanceof GuidelineWidget)) {
                            return matches;
                        }
                        return matches || type == 8;
                    }
                    case 2:
                    case 4: {
                        final boolean matches = type == 3 || type == 5;
                        if (!(owner instanceof GuidelineWidget)) {
                            return matches;
                        }
                        return matches || type == 9;
                    }
                    case 5: {
                        return type != 2 && type != 4;
                    }
                    case 6: {
                        if (type == 6 || type == 8 || type == 9) {
                            return false;
                        }
                        return true;
                    }
                    default: {
                        ErrorReporter2.report(AnchorTypes.name(this.type));
                        break;
                    }
                }
                return false;
            }
        }
        return false;
    }

    /**
     * Removes this anchor from its target's children and drops that set when it becomes empty. It
     * then clears this anchor's own children, target, margins and baseline back to their defaults.
     */
    public final void disconnect() {
        final ConstraintAnchor target = this.target;
        if (target != null) {
            final HashSet children = target.children;
            if (children != null) {
                children.remove(this);
                if (this.target.children.size() == 0) {
                    this.target.children = null;
                }
            }
        }
        this.children = null;
        this.target = null;
        this.margin = 0;
        this.goneMargin = Integer.MIN_VALUE;
        this.hasBaseline = false;
        this.baseline = 0;
    }

    /**
     * Reuses the existing variable through reset() rather than allocating a new one each time.
     */
    public final void initSolverVariable() {
        if (this.solverVariable == null) {
            this.solverVariable = new SolverRow2(1);
        } else {
            this.solverVariable.reset();
        }
    }

    public final void setBaseline(final int baseline) {
        this.baseline = baseline;
        this.hasBaseline = true;
    }

    @Override
    public final String toString() {
        // The owner's debug name plus the anchor type's name, for logs.
        return this.owner.debugName + ":" + AnchorTypes.name(this.type);
    }
}
