/*
 * A Runnable that carries a video renderer event dispatcher, an event index and a timestamp. When
 * run, it passes them to one of two static dispatcher methods chosen by mode, and the constructor
 * that built it fixes which one.
 */
package unnamed;

import androidx.media3.exoplayer.video.VideoRendererEventListener;

public final class VideoEventRunnable implements Runnable {

    // 0 dispatches through EventDispatcher.c, anything else through EventDispatcher.g.
    public final int mode;

    /**
     * Putting the timestamp before the index gives mode 1, while the other constructor, with the
     * index first, gives mode 0. Two int arguments match both overloads equally and fail to
     * compile, so the long must be written explicitly, as in (d, 5000L, 3), which makes mode 1.
     */
    public VideoEventRunnable(VideoRendererEventListener.EventDispatcher eventDispatcher, long timestampUs, int eventIndex) {

        this.mode = 1;

        this.dispatcher = eventDispatcher;

        this.timestampUs = timestampUs;

        this.eventIndex = eventIndex;
    }

    public final VideoRendererEventListener.EventDispatcher dispatcher;

    @Override
    public final void run() {

        switch (this.mode) {

            case 0: {

                VideoRendererEventListener.EventDispatcher eventDispatcher = this.dispatcher;

                int eventIndex = this.eventIndex;

                long timestampUs = this.timestampUs;

                VideoRendererEventListener.EventDispatcher.c(eventDispatcher, eventIndex, timestampUs);

                return;
            }

            default: {

                long timestampUs = this.timestampUs;

                VideoRendererEventListener.EventDispatcher eventDispatcher = this.dispatcher;

                int eventIndex = this.eventIndex;

                VideoRendererEventListener.EventDispatcher.g(eventDispatcher, eventIndex, timestampUs);

                return;
            }
        }
    }

    public final long timestampUs;

    public final int eventIndex;

    public VideoEventRunnable(VideoRendererEventListener.EventDispatcher eventDispatcher, int eventIndex, long timestampUs) {

        this.mode = 0;

        this.dispatcher = eventDispatcher;

        this.eventIndex = eventIndex;

        this.timestampUs = timestampUs;
    }

}
