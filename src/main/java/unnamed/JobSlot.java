package unnamed;

/**
 * Pairs a position with a coroutine job. Neither can change after construction.
 */
public final class JobSlot {
    public final int index;
    public final CoroutineJob job;

    public JobSlot(int index, CoroutineJob job) {
        this.index = index;
        this.job = job;
    }
}
