/*
 * Walks an android.graphics.Path through the platform PathIterator and maps its integer verbs to
 * PathSegment types. When mode is 2, each conic is replaced by the quadratics a shared
 * ConicConverter splits it into. nextSegment hands those quadratics out one per call before it
 * reads the next verb, so the converter carries state between calls. getIndex counts segments with
 * a separate iterator.
 */
package unnamed;

import android.graphics.Path;
import android.graphics.PathIterator;

import androidx.graphics.path.ConicConverter;
import androidx.graphics.path.PathSegment;

public final class ConicPathSegments extends PathSegmentIterator {
    /**
     * Its current and total quadratic counts tell nextSegment whether queued quadratics remain.
     */
    public final ConicConverter conicConverter;
    public final PathIterator pathIterator;

    public ConicPathSegments(Path path, int i, float f) {
        super(path, i, f);
        // The cursor for isDone and nextSegment; getIndex never advances it.
        this.pathIterator = path.getPathIterator();
        // the converter allocates its own quadratic output buffer once and reuses it for every conic
        ConicConverter conicConverter = new ConicConverter();
        this.conicConverter = conicConverter;
    }

    @Override
    public final int getIndex(boolean splitConics) {
        Path path = this.path;
        boolean convertConics = splitConics && this.mode == 2;
        PathIterator pathIterator = path.getPathIterator();
        // Eight floats fit a cubic's four points; for a conic, slot 6 is passed to convert as its
        // weight.
        float[] points = new float[8];
        int count = 0;
        while (pathIterator.hasNext()) {
            // Example: move, a conic split into 4 quadratics, then close counts 6 with splitting
            // and 3 without.
            if (pathIterator.next(points, 0) != 3 || !convertConics) {
                count++;
            } else {
                // a conic counts as the number of quadratics it is split into
                ConicConverter conicConverter = this.conicConverter;
                conicConverter.convert(points, points[6], this.tolerance, 0);
                count += conicConverter.getQuadraticCount();
            }
        }
        return count;
    }

    @Override
    public final boolean isDone() {
        return !this.pathIterator.hasNext();
    }

    @Override
    public final PathSegment.Type nextSegment(float[] points, int offset) {
        ConicConverter conicConverter = this.conicConverter;
        int current = conicConverter.getCurrentQuadratic();
        int count = conicConverter.getQuadraticCount();
        PathSegment.Type quadratic = PathSegment.Type.Quadratic;
        // After a conic splits into 3 quadratics, the two following calls return quadratics 2 and
        // 3 from here.
        if (current < count) {
            conicConverter.nextQuadratic(points, offset);
            return quadratic;
        }
        int next = this.pathIterator.next(points, offset);
        PathSegment.Type type;
        // Verbs use the platform PathIterator numbering, 0 for move through 6 for done; any other
        // value throws.
        switch (next) {
            case 0:
                type = PathSegment.Type.Move;
                break;
            case 1:
                type = PathSegment.Type.Line;
                break;
            case 2:
                type = quadratic;
                break;
            case 3:
                type = PathSegment.Type.Conic;
                break;
            case 4:
                type = PathSegment.Type.Cubic;
                break;
            case 5:
                type = PathSegment.Type.Close;
                break;
            case 6:
                type = PathSegment.Type.Done;
                break;
            default:
                throw new IllegalArgumentException("Unknown path segment type " + next);
        }
        if (type != PathSegment.Type.Conic || this.mode != 2) {
            return type;
        }
        // conics are handed out as a series of quadratics
        conicConverter.convert(points, points[offset + 6], this.tolerance, offset);
        // The first quadratic overwrites the conic's points at offset; the rest stay queued for
        // later calls.
        if (conicConverter.getQuadraticCount() > 0) {
            conicConverter.nextQuadratic(points, offset);
        }
        return quadratic;
    }
}
