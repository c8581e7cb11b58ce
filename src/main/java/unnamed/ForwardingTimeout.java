/*
 * Wraps an okio Timeout and sends every overridden deadline and timeout call to a replaceable
 * delegate. Those calls therefore read and change only the delegate, never this wrapper's own
 * settings.
 */
package unnamed;

import java.io.InterruptedIOException;
import java.io.IOException;
import okio.Timeout;
import java.util.concurrent.TimeUnit;

// Timeout that forwards every call to another timeout.
public final class ForwardingTimeout extends Timeout {
    /**
     * Mutable, so the delegate can be replaced; each call goes to whichever delegate is current.
     */
    public Timeout delegate;

    /**
     * The delegate is not checked for null; a null delegate fails on the first forwarded call.
     */
    public ForwardingTimeout(Timeout delegate) {
        this.delegate = delegate;
    }

    @Override
    public final Timeout clearDeadline() {
        // Methods returning Timeout hand back the delegate's result, not this wrapper.
        return this.delegate.clearDeadline();
    }

    @Override
    public final Timeout clearTimeout() {
        return this.delegate.clearTimeout();
    }

    @Override
    public final long deadlineNanoTime() {
        return this.delegate.deadlineNanoTime();
    }

    @Override
    public final Timeout deadlineNanoTime(long j) {
        return this.delegate.deadlineNanoTime(j);
    }

    @Override
    public final boolean hasDeadline() {
        return this.delegate.hasDeadline();
    }

    @Override
    public final void throwIfReached() throws IOException {
        // Throws InterruptedIOException when the delegate's deadline has passed or the current
        // thread was interrupted.
        this.delegate.throwIfReached();
    }

    @Override
    public final Timeout timeout(long j, TimeUnit timeUnit) {
        return this.delegate.timeout(j, timeUnit);
    }
}
