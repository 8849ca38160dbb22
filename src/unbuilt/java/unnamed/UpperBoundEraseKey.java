/*
 * A value key that pairs a type parameter with a type attribute. equals compares both through
 * ObjectChecks.areEqual, and toString prints both. hashCode dereferences both, so it needs them
 * non-null.
 */
package unnamed;

/* Klassengrundlage der Datenstruktur der zu löschenden Obergrenzeninformation */
public final class UpperBoundEraseKey {

    public final TypeParameter typeParameter;
    public final TypeAttribute typeAttr;

    public UpperBoundEraseKey(TypeParameter typeParameter, TypeAttribute typeAttr) {
        this.typeParameter = typeParameter;
        this.typeAttr = typeAttr;
    }

    @Override
    public final boolean equals(Object o) {
        if (!(o instanceof UpperBoundEraseKey)) {
            return false;
        }

        UpperBoundEraseKey other = (UpperBoundEraseKey) o;
        return ObjectChecks.areEqual(other.typeParameter, this.typeParameter) &&
                ObjectChecks.areEqual(other.typeAttr, this.typeAttr);
    }

    @Override
    public final int hashCode() {
        int hashCode = typeParameter.hashCode();
        // The combination equals typeAttr's hash plus 32 times typeParameter's hash. For example,
        // hashes 2 and 5 give 69.
        return typeAttr.hashCode() + hashCode * 31 + hashCode;
    }

    @Override
    public final String toString() {
        return "DataToEraseUpperBound(typeParameter=" + typeParameter + ", typeAttr=" + typeAttr + ")";
    }

}
