/*
 * Wraps a catch-up channel listing read from JSON: a base string, the server time zone name and a
 * list of ChannelDto. Its $serializer decodes elements in any order, marks each one seen in a bit
 * mask and passes the mask to the constructor. The constructor supplies "", "UTC" or an empty list
 * for absent fields. No field is required, so even an empty JSON object decodes. Serialization
 * writes a field only when it differs from its default or the format asks for defaults. The
 * channels list goes through the ListSerializer held in $childSerializers.
 */
package com.velvavex.smarters.data.catchup;

import androidx.compose.runtime.internal.StabilityInferred;

import java.util.List;

import kotlinx.serialization.KSerializer;
import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.encoding.Decoder;
import kotlinx.serialization.encoding.Encoder;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;
import unnamed.DataClassHelpers;
import kotlinx.serialization.UnknownFieldException;
import kotlinx.serialization.internal.GeneratedSerializer;
import kotlinx.serialization.Serializable;
import kotlin.jvm.internal.StringCompanionObject;
import kotlinx.serialization.builtins.BuiltinSerializersKt;
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor;
import kotlinx.serialization.encoding.CompositeDecoder;
import kotlinx.serialization.encoding.CompositeEncoder;

@Serializable
public final class ChannelsResponse {
    public static final Companion Companion = new Companion();
    /**
     * Only index 2 needs a stored serializer, a list of ChannelDto; the two string elements are
     * read and written with direct string calls, so their slots stay null.
     */
    public static final KSerializer[] $childSerializers = {null, null, BuiltinSerializersKt.ListSerializer(ChannelDto.$serializer.INSTANCE)};
    public final String base;
    public final String serverTz;
    /**
     * Raw List; the ChannelDto element type is enforced only by the serializer at index 2.
     */
    public final List channels;

    // Used by the serializer; each bit of seenMask marks a field that was present in the input.
    public ChannelsResponse(int seenMask, String base, String serverTz, List channels) {
        // Bit 1 is base, 2 server_tz and 4 channels. Example: {"base":"x"} yields mask 1, so
        // serverTz becomes "UTC" and channels an empty list; mask 0 gives every field its default.
        this.base = (seenMask & 1) == 0 ? "" : base;
        if ((seenMask & 2) == 0) {
            this.serverTz = "UTC";
        } else {
            this.serverTz = serverTz;
        }
        if ((seenMask & 4) == 0) {
            this.channels = CollectionsKt.emptyList();
        } else {
            this.channels = channels;
        }
    }

    @Override
    public final int hashCode() {
        // Covers base, serverTz and channels, the same fields equals compares, so equal responses
        // hash alike.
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
        if (!Intrinsics.areEqual(this.base, otherBase)) {
            return false;
        }
        if (!Intrinsics.areEqual(serverTz, response.serverTz)) {
            return false;
        }
        // List equality goes element by element through ChannelDto.equals.
        if (!Intrinsics.areEqual(channels, response.channels)) {
            return false;
        }
        return true;
    }

    @Override
    public final String toString() {
        return "ChannelsResponse(base=" + base + ", server_tz=" + serverTz + ", channels=" + channels + ")";
    }

    @Deprecated
    @StabilityInferred(parameters = 0)
    public static final class $serializer implements GeneratedSerializer {
        public static final $serializer INSTANCE = new $serializer();
        public static final int $stable;
        private static final SerialDescriptor descriptor;

        static {
            $stable = 8;
            // All three elements are added as optional, matching the constructor's default for
            // each.
            PluginGeneratedSerialDescriptor pluginDescriptor = new PluginGeneratedSerialDescriptor("com.velvavex.smarters.data.catchup.ChannelsResponse", INSTANCE, 3);
            pluginDescriptor.addElement("base", true);
            pluginDescriptor.addElement("server_tz", true);
            pluginDescriptor.addElement("channels", true);
            descriptor = pluginDescriptor;
        }

        @Override
        public final KSerializer[] childSerializers() {
            KSerializer channelsSerializer = ChannelsResponse.$childSerializers[2];
            KSerializer[] serializers = new KSerializer[3];
            // Both string slots share one String serializer; the list serializer from
            // $childSerializers fills slot 2.
            serializers[1] = serializers[0] = BuiltinSerializersKt.serializer(StringCompanionObject.INSTANCE);
            serializers[2] = channelsSerializer;
            return serializers;
        }

        @Override
        public final ChannelsResponse deserialize(Decoder decoder) {
            SerialDescriptor descriptor = $serializer.descriptor;
            CompositeDecoder input = decoder.beginStructure(descriptor);
            KSerializer[] serializers = ChannelsResponse.$childSerializers;
            String base = null;
            String serverTz = null;
            List channels = null;
            boolean reading = true;
            int seenMask = 0;
            while (reading) {
                int index = input.decodeElementIndex(descriptor);
                switch (index) {
                    case -1:
                        reading = false;
                        break;
                    case 0:
                        base = input.decodeStringElement(descriptor, 0);
                        seenMask |= 1;
                        break;
                    case 1:
                        serverTz = input.decodeStringElement(descriptor, 1);
                        seenMask |= 2;
                        break;
                    case 2:
                        channels = (List) input.decodeSerializableElement(descriptor, 2, serializers[2], channels);
                        seenMask |= 4;
                        break;
                    default:
                        throw new UnknownFieldException(index);
                }
            }
            input.endStructure(descriptor);
            // Passes the mask so the constructor can tell a missing field from one that was read.
            return new ChannelsResponse(seenMask, base, serverTz, channels);
        }

        public final void serialize(Encoder encoder, ChannelsResponse response) {
            SerialDescriptor descriptor = $serializer.descriptor;
            CompositeEncoder output = encoder.beginStructure(descriptor);
            Companion companion = ChannelsResponse.Companion;
            // Default values are written only when the format asks for them.
            boolean encodeBase = output.shouldEncodeElementDefault(descriptor, 0);
            String base = response.base;
            if (encodeBase || !Intrinsics.areEqual(base, "")) {
                output.encodeStringElement(descriptor, 0, base);
            }
            boolean encodeServerTz = output.shouldEncodeElementDefault(descriptor, 1);
            String serverTz = response.serverTz;
            // A server_tz of "UTC" is omitted unless defaults are requested; decoding restores
            // "UTC" when the key is missing.
            if (encodeServerTz || !Intrinsics.areEqual(serverTz, "UTC")) {
                output.encodeStringElement(descriptor, 1, serverTz);
            }
            boolean encodeChannels = output.shouldEncodeElementDefault(descriptor, 2);
            List channels = response.channels;
            // The comparison uses List equality, so any empty list, not only the emptyList
            // instance, counts as the default and is left out.
            if (encodeChannels || !Intrinsics.areEqual(channels, CollectionsKt.emptyList())) {
                KSerializer channelsSerializer = ChannelsResponse.$childSerializers[2];
                output.encodeSerializableElement(descriptor, 2, channelsSerializer, channels);
            }
            output.endStructure(descriptor);
        }

        @Override
        public KSerializer[] typeParametersSerializers() {
            return new KSerializer[0];
        }

        @Override
        public void serialize(Encoder encoder, Object o) {
            // Casts and forwards to the typed serialize above, so a non-ChannelsResponse argument
            // throws ClassCastException.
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
            // Returns the single $serializer instance used to read and write this type.
            return $serializer.INSTANCE;
        }
    }
}
