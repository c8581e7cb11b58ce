/*
 * Static hooks that hand back their input unchanged: the factory methods return the given factory
 * and ignore the flag, index or parser factory, and applyFormat returns the given format.
 */
package unnamed;

import androidx.media3.common.Format;
import androidx.media3.exoplayer.source.chunk.ChunkExtractor;
import androidx.media3.extractor.text.SubtitleParser;

public abstract class ExtractorFactoryWrappers {
    public static ChunkExtractor.Factory applyFlag(ChunkExtractor.Factory factory, boolean z) {
        return factory;
    }

    public static ChunkExtractor.Factory applyIndex(ChunkExtractor.Factory factory, int i) {
        return factory;
    }

    public static Format applyFormat(ChunkExtractor.Factory factory, Format format) {
        return format;
    }

    public static ChunkExtractor.Factory applySubtitleParser(ChunkExtractor.Factory factory, SubtitleParser.Factory parserFactory) {
        return factory;
    }
}
