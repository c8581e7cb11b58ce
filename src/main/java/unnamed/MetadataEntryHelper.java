/*
 * No-op helpers over metadata entries: both getters always return null and populateMetadata leaves
 * the builder unchanged.
 */
package unnamed;

import androidx.media3.common.Format;
import androidx.media3.common.MediaMetadata;
import androidx.media3.common.Metadata;

public abstract class MetadataEntryHelper {

    public static byte[] getEntryData(Metadata.Entry entry) {
        return null;
    }

    public static Format getEntryFormat(Metadata.Entry entry) {
        return null;
    }

    public static void populateMetadata(Metadata.Entry entry, MediaMetadata.Builder builder) {
    }
}
