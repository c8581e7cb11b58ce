/*
 * Abstract hook whose one method returns a failure Throwable.
 */
package unnamed;

public abstract class FutureFailureSupport {
    public abstract Throwable tryInternalFastPathGetFailure();
}
