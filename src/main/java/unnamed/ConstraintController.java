/*
 * Base type holding a ConstraintTracker. Subclasses decide whether a WorkSpec carries their
 * constraint, whether a given value counts as constrained, and which reason code applies.
 */
package unnamed;

import androidx.work.impl.model.WorkSpec;

public abstract class ConstraintController {
    public final androidx.work.impl.constraints.trackers.ConstraintTracker tracker;

    public ConstraintController(androidx.work.impl.constraints.trackers.ConstraintTracker tracker) {
        this.tracker = tracker;
    }

    public abstract boolean hasConstraint(WorkSpec workSpec);

    public abstract boolean isConstrained(Object obj);

    public abstract int getReason();
}
