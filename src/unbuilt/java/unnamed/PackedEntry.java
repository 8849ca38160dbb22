/*
 * Immutable record pairing an accessibility node with three action ints, a meta value and a down
 * time. actionX is narrowed to short, so values outside -32768 to 32767 wrap, e.g. 40000 becomes
 * -25536.
 */
package unnamed;

public final class PackedEntry {
   public final AccessibilityNode info;
   public final short actionX;
   public final int actionY;
   public final int actionZ;
   public final int metaZ;
   public final long downTime;

   public PackedEntry(AccessibilityNode info, int actionX, int actionY, int actionZ, int metaZ, long downTime) {
      this.info = info;
      this.actionX = (short) actionX;
      this.actionY = actionY;
      this.actionZ = actionZ;
      this.metaZ = metaZ;
      this.downTime = downTime;
   }
}
