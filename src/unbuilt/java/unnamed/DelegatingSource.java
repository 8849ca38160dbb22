package unnamed;

/**
 * Exposes a single source handle as both the receiver and the property metadata. Both getters
 * return the object passed to the constructor.
 */
public final class DelegatingSource extends SourceBase {

    public final SourceHandle source;

    public DelegatingSource(SourceHandle sourceHandle) {
        this.source = sourceHandle;
    }

    @Override
    public final Receiver getReceiver() {
        return this.source;
    }

    @Override
    public final PropertyMetadata getPropertyMetadata() {
        return this.source;
    }
}
