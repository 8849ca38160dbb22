/*
 * Key identified by a page number: two PageKeys are equal when their pages match, and the hash is
 * the page times 31.
 */
package unnamed;

public final class PageKey extends BaseKey {
    public final int page;

    public PageKey(int i) {
        this.page = i;
    }

    @Override
    public final boolean equals(Object obj) {
        return (obj instanceof PageKey) && ((PageKey) obj).page == this.page;
    }

    @Override
    public final int hashCode() {
        return this.page * 31;
    }
}
