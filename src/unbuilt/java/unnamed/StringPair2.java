/*
 * Immutable pair of non-null strings with value equality, a hash that combines both strings, and
 * text in the form first:second.
 */
package unnamed;

public final class StringPair2 extends PairBase {
    public final String first;
    public final String second;

    public StringPair2(String first, String second) {
        super();
        // getClass() rejects null arguments with NullPointerException, so equals and hashCode
        // never see null fields.
        first.getClass();
        second.getClass();
        this.first = first;
        this.second = second;
    }

    public boolean equals(Object o) {
        if(this == o) {
            return true;
        }

        if(!(o instanceof StringPair2)) {
            return false;
        }

        if(!Objects2.equal(this.first, ((StringPair2)o).first)) {
            return false;
        }

        if(!Objects2.equal(this.second, ((StringPair2)o).second)) {
            return false;
        }

        return true;
    }

    public int hashCode() {
        // The hash is 31 * first + second; for example, "a" (97) and "b" (98) give 97 * 31 + 98 =
        // 3105.
        return this.second.hashCode() + this.first.hashCode() * 0x1F;
    }

    public String toString() {
        return this.first + ':' + this.second;
    }
}
