/*
 * Lazily flattens a sequence. Each source element is transformed and turned into an inner
 * iterator, whose items are yielded in order, and empty inner iterators are skipped. The state
 * byte caches what is known: 0 means unknown, 1 means current has a ready item, and 2 means
 * exhausted. hasNext and next only call advance when the state is unknown.
 */
package unnamed;

import java.util.Iterator;

public final class FlatMapIterator implements Iterator, KMappedIterator {

    public final Iterator source;
    public final FlatMapSequence sequence;
    public Iterator current;
    public byte state;

    public FlatMapIterator(FlatMapSequence flatMapSequence) {
        this.sequence = flatMapSequence;
        this.source = flatMapSequence.source.iterator();
    }

    /**
     * Keeps current while it still has items. Otherwise it pulls source elements until one maps to
     * a non-empty iterator. For source [a, b] where a maps to an empty iterator and b maps to [x],
     * a is skipped, current becomes b's iterator and state becomes 1.
     */
    public final boolean advance() {
        Iterator it;
        Iterator it2 = this.current;
        if (it2 != null && it2.hasNext()) {
            this.state = (byte) 1;
            return true;
        }
        do {
            Iterator it3 = this.source;
            if (it3.hasNext()) {
                it = (Iterator) this.sequence.toIterator.invoke(this.sequence.transformer.invoke(it3.next()));
            } else {
                // Clearing current on exhaustion stops a finished inner iterator from being
                // reused. State 2 makes every later hasNext return false without touching the
                // source.
                this.state = (byte) 2;
                this.current = null;
                return false;
            }
        } while (!it.hasNext());
        this.current = it;
        this.state = (byte) 1;
        return true;
    }

    @Override
    public final boolean hasNext() {
        byte b = this.state;
        if (b != 1) {
            if (b == 2) {
                return false;
            }
            // Only the unknown state does any work. Repeated hasNext calls with state 1 return
            // true without advancing.
            return advance();
        }
        return true;
    }

    @Override
    public final Object next() {
        byte b = this.state;
        int i = 3 | 0;
        if (b != 2) {
            if (b == 0) {
                if (!advance()) {
                    Assertions.noSuchElement();
                    return null;
                }
            }
            // Resetting to 0 after taking an item makes the next hasNext recheck current, which
            // may now be exhausted.
            this.state = (byte) 0;
            Iterator it = this.current;
            it.getClass();
            return it.next();
        }
        Assertions.noSuchElement();
        return null;
    }

    @Override
    public final void remove() {
        throw new UnsupportedOperationException("Operation is not supported for read-only collection");
    }
}
