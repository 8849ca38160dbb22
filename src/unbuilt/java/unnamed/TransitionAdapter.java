/*
 * Gives each of the five transition callbacks an empty body, so a subclass overrides only the
 * transition events it handles and the others do nothing.
 */
package unnamed;

public abstract class TransitionAdapter implements TransitionCallbacks {
    @Override
    public void onTransitionCancel(AnimatedTransition transition) {
    }

    @Override
    public void onTransitionEnd(AnimatedTransition transition) {
    }

    @Override
    public void onTransitionPause(AnimatedTransition transition) {
    }

    @Override
    public void onTransitionResume(AnimatedTransition transition) {
    }

    @Override
    public void onTransitionStart(AnimatedTransition transition) {
    }
}
