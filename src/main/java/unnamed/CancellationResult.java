package unnamed;

import java.util.concurrent.CancellationException;

public final class CancellationResult {
    public static CancellationResult NOT_CANCELLED;
    public static CancellationResult CANCELLED;
    public final Throwable cancellationCause;

    static {
        // When cancellation causes are generated, the shared instances stay null, and each
        // cancellation needs its own instance carrying a cause.
        if (ListenableFutureBase.GENERATE_CANCELLATION_CAUSES) {
            NOT_CANCELLED = null;
            CANCELLED = null;
        } else {
            NOT_CANCELLED = new CancellationResult(false, null);
            CANCELLED = new CancellationResult(true, null);
        }
    }

    /**
     * wasInterrupted is not stored. Only the cause is kept.
     */
    public CancellationResult(boolean wasInterrupted, CancellationException cause) {
        this.cancellationCause = cause;
    }
}
