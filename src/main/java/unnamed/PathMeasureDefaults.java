/*
 * Applies default arguments for PathMeasure.getSegment. When bit 8 of the mask is set, the last
 * flag is forced to true. A non-null marker argument is rejected with an exception.
 */
package unnamed;

import androidx.compose.ui.graphics.Path;
import androidx.compose.ui.graphics.PathMeasure;

public abstract class PathMeasureDefaults {
    public static boolean getSegmentOrDefault(PathMeasure pathMeasure, float f, float f2, Path path, boolean z, int i, Object obj) {
        if (obj != null) {
            throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: getSegment");
        }
        if ((i & 8) != 0) {
            z = true;
        }
        return pathMeasure.getSegment(f, f2, path, z);
    }
}
