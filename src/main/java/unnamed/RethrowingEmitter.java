/*
 * A flow collector that refuses every value: each emit throws the throwable captured at
 * construction, whether it is checked or not.
 */
package unnamed;

import kotlin.coroutines.Continuation;

public final class RethrowingEmitter implements kotlinx.coroutines.flow.FlowCollector {
    public final Throwable throwable;

    public RethrowingEmitter(Throwable th) {
        this.throwable = th;
    }

    @Override
    public final Object emit(Object obj, Continuation continuation) {
        // sneakyThrow never returns, so emit has no normal completion.
        throw sneakyThrow(this.throwable);
    }

    // Rethrows any throwable, checked or not, without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
