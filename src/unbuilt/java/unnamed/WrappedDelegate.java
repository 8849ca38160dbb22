/*
 * xv5 subclass that only forwards an fl1 delegate to its superclass constructor.
 */
package unnamed;

public final class WrappedDelegate extends xv5 {

    public WrappedDelegate(fl1 delegate) {
        super(delegate);
    }
}
