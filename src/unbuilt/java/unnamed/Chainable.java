/*
 * Interface extending KotlinTypeMarker that maps a Key and an object to a result, and returns
 * related Chainable values and a PropertyRef.
 */
package unnamed;

public interface Chainable extends KotlinTypeMarker {
    Object apply(Key key, Object obj);

    Chainable wrapped();

    PropertyRef getName();

    Chainable unwrap();
}
