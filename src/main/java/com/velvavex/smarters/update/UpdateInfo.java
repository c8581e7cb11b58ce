/*
 * Describes one available app update: version code and name, changelog, APK URL, and an optional
 * minimum version code and force flag. Its nested serializer reads elements in whatever order the
 * format supplies and sets one bit per element in a seenFields mask. That mask goes to the special
 * constructor, which throws if any of the first four elements is absent and otherwise fills the
 * last two with 0 and false. Writing always emits the first four elements, and emits the optional
 * two only when they differ from their defaults or the format asks for defaults. equals, hashCode
 * and toString all cover the same six fields.
 */
package com.velvavex.smarters.update;

import androidx.compose.runtime.internal.StabilityInferred;

import kotlinx.serialization.KSerializer;
import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.encoding.Decoder;
import kotlinx.serialization.encoding.Encoder;

import kotlin.jvm.internal.Intrinsics;
import kotlinx.serialization.Serializable;
import kotlinx.serialization.UnknownFieldException;
import kotlinx.serialization.encoding.CompositeDecoder;
import kotlinx.serialization.encoding.CompositeEncoder;
import kotlinx.serialization.internal.BooleanSerializer;
import kotlinx.serialization.internal.GeneratedSerializer;
import kotlinx.serialization.internal.IntSerializer;
import kotlinx.serialization.internal.PluginExceptionsKt;
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor;
import kotlinx.serialization.internal.StringSerializer;

@Serializable
@StabilityInferred(parameters = 1)
public final class UpdateInfo {
    /**
     * Entry point that formats use to find the singleton $serializer for this class.
     */
    public static final Companion Companion = new Companion();
    public final String apkUrl;
    public final String changelog;
    public final boolean forceUpdate;
    public final int minVersionCode;
    public final int versionCode;
    public final String versionName;

    public static final class Companion {
        public final KSerializer serializer() {
            return $serializer.INSTANCE;
        }
    }

    /**
     * Bit i of seenFields is set when element i was decoded; 15 covers bits 0 to 3. For example, a
     * mask of 7 means apkUrl was never read, and since 7 & 15 is 7, not 15, the missing-field
     * error is raised.
     */
    public UpdateInfo(int seenFields, int versionCode, String versionName, String changelog, String apkUrl, int minVersionCode, boolean forceUpdate) {
        // The first four properties are required
        if (15 != (seenFields & 15)) {
            PluginExceptionsKt.throwMissingFieldException(seenFields, 15, $serializer.INSTANCE.getDescriptor());
            throw null;
        }
        this.versionCode = versionCode;
        this.versionName = versionName;
        this.changelog = changelog;
        this.apkUrl = apkUrl;
        // Bit 16 belongs to element 4; without it minVersionCode takes its default of 0.
        if ((seenFields & 16) == 0) {
            this.minVersionCode = 0;
        } else {
            this.minVersionCode = minVersionCode;
        }
        // Bit 32 belongs to element 5; without it forceUpdate defaults to false.
        if ((seenFields & 32) == 0) {
            this.forceUpdate = false;
        } else {
            this.forceUpdate = forceUpdate;
        }
    }

    @Override
    public final int hashCode() {
        // Each step multiplies by 31, overflow wraps silently, and the boolean adds 1231 or 1237.
        // Example: versionCode 1, all three strings hashing to 0, min 0 and force false gives 31,
        // 961, 29791, 923521, then 28629151, then 28630388.
        return (addHash(addHash(addHash(versionCode * 31, 31, versionName), 31, changelog), 31, apkUrl) + minVersionCode) * 31 + (forceUpdate ? 1231 : 1237);
    }

    // One step of the data-class hash: (text.hashCode() + hash) * mult.
    private static int addHash(int hash, int mult, String text) {
        return (text.hashCode() + hash) * mult;
    }

    @Override
    public final boolean equals(Object o) {
        // Compares all six fields, matching hashCode, so equal objects always hash alike.
        if (this == o) {
            return true;
        }
        if (!(o instanceof UpdateInfo)) {
            return false;
        }
        UpdateInfo info = (UpdateInfo) o;
        int otherVersionCode = info.versionCode;
        if (this.versionCode != otherVersionCode) {
            return false;
        }
        // areEqual treats two nulls as equal and never calls equals on a null.
        if (!Intrinsics.areEqual(versionName, info.versionName)) {
            return false;
        }
        if (!Intrinsics.areEqual(changelog, info.changelog)) {
            return false;
        }
        if (!Intrinsics.areEqual(apkUrl, info.apkUrl)) {
            return false;
        }
        if (minVersionCode != info.minVersionCode) {
            return false;
        }
        return forceUpdate == info.forceUpdate;
    }

    @Override
    public final String toString() {
        return "UpdateInfo(versionCode=" + versionCode + ", versionName=" + versionName + ", changelog=" + changelog + ", apkUrl=" + apkUrl
                + ", minVersionCode=" + minVersionCode + ", forceUpdate=" + forceUpdate + ")";
    }

    /**
     * Hand-written counterpart of the serializer for this class. Its descriptor's element indices
     * are the numbers used by deserialize, serialize and the seenFields bits, so these must stay
     * in step.
     */
    @StabilityInferred(parameters = 0)
    public static final class $serializer implements GeneratedSerializer {
        public static final $serializer INSTANCE = new $serializer();
        public static final int $stable;
        private static final SerialDescriptor descriptor;

