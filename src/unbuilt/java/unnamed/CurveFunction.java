/*
 * Maps a double through one of the owner's curves. Kind 0 runs the transfer curve and then bounds
 * the result to the owner's min and max. Any other kind bounds the input first and then runs the
 * inverse curve.
 */
package unnamed;

public final class CurveFunction implements DoubleMapper {
    public final byte kind;
    public final CurveOwner owner;

    public CurveFunction(CurveOwner owner, byte kind) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public final double evaluate(double d) {
        byte kind = this.kind;
        CurveOwner owner = this.owner;
        switch (kind) {
            case 0:
                // clamps the curve's output
                return Launcher.coerceIn(owner.transferCurve.evaluate(d), owner.min, owner.max);
            default:
                // clamps the curve's input
                return owner.inverseCurve.evaluate(Launcher.coerceIn(d, owner.min, owner.max));
        }
    }
}
