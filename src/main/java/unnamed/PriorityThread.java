/*
 * Thread that sets its own Android thread priority when it starts, then runs its target.
 */
package unnamed;

public final class PriorityThread extends Thread {
    public final int priority;

    public PriorityThread(final Runnable target, final String name, final int priority) {
        super(target, name);
        this.priority = priority;
    }

    @Override // java.lang.Thread, java.lang.Runnable
    public final void run() {
        // Called inside run so the priority applies to this new thread, not the one that built it.
        android.os.Process.setThreadPriority(this.priority);
        super.run();
    }
}
