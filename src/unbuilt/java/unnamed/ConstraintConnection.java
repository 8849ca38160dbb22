/*
 * Places a guideline in a constraint solver's dependency graph. update() hooks this run's start
 * node to the parent's start or end edge along the guideline's axis, then makes the guideline's
 * own start and end nodes depend on it. apply() later resolves a percentage guideline once the
 * parent edge it depends on is known.
 */
package unnamed;

public final class ConstraintConnection extends ConstraintRun {
    public ConstraintConnection(ConstraintWidget widget) {
        super(widget);
    }

    @Override
    public final void apply(UpdateSource source) {
        DependencyNode node = this.start;
        // Runs only when the start node is resolved but not yet updated; dependency 0 is the
        // parent edge added in update().
        if (node.resolved && !node.updated) {
            DependencyNode other = (DependencyNode) node.dependencies.get(0);
            final GuidelineWidget guideline = (GuidelineWidget) this.widget;
            // Percentage mode: the parent edge value times biasPercent, rounded to nearest. For
            // example, 400 and 0.3 give 120.5, which truncates to 120.
            int position = (int) (0.5f + other.value * guideline.biasPercent);
            node.resolve(position);
        }
    }

    @Override
    public final void update() {
        ConstraintWidget widget = this.widget;
        GuidelineWidget guideline = (GuidelineWidget) widget;
        int startMargin = guideline.startMargin;
        int endMargin = guideline.endMargin;
        int orientation = guideline.orientation;
        // Orientation 1 ties to the parent's horizontal run; any other value ties to the vertical
        // run.
        if (orientation == 1) {
            // -1 means unset, and a start margin wins over an end margin. The end margin is stored
            // negated so the guideline sits that far before the parent's end.
            if (startMargin != -1) {
                this.start.dependencies.add(widget.parent.horizontalRun.start);
                widget.parent.horizontalRun.start.targets.add(this.start);
                this.start.offset = startMargin;
            } else if (endMargin != -1) {
                this.start.dependencies.add(widget.parent.horizontalRun.end);
                widget.parent.horizontalRun.end.targets.add(this.start);
                this.start.offset = -endMargin;
            } else {
                // With neither margin set, the node is marked fixed and positioned by percentage
                // in apply(), against the parent's end edge.
                this.start.fixed = true;
                this.start.dependencies.add(widget.parent.horizontalRun.end);
                widget.parent.horizontalRun.end.targets.add(this.start);
            }
            // Both of the guideline's own edges are driven by this single node.
            connect(widget.horizontalRun.start);
            connect(widget.horizontalRun.end);
        } else {
            if (startMargin != -1) {
                this.start.dependencies.add(widget.parent.verticalRun.start);
                widget.parent.verticalRun.start.targets.add(this.start);
                this.start.offset = startMargin;
            } else if (endMargin != -1) {
                this.start.dependencies.add(widget.parent.verticalRun.end);
                widget.parent.verticalRun.end.targets.add(this.start);
                this.start.offset = -endMargin;
            } else {
                this.start.fixed = true;
                this.start.dependencies.add(widget.parent.verticalRun.end);
                widget.parent.verticalRun.end.targets.add(this.start);
            }
            connect(widget.verticalRun.start);
            connect(widget.verticalRun.end);
        }
    }

    /**
     * Adds a two-way link: node becomes a target of this.start, and this.start becomes a
     * dependency of node. Both lists must stay in step.
     */
    public final void connect(DependencyNode node) {
        this.start.targets.add(node);
        node.dependencies.add(this.start);
    }
}
