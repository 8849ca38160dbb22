/*
 * Marks an Item that also exposes a DataSource through getSource().
 */
package unnamed;

public interface DataProvider extends Item {
    DataSource getSource();
}
