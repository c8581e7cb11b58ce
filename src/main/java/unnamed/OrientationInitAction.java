package unnamed;

import com.velvavex.smarters.VelvaVexApp;

/**
 * Coroutine block that switches to landscape, sets the flag, clears the stored pin value and
 * starts a refresh.
 */
public final class OrientationInitAction extends SuspendBlock implements TwoArgAction {
    public final SingleArgAction orientationCallback;
    public final SingleArgAction flagCallback;

    public OrientationInitAction(SingleArgAction orientationCallback, SingleArgAction flagCallback, Resumable continuation) {
        super(2, continuation);
        this.orientationCallback = orientationCallback;
        this.flagCallback = flagCallback;
    }

    @Override
    public final Resumable create(Object obj, Resumable continuation) {
        return new OrientationInitAction(this.orientationCallback, this.flagCallback, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // Each call builds a fresh instance, so no state is shared between runs.
        OrientationInitAction orientationInit = (OrientationInitAction) create((TaskScope) obj, (Resumable) obj2);
        NoResult result = NoResult.INSTANCE;
        orientationInit.invokeSuspend(result);
        return result;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        // Rethrows if resumed with a failure.
        RuntimeChecks.throwOnFailure(obj);
        this.orientationCallback.invoke(Orientation.LANDSCAPE);
        this.flagCallback.invoke(Boolean.TRUE);
        // Back to null, so the compareAndSet on category selection can store a value again.
        AdultState.pinFlow.setValue(null);
        // Launched in the application scope, so the refresh outlives this block.
        CoroutineUtils.launch(VelvaVexApp.instance.applicationScope, null, 0, new ProfileRefreshJob(2, null), 3);
        return NoResult.INSTANCE;
    }
}
