/*
 * Cancellation exception tied to the job that was cancelled. It has value equality over message,
 * job and cause, and records no stack trace.
 */
package unnamed;

import java.util.concurrent.CancellationException;

public final class JobCancellationException extends CancellationException {
    public final transient CoroutineJob job;

    public JobCancellationException(String message, Throwable cause, CoroutineJob job) {
        super(message);
        this.job = job;
        // The cause is attached only when present; this keeps it uninitialised otherwise, and
        // initCause can succeed only once.
        if (cause != null) {
            initCause(cause);
        }
    }

    @Override // java.lang.Object
    public final boolean equals(Object other) {
        if (other != this) {
            if (!(other instanceof JobCancellationException) || !kotlin.jvm.internal.Intrinsics.areEqual(((JobCancellationException) other).getMessage(), getMessage()) || !kotlin.jvm.internal.Intrinsics.areEqual(((JobCancellationException) other).job, this.job) || !kotlin.jvm.internal.Intrinsics.areEqual(((JobCancellationException) other).getCause(), getCause())) {
                return false;
            }
        }
        return true;
    }

    @Override // java.lang.Throwable
    public final Throwable fillInStackTrace() {
        // Throwable's constructor calls this method, so returning an empty trace skips the cost of
        // capturing stack frames for every cancellation.
        setStackTrace(new StackTraceElement[0]);
        return this;
    }

    @Override // java.lang.Object
    public final int hashCode() {
        String message = getMessage();
        // Needs a non-null message; a null one fails here rather than in hashCode below.
        kotlin.jvm.internal.Intrinsics.checkNotNull(message);
        Throwable cause = getCause();
        // Combines message, job and cause hashes with factor 31, using 0 for a missing cause, to
        // match the fields equals compares.
        int iHashCode = (((message.hashCode() * 31) + this.job.hashCode()) * 31) + (cause != null ? cause.hashCode() : 0);
        return iHashCode;
    }

    @Override // java.lang.Throwable
    public final String toString() {
        return super.toString() + "; job=" + this.job;
    }
}
