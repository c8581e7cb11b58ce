package unnamed;

public abstract class SchedulerDispatcher extends TaskDispatcher {
    public final TaskScheduler scheduler;

    /**
     * Both dispatch paths ignore the context argument. They differ only in the boolean flag and
     * the last argument passed to the same scheduler.
     */
    @Override // unnamed.TaskDispatcher
    public final void dispatch(PointerGate pointerGate, Runnable runnable) {
        TaskScheduler.dispatchWithDefaults(this.scheduler, runnable, false, 6);
    }

    @Override // unnamed.TaskDispatcher
    public final void dispatchYield(PointerGate pointerGate, Runnable runnable) {
        TaskScheduler.dispatchWithDefaults(this.scheduler, runnable, true, 2);
    }

    public SchedulerDispatcher(int i, int i2, long j, String str) {
        this.scheduler = new TaskScheduler(i, i2, j, str);
    }
}
