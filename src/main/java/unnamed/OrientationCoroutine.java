package unnamed;

/**
 * Coroutine body that completes without suspending. It sets landscape orientation first and then
 * passes true to $t.
 */
public final class OrientationCoroutine extends X80 implements xv {
    public final tv $f;
    public final tv $t;

    public OrientationCoroutine(tv function1, tv function12, Pi continuation) {
        super(2, continuation);
        this.$f = function1;
        this.$t = function12;
    }

    @Override
    public final Pi create(Object obj, Pi continuation) {
        return new OrientationCoroutine(this.$f, this.$t, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // Each call builds a new instance from the captured callbacks and runs its body at once.
        OrientationCoroutine coroutine = (OrientationCoroutine) create((Hj) obj, (Pi) obj2);
        Ne0 unit = Ne0.a;
        coroutine.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        MW.e0(obj);
        this.$f.invoke(Orientation.LANDSCAPE);
        this.$t.invoke(Boolean.TRUE);
        return Ne0.a;
    }
}
