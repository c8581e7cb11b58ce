package unnamed;

import java.io.InterruptedIOException;
import java.util.concurrent.TimeUnit;

// Timeout that forwards every call to another timeout.
public final class bv extends jc0 {
    /**
     * Mutable, so the delegate can be replaced; each call goes to whichever delegate is current.
     */
    public jc0 e;

    public bv(jc0 e) {
        this.e = e;
    }

    @Override
    public final jc0 a() {
        // Methods returning jc0 hand back the delegate's result, not this wrapper.
        return this.e.a();
    }

    @Override
    public final jc0 b() {
        return this.e.b();
    }

    @Override
    public final long c() {
        return this.e.c();
    }

    @Override
    public final jc0 d(long j) {
        return this.e.d(j);
    }

    @Override
    public final boolean e() {
        return this.e.e();
    }

    @Override
    public final void f() throws InterruptedIOException {
        this.e.f();
    }

    @Override
    public final jc0 g(long j, TimeUnit timeUnit) {
        return this.e.g(j, timeUnit);
    }
}
