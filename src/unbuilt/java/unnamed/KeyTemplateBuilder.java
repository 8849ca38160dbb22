/*
 * Builder wrapper around a protobuf message. Each setter first calls e() and then forwards its
 * value to the wrapped builder, cast to ProtoBuilder. The unknown fields given to the constructor
 * are passed to the superclass and returned by getUnknownFields.
 */
package unnamed;

public final class KeyTemplateBuilder extends zk1 implements ByteStringSource {

    public KeyTemplateBuilder(com.google.crypto.tink.shaded.protobuf.d unknownFields) {
        super(unknownFields);
    }

    @Override
    public final com.google.crypto.tink.shaded.protobuf.d getUnknownFields() {
        return this.a;
    }

    @Override
    public final Object clone() {
        return d_3();
    }

    public final void setKeyTemplate(pa3 keyTemplate) {
        e();
        ((ProtoBuilder) this.b).setKeyTemplate(keyTemplate);
    }

    public final void setTypeUrl(String s) {
        e();
        ((ProtoBuilder) this.b).setTypeUrl(s);
    }

    public final void setValue(p20 byteString) {
        e();
        ((ProtoBuilder) this.b).setValue(byteString);
    }
}
