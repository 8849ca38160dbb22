/*
 * Holds two shared Codec instances, built from LeftCodecs and RightCodecs.
 */
package unnamed;

public abstract class DefaultCodecs {
   public static final Codec leftDefault = new Codec(LeftCodecs.INSTANCE);
   public static final Codec rightDefault = new Codec(RightCodecs.INSTANCE);
}
