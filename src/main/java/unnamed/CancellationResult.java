package unnamed;

import java.util.concurrent.CancellationException;

public final class CancellationResult {
    public static CancellationResult NOT_CANCELLED;
    public static CancellationResult CANCELLED;
    public final Throwable cancellationCause;

    static {
        // When cancellation causes are generated, the shared instances stay null, and each
        // cancellation needs its own instance carrying a cause.
        if (Boolean.parseBoolean(System.getProperty("guava.concurrent.generate_cancellation_cause", "false"))) {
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
