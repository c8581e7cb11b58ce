/*
 * Cancellation handler that, on cancel, disposes the handle of each await handler it was built
 * with, in array order; the cancellation cause is ignored.
 */
package unnamed;

public final class DisposeHandlersOnCancel implements CancellationHandler {
    public final AwaitAllHandler[] handlers;

    public DisposeHandlersOnCancel(AwaitAllHandler[] awaitAllHandlerArr) {
        this.handlers = awaitAllHandlerArr;
    }

    @Override
    public final void onCancel(Throwable th) {
        // disposeAll is also public, so the same sweep can be run without a cancellation.
        disposeAll();
    }

    public final void disposeAll() {
        for (AwaitAllHandler awaitAllHandler : this.handlers) {
            Disposer handle = awaitAllHandler.handle;
            if (handle == null) {
                handle = null;
            }
            handle.dispose();
        }
    }

    @Override
    public final String toString() {
        return "DisposeHandlersOnCancel[" + this.handlers + "]";
    }
}
