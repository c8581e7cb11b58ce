/*
 * A future that runs a wrapped Runnable; if the task throws, the exception is recorded on the
 * future with setException and then rethrown to the caller of run.
 */
package unnamed;

import java.util.Objects;

public final class TaskRunnable extends com.google.common.util.concurrent.AbstractFuture implements Runnable {
    public final Runnable task;

    public TaskRunnable(Runnable runnable) {
        Objects.requireNonNull(runnable);
        this.task = runnable;
    }

    @Override
    public final String pendingToString() {
        return "task=[" + this.task + "]";
    }

    @Override
    public final void run() {
        try {
            this.task.run();
        } catch (Throwable th) {
            setException(th);
            throw th;
        }
    }
}
