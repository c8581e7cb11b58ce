/*
 * Couples a MutatePriority with a CoroutineJob, both fixed at construction.
 */
package unnamed;

import androidx.compose.foundation.MutatePriority;

public final class ScopeJobPair {
    public final MutatePriority owner;
    public final CoroutineJob job;

    public ScopeJobPair(MutatePriority owner, CoroutineJob coroutineJob) {
        this.owner = owner;
        this.job = coroutineJob;
    }
}
