package unnamed;

import java.util.concurrent.CancellationException;

/**
 * Job contract: completion and cancel callbacks return registration handles, and children attach
 * through attachChild.
 */
public interface CoroutineJob extends JobBase {
    int ZERO = 0;

    RegistrationHandle invokeOnCompletion(boolean onCancelling, boolean invokeImmediately, CategoryClickHandler handler);

    Object awaitWith(SuspendCallback continuation);

    void cancel(CancellationException cause);

    CoroutineJob getParent();

    boolean isActive();

    ChildJobHandle attachChild(SendQueue child);

    RegistrationHandle invokeOnCancel(UnaryFunction handler);

    boolean start();

    CancellationException getCancellationException();
}
