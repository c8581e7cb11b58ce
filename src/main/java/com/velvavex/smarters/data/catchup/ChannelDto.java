/*
 * Holds one catch-up channel entry read from JSON with kotlinx.serialization: a stream id, a name,
 * available and maximum minutes, and the newest time in milliseconds. The nested $serializer
 * decodes fields in any order, records each one seen in a bit mask and hands the mask to the
 * constructor. The constructor fills defaults for absent fields and rejects input without
 * stream_id. On output the same serializer always writes stream_id, and each other field only when
 * it differs from its default or the format asks for defaults. equals, hashCode and toString cover
 * the same five fields.
 */
package com.velvavex.smarters.data.catchup;

import androidx.compose.runtime.internal.StabilityInferred;

import kotlinx.serialization.KSerializer;
import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.encoding.Decoder;
import kotlinx.serialization.encoding.Encoder;

import kotlin.jvm.internal.Intrinsics;
import unnamed.DataClassHelpers;
import kotlinx.serialization.UnknownFieldException;
import kotlinx.serialization.internal.GeneratedSerializer;
import kotlinx.serialization.Serializable;
import kotlinx.serialization.builtins.BuiltinSerializersKt;
import kotlinx.serialization.internal.PluginExceptionsKt;
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor;
import kotlinx.serialization.encoding.CompositeDecoder;
import kotlinx.serialization.encoding.CompositeEncoder;
import kotlin.jvm.internal.IntCompanionObject;
import kotlin.jvm.internal.LongCompanionObject;
import kotlin.jvm.internal.StringCompanionObject;

@Serializable
public final class ChannelDto {
    /**
     * Companion.serializer returns the single $serializer instance.
     */
    public static final Companion Companion = new Companion();
    /**
     * The only required field; the descriptor marks stream_id as not optional.
     */
    public final int streamId;
    public final String name;
    public final int availableMinutes;
    /**
     * Defaults to 60 when max_minutes is absent, unlike the other numeric fields, which default to
     * 0.
     */
    public final int maxMinutes;
    public final long newestMs;

    // Used by the serializer; each bit of seenMask marks a field that was present in the input.
    public ChannelDto(String name, int seenMask, int streamId, int availableMinutes, long newestMs, int maxMinutes) {
        // Bit 1 is stream_id, 2 name, 4 available_minutes, 8 max_minutes and 0x10 newest_ms. A
        // missing stream_id throws MissingFieldException naming the descriptor's fields. Example:
        // {"stream_id":7,"max_minutes":120} gives mask 9, so name becomes "", availableMinutes 0,
        // maxMinutes 120 and newestMs 0.
        if (1 != (seenMask & 1)) {
            PluginExceptionsKt.throwMissingFieldException(seenMask, 1, $serializer.INSTANCE.getDescriptor());
            throw null;
        }
        this.streamId = streamId;
        this.name = (seenMask & 2) == 0 ? "" : name;
        if ((seenMask & 4) == 0) {
            this.availableMinutes = 0;
        } else {
            this.availableMinutes = availableMinutes;
        }
        if ((seenMask & 8) == 0) {
            this.maxMinutes = 60;
        } else {
            this.maxMinutes = maxMinutes;
        }
        if ((seenMask & 0x10) == 0) {
            this.newestMs = 0L;
        } else {
            this.newestMs = newestMs;
        }
    }

    @Override
    public final int hashCode() {
        // Combines streamId, name, availableMinutes and maxMinutes with the multiplier 31, then
        // adds newestMs folded to 32 bits by XOR of its high and low halves. Example: newestMs
        // 0x100000001 gives 1 ^ 1 = 0, the same contribution as newestMs 0.
        int result = ((DataClassHelpers.combineHash(streamId * 31, 31, name) + availableMinutes) * 31 + maxMinutes) * 31;
        long newest = this.newestMs;
        return result + (int) (newest ^ newest >>> 32);
    }

