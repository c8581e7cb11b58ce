/*
 * Picks a media cache key: the DataSpec's explicit key, or its URI string when none is set.
 */
package unnamed;

import androidx.media3.datasource.DataSpec;

public abstract class CacheKeys {
    public static String cacheKey(DataSpec dataSpec) {
        String key = dataSpec.key;
        if (key == null) {
            key = dataSpec.uri.toString();
        }
        return key;
    }
}
