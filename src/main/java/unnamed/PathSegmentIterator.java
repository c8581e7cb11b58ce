/*
 * Base for stepping through the segments of an android.graphics.Path, backed by a native library
 * that is loaded once when the class initialises. Subclasses supply the stepping through the three
 * abstract methods.
 */
package unnamed;

import android.graphics.Path;

public abstract class PathSegmentIterator {
    public final Path path;
    public final float[] pointBuffer;
    public final int mode;
    public final float tolerance;

    public abstract int getIndex(boolean flag);

    public abstract boolean isDone();

    public abstract androidx.graphics.path.PathSegment.Type nextSegment(float[] points, int offset);

    static {
        System.loadLibrary("androidx.graphics.path");
    }

    public PathSegmentIterator(Path path, int mode, float tolerance) {
        this.path = path;
        this.mode = mode;
        this.tolerance = tolerance;
        // Scratch space of eight floats for segment points.
        this.pointBuffer = new float[8];
    }
}
