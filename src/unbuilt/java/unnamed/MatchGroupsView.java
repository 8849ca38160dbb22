/*
 * Wraps one of two sources as a read-only list, and every operation switches on the kind byte
 * fixed at construction. For kind 0 the source is a CanvasState whose value is a Matcher: size
 * counts its groups, and iteration maps each index through group(i). Any other kind casts the
 * source to a TrieMap and takes size, membership and iteration from its values, walking the trie
 * from its root.
 */
package unnamed;

import java.util.Iterator;
import java.util.Objects;
import java.util.regex.Matcher;

// Kind 0 exposes the groups of a regex match; any other kind exposes the values of a trie-backed map.
public final class MatchGroupsView extends GroupList {
    public final byte kind;
    public final Object source;

    public MatchGroupsView(Object source, byte kind) {
        super();
        this.kind = kind;
        this.source = source;
    }

    @Override
    public final int getSize() {
        byte kind = this.kind;
        Object source = this.source;
        switch (kind) {
            case 0:
                // groupCount leaves out group 0, the whole match, so one is added; a pattern with
                // two capturing groups gives a size of 3.
                return ((Matcher) ((CanvasState) source).value).groupCount() + 1;
            default:
                return ((TrieMap) source).mapSize;
        }
    }

    public final MatchedGroup group(int i) {
        Matcher matcher = (Matcher) ((CanvasState) this.source).value;
        // Matcher.start and end return -1 for a group that took no part in the match; such a group
        // produces null here instead of a MatchedGroup.
        IntSpan range = Launcher.rangeUntil(matcher.start(i), matcher.end(i));
        if (range.first >= 0) {
            return new MatchedGroup(Objects.requireNonNull(matcher.group(i)), range);
        }
        return null;
    }

    @Override
    public final boolean contains(Object o) {
        switch (kind) {
            case 0:
                // In kind 0, null and any object that is not a MatchedGroup return false without
                // reaching the superclass check.
                return (o == null ? false : !(o instanceof MatchedGroup)) ? false : super.contains((MatchedGroup) o);
            default:
                return ((TrieMap) source).containsValue(o);
        }
    }

    @Override
    public final boolean isEmpty() {
        switch (kind) {
            case 0:
                // A match always has group 0, so kind 0 is never empty.
                return false;
            default:
                return super.isEmpty();
        }
    }

    @Override
    public final Iterator iterator() {
        switch (this.kind) {
            case 0:
                {
                    // Kind 0 iteration is lazy: a sequence over this view's indices is mapped
                    // through a lambda tagged 6 that is bound to this view.
                    IntSpan range = MathHelpers.indicesOf(this);
                    WrappedSequence first = new WrappedSequence(range, (byte) 1);
                    TaggedLambda taggedLambda = new TaggedLambda(this, (byte) 6);
                    MappedSequence stream = new MappedSequence(first, taggedLambda);
                    return new Sequence2(stream);
                }
            default:
                {
                    TrieBranch table = ((TrieMap) source).root;
                    // The trie iterator is given the root plus eight value cursors, each created
                    // with tag 2.
                    TrieCursor[] cursors = new TrieCursor[8];
                    for (int i = 0; i < 8; i++) {
                        cursors[i] = new ValueCursor((byte) 2);
                    }
                    return new TrieValuesIterator(table, cursors);
                }
        }
    }
}
