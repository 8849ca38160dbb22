/*
 * A checkable entry that keeps its group's checked counter in step with its own state. The group's
 * updating flag lets only the outermost setChecked run the settling loop, and the group is told
 * about the item only after it becomes checked.
 */
package unnamed;

public abstract class SelectionItem {
    public final SelectionGroup group;

    public final SelectionListener listener;

    public int count;

    public boolean checked;

    public SelectionItem(SelectionGroup group, SelectionListener listener) {
        this.group = group;
        this.count = -1;
        this.listener = listener;
    }

    public final void setChecked(boolean value) {
        if (value != this.checked) {
            this.checked = value;
            // Adds 1 when checking and subtracts 1 when unchecking, so repeated calls with the
            // same value never change the counter.
            int newCount = value ? 1 : -1;
            SelectionGroup group = this.group;
            int currentOldCount = group.checkedCount;
            int newCountValue = currentOldCount + newCount;
            group.checkedCount = newCountValue;
            if (!group.updating) {
                group.updating = true;
                // The loop needs two equal reads in a row, for example old 2 and new 3: it reads
                // 3, which differs, then reads 3 again and stops.
                int runOld = currentOldCount;
                // Re-read the counter until it no longer changes
                while (true) {
                    int runCurrent;
                    try {
                        runCurrent = group.checkedCount;
                    } catch (Throwable e) {
                        // The flag is cleared on failure so later calls are not shut out of the
                        // loop.
                        group.updating = false;
                        throw e;
                    }
                    if (runOld == runCurrent) {
                        group.updating = false;
                        break;
                    }
                    runOld = runCurrent;
                }
            }
            // Unchecking sends no notification to the group.
            if (this.checked) {
                group.onItemChecked(this);
            }
        }
    }

    public boolean isEnabled() {
        return true;
    }

    public boolean handleMenuItem(androidx.fragment.app.b item) {
        return false;
    }

    public void reset() {
    }
}
