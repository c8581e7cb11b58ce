/*
 * Immutable pair of an integer position and the coroutine Job bound to it.
 */
package unnamed;

public final class JobSlot {
    public final int index;
    public final kotlinx.coroutines.Job job;

    public JobSlot(int index, kotlinx.coroutines.Job job) {
        this.index = index;
        this.job = job;
    }
}
