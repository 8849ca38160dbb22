/*
 * HolderBase subclass that only keeps the AnnotationSource passed to its constructor in $adapted.
 */
package unnamed;

public final class StateHolderWrapper extends HolderBase {
    public final AnnotationSource $adapted;

    public StateHolderWrapper(AnnotationSource annotationSource) {
        $adapted = annotationSource;
    }
}
