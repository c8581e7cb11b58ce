/*
 * Wraps one exception and an audio renderer event dispatcher in a Runnable, so reporting the error
 * can be deferred and run later on whatever thread executes it.
 */
package unnamed;

import androidx.media3.exoplayer.audio.AudioRendererEventListener;

public final class AudioEventTask implements Runnable {
    public final int kind;
    public final AudioRendererEventListener.EventDispatcher dispatcher;
    public final Exception error;

    public AudioEventTask(AudioRendererEventListener.EventDispatcher eventDispatcher, Exception exc, int i) {
        this.kind = i;
        this.dispatcher = eventDispatcher;
        this.error = exc;
    }

    @Override // java.lang.Runnable
    public final void run() {
        // The kind selects which dispatcher callback receives the error.
        switch (this.kind) {
            case 0:
                AudioRendererEventListener.EventDispatcher.g(this.dispatcher, this.error);
                return;
            // Every kind other than 0 takes this branch, not just 1.
            default:
                AudioRendererEventListener.EventDispatcher.j(this.dispatcher, this.error);
                return;
        }
    }
}
