package unnamed;

/**
 * Keeps an input source together with its job.
 */
public final class ScopeJobPair {
    public final InputSource owner;
    public final CoroutineJob job;

    public ScopeJobPair(InputSource owner, CoroutineJob coroutineJob) {
        this.owner = owner;
        this.job = coroutineJob;
    }
}
