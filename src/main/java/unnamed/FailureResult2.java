/*
 * Failure outcome that wraps a Throwable and renders itself as "FAILURE (message)".
 */
package unnamed;

public final class FailureResult2 extends CommonUtils {
    public final Throwable cause;

    public FailureResult2(final Throwable throwable) {
        this.cause = throwable;
    }

    @Override
    public final String toString() {
        StringBuilder stringBuilder = new StringBuilder("FAILURE (");
        // A throwable with no message renders as "FAILURE (null)".
        stringBuilder.append(this.cause.getMessage());
        stringBuilder.append(")");
        return stringBuilder.toString();
    }
}
