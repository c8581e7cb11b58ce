/*
 * Holds a failure cause as a serializable value whose equality and hash both come from that cause.
 */
package unnamed;

import java.io.Serializable;

public final class ErrorResult implements Serializable {
    public final Throwable cause;

    public ErrorResult(Throwable th) {
        this.cause = th;
    }

    @Override
    public final boolean equals(Object obj) {
        if (obj instanceof ErrorResult) {
            // Null-safe comparison, so two results whose causes are both null are equal.
            return kotlin.jvm.internal.Intrinsics.areEqual(this.cause, ((ErrorResult) obj).cause);
        }
        return false;
    }

    @Override
    public final int hashCode() {
        // Requires a non-null cause, even though equals accepts any value.
        return this.cause.hashCode();
    }

    /**
     * For example, an IOException with the message timeout prints as Failure(java.io.IOException:
     * timeout).
     */
    @Override
    public final String toString() {
        // Uses the cause's toString, which includes its class name, not just its message.
        return "Failure(" + this.cause + ')';
    }
}
