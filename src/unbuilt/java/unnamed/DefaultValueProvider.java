/*
 * Callback interface whose default spec is the shared DefaultSpecs.DEFAULT unless an implementer
 * overrides it.
 */
package unnamed;

public interface DefaultValueProvider extends CallbackBase {
    default Objects2 getDefaultSpec() {
        return DefaultSpecs.DEFAULT;
    }
}
