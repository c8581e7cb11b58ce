/*
 * Pairs a bounds provider with a cancellable continuation handle and prints both in toString,
 * invoking the provider at the moment the string is built.
 */
package unnamed;

public final class ContinuationRequest {

    public final ComposeNodeFactory boundsProvider;

    public final CancellableHandle continuation;

    public ContinuationRequest(CurrentBoundsProvider boundsProvider, CancellableHandleImpl continuation) {
        this.boundsProvider = boundsProvider;
        this.continuation = continuation;
    }

    @Override
    public final String toString() {
        ContextHolder continuation = this.continuation;
        ElementCheck.check(continuation.getContext().get(CoroutineNameKey.KEY));
        int hashCode = hashCode();
        Equality.checkRadix(16);
        // The identity hash is printed in base 16, so 255 becomes "ff".
        return "Request@" + Integer.toString(hashCode, 16) + "(currentBounds()=" + this.boundsProvider.invoke() + ", continuation=" + continuation
                + ")";
    }
}
