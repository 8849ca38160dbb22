/*
 * Callback that maps one input object to an output object.
 */
package unnamed;

public interface Transformer extends CallbackBase {
   Object transform(Object input);
}
