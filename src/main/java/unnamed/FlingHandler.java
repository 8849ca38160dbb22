/*
 * Callback given a fling's x and y velocity; returns a boolean.
 */
package unnamed;

public abstract class FlingHandler {

    public abstract boolean onFling(int velocityX, int velocityY) ;
}
