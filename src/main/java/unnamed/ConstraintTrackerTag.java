/*
 * Loading this class calls Logger.tagWithPrefix("ConstraintTracker") and discards the result.
 */
package unnamed;

public abstract class ConstraintTrackerTag {
    public static final int DEFAULT_FLAG = 0;
    static {
        androidx.work.Logger.tagWithPrefix("ConstraintTracker");
    }
}
