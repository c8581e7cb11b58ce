package unnamed;

import java.io.InterruptedIOException;
import java.io.IOException;
import okio.Timeout;
import java.util.concurrent.TimeUnit;

// Timeout that forwards every call to another timeout.
public final class bv extends Timeout {
    /**
     * Mutable, so the delegate can be replaced; each call goes to whichever delegate is current.
     */
    public Timeout e;

    public bv(Timeout e) {
        this.e = e;
    }

    @Override
    public final Timeout clearDeadline() {
        // Methods returning Timeout hand back the delegate's result, not this wrapper.
        return this.e.clearDeadline();
    }

    @Override
    public final Timeout clearTimeout() {
        return this.e.clearTimeout();
    }

    @Override
    public final long deadlineNanoTime() {
        return this.e.deadlineNanoTime();
    }

    @Override
    public final Timeout deadlineNanoTime(long j) {
        return this.e.deadlineNanoTime(j);
    }

    @Override
    public final boolean hasDeadline() {
        return this.e.hasDeadline();
    }

    @Override
    public final void throwIfReached() throws IOException {
        this.e.throwIfReached();
    }

    @Override
    public final Timeout timeout(long j, TimeUnit timeUnit) {
        return this.e.timeout(j, timeUnit);
    }
}
