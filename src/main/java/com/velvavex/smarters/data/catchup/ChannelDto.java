package com.velvavex.smarters.data.catchup;

import androidx.compose.runtime.internal.StabilityInferred;

import kotlinx.serialization.KSerializer;
import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.encoding.Decoder;
import kotlinx.serialization.encoding.Encoder;

import unnamed.CA;
import unnamed.DataClassHelpers;
import unnamed.FB;
import unnamed.JH;
import unnamed.La;
import unnamed.MW;
import unnamed.Mv;
import unnamed.T30;
import unnamed.Z70;
import unnamed.aJ;
import unnamed.aV;
import unnamed.dh;
import unnamed.eh;
import unnamed.iA;
import unnamed.ym;

@T30
public final class ChannelDto {
    public static final Companion Companion = new Companion();
    public final int streamId;
    public final String name;
    public final int availableMinutes;
    public final int maxMinutes;
    public final long newestMs;

    // Used by the serializer; each bit of seenMask marks a field that was present in the input.
    public ChannelDto(String name, int seenMask, int streamId, int availableMinutes, long newestMs, int maxMinutes) {
        // stream_id is the only required field. Without bit 1, aJ.U is called and construction
        // never finishes normally.
        if (1 != (seenMask & 1)) {
            aJ.U(seenMask, 1, $serializer.INSTANCE.getDescriptor());
            throw null;
        }
        this.streamId = streamId;
        this.name = (seenMask & 2) == 0 ? "" : name;
        // These defaults ("", 0, 60, 0L) must match the values serialize compares against, or
        // omitted fields would not read back as equal.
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
        // Same fields, in the same order, as equals, so equal objects hash alike.
        int result = ((DataClassHelpers.combineHash(streamId * 31, 31, name) + availableMinutes) * 31 + maxMinutes) * 31;
        long newest = this.newestMs;
        // Folds the 64-bit value into 32 bits by XORing its halves. Example: 0x1_0000_0001 gives 1
        // ^ 1 = 0.
        return result + (int) (newest ^ newest >>> 32);
    }

    @Override
    public final String toString() {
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
        if (this.streamId != otherStreamId) {
            return false;
        }
        if (!CA.g(name, dto.name)) {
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

    @ym
    @StabilityInferred(parameters = 0)
    public static final class $serializer implements Mv {
        public static final $serializer INSTANCE = new $serializer();
        public static final int $stable;
        private static final SerialDescriptor descriptor;

        static {
            $stable = 8;
            // The descriptor holds five elements. Their indices 0 to 4 must line up with
            // childSerializers, the deserialize switch and the seenMask bits. Only stream_id is
            // marked non-optional.
            aV pluginDescriptor = new aV("com.velvavex.smarters.data.catchup.ChannelDto", INSTANCE, 5);
            pluginDescriptor.k("stream_id", false);
            pluginDescriptor.k("name", true);
            pluginDescriptor.k("available_minutes", true);
            pluginDescriptor.k("max_minutes", true);
            pluginDescriptor.k("newest_ms", true);
            descriptor = pluginDescriptor;
        }

        @Override
        public final KSerializer[] childSerializers() {
            KSerializer[] serializers = new KSerializer[5];
            iA intSerializer = iA.a;
            serializers[0] = intSerializer;
            serializers[1] = Z70.a;
            serializers[2] = intSerializer;
            serializers[3] = intSerializer;
            serializers[4] = JH.a;
            return serializers;
        }

        @Override
        public final ChannelDto deserialize(Decoder decoder) {
            SerialDescriptor descriptor = $serializer.descriptor;
            dh input = decoder.b(descriptor);
            String name = null;
            long newestMs = 0L;
            boolean reading = true;
            int seenMask = 0;
            int streamId = 0;
            int availableMinutes = 0;
            int maxMinutes = 0;
            while (reading) {
                // -1 ends the object, and any index outside 0 to 4 throws FB. A field repeated in
                // the input overwrites the earlier value.
                int index = input.w(descriptor);
                switch (index) {
                    case -1:
                        reading = false;
                        break;
                    case 0:
                        streamId = input.k(descriptor, 0);
                        seenMask |= 1;
                        break;
                    case 1:
                        name = input.t(descriptor, 1);
                        seenMask |= 2;
                        break;
                    case 2:
                        availableMinutes = input.k(descriptor, 2);
                        seenMask |= 4;
                        break;
                    case 3:
                        maxMinutes = input.k(descriptor, 3);
                        seenMask |= 8;
                        break;
                    case 4:
                        newestMs = input.f(descriptor, 4);
                        seenMask |= 0x10;
                        break;
                    default:
                        throw new FB(index);
                }
            }
            // Called after the loop, so it runs only when every element has been consumed without
            // error.
            input.g(descriptor);
            return new ChannelDto(name, seenMask, streamId, availableMinutes, newestMs, maxMinutes);
        }

        public final void serialize(Encoder encoder, ChannelDto dto) {
            SerialDescriptor descriptor = $serializer.descriptor;
            eh output = encoder.b(descriptor);
            MW writer = (MW) output;
            writer.M(0, dto.streamId, descriptor);
            // Default values are written only when the format asks for them.
            boolean encodeName = writer.r();
            String name = dto.name;
            if (encodeName || !CA.g(name, "")) {
                writer.O(descriptor, 1, name);
            }
            boolean encodeAvailable = writer.r();
            int availableMinutes = dto.availableMinutes;
            if (encodeAvailable || availableMinutes != 0) {
                writer.M(2, availableMinutes, descriptor);
            }
            boolean encodeMax = writer.r();
            int maxMinutes = dto.maxMinutes;
            // maxMinutes is left out only when it equals its default of 60, not 0.
            if (encodeMax || maxMinutes != 60) {
                writer.M(3, maxMinutes, descriptor);
            }
            boolean encodeNewest = writer.r();
            long newestMs = dto.newestMs;
            if (encodeNewest || newestMs != 0L) {
                writer.K(descriptor, 4);
                writer.p(newestMs);
            }
            output.d();
        }

        @Override
        public KSerializer[] typeParametersSerializers() {
            return La.e;
        }

        @Override
        public void serialize(Encoder encoder, Object o) {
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
