/*
 * Declares a test that takes two raw ArrayLists and returns a boolean.
 */
package unnamed;

import java.util.ArrayList;

public interface ListPredicate {
    boolean test(ArrayList list1, ArrayList list2);
}
