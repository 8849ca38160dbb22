/*
 * Singleton encoder with dimensions 0, 0 and 3. Its encode always writes a single zero int and
 * ignores the context, config, state and report.
 */
package unnamed;

public final class ZeroFiller extends Dimensions {
   public static final ZeroFiller INSTANCE = new ZeroFiller(0, 0, 3);

   public ZeroFiller(int width, int height, int depth) {
      super(width, height, depth);
   }

   @Override
   public final void encode(EncodeContext context, ConfigHolder config, ByteWriter writer, ReaderState2 state, ProcessingReport report) {
      writer.writeInt(0);
   }
}
