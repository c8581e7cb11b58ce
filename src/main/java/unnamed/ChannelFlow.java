/*
 * Turns a producer into a flow. Each collect opens a coroutineScope, builds a channel in it
 * through g, and passes that channel's elements to the collector with emitAll. g starts a produce
 * coroutine with the stored context, capacity and overflow setting. That coroutine runs the
 * abstract e, which supplies the elements. A new channel is built on every collect, so each
 * collection runs e again. toString lists only the settings that differ from the values it treats
 * as defaults.
 */
package unnamed;

import java.util.ArrayList;

public abstract class ChannelFlow implements kotlinx.coroutines.flow.Flow {
    /**
     * Passed to produce as the channel capacity, except that -3 is replaced by -2 first. toString
     * treats -3 as the default and leaves it out.
     */
    public final int capacity;
    public final kotlin.coroutines.CoroutineContext context;
    /**
     * A 1-based index into BufferOverflow.values(), so 1 selects the first constant and is the
     * value toString leaves out. A value of 0, or one past the enum's size, throws
     * ArrayIndexOutOfBoundsException in g and toString.
     */
    public final int onBufferOverflow;

    public ChannelFlow(kotlin.coroutines.CoroutineContext coroutineContext, int i, int i2) {
        this.context = coroutineContext;
        this.capacity = i;
        this.onBufferOverflow = i2;
    }

    @Override
    public Object collect(kotlinx.coroutines.flow.FlowCollector flowCollector, kotlin.coroutines.Continuation continuation) {
        // Runs inside coroutineScope, so the producer coroutine started by g is a child of that
        // scope and the scope waits for it. emitAll keeps forwarding elements until the channel is
        // closed.
        kotlin.jvm.functions.Function2<kotlinx.coroutines.CoroutineScope, kotlin.coroutines.Continuation<? super kotlin.Unit>, Object> suspendLambda = (scope, cont) -> kotlinx.coroutines.flow.FlowKt.emitAll(flowCollector, g(scope), cont);
        Object labeledCoroutine = kotlinx.coroutines.CoroutineScopeKt.coroutineScope(suspendLambda, continuation);
        Object suspended = kotlin.coroutines.intrinsics.IntrinsicsKt.getCOROUTINE_SUSPENDED();
        // A suspension marker is passed through unchanged; otherwise the call completes with
        // Unit.
        if (labeledCoroutine == suspended) {
            return labeledCoroutine;
        }
        return kotlin.Unit.INSTANCE;
    }

    /**
     * The producer body: whatever it sends on producerScope reaches the collector through the
     * channel that g returns.
     */
    public abstract Object e(kotlinx.coroutines.channels.ProducerScope producerScope, kotlin.coroutines.Continuation continuation);

    public String additionalToStringProps() {
        return null;
    }

    public kotlinx.coroutines.flow.Flow f() {
        return null;
    }

    public kotlinx.coroutines.channels.ReceiveChannel g(kotlinx.coroutines.CoroutineScope coroutineScope) {
        int i = this.capacity;
        if (i == -3) {
            i = -2;
        }
        int i2 = i;
        kotlin.jvm.functions.Function2<kotlinx.coroutines.channels.ProducerScope, kotlin.coroutines.Continuation<? super kotlin.Unit>, Object> collectLambda = (producerScope, cont) -> e(producerScope, cont);
        // CoroutineStart.ATOMIC makes the producer start running even if the scope is cancelled
        // before it begins. For example, capacity 64 with onBufferOverflow 2 builds produce(scope,
        // context, 64, values()[1], ...).
        kotlinx.coroutines.channels.ReceiveChannel cWVar = kotlinx.coroutines.channels.ProduceKt.produce(coroutineScope, this.context, i2, kotlinx.coroutines.channels.BufferOverflow.values()[this.onBufferOverflow - 1], kotlinx.coroutines.CoroutineStart.ATOMIC, null, collectLambda);
        return cWVar;
    }

    @Override
    public String toString() {
        // Sized 4 because at most four entries are added below.
        ArrayList arrayList = new ArrayList(4);
        String addlStringProps = this.additionalToStringProps();
        if (addlStringProps != null) {
            arrayList.add(addlStringProps);
        }
        kotlin.coroutines.CoroutineContext coroutineContext = this.context;
        if (coroutineContext != kotlin.coroutines.EmptyCoroutineContext.INSTANCE) {
            arrayList.add("context=" + coroutineContext);
        }
        int i = this.capacity;
        if (i != -3) {
            arrayList.add("capacity=" + i);
        }
        int i2 = this.onBufferOverflow;
        if (i2 != 1) {
            arrayList.add("onBufferOverflow=".concat(kotlinx.coroutines.channels.BufferOverflow.values()[i2 - 1].name()));
        }
        // The limit of -1 makes joinToString keep every entry. For example, with no extra props,
        // an empty context, capacity 10 and overflow 1, the result is SimpleName[capacity=10].
        return new StringBuilder().append(getClass().getSimpleName()).append('[').append(kotlin.collections.CollectionsKt.joinToString(arrayList, ", ", "", "", -1, "...", null)).append(']').toString();
    }
}
