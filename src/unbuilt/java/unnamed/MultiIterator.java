/*
 * One iterator class that switches on kind to serve six sources. Kind 0 is a sequence generated
 * from a seed action and a next-value function. Kinds 1 and 2 are coroutine-backed scans over flow
 * and byte sources. Kind 3 is a chain through a persistent map, where each entry names the next
 * key. Kind 4 is a persistent list read until its first non-ValueItem element. Kind 5 is an
 * indexed mapping over a flat-map iterator. state and current are shared by all kinds but mean
 * different things in each.
 */
package unnamed;

import java.util.ConcurrentModificationException;
import java.util.Iterator;
import java.util.Map;

public final class MultiIterator implements Iterator<Object>, KMappedIterator {
    public final byte kind;
    public final Object source;
    /**
     * In kinds 0 and 4: -2 (kind 0 only) means before the first value, -1 means fetch needed, 0
     * means exhausted and 1 means current is ready. Kind 3 counts returned elements, kind 5 holds
     * the next index, and kinds 1 and 2 read it as a buffer index in remove().
     */
    public int state;
    public Object current;

    public MultiIterator(IteratorSpec source) {
        kind = 0;
        this.source = source;
        state = -2;
    }

    /**
     * functionFlag only selects this constructor. state starts at 0, so mapper indexes begin at 0.
     */
    public MultiIterator(IteratorSpec source, byte functionFlag) {
        kind = 5;
        this.source = source;
        FlatSequence sequence = (FlatSequence) source.action;
        current = new FlatMapIterator(sequence);
    }

    public MultiIterator(ByteSource source) {
        kind = 2;
        this.source = source;
        state = -1;
        // current holds the coroutine-backed iterator that hasNext and next delegate to; the
        // coroutine is also handed this object.
        current = ResultChecks.createRecursive(new ByteScanCoroutine(source, this, null));
    }

    public MultiIterator(FlowSource source) {
        kind = 1;
        this.source = source;
        state = -1;
        current = ResultChecks.createRecursive(new FlowScanCoroutine(source, this, null));
    }

    public MultiIterator(PersistentWrapper source) {
        kind = 4;
        this.source = ((PersistentList) source.list).iterator();
        state = -1;
    }

    /**
     * Kind 3 starts from the given key, with state counting steps against the map's size.
     */
    public MultiIterator(Object source, Map map) {
        kind = 3;
        current = source;
        this.source = map;
    }

    public final void advance() {
        int s = state;
        IteratorSpec spec = (IteratorSpec) source;
        Object result;
        // The first call invokes the seed action; later calls apply the function to the previous
        // value. A null result ends the sequence, so seed 1 with x -> x < 3 ? x + 1 : null yields
        // 1, 2, 3.
        if (s == -2) {
            result = ((Action) spec.action).invoke();
        } else {
            Function1 generator = (Function1) spec.function;
            Object seed = current;
            seed.getClass();
            result = generator.invoke(seed);
        }
        current = result;
        state = result == null ? 0 : 1;
    }

    /**
     * Examines one element only. If it is not a ValueItem, or the list is exhausted, state becomes
     * 0 and iteration ends there rather than skipping ahead.
     */
    public final void fetchNext() {
        Iterator<?> iterator = (Iterator<?>) source;
        if (iterator.hasNext()) {
            Object next = iterator.next();
            Item item = (Item) next;
            item.getClass();
            if (item instanceof ValueItem) {
                state = 1;
                current = next;
                return;
            }
        }
        state = 0;
    }

    @Override
    public final boolean hasNext() {
        switch (kind) {
            case 0:
                // Computes lazily, so repeated hasNext calls do not advance the sequence.
                if (state < 0) {
                    advance();
                }
                return state == 1;
            case 1:
            case 2:
                return ((BaseIterator) current).hasNext();
            case 3:
                // Ends after size steps; for example, a three-entry map allows exactly three next
                // calls.
                return state < ((Map<?, ?>) source).size();
            case 4:
                if (state == -1) {
                    fetchNext();
                }
                return state == 1;
            default:
                return ((Iterator<?>) current).hasNext();
        }
    }

    @Override
    public final Object next() {
        Object result = null;
        switch (kind) {
            case 0:
                if (state < 0) {
                    advance();
                }
                if (state != 0) {
                    result = current;
                    result.getClass();
                    // Marks the value consumed, so the next call computes its successor from
                    // current.
                    state = -1;
                } else {
                    IteratorErrors.noMoreElements();
                }
                return result;
            case 1:
            case 2:
                return ((BaseIterator) current).next();
            case 3:
                if (hasNext()) {
                    result = current;
                    state = state + 1;
                    Map<?, ?> map = (Map<?, ?>) source;
                    // The next key is read from this key's entry. A missing entry means the key no
                    // longer hashes to its slot, and the chain cannot continue.
                    Object entry = map.get(result);
                    if (entry == null) {
                        throw new ConcurrentModificationException("Hash code of an element (" + result + ") has changed after it was added to the persistent set.");
                    }
                    current = ((PersistentEntry) entry).value;
                } else {
                    IteratorErrors.noMoreElements();
                }
                return result;
            case 4:
                if (state == -1) {
                    fetchNext();
                }
                if (state != 0) {
                    result = current;
                    // Resetting to -1 makes the next call fetch a fresh element.
                    current = null;
                    state = -1;
                } else {
                    IteratorErrors.noMoreElements();
                }
                return result;
            default: {
                IteratorSpec spec = (IteratorSpec) source;
                IndexedAction mapper = (IndexedAction) spec.function;
                int index = state;
                state = index + 1;
                // The index turns negative after Integer.MAX_VALUE elements; this is reported as a
                // count overflow instead of passing a negative index.
                if (index < 0) {
                    CollectionHelpers.throwCountOverflow();
                    throw null;
                }
                return mapper.invoke(index, ((Iterator<?>) current).next());
            }
        }
    }

    @Override
    public final void remove() {
        switch (kind) {
            case 0:
            case 4:
            case 5:
                throw new UnsupportedOperationException("Operation is not supported for read-only collection");
            case 1: {
                int index = state;
                // Removes the buffer element at index state; -1 means nothing to remove. Resetting
                // to -1 afterwards makes a second remove a no-op.
                if (index == -1) return;
                ((FlowSource) source).buffer.removeAt(index);
                state = -1;
                return;
            }
            case 2: {
                int index = state;
                if (index == -1) return;
                ((ByteSource) source).buffer.removeAt(index);
                state = -1;
                return;
            }
            case 3: {
                throw new UnsupportedOperationException("Operation is not supported for read-only collection");
            }
            default:
                throw new UnsupportedOperationException("Operation is not supported for read-only collection");
        }
    }
}
