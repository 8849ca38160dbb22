/*
 * Interface that looks up one annotation entry by path and returns its annotations as a
 * collection.
 */
package unnamed;

import java.util.Collection;

public interface AnnotationSource2 {
    AnnotationEntry resolve(Path2 path);
    Collection getAnnotations();
}
