/*
 * Callback contract told when an animation starts, ends or is cancelled.
 */
package unnamed;

public interface AnimatorCallback {
    void onAnimationCancel();

    void onAnimationEnd();

    void onAnimationStart();
}
