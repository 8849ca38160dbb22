/*
 * Fixed, read-only list view over an Element array, sized by the array length and read by direct
 * index. contains, indexOf and lastIndexOf reject any non-Element argument up front, returning
 * false or -1. Element values are passed on to the base class search.
 */
package unnamed;

import java.util.RandomAccess;

public final class ObjectArrayList extends AbstractImmutableCollection implements RandomAccess {
   public final Element[] items;
   public final int[] keys;

   @Override
   public final int getSize() {
      return this.items.length;
   }

   public ObjectArrayList(Element[] items, int[] keys) {
      super(0);
      this.items = items;
      this.keys = keys;
   }

   @Override
   public final boolean contains(Object value) {
      Element element;
      if (value instanceof Element) {
         element = (Element)value;
      } else {
         element = null;
      }

      boolean result;
      if (element != null) {
         result = super.contains(element);
      } else {
         result = false;
      }

      return result;
   }

   @Override
   public final Object get(int index) {
      // An index outside the array throws ArrayIndexOutOfBoundsException directly.
      return this.items[index];
   }

   @Override
   public final int indexOf(Object value) {
      Element element;
      if (value instanceof Element) {
         element = (Element)value;
      } else {
         element = null;
      }

      return element != null ? super.indexOf(element) : -1;
   }

   @Override
   public final int lastIndexOf(Object value) {
      Element element;
      if (value instanceof Element) {
         element = (Element)value;
      } else {
         element = null;
      }

      return element != null ? super.lastIndexOf(element) : -1;
   }
}
