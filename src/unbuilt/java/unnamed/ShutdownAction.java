/*
 * tv0 callback whose a() calls i() on the stored Scope. Both switch branches do the same, so the
 * kind byte passed to the constructor does not change behaviour.
 */
package unnamed;

public final class ShutdownAction implements tv0 {

    public final byte kind;
    public final Scope target;

    @Override
    public final void a() {
        switch (this.kind) {
            case 0: {
                    this.target.i();
                    return;
                }
            default: {
                    this.target.i();
                    return;
                }
        }
    }

    public ShutdownAction(Scope scope, byte kind) {
        this.kind = kind;
        this.target = scope;
    }
}
