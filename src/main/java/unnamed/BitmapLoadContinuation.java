/*
 * Holds the state of a suspended LayoutHelper.load call: the values load keeps across suspension
 * points, the resume result and a state label. On resume it calls load again, passing itself as
 * the continuation.
 */
package unnamed;

import android.graphics.Bitmap;

public final class BitmapLoadContinuation extends ContinuationImpl {
    public LayoutHelper owner;
    public ImageCache cache;
    public Sink fetcher;
    public Scheduler source;
    public Bitmap bitmap;
    public Object result;
    /**
     * Suspension state: the sign bit is set on resume, and the remaining bits say where load
     * continues.
     */
    public int label;
    public final LayoutHelper receiver;

    public BitmapLoadContinuation(LayoutHelper layoutHelper, Continuation continuation) {
        super(continuation);
        this.receiver = layoutHelper;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // The sign bit tells the suspend function it is being resumed.
        this.label |= Integer.MIN_VALUE;
        return LayoutHelper.load(this.receiver, null, 0, this);
    }
}
