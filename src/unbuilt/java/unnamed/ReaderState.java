/*
 * Mutable holder of a source handle plus active and closed flags.
 */
package unnamed;

public final class ReaderState extends SourceBase {
    public SourceHandle source;
    public boolean active;
    public boolean closed;
}
