package com.velvavex.smarters.data.catchup;

import androidx.compose.runtime.internal.StabilityInferred;

import java.util.List;

import kotlinx.serialization.KSerializer;
import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.encoding.Decoder;
import kotlinx.serialization.encoding.Encoder;

import unnamed.Aq;
import unnamed.CA;
import unnamed.DataClassHelpers;
import unnamed.FB;
import unnamed.La;
import unnamed.MW;
import unnamed.Mv;
import unnamed.T30;
import unnamed.W7;
import unnamed.Z70;
import unnamed.aV;
import unnamed.dh;
import unnamed.eh;
import unnamed.ym;

@T30
public final class ChannelsResponse {
    public static final Companion Companion = new Companion();
    /**
     * Only slot 2 has an entry, wrapping ChannelDto's serializer. The two string slots stay null
     * here.
     */
    public static final KSerializer[] $childSerializers = {null, null, new W7(ChannelDto.$serializer.INSTANCE, 0)};
    public final String base;
    public final String serverTz;
    public final List channels;

    // Used by the serializer; each bit of seenMask marks a field that was present in the input.
    public ChannelsResponse(int seenMask, String base, String serverTz, List channels) {
        this.base = (seenMask & 1) == 0 ? "" : base;
        if ((seenMask & 2) == 0) {
            this.serverTz = "UTC";
        } else {
            this.serverTz = serverTz;
        }
        if ((seenMask & 4) == 0) {
            this.channels = Aq.e;
        } else {
            this.channels = channels;
        }
    }

    @Override
    public final int hashCode() {
        // base, serverTz and channels feed the hash in the same order that equals compares them.
        int result = DataClassHelpers.combineHash(base.hashCode() * 31, 31, this.serverTz);
        return channels.hashCode() + result;
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof ChannelsResponse)) {
            return false;
        }
        ChannelsResponse response = (ChannelsResponse) o;
        String otherBase = response.base;
        if (!CA.g(this.base, otherBase)) {
            return false;
        }
        if (!CA.g(serverTz, response.serverTz)) {
            return false;
        }
        if (!CA.g(channels, response.channels)) {
            return false;
        }
        return true;
    }

    @Override
    public final String toString() {
        return "ChannelsResponse(base=" + base + ", server_tz=" + serverTz + ", channels=" + channels + ")";
    }

    @ym
    @StabilityInferred(parameters = 0)
    public static final class $serializer implements Mv {
        public static final $serializer INSTANCE = new $serializer();
        public static final int $stable;
        private static final SerialDescriptor descriptor;

        static {
            $stable = 8;
            aV pluginDescriptor = new aV("com.velvavex.smarters.data.catchup.ChannelsResponse", INSTANCE, 3);
            pluginDescriptor.k("base", true);
            pluginDescriptor.k("server_tz", true);
            pluginDescriptor.k("channels", true);
            descriptor = pluginDescriptor;
        }

        @Override
        public final KSerializer[] childSerializers() {
            // Reuses the shared slot-2 entry, so the channel list is read and written through the
            // same serializer object.
            KSerializer channelsSerializer = ChannelsResponse.$childSerializers[2];
            KSerializer[] serializers = new KSerializer[3];
            serializers[1] = serializers[0] = Z70.a;
            serializers[2] = channelsSerializer;
            return serializers;
        }

        @Override
        public final ChannelsResponse deserialize(Decoder decoder) {
            SerialDescriptor descriptor = $serializer.descriptor;
            dh input = decoder.b(descriptor);
            KSerializer[] serializers = ChannelsResponse.$childSerializers;
            String base = null;
            String serverTz = null;
            List channels = null;
            boolean reading = true;
            int seenMask = 0;
            while (reading) {
                int index = input.w(descriptor);
                switch (index) {
                    case -1:
                        reading = false;
                        break;
                    case 0:
                        base = input.t(descriptor, 0);
                        seenMask |= 1;
                        break;
                    case 1:
                        serverTz = input.t(descriptor, 1);
                        seenMask |= 2;
                        break;
                    case 2:
                        // The earlier channels value is passed back in, so a repeated "channels"
                        // key is handled with the value read before it.
                        channels = (List) input.h(descriptor, 2, serializers[2], channels);
                        seenMask |= 4;
                        break;
                    default:
                        throw new FB(index);
                }
            }
            // Runs only after every element is read. Then seenMask, not null checks, decides which
            // defaults apply.
            input.g(descriptor);
            return new ChannelsResponse(seenMask, base, serverTz, channels);
        }

        public final void serialize(Encoder encoder, ChannelsResponse response) {
            SerialDescriptor descriptor = $serializer.descriptor;
            eh output = encoder.b(descriptor);
            Companion companion = ChannelsResponse.Companion;
            // Default values are written only when the format asks for them.
            boolean encodeBase = output.r();
            String base = response.base;
            if (encodeBase || !CA.g(base, "")) {
                ((MW) output).O(descriptor, 0, base);
            }
            boolean encodeServerTz = output.r();
            String serverTz = response.serverTz;
            // The comparison is with "UTC", the same default the constructor uses. A server_tz of
            // "UTC" is therefore omitted unless the format requests defaults.
            if (encodeServerTz || !CA.g(serverTz, "UTC")) {
                ((MW) output).O(descriptor, 1, serverTz);
            }
            boolean encodeChannels = output.r();
            List channels = response.channels;
            // The list is omitted only when it equals Aq.e, the constructor's default. Any other
            // list, including another empty one, is written unless CA.g reports it equal to Aq.e.
            if (encodeChannels || !CA.g(channels, Aq.e)) {
                KSerializer channelsSerializer = ChannelsResponse.$childSerializers[2];
                ((MW) output).N(descriptor, 2, channelsSerializer, channels);
            }
            output.d();
        }

        @Override
        public KSerializer[] typeParametersSerializers() {
            return La.e;
        }

        @Override
        public void serialize(Encoder encoder, Object o) {
            serialize(encoder, (ChannelsResponse) o);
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
