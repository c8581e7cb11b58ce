package unnamed;

import android.os.SystemClock;

import androidx.media3.common.SimpleBasePlayer;

public abstract class PositionSuppliers {

    static {
        SimpleBasePlayer.PositionSupplier supplier = SimpleBasePlayer.PositionSupplier.ZERO;
    }

    /** Returns a {@code PositionSupplier} for the given position. */
    public static SimpleBasePlayer.PositionSupplier fixedPosition(long positionMs) {
        // The returned supplier reports positionMs on every call.
        return new l60(positionMs);
    }

    /**
     * Returns a {@code PositionSupplier} that extrapolates from the {@code initialPositionMs} at the
     * given {@code projectedSpeedMultiplier}.
     */
    public static SimpleBasePlayer.PositionSupplier extrapolatedPosition(
            long initialPositionMs, float projectedSpeedMultiplier) {
        // Elapsed time is measured from this moment on a monotonic clock. For example, with
        // initial 10,000 ms and speed 2.0, the supplier returns 13,000 ms 1,500 ms later.
        long initialTimeMs = SystemClock.elapsedRealtime();
        return () -> {
            long currentTimeMs = SystemClock.elapsedRealtime();
            return initialPositionMs + ((long) ((currentTimeMs - initialTimeMs) * projectedSpeedMultiplier));
        };
    }

    /**
     * Returns the value unchanged.
     */
    public static long asPosition(long positionMs) {
        return positionMs;
    }
}
