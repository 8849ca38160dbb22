/*
 * Immutable pair tying a user input type to component information, both set once in the
 * constructor.
 */
package unnamed;

public final class ComponentPair {
    public final UserInputType first;
    public final ComponentInfo second;

    public ComponentPair(UserInputType userInputType, ComponentInfo componentInfo) {
        this.first = userInputType;
        this.second = componentInfo;
    }
}
