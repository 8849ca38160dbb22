/*
 * Serves two lookups over the current items snapshot of a LazyListState: a key-to-index search, or
 * a request to scroll to an index.
 */
package unnamed;

public final class LazyListScrollFunction implements Function1 {
    public final byte mode;
    public final LazyListState state;

    public LazyListScrollFunction(LazyListState state, byte mode) {
        this.mode = mode;
        this.state = state;
    }

    @Override
    public final Object invoke(Object p) {
        byte mode = this.mode;
        int i = 0;
        LazyListState state = this.state;
        switch (mode) {
            // Linear scan comparing each key with equals; returns the first matching index, or -1
            // when the key is absent or the list is empty.
            case 0: {
                KeyIndexedItemsSnapshot snapshot = (KeyIndexedItemsSnapshot) state.itemsProvider.invoke();
                int cnt = snapshot.getItemCount();
                for (; i < cnt; i++) {
                    if (snapshot.getKey(i).equals(p)) {
                        return i;
                    }
                }
                return -1;
            }
            default: {
                int index = (Integer) p;
                KeyIndexedItemsSnapshot snapshot = (KeyIndexedItemsSnapshot) state.itemsProvider.invoke();
                int count = snapshot.getItemCount();
                // An out-of-range index is only logged; the scroll coroutine below is still
                // launched with that index.
                if (0 > index || index >= count) {
                    Log2.log("Can't scroll to index " + index + ", it is out of bounds [0, " + count + ")");
                }
                Launcher.launch(state.getScope(), null, null, new PeriodicRefreshCoroutine(state, index, null, (byte) 0), 3);
                // Always reports true once the launch has been issued.
                return true;
            }
        }
    }
}
