/*
 * Holds a non-null Throwable, throwing NullPointerException for null, plus one shared FAILURE
 * instance whose throwable carries a fixed message.
 */
package unnamed;

public final class FailureHolder {
    public static final FailureHolder FAILURE = new FailureHolder(new FailureThrowable("Failure occurred while trying to finish a future.", 1));
    public final Throwable failure;

    public FailureHolder(Throwable failure) {
        boolean generateCancellationCauses = ResolvableFutureBase.GENERATE_CANCELLATION_CAUSES;
        if (failure == null) {
            throw new NullPointerException();
        }
        this.failure = failure;
    }
}
