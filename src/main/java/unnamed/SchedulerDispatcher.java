/*
 * Executor dispatcher backed by its own CoroutineScheduler, built from core pool size, max pool
 * size, idle keep-alive and scheduler name. dispatch and dispatchYield differ only in the third
 * flag passed to the scheduler, which is true for dispatchYield.
 */
package unnamed;

public abstract class SchedulerDispatcher extends kotlinx.coroutines.ExecutorCoroutineDispatcher {
    public final kotlinx.coroutines.scheduling.CoroutineScheduler scheduler;

    @Override // unnamed.TaskDispatcher
    public final void dispatch(kotlin.coroutines.CoroutineContext pointerGate, Runnable runnable) {
        this.scheduler.dispatch(runnable, false, false);
    }

    @Override // unnamed.TaskDispatcher
    public final void dispatchYield(kotlin.coroutines.CoroutineContext pointerGate, Runnable runnable) {
        this.scheduler.dispatch(runnable, false, true);
    }

    public SchedulerDispatcher(int i, int i2, long j, String str) {
        this.scheduler = new kotlinx.coroutines.scheduling.CoroutineScheduler(i, i2, j, str);
    }
}
