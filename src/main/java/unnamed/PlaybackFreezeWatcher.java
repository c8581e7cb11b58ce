/*
 * Self-rescheduling poll that detects an ExoPlayer whose position stops moving while it reports
 * playing, and reports that once through onFrozen. It shares a watch flag, a suspension deadline,
 * the last position and the last change time with its creator through Kotlin Ref holders, so
 * samples carry over between runs and the loop lasts only while the flag is true.
 */
package unnamed;

import android.os.Handler;

import androidx.media3.common.Player;
import androidx.media3.exoplayer.ExoPlayer;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Ref;

public final class PlaybackFreezeWatcher implements Runnable {
    public final Ref.BooleanRef watchConfig;
    public final Handler handler;
    public final ExoPlayer player;
    public final Ref.LongRef suspendUntil;
    public final Ref.LongRef lastPositionRef;
    public final Ref.LongRef lastChangeTimeRef;
    public final long freezeThresholdMs;
    public final Function1 onFrozen;

    public PlaybackFreezeWatcher(Ref.BooleanRef watchConfig, Handler handler, ExoPlayer player, Ref.LongRef suspendUntil, Ref.LongRef lastPositionRef, Ref.LongRef lastChangeTimeRef, long freezeThresholdMs, Function1 onFrozen) {
        this.watchConfig = watchConfig;
        this.handler = handler;
        this.player = player;
        this.suspendUntil = suspendUntil;
        this.lastPositionRef = lastPositionRef;
        this.lastChangeTimeRef = lastChangeTimeRef;
        this.freezeThresholdMs = freezeThresholdMs;
        this.onFrozen = onFrozen;
    }

    @Override // java.lang.Runnable
    public final void run() {
        Handler handler = this.handler;
        // Clearing the flag stops the loop, because returning here posts no further run.
        if (!this.watchConfig.element) {
            return;
        }
        Player player = this.player;
        Ref.LongRef suspendUntil = this.suspendUntil;
        Function1 onFrozen = this.onFrozen;
        try {
            // All three player values are read before the suspension check, so a suspended run
            // still records the current position.
            long currentPosition = player.getCurrentPosition();
            int playbackState = player.getPlaybackState();
            boolean isPlaying = player.isPlaying();
            long currentTimeMillis = System.currentTimeMillis();
            // Inside a suspension window, the baseline is refreshed to now, and the next check
            // comes after 5000 ms instead of 3000.
            if (currentTimeMillis < suspendUntil.element) {
                this.lastPositionRef.element = currentPosition;
                this.lastChangeTimeRef.element = currentTimeMillis;
                handler.postDelayed(this, 5000L);
                return;
            }
            // Only isPlaying together with playback state 3 counts toward a freeze; any other
            // combination resets the baseline.
            if (isPlaying && playbackState == 3) {
                if (currentPosition != this.lastPositionRef.element) {
                    this.lastPositionRef.element = currentPosition;
                    this.lastChangeTimeRef.element = currentTimeMillis;
                } else if (currentTimeMillis - this.lastChangeTimeRef.element > this.freezeThresholdMs) {
                    onFrozen.invoke("congelado " + ((currentTimeMillis - this.lastChangeTimeRef.element) / 1000) + "s");
                    suspendUntil.element = currentTimeMillis + 30000;
                    this.lastChangeTimeRef.element = currentTimeMillis;
                    this.lastPositionRef.element = -1L;
                }
            } else {
                this.lastPositionRef.element = currentPosition;
                this.lastChangeTimeRef.element = currentTimeMillis;
            }
        } catch (Throwable ignored) {
            // Failures are ignored so that polling continues
        }
        handler.postDelayed(this, 3000L);
    }
}