    @Override
    public final String toString() {
        // Labels use the JSON names, such as stream_id, rather than the Java field names.
        StringBuilder builder = new StringBuilder("ChannelDto(stream_id=").append(streamId).append(", name=").append(name)
                .append(", available_minutes=").append(availableMinutes).append(", max_minutes=").append(maxMinutes)
                .append(", newest_ms=");
        return DataClassHelpers.appendAndBuild(newestMs, ")", builder);
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof ChannelDto)) {
            return false;
        }
        ChannelDto dto = (ChannelDto) o;
        int otherStreamId = dto.streamId;
        // Compares fields in the same order hashCode uses and stops at the first difference; name
        // goes through Intrinsics.areEqual, which also handles null.
        if (this.streamId != otherStreamId) {
            return false;
        }
        if (!Intrinsics.areEqual(name, dto.name)) {
            return false;
        }
        if (availableMinutes != dto.availableMinutes) {
            return false;
        }
        if (maxMinutes != dto.maxMinutes) {
            return false;
        }
        return newestMs == dto.newestMs;
    }

    @Deprecated
    @StabilityInferred(parameters = 0)
    public static final class $serializer implements GeneratedSerializer {
        public static final $serializer INSTANCE = new $serializer();
        public static final int $stable;
        private static final SerialDescriptor descriptor;

        static {
            $stable = 8;
            // Five elements in index order; each addElement position is the index
            // decodeElementIndex returns and the one childSerializers and serialize use. The true
            // flag marks a field optional, so only stream_id must appear.
            PluginGeneratedSerialDescriptor pluginDescriptor = new PluginGeneratedSerialDescriptor("com.velvavex.smarters.data.catchup.ChannelDto", INSTANCE, 5);
            pluginDescriptor.addElement("stream_id", false);
            pluginDescriptor.addElement("name", true);
            pluginDescriptor.addElement("available_minutes", true);
            pluginDescriptor.addElement("max_minutes", true);
            pluginDescriptor.addElement("newest_ms", true);
            descriptor = pluginDescriptor;
        }

        @Override
        public final KSerializer[] childSerializers() {
            // One serializer per element in descriptor order; the single int serializer is reused
            // for indices 0, 2 and 3.
            KSerializer[] serializers = new KSerializer[5];
            KSerializer intSerializer = BuiltinSerializersKt.serializer(IntCompanionObject.INSTANCE);
            serializers[0] = intSerializer;
            serializers[1] = BuiltinSerializersKt.serializer(StringCompanionObject.INSTANCE);
            serializers[2] = intSerializer;
            serializers[3] = intSerializer;
            serializers[4] = BuiltinSerializersKt.serializer(LongCompanionObject.INSTANCE);
            return serializers;
        }

        @Override
        public final ChannelDto deserialize(Decoder decoder) {
            SerialDescriptor descriptor = $serializer.descriptor;
            CompositeDecoder input = decoder.beginStructure(descriptor);
            // The locals start at placeholder values; for any field not seen, the constructor
            // ignores them and uses the default chosen by seenMask.
            String name = null;
            long newestMs = 0L;
            boolean reading = true;
            int seenMask = 0;
            int streamId = 0;
            int availableMinutes = 0;
            int maxMinutes = 0;
            while (reading) {
                int index = input.decodeElementIndex(descriptor);
                // -1 signals that the object has no more elements; an index outside 0 to 4 throws
                // UnknownFieldException.
                switch (index) {
                    case -1:
                        reading = false;
                        break;
                    case 0:
                        streamId = input.decodeIntElement(descriptor, 0);
                        seenMask |= 1;
                        break;
                    case 1:
                        name = input.decodeStringElement(descriptor, 1);
                        seenMask |= 2;
                        break;
                    case 2:
                        availableMinutes = input.decodeIntElement(descriptor, 2);
                        seenMask |= 4;
                        break;
                    case 3:
                        maxMinutes = input.decodeIntElement(descriptor, 3);
                        seenMask |= 8;
                        break;
                    case 4:
                        newestMs = input.decodeLongElement(descriptor, 4);
                        seenMask |= 0x10;
                        break;
                    default:
                        throw new UnknownFieldException(index);
                }
            }
            // endStructure runs before the constructor, so a missing stream_id is reported only
            // after all input for this object has been read.
            input.endStructure(descriptor);
            return new ChannelDto(name, seenMask, streamId, availableMinutes, newestMs, maxMinutes);
        }

        public final void serialize(Encoder encoder, ChannelDto dto) {
            SerialDescriptor descriptor = $serializer.descriptor;
            CompositeEncoder output = encoder.beginStructure(descriptor);
            CompositeEncoder writer = output;
            // stream_id has no default and is written unconditionally.
            writer.encodeIntElement(descriptor, 0, dto.streamId);
            // Default values are written only when the format asks for them.
            boolean encodeName = writer.shouldEncodeElementDefault(descriptor, 1);
            String name = dto.name;
            if (encodeName || !Intrinsics.areEqual(name, "")) {
                writer.encodeStringElement(descriptor, 1, name);
            }
            boolean encodeAvailable = writer.shouldEncodeElementDefault(descriptor, 2);
            int availableMinutes = dto.availableMinutes;
            if (encodeAvailable || availableMinutes != 0) {
                writer.encodeIntElement(descriptor, 2, availableMinutes);
            }
            boolean encodeMax = writer.shouldEncodeElementDefault(descriptor, 3);
            int maxMinutes = dto.maxMinutes;
            // A maxMinutes of 60 matches the default and is skipped unless defaults are requested;
            // decoding puts 60 back, so the round trip keeps the value.
            if (encodeMax || maxMinutes != 60) {
                writer.encodeIntElement(descriptor, 3, maxMinutes);
            }
            boolean encodeNewest = writer.shouldEncodeElementDefault(descriptor, 4);
            long newestMs = dto.newestMs;
            if (encodeNewest || newestMs != 0L) {
                writer.encodeLongElement(descriptor, 4, newestMs);
            }
            output.endStructure(descriptor);
        }

        @Override
        public KSerializer[] typeParametersSerializers() {
            // ChannelDto has no type parameters, so this array is empty.
            return new KSerializer[0];
        }

        @Override
        public void serialize(Encoder encoder, Object o) {
            // Untyped entry point; it casts and forwards to the typed serialize, so a
            // non-ChannelDto argument throws ClassCastException.
            serialize(encoder, (ChannelDto) o);
        }

        private $serializer() {}

        @Override
        public final SerialDescriptor getDescriptor() {
            return descriptor;
        }
    }

    public static final class Companion {
        public final KSerializer serializer() {
            return $serializer.INSTANCE;
        }
    }
}
