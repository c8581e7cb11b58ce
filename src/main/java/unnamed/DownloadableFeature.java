/*
 * A Qo subclass that tracks attached and started flags, a scope and a tV data source. h and i
 * launch coroutine blocks ap and bp with the given value, but only while attached and while the
 * start or stop key is not the matching Yo constant. g submits a Zo block through dataSource.b
 * with UserInput priority.
 */
package unnamed;

public final class DownloadableFeature extends Qo {
    public boolean attached;
    public boolean started;
    public pR scope;
    public tV dataSource;
    public yv stopKey;
    public yv startKey;

    @Override
    public final boolean j() {
        return this.attached;
    }

    @Override
    public final void h(long value) {
        // A startKey equal to Yo.a disables this launch, as a stopKey equal to Yo.b does in i.
        if (isAttached() && !CA.g(this.startKey, Yo.a)) {
            aJ.D(getCoroutineScope(), null, 0, new ap(this, value, null), 3);
        }
    }

    @Override
    public final void i(long value) {
        if (isAttached() && !CA.g(this.stopKey, Yo.b)) {
            aJ.D(getCoroutineScope(), null, 0, new bp(this, value, null), 3);
        }
    }

    @Override
    public final Object g(Oo player, Pi continuation) {
        tV state = this.dataSource;
        YM priority = YM.UserInput;
        Zo block = new Zo(player, this, null);
        Object outcome = ((F3) state.b).a(priority, new C3(state, block, null), continuation);
        Ij coroutineSingletons = Ij.COROUTINE_SUSPENDED;
        Ne0 unit = Ne0.a;
        // Any result other than the suspension marker is replaced by unit, so g returns either
        // COROUTINE_SUSPENDED or Ne0.a and never the call's own value.
        if (outcome != coroutineSingletons) {
            outcome = unit;
        }
        if (outcome == coroutineSingletons) {
            return outcome;
        }
        return unit;
    }

    public DownloadableFeature(tv canDrag, boolean enabled, EM interactionSource, pR orientation) {
        super(canDrag, enabled, interactionSource, orientation);
    }
}
