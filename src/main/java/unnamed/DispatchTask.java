/*
 * A Runnable that runs one of three actions chosen by kind. Kind 0 passes the string argument to
 * EventDispatcher.i. Kind 1 gives the outcome the value of task.h.b(), unless task.e.e is a G, in
 * which case the outcome is cancelled. Any other kind cancels the future only when worker.t.e is a
 * G.
 */
package unnamed;

import androidx.media3.exoplayer.video.VideoRendererEventListener;

import java.util.concurrent.Future;

public final class DispatchTask implements Runnable {
    public final int kind;
    public final Object target;
    public final Object argument;

    public DispatchTask(Object target, Object argument, int kind) {
        this.kind = kind;
        this.target = target;
        this.argument = argument;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0:
                VideoRendererEventListener.EventDispatcher.i((VideoRendererEventListener.EventDispatcher) this.target, (String) this.argument);
                break;
            case 1:
                Ui0 task = (Ui0) this.target;
                O40 outcome = (O40) this.argument;
                if (!(task.e.e instanceof G)) {
                    outcome.k(task.h.b());
                } else {
                    outcome.cancel(true);
                }
                break;
            // Every kind other than 0 and 1 lands here. target must then be an rj0 and argument an
            // aG, or the casts throw ClassCastException.
            default:
                rj0 worker = (rj0) this.target;
                Future future = (aG) this.argument;
                if (worker.t.e instanceof G) {
                    future.cancel(true);
                    break;
                }
                break;
        }
    }
}
