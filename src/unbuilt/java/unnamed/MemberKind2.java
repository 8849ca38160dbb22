package unnamed;

/**
 * Kind of the member of a class.
 */
public enum MemberKind2 implements ProtoEnum {

    DECLARATION(0),

    FAKE_OVERRIDE(1),

    DELEGATION(2),

    SYNTHESIZED(3);

    public final byte value;

    /**
     * Numbers must fit in a byte; getNumber widens them back.
     */
    MemberKind2(int number) {
        this.value = (byte) number;
    }

    @Override
    public final int getNumber() { return value; }
}