        static {
            $stable = 8;
            // The last addElement argument marks elements as optional: only minVersionCode and
            // forceUpdate are optional.
            PluginGeneratedSerialDescriptor serialDesc = new PluginGeneratedSerialDescriptor("com.velvavex.smarters.update.UpdateInfo", INSTANCE, 6);
            serialDesc.addElement("versionCode", false);
            serialDesc.addElement("versionName", false);
            serialDesc.addElement("changelog", false);
            serialDesc.addElement("apkUrl", false);
            serialDesc.addElement("minVersionCode", true);
            serialDesc.addElement("forceUpdate", true);
            descriptor = serialDesc;
        }

        @Override
        public final KSerializer[] childSerializers() {
            KSerializer[] serializers = new KSerializer[6];
            IntSerializer intSerializer = (IntSerializer) (serializers[0] = IntSerializer.INSTANCE);
            StringSerializer stringSerializer = StringSerializer.INSTANCE;
            serializers[1] = stringSerializer;
            serializers[2] = stringSerializer;
            serializers[3] = stringSerializer;
            serializers[4] = intSerializer;
            serializers[5] = BooleanSerializer.INSTANCE;
            return serializers;
        }

        @Override
        public final UpdateInfo deserialize(Decoder decoder) {
            SerialDescriptor descriptor = $serializer.descriptor;
            CompositeDecoder input = decoder.beginStructure(descriptor);
            String versionName = null;
            String changelog = null;
            String apkUrl = null;
            int reading = 1;
            int seenFields = 0;
            int versionCode = 0;
            int minVersionCode = 0;
            boolean forceUpdate = false;
            // The loop ends when decodeElementIndex returns -1. A repeated element overwrites the
            // earlier value and leaves its bit set.
            while (reading != 0) {
                int index = input.decodeElementIndex(descriptor);
                switch (index) {
                    case -1:
                        reading = 0;
                        continue;
                    case 0:
                        versionCode = input.decodeIntElement(descriptor, 0);
                        seenFields |= 1;
                        continue;
                    case 1:
                        versionName = input.decodeStringElement(descriptor, 1);
                        seenFields |= 2;
                        continue;
                    case 2:
                        changelog = input.decodeStringElement(descriptor, 2);
                        seenFields |= 4;
                        continue;
                    case 3:
                        apkUrl = input.decodeStringElement(descriptor, 3);
                        seenFields |= 8;
                        continue;
                    case 4:
                        minVersionCode = input.decodeIntElement(descriptor, 4);
                        seenFields |= 0x10;
                        continue;
                    case 5:
                        forceUpdate = input.decodeBooleanElement(descriptor, 5);
                        seenFields |= 0x20;
                        continue;
                    default:
                        // Any index outside 0 to 5 fails the whole decode.
                        throw new UnknownFieldException(index);
                }
            }
            input.endStructure(descriptor);
            // Required fields are checked only here, in the constructor, after the structure is
            // fully read.
            return new UpdateInfo(seenFields, versionCode, versionName, changelog, apkUrl, minVersionCode, forceUpdate);
        }

        public final void serialize(Encoder encoder, UpdateInfo info) {
            SerialDescriptor descriptor = $serializer.descriptor;
            CompositeEncoder output = encoder.beginStructure(descriptor);
            CompositeEncoder elementEncoder = output;
            elementEncoder.encodeIntElement(descriptor, 0, info.versionCode);
            elementEncoder.encodeStringElement(descriptor, 1, info.versionName);
            elementEncoder.encodeStringElement(descriptor, 2, info.changelog);
            elementEncoder.encodeStringElement(descriptor, 3, info.apkUrl);
            // Optional properties are written only when non-default or when defaults must be encoded
            boolean encodeDefaults = elementEncoder.shouldEncodeElementDefault(descriptor, 4);
            int minVersionCode = info.minVersionCode;
            if (encodeDefaults || minVersionCode != 0) {
                elementEncoder.encodeIntElement(descriptor, 4, minVersionCode);
            }
            boolean encodeDefaultsAgain = elementEncoder.shouldEncodeElementDefault(descriptor, 5);
            boolean forceUpdate = info.forceUpdate;
            // A false forceUpdate is skipped the same way; it reads back as false.
            if (encodeDefaultsAgain || forceUpdate) {
                elementEncoder.encodeBooleanElement(descriptor, 5, forceUpdate);
            }
            output.endStructure(descriptor);
        }

        @Override
        public KSerializer[] typeParametersSerializers() {
            // UpdateInfo has no type parameters, so the array is empty.
            return new KSerializer[0];
        }

        @Override
        public void serialize(Encoder encoder, Object o) {
            // Bridge for untyped callers; any object that is not an UpdateInfo fails the cast with
            // ClassCastException.
            serialize(encoder, (UpdateInfo) o);
        }

        /**
         * Private so that INSTANCE stays the only serializer object.
         */
        private $serializer() {}

        @Override
        public final SerialDescriptor getDescriptor() {
            return descriptor;
        }
    }
}
