/*
 * Value type around one signature string. Equality and hash code both depend only on that string,
 * so equal signatures match as map or set keys.
 */
package unnamed;

public final class MemberSignature {
    public final String signature;

    public MemberSignature(String signature) {
        this.signature = signature;
    }

    public final boolean equals(Object obj) {
        if (this != obj) {
            if (obj instanceof MemberSignature) {
                if (this.signature.equals(((MemberSignature) obj).signature)) {
                    return true;
                }
            }
            return false;
        }
        return true;
    }

    public final int hashCode() {
        return this.signature.hashCode();
    }

    public final String toString() {
        // For the signature "abc" this gives MemberSignature(signature=abc).
        return StringConcat.appendAndFinish(new StringBuilder("MemberSignature(signature="), this.signature, ')');
    }
}
