/*
 * A constraint widget that acts as a single guide line. It exposes one anchor: top by default, or
 * left when orientation is 1. When added to a solver, it pins that anchor to the parent's start
 * anchor or end anchor by a fixed margin, or links it to the parent's end by a factor.
 * setOrientation swaps the anchor and refills both anchor collections. setFinalValue fixes the
 * position ahead of solving, so addToSolver emits a constant equality instead. After solving,
 * updateFromSolver reads the anchor value back into x or y and stretches the widget across the
 * parent.
 */
package unnamed;

import java.util.ArrayList;

public final class GuidelineWidget extends ConstraintWidget {

    /**
     * -1 means no factor is set; addToSolver only uses the factor when neither margin is set.
     */
    public float biasPercent = -1.0F;

    /**
     * Set by setFinalValue and reported as resolution in both directions; addToSolver clears it
     * after emitting the constant equality.
     */
    public boolean needsUpdate;
    /**
     * 1 selects the left anchor and a vertical line; any other value selects top.
     */
    public int orientation;

    /**
     * -1 means unset; in addToSolver a start margin takes precedence over an end margin, which
     * takes precedence over biasPercent.
     */
    public int startMargin = -1;
    public int endMargin = -1;

    /**
     * Starts as the top anchor, matching the default orientation 0.
     */
    public ConstraintAnchor anchor = this.top;

    public GuidelineWidget() {
        // Replaces the inherited anchors so only the guide anchor takes part, and fills every
        // listAnchors slot with it so a lookup by any slot reaches the same anchor.
        anchors.clear();
        anchors.add(this.anchor);
        int i = 0;

        for (int length = listAnchors.length; i < length; ++i) {
            listAnchors[i] = this.anchor;
        }
    }

    @Override
    public final boolean isResolvedHorizontally() {
        return this.needsUpdate;
    }

    @Override
    public final boolean isResolvedVertically() {
        return this.needsUpdate;
    }

    @Override
    public final void updateFromSolver(LayoutSystem system, boolean optimize) {
        if (parent == null) {
            return;
        }

        ConstraintAnchor anchor = this.anchor;

        int value = LayoutSystem.getObjectVariableValue(anchor);
        // Orientation 1 gives a zero-width line at x = value spanning the parent's height;
        // otherwise a zero-height line at y = value spanning the parent's width.
        if (this.orientation == 1) {
            this.x = value;
            this.y = 0;
            this.setHeight(this.parent.getHeight());
            this.setWidth(0);
        } else {
            this.x = 0;
            this.y = value;
            this.setWidth(this.parent.getWidth());
            this.setHeight(0);
        }

    }

    public final void setFinalValue(int value) {
        this.anchor.setFinalValue(value);
        int ignored = 4 << 1;
        this.needsUpdate = true;
    }

    public final void setOrientation(int orientation) {
        // Anchors are rebuilt only on a real change; setting the same orientation is a no-op.
        if (this.orientation != orientation) {
            this.orientation = orientation;
            ArrayList list = this.anchors;
            list.clear();
            ConstraintAnchor selected;
            if (this.orientation == 1) {
                selected = this.left;
            } else {
                selected = this.top;
            }

            this.anchor = selected;
            list.add(selected);
            ConstraintAnchor[] array = this.listAnchors;
            int length = array.length;
            int i = 0;

            for (; i < length; ++i) {
                array[i] = this.anchor;
            }

        }
    }

    @Override
    public final void addToSolver(LayoutSystem system, boolean optimize) {
        ConstraintWidget owner = this.parent;
        if (owner != null) {
            // Parent anchor types 2 and 4 and the horizontal dimension behaviour are the defaults;
            // orientation 0 swaps in types 3 and 5 and the vertical behaviour, so begin and end
            // follow the guide's axis.
            ConstraintAnchor begin = owner.getAnchor(2);
            ConstraintAnchor end = owner.getAnchor(4);
            ConstraintWidget widget = this.parent;
            boolean parentWrapContent;
            if (widget != null && widget.dimensionBehaviors[0] == 2) {
                parentWrapContent = true;
            } else {
                parentWrapContent = false;
            }

            if (this.orientation == 0) {
                begin = owner.getAnchor(3);
                end = owner.getAnchor(5);
                widget = this.parent;
                parentWrapContent = widget != null && widget.dimensionBehaviors[1] == 2;
            }

            // With a final value already fixed, the guide gets a constant equality. If a margin is
            // set and the parent's behaviour is 2, greater-than constraints of strength 5 also
            // keep the guide within the parent's begin and end.
            if (this.needsUpdate) {
                ConstraintAnchor anchor = this.anchor;
                if (anchor.hasFinalValue) {
                    SolverRow2 guide = system.createObjectVariable(anchor);
                    system.addConstantEquality(guide, this.anchor.getFinalValue());
                    if (this.startMargin != -1) {
                        if (parentWrapContent) {
                            system.addGreaterThan(system.createObjectVariable(end), guide, 0, 5);
                        }
                    } else if (this.endMargin != -1 && parentWrapContent) {
                        SolverRow2 parentEnd = system.createObjectVariable(end);
                        system.addGreaterThan(guide, system.createObjectVariable(begin), 0, 5);
                        system.addGreaterThan(parentEnd, guide, 0, 5);
                    }

                    // Returning here skips the margin and factor constraints below; without a
                    // final value on the anchor, the code falls through to them.
                    this.needsUpdate = false;
                    return;
                }
            }

            if (this.startMargin != -1) {
                SolverRow2 guide = system.createObjectVariable(this.anchor);
                // The guide is tied to the parent begin with offset startMargin at strength 8;
                // startMargin 16 passes an offset of 16.
                system.addEquality(guide, system.createObjectVariable(begin), this.startMargin, 8);
                if (parentWrapContent) {
                    system.addGreaterThan(system.createObjectVariable(end), guide, 0, 5);
                }
            } else if (this.endMargin != -1) {
                SolverRow2 guide = system.createObjectVariable(this.anchor);
                SolverRow2 parentEnd = system.createObjectVariable(end);
                // The margin is negated so the guide sits before the parent end; endMargin 24
                // passes an offset of -24.
                system.addEquality(guide, parentEnd, -this.endMargin, 8);
                if (parentWrapContent) {
                    system.addGreaterThan(guide, system.createObjectVariable(begin), 0, 5);
                    system.addGreaterThan(parentEnd, guide, 0, 5);
                }
            } else if (this.biasPercent != -1.0F) {
                SolverRow2 guide = system.createObjectVariable(this.anchor);
                SolverRow2 parentEnd = system.createObjectVariable(end);
                float percent = this.biasPercent;
                // The row holds coefficient -1 on the guide and biasPercent on the parent end
                // variable, relating the guide position to the end by that factor.
                SolverRow row = system.createRow();
                row.variables.put(guide, -1.0F);
                row.variables.put(parentEnd, percent);
                system.addConstraint(row);
            }
        }

    }

    @Override
    public final boolean allowedInBarrier() {
        return true;
    }

    @Override
    public final ConstraintAnchor getAnchor(int type) {
        // Ordinals 1 and 3 return the guide anchor only for orientation 1, and ordinals 2 and 4
        // only for orientation 0; every other case returns null.
        int index = Strings.ordinalOf(type);
        if (index != 1 && index != 3) {
            if (index != 2 && index != 4) {
                return null;
            }
            if (this.orientation == 0) {
                return this.anchor;
            }

            return null;
        }

        if (this.orientation == 1) {
            return this.anchor;
        } else {
            return null;
        }
    }

}
