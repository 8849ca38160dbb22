/*
 * Forwards an Item to one of two ClassContext handlers, chosen by the mode byte.
 */
package unnamed;

public final class FunctionAdapter implements Function1 {
    public final byte mode;
    public final ClassContext owner;

    public FunctionAdapter(ClassContext classContext, byte mode) {
        this.mode = mode;
        this.owner = classContext;
    }

    @Override
    public final Object invoke(Object value) {
        byte i = this.mode;
        ClassContext c = this.owner;
        Item item = (Item) value;
        // getClass() throws NullPointerException on a null item before any handler runs; mode 0
        // calls handleItem, and every other value calls handleItemAlternate.
        switch (i) {
            case 0:
                item.getClass();
                return c.handleItem(item);
            default:
                item.getClass();
                return c.handleItemAlternate(item);
        }
    }
}
