/*
 * Enum whose getNumber returns a fixed number, FINAL 0 through SEALED 3, stored as a byte.
 */
package unnamed;

public enum Modality implements ProtoEnum {
    FINAL(0),
    OPEN(1),
    ABSTRACT(2),
    SEALED(3),;

    Modality(int number) {
        this.number = (byte) number;
    }

    public final byte number;

    @Override
    public final int getNumber() {
        return number;
    }
}
