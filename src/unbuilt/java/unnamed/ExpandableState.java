/*
 * Holds an expand and collapse state in two snapshot-backed booleans, expanded and pending, both
 * starting false, along with scroll, timing and transform fields. setExpanded updates pending from
 * the old and new expanded values before it stores the new one.
 */
package unnamed;

public final class ExpandableState {
    public ExpandListener listener = null;
    public final MutableValue expandedState = androidx.compose.runtime.SnapshotStateKt.mutableStateOf(Boolean.FALSE);
    public final MutableValue pendingState = androidx.compose.runtime.SnapshotStateKt.mutableStateOf(Boolean.FALSE);
    public final ScrollStateHolder scrollState = new ScrollStateHolder();
    public final long startTime = NanoClock.elapsedNanos();
    public long offset = ColorValue.UNSPECIFIED;
    public float scale = 1.0f;
    public float alpha = 1.0f;
    public long duration = TimeUtils.UNSET;
    public long lastTimestamp = 0;

    public final boolean isPending() {
        return ((Boolean) ((SnapshotValue) this.pendingState).getValue()).booleanValue();
    }

    public final boolean isExpanded() {
        return ((Boolean) ((SnapshotValue) this.expandedState).getValue()).booleanValue();
    }

    public final void setExpanded(boolean z) {
        SnapshotValue expandedValue = (SnapshotValue) this.expandedState;
        boolean booleanValue = ((Boolean) expandedValue.getValue()).booleanValue();
        MutableValue pendingValue = this.pendingState;
        // Collapsing from expanded sets pending to true, and expanding sets it to false.
        // Collapsing while already collapsed leaves pending unchanged. Example: expanded true,
        // then setExpanded(false), gives expanded false and pending true.
        if (!booleanValue || z) {
            if (z) {
                ((SnapshotValue) pendingValue).setValue(Boolean.FALSE);
            }
        } else {
            ((SnapshotValue) pendingValue).setValue(Boolean.TRUE);
        }
        expandedValue.setValue(Boolean.valueOf(z));
    }
}
