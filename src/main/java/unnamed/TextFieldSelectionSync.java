/*
 * Coroutine body that starts two concurrent child jobs in the receiving scope: HandleTrackerJob
 * for the start factory and NodeCoordinatesSync for the end action, both tied to the same
 * selection controller. invoke builds a fresh copy through create, which stores the scope in
 * value, and then runs it. invokeSuspend returns the second Job without waiting for either job.
 */
package unnamed;

import androidx.compose.ui.layout.LayoutCoordinates;

public final class TextFieldSelectionSync extends SuspendLambda implements Function2 {
    public final LayoutCoordinates coordinates;
    public final ComposeNodeFactory start;
    public final ComposeNodeFactory end;
    public final SelectionController owner;
    public Object value;

    public TextFieldSelectionSync(SelectionController textFieldState, LayoutCoordinates layoutCoordinates, ComposeNodeFactory start, ExpandAction end, Continuation completion) {
        super(2, completion);
        this.owner = textFieldState;
        this.coordinates = layoutCoordinates;
        this.start = start;
        this.end = end;
    }

    @Override
    public final Continuation create(Object value, Continuation completion) {
        TextFieldSelectionSync sync = new TextFieldSelectionSync(this.owner, this.coordinates, this.start, (ExpandAction) this.end, completion);
        sync.value = value;
        return sync;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        return ((TextFieldSelectionSync) create((CoroutineScope) p1, (Continuation) p2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        ResultKt.throwOnFailure(result);
        final CoroutineScope coroutineScope = (CoroutineScope) this.value;
        // The final argument 3 marks both context and start as defaults under Kotlin's $default
        // convention, so the null and 0 passed before it are ignored.
        CoroutineUtils.launch$default(coroutineScope, null, 0, new HandleTrackerJob(this.owner, this.coordinates, this.start, null), 3);
        return CoroutineUtils.launch$default(coroutineScope, null, 0, new NodeCoordinatesSync(this.owner, (ExpandAction) this.end, null), 3);
    }
}
