/*
 * Listener for the scene-transition lifecycle. The two-argument start and end methods ignore
 * isReverse by default and forward to the one-argument forms, so implementers only need the
 * one-argument ones.
 */
package unnamed;

public interface TransitionListener {
    void onTransitionCancel(SceneTransition transition);

    void onTransitionEnd(SceneTransition transition);

    default void onTransitionEnd(SceneTransition transition, boolean isReverse) {
        onTransitionEnd(transition);
    }

    void onTransitionPause(SceneTransition transition);

    void onTransitionResume(SceneTransition transition);

    void onTransitionStart(SceneTransition transition);

    default void onTransitionStart(SceneTransition transition, boolean isReverse) {
        onTransitionStart(transition);
    }
}
