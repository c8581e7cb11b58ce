/*
 * kotlinx.serialization serializer that writes a UIntValue as a plain int through an inline
 * descriptor named kotlin.UInt, backed by the int serializer, and reads it back the same way.
 */
package unnamed;

import kotlinx.serialization.KSerializer;
import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.encoding.Decoder;
import kotlinx.serialization.encoding.Encoder;

public final class UIntSerializer implements KSerializer {
    public static final UIntSerializer INSTANCE = new UIntSerializer();
    public static final InlineDescriptor descriptor = SerialDescriptors.createInline("kotlin.UInt", IntSerializer.instance);

    @Override
    public final Object deserialize(Decoder decoder) {
        int value = decoder.decodeInline(descriptor).decodeInt();
        return new UIntValue(value);
    }

    @Override
    public final SerialDescriptor getDescriptor() {
        return descriptor;
    }

    @Override
    public final void serialize(Encoder encoder, Object value) {
        // The int bits go out as they are; no unsigned range conversion happens in this class.
        int data = ((UIntValue) value).data;
        encoder.encodeInline(descriptor).encodeInt(data);
    }
}
