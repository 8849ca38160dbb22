/*
 * Identifies a member by owner, name, parameter string and return type, with equality and hashing
 * over those four fields. The description field joins them as owner, a dot, the name, the
 * parameters in parentheses and then the return type, with the name rendered by its own toString.
 */
package unnamed;

public final class NameAndSignature {
    public final PropertyRef name;
    public final String parameters;
    public final String returnType;
    public final String description;
    public final String owner;
    public NameAndSignature(String owner, PropertyRef name, String parameters, String returnType) {
        // A null name fails here with NullPointerException. The three strings are not checked, but
        // equals and hashCode dereference owner, parameters and returnType.
        name.getClass();
        this.owner = owner;
        this.name = name;
        this.parameters = parameters;
        this.returnType = returnType;
        String signature = name + "(" + parameters + ")" + returnType;
        this.description = owner + "." + signature;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof NameAndSignature)) {
            return false;
        }
        NameAndSignature nameAndSignature = (NameAndSignature) other;
        // description is left out because it is built from the compared fields; name is compared
        // through Objects2.areEqual, while the strings use equals directly.
        return this.owner.equals(nameAndSignature.owner) && Objects2.areEqual(this.name, nameAndSignature.name) && this.parameters.equals(nameAndSignature.parameters) && this.returnType.equals(nameAndSignature.returnType);
    }

    @Override
    public final int hashCode() {
        int i = this.owner.hashCode() * 31;
        // Owner, name, parameters and return type all feed the hash, matching the fields that
        // equals compares.
        return this.returnType.hashCode() + CryptoAndStringUtils.hashString((this.name.hashCode() + i) * 31, 31, this.parameters);
    }

    @Override
    public final String toString() {
        return "NameAndSignature(classInternalName=" + this.owner + ", name=" + this.name + ", parameters=" + this.parameters + ", returnType=" + this.returnType + ')';
    }
}
