/*
 * MapWrapper over the given map, adding no behavior of its own.
 */
package unnamed;

import java.util.Map;

public final class MapView extends MapWrapper {
    public MapView(Map items) {
        super(items);
    }
}
