package unnamed;

/**
 * One row of the licences list: a licence (view type 0) or the button below them (view type 1).
 */
public final class LicenseRow {
    private final Object item;
    /**
     * 0 for a licence and 1 for the button. This picks the row's holder and the type of its item.
     */
    private final int viewType;

    public LicenseRow(Object item, int viewType) {
        this.item = item;
        this.viewType = viewType;
    }

    /** The row's LicenseInfo or ButtonInfo. */
    public Object getItem() {
        return item;
    }

    public int getViewType() {
        return viewType;
    }
}
