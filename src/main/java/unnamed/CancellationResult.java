/*
 * Pairs an interruption flag with an optional CancellationException, and keeps two shared
 * instances without a cause unless a system property turns them off.
 */
package unnamed;

import java.util.concurrent.CancellationException;

public final class CancellationResult {
    public static CancellationResult NOT_CANCELLED;
    public static CancellationResult CANCELLED;
    public final boolean wasInterrupted;
    public final Throwable cancellationCause;

    static {
        // With the property set to "true" both shared constants stay null; with the default
        // "false" they are built once, each with a null cause.
        if (Boolean.parseBoolean(System.getProperty("guava.concurrent.generate_cancellation_cause", "false"))) {
            NOT_CANCELLED = null;
            CANCELLED = null;
        } else {
            NOT_CANCELLED = new CancellationResult(false, null);
            CANCELLED = new CancellationResult(true, null);
        }
    }

    /**
     * Stores whether cancellation interrupted the work, together with the cause.
     */
    public CancellationResult(boolean wasInterrupted, CancellationException cause) {
        this.wasInterrupted = wasInterrupted;
        this.cancellationCause = cause;
    }
}
