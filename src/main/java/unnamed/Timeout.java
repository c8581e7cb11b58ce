/*
 * Tracks an optional absolute deadline on the System.nanoTime clock and a separate relative
 * timeout; throwIfReached stops work when the thread is interrupted or the deadline has passed.
 */
package unnamed;

import java.io.InterruptedIOException;
import java.util.concurrent.TimeUnit;

public class Timeout {
    public static final okio.Timeout NONE = okio.Timeout.NONE;
    public boolean deadlineSet;
    public long deadlineNanos;
    public long timeoutNanos;

    public Timeout clearDeadline() {
        this.deadlineSet = false;
        return this;
    }

    public Timeout clearTimeout() {
        this.timeoutNanos = 0L;
        return this;
    }

    /**
     * Call hasDeadline first: clearDeadline leaves the old value in place but makes this method
     * throw.
     */
    public long getDeadlineNanos() {
        if (this.deadlineSet) {
            return this.deadlineNanos;
        }
        throw new IllegalStateException("No deadline".toString());
    }

    public Timeout setDeadlineNanos(long j) {
        this.deadlineSet = true;
        this.deadlineNanos = j;
        return this;
    }

    public boolean hasDeadline() {
        return this.deadlineSet;
    }

    public void throwIfReached() throws InterruptedIOException {
        if (Thread.currentThread().isInterrupted()) {
            throw new InterruptedIOException("interrupted");
        }
        // Subtracting before comparing tolerates nanoTime wraparound; with a deadline of 1_500 and
        // a current time of 1_500 the difference is 0, which already counts as reached.
        if (this.deadlineSet && this.deadlineNanos - System.nanoTime() <= 0) {
            throw new InterruptedIOException("deadline reached");
        }
    }

    public Timeout setTimeout(long j, TimeUnit unit) {
        if (j >= 0) {
            // For example, setTimeout(2, SECONDS) stores 2_000_000_000; TimeUnit saturates at
            // Long.MAX_VALUE on overflow.
            this.timeoutNanos = unit.toNanos(j);
            return this;
        }
        throw new IllegalArgumentException(("timeout < 0: " + j).toString());
    }
}
