/*
 * Immutable pair of any payload and a byte tag, payload given first.
 */
package unnamed;

public final class TypedPayload {
    public final byte type;
    public final Object payload;

    public TypedPayload(Object payload, byte type) {
        this.type = type;
        this.payload = payload;
    }
}
