/*
 * A shared single instance of a BaseOptions subclass that adds no members.
 */
package unnamed;

public final class EmptyOptions extends BaseOptions {

    public static final EmptyOptions INSTANCE = new EmptyOptions();

}
