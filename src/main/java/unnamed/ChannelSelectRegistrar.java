/*
 * Registers a select clause on an Hb instance by claiming cells from its counter in a retry loop.
 * On each pass, if y() reports true, Jb.l is recorded in the builder's i field. Otherwise the pass
 * takes the next counter value, locates its Od segment and hands the cell to Hb.I. Depending on
 * the marker returned, it retries, throws, leaves the cell to Mh0.b, or stores the result in the
 * builder.
 */
package unnamed;

import java.util.concurrent.atomic.AtomicLongFieldUpdater;

public final class ChannelSelectRegistrar extends Hv implements yv {
    public static final ChannelSelectRegistrar INSTANCE = new ChannelSelectRegistrar(3, Hb.class, "registerSelectForReceive", "registerSelectForReceive(Lkotlinx/coroutines/selects/SelectInstance;Ljava/lang/Object;)V", 0);

    @Override
    public final Object invoke(Object obj, Object obj2, Object obj3) {
        Hb bufferedChannel = (Hb) obj;
        d30 selectBuilderImpl = (d30) obj2;
        AtomicLongFieldUpdater atomicLongFieldUpdater = Hb.h;
        bufferedChannel.getClass();
        Od segment = (Od) Hb.m.get(bufferedChannel);
        while (true) {
            if (bufferedChannel.y()) {
                M4 cause = Jb.l;
                ((c30) selectBuilderImpl).i = cause;
            } else {
                // The counter value splits into a segment number and a cell within that segment:
                // with a divisor of 32, the value 70 gives segment 2, cell 6.
                long andIncrement = Hb.i.getAndIncrement(bufferedChannel);
                long j = Jb.b;
                long j2 = andIncrement / j;
                int i = (int) (andIncrement % j);
                if (segment.g != j2) {
                    Od findSegmentSend = bufferedChannel.r(j2, segment);
                    // A null lookup restarts the loop, which then claims a fresh counter value.
                    if (findSegmentSend == null) {
                        continue;
                    }
                    segment = findSegmentSend;
                }
                Object updateCellSend = bufferedChannel.I(segment, i, andIncrement, selectBuilderImpl);
                if (updateCellSend == Jb.m) {
                    Mh0 cancellableContinuationImpl = selectBuilderImpl instanceof Mh0 ? (Mh0) selectBuilderImpl : null;
                    if (cancellableContinuationImpl != null) {
                        cancellableContinuationImpl.b(segment, i);
                    }
                } else {
                    // A Jb.o result retries with a new cell, first calling segment.b() only when
                    // the claimed value is below v().
                    if (updateCellSend == Jb.o) {
                        if (andIncrement < bufferedChannel.v()) {
                            segment.b();
                        }
                        continue;
                    }
                    if (updateCellSend == Jb.n) {
                        throw new IllegalStateException("unexpected".toString());
                    }
                    segment.b();
                    ((c30) selectBuilderImpl).i = updateCellSend;
                }
            }
            return Ne0.a;
        }
    }

    public ChannelSelectRegistrar(int i, Class cls, String str, String str2, int i2) {
        super(i, cls, str, str2, i2);
    }
}
