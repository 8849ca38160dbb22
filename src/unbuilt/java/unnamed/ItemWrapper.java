/*
 * Passes an icon, title and summary straight to ItemBase and adds nothing.
 */
package unnamed;

public final class ItemWrapper extends ItemBase {

    public ItemWrapper(int icon, String title, String summary) {
        super(icon, title, summary);
    }

}
