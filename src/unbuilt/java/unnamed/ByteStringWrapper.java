/*
 * Builder-style wrapper around a shaded protobuf message. clone delegates to copyBuilder, and
 * getMessage returns the message held by the base class.
 */
package unnamed;

public final class ByteStringWrapper extends MessageBuilderBase implements ByteStringSource {
   @Override
   public final Object clone() {
      return this.copyBuilder();
   }

   public ByteStringWrapper(com.google.crypto.tink.shaded.protobuf.d message) {
      super(message);
   }

   @Override
   public final com.google.crypto.tink.shaded.protobuf.d getMessage() {
      return this.message;
   }
}
