/*
 * Base Runnable that carries a delay in milliseconds and a WorkLogger; subclasses supply run.
 */
package unnamed;

public abstract class DelayedRunnable implements Runnable
{
    public long delayMillis;
    public WorkLogger listener;

    public DelayedRunnable(long delayMillis, WorkLogger listener)
    {
        this.delayMillis = delayMillis;
        this.listener = listener;
    }
}
