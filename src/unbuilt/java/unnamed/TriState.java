/*
 * Enum of three states whose byte numbers are exposed through ProtoEnum.getNumber: TRUE 0, FALSE
 * 1, NULL 2.
 */
package unnamed;

public enum TriState implements ProtoEnum {
    TRUE(0),
    FALSE(1),
    NULL(2);
    
    public final byte value;

    TriState(int i) {
        this.value = (byte) i;
    }

    @Override // unnamed.ProtoEnum
    public final int getNumber() {
        return this.value;
    }
}
