/*
 * Contract for a coroutine job stored as a coroutine context element: it can be started, cancelled
 * and queried, linked to a parent and to child jobs, awaited through a continuation, and given
 * completion or cancellation handlers that return disposable handles.
 */
package unnamed;

import java.util.concurrent.CancellationException;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.CoroutineContext;
import kotlin.jvm.functions.Function1;
import kotlinx.coroutines.ChildHandle;
import kotlinx.coroutines.ChildJob;
import kotlinx.coroutines.DisposableHandle;

public interface CoroutineJob extends CoroutineContext.Element {
    int ZERO = 0;

    DisposableHandle invokeOnCompletion(boolean onCancelling, boolean invokeImmediately, Function1 handler);

    Object awaitWith(Continuation continuation);

    void cancel(CancellationException cause);

    CoroutineJob getParent();

    boolean isActive();

    ChildHandle attachChild(ChildJob child);

    DisposableHandle invokeOnCancel(Function1 handler);

    boolean start();

    CancellationException getCancellationException();
}
