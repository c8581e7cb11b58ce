package unnamed;

import java.util.ArrayList;

/**
 * Base for flows backed by a channel; g builds that channel from capacity and onBufferOverflow.
 */
public abstract class ChannelFlow implements wt {
    public final int capacity;
    public final zj context;
    public final int onBufferOverflow;

    public ChannelFlow(zj coroutineContext, int i, int i2) {
        this.context = coroutineContext;
        this.capacity = i;
        this.onBufferOverflow = i2;
    }

    @Override
    public Object a(xt flowCollector, Pi continuation) {
        Dd suspendLambda = new Dd(flowCollector, this, null);
        Object labeledCoroutine = Yi0.o(suspendLambda, continuation);
        Ij suspended = Ij.COROUTINE_SUSPENDED;
        // A suspension marker is passed through unchanged; otherwise the call completes with
        // Ne0.a.
        if (labeledCoroutine == suspended) {
            return labeledCoroutine;
        }
        return Ne0.a;
    }

    public abstract Object e(dW producerScope, Pi continuation);

    public String additionalToStringProps() {
        return null;
    }

    public wt f() {
        return null;
    }

    public pX g(Hj coroutineScope) {
        int i = this.capacity;
        // Capacity -3 is replaced by -2 before the channel is created; toString also treats -3 as
        // the default.
        if (i == -3) {
            i = -2;
        }
        int i2 = i;
        Ed collectLambda = new Ed(this, null);
        Hb channel = XI.b(i2, this.onBufferOverflow, 4);
        zj coroutineContext = gS.g0(coroutineScope, this.context);
        cW cWVar = new cW(coroutineContext, channel);
        cWVar.g0(3, cWVar, collectLambda);
        return cWVar;
    }

    @Override
    public String toString() {
        ArrayList arrayList = new ArrayList(4);
        String addlStringProps = this.additionalToStringProps();
        if (addlStringProps != null) {
            arrayList.add(addlStringProps);
        }
        zj coroutineContext = this.context;
        // Only settings that differ from the defaults are listed, as in xq.e context, capacity -3
        // or overflow 1.
        if (coroutineContext != xq.e) {
            arrayList.add("context=" + coroutineContext);
        }
        int i = this.capacity;
        if (i != -3) {
            arrayList.add("capacity=" + i);
        }
        int i2 = this.onBufferOverflow;
        if (i2 != 1) {
            arrayList.add("onBufferOverflow=".concat(ComposeUtils.overflowName(i2)));
        }
        return ComposeHelpers.appendAndBuild(new StringBuilder().append(getClass().getSimpleName()).append('['), Re.S0(arrayList, ", ", null, null, null, 62), ']');
    }
}
