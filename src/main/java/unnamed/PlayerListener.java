/*
 * Bridges a Media3 ExoPlayer to Compose state: it copies playing, buffering and track changes into
 * MutableState holders, reacts to the ended state according to stream type, and turns playback
 * errors into retries, onError calls or message strings. Decoder failures are retried through
 * PlayerRestarter launched on the given coroutine scope and counted in decoderRetryCount. After
 * two retries, the failure is explained by comparing the format's size and codecs with the
 * device's codec capabilities. retryCount is reset here when playback becomes ready. Other
 * callbacks fall through to the Player.Listener defaults or do nothing.
 */
package unnamed;

import android.content.Context;
import android.util.Log;

import androidx.compose.runtime.MutableIntState;
import androidx.compose.runtime.MutableState;
import androidx.media3.common.AudioAttributes;
import androidx.media3.common.DeviceInfo;
import androidx.media3.common.Format;
import androidx.media3.common.MediaItem;
import androidx.media3.common.MediaMetadata;
import androidx.media3.common.Metadata;
import androidx.media3.common.PlaybackException;
import androidx.media3.common.PlaybackParameters;
import androidx.media3.common.Player;
import androidx.media3.common.Timeline;
import androidx.media3.common.TrackSelectionParameters;
import androidx.media3.common.Tracks;
import androidx.media3.common.VideoSize;
import androidx.media3.common.text.CueGroup;
import androidx.media3.exoplayer.ExoPlayer;

import com.velvavex.smarters.data.model.StreamType;
import com.velvavex.smarters.ui.player.PlayerActivity;

import java.util.List;
import java.util.Locale;

import kotlin.collections.CollectionsKt;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.text.StringsKt;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineStart;

public final class PlayerListener implements Player.Listener {
    /**
     * Receives Boolean values from onIsPlayingChanged.
     */
    public final MutableState isPlaying;
    /**
     * Passed unchanged to each PlayerRestarter.
     */
    public final boolean retryFlag;
    /**
     * Its ordinal picks the reaction to the ended state in onPlaybackStateChanged.
     */
    public final StreamType streamType;
    /**
     * Called with a short text for ended streams of ordinal 0 and for non-decoder errors.
     */
    public final Function1 onError;
    /**
     * Must return a Boolean; true keeps the activity open when a stream of ordinal 3 ends.
     */
    public final Function0 keepOpen;
    /**
     * Used to query codec capabilities, and finished when playback ends only if it is a
     * PlayerActivity.
     */
    public final Context context;
    public final MutableState isBuffering;
    /**
     * Set to 0 on STATE_READY; nothing else in this listener changes it.
     */
    public final MutableIntState retryCount;
    /**
     * When true, errors other than codes 4001, 4003 and 4004 get a fixed download-problem message
     * instead of the normal handling.
     */
    public final boolean isOffline;
    public final CoroutineScope scope;
    /**
     * Receives the message strings built by onPlayerError.
     */
    public final MutableState errorMessage;
    public final ExoPlayer player;
    /**
     * Counts decoder retries; it is incremented up to 2 and never reset by this listener.
     */
    public final MutableIntState decoderRetryCount;
    public final Function1 onRetry;
    /**
     * Receives each Tracks object from onTracksChanged.
     */
    public final MutableState tracks;

    public PlayerListener(CoroutineScope scope, Function0 keepOpen, Function1 onError, Function1 onRetry, Context context, MutableIntState retryCount, MutableIntState decoderRetryCount, MutableState isPlaying, MutableState isBuffering, MutableState errorMessage, MutableState tracks, ExoPlayer player, StreamType streamType, boolean retryFlag, boolean isOffline) {
        this.isPlaying = isPlaying;
        this.retryFlag = retryFlag;
        this.streamType = streamType;
        this.onError = onError;
        this.keepOpen = keepOpen;
        this.context = context;
        this.isBuffering = isBuffering;
        this.retryCount = retryCount;
        this.isOffline = isOffline;
        this.scope = scope;
        this.errorMessage = errorMessage;
        this.player = player;
        this.decoderRetryCount = decoderRetryCount;
        this.onRetry = onRetry;
        this.tracks = tracks;
    }

    @Override
    public final void onAudioAttributesChanged(AudioAttributes audioAttributes) {
        Player.Listener.super.onAudioAttributesChanged(audioAttributes);
    }

    @Override
    public final void onAudioSessionIdChanged(int i) {
        Player.Listener.super.onAudioSessionIdChanged(i);
    }

    @Override
    public final void onAvailableCommandsChanged(Player.Commands commands) {
        Player.Listener.super.onAvailableCommandsChanged(commands);
    }

    @Override
    public final void onCues(CueGroup cueGroup) {
        Player.Listener.super.onCues(cueGroup);
    }

    @Override
    public final void onDeviceInfoChanged(DeviceInfo deviceInfo) {
        Player.Listener.super.onDeviceInfoChanged(deviceInfo);
    }

    @Override
    public final void onDeviceVolumeChanged(int i, boolean z) {
        Player.Listener.super.onDeviceVolumeChanged(i, z);
    }

    @Override
    public final void onEvents(Player player, Player.Events events) {
        Player.Listener.super.onEvents(player, events);
    }

    @Override
    public final void onIsLoadingChanged(boolean z) {
        Player.Listener.super.onIsLoadingChanged(z);
    }

    @Override
    public final void onIsPlayingChanged(boolean z) {
        this.isPlaying.setValue(Boolean.valueOf(z));
    }

    @Override
    public final void onLoadingChanged(boolean z) {
        Player.Listener.super.onLoadingChanged(z);
    }

    @Override
    public final void onMaxSeekToPreviousPositionChanged(long j) {
        Player.Listener.super.onMaxSeekToPreviousPositionChanged(j);
    }

    @Override
    public final void onMediaItemTransition(MediaItem mediaItem, int i) {
        Player.Listener.super.onMediaItemTransition(mediaItem, i);
    }

    @Override
    public final void onMediaMetadataChanged(MediaMetadata mediaMetadata) {
        Player.Listener.super.onMediaMetadataChanged(mediaMetadata);
    }

    @Override
    public final void onMetadata(Metadata metadata) {
        Player.Listener.super.onMetadata(metadata);
    }

    @Override
    public final void onPlayWhenReadyChanged(boolean z, int i) {
        Player.Listener.super.onPlayWhenReadyChanged(z, i);
    }

    @Override
    public final void onPlaybackParametersChanged(PlaybackParameters playbackParameters) {
        Player.Listener.super.onPlaybackParametersChanged(playbackParameters);
    }

    @Override
    public final void onPlaybackStateChanged(int state) {
        // isBuffering is true only in STATE_BUFFERING (2), so the idle, ready and ended states all
        // clear it.
        this.isBuffering.setValue(Boolean.valueOf(state == 2));
        // STATE_READY (3) resets retryCount to 0 and leaves decoderRetryCount as it is.
        if (state == 3) {
            this.retryCount.setIntValue(0);
        }
        // On STATE_ENDED (4): ordinal 0 reports through onError, ordinal 1 finishes a
        // PlayerActivity context, ordinal 3 finishes one unless keepOpen returns true, and every
        // other ordinal, including 2, does nothing.
        if (state == 4) {
            Context context = this.context;
            switch (this.streamType.ordinal()) {
                case 0:
                    this.onError.invoke("STATE_ENDED en live");
                    break;
                case 1:
                    if (context instanceof PlayerActivity) {
                        ((PlayerActivity) context).finish();
                    }
                    break;
                case 3:
                    // keepOpen is invoked before the context check, so it runs even when the
                    // context is not a PlayerActivity; a null result would throw on unboxing.
                    if (!(Boolean) this.keepOpen.invoke() && context instanceof PlayerActivity) {
                        ((PlayerActivity) context).finish();
                    }
                    break;
                default:
                    break;
            }
        }
    }

    @Override
    public final void onPlaybackSuppressionReasonChanged(int i) {
        Player.Listener.super.onPlaybackSuppressionReasonChanged(i);
    }

    @Override
    public final void onPlayerError(PlaybackException playbackException) {
        ExoPlayer exoPlayer = this.player;
        Log.w("DemoPlayer", "Player error: " + playbackException.getErrorCodeName() + " - " + playbackException.getMessage());
        int errorCode = playbackException.errorCode;
        MutableState mutableState = this.errorMessage;
        // In offline mode only 4001, 4003 and 4004 reach the decoder handling. Every other code,
        // 4002 and 4005 included, ends here with the fixed message and gets no retry or onError
        // call.
        if (this.isOffline && !CollectionsKt.listOf(new Integer[]{4004, 4001, 4003}).contains(errorCode)) {
            Log.e("DemoPlayerOffline", "Error reproduciendo archivo local: " + playbackException.getErrorCodeName(), playbackException);
            mutableState.setValue("No se pudo abrir la descarga. B\u00f3rrala desde Mis descargas y vuelve a bajarla.");
            return;
        }
        // Media3 groups its codes by range: 4xxx for decoding, 2xxx for input/output and 3xxx for
        // parsing.
        switch (errorCode) {
            case 4001:
            case 4002:
            case 4003:
            case 4004:
            case 4005: {
                Object videoFormat;
                // Reading the video format may fail; any Throwable is caught and treated as no
                // format, so every later field falls back to null or 0.
                try {
                    videoFormat = exoPlayer.getVideoFormat();
                } catch (Throwable th) {
                    videoFormat = th;
                }
                Format format = (Format) (videoFormat instanceof Throwable ? null : videoFormat);
                Integer formatWidth = format != null ? Integer.valueOf(format.width) : null;
                Integer formatHeight = format != null ? Integer.valueOf(format.height) : null;
                String mimeType = format != null ? format.sampleMimeType : null;
                String formatCodecs = format != null ? format.codecs : null;
                Log.w("DemoPlayer", "Fallo de decoder. Formato: " + formatWidth + "x" + formatHeight + " " + mimeType + " " + formatCodecs);
                MutableIntState retries = this.decoderRetryCount;
                // decoder failures are retried twice before the cause is explained to the user
                if (retries.getIntValue() < 2) {
                    // Starting from 0, the first two failures raise the count to 1 and then 2 and
                    // relaunch; the third sees 2 and falls through to the message.
                    retries.setIntValue(retries.getIntValue() + 1);
                    PlayerRestarter task = new PlayerRestarter(exoPlayer, this.onRetry, this.retryFlag);
                    BuildersKt.launch(this.scope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, task);
                    return;
                }
                int width = format != null ? format.width : 0;
                int height = format != null ? format.height : 0;
                String codecs = format != null ? format.codecs : null;
                // The codecs string is preferred, and the sample MIME type is used only when
                // codecs is null; the result is lowercased with Locale.ROOT or becomes empty.
                if (codecs == null) {
                    codecs = format != null ? format.sampleMimeType : null;
                }
                VideoCaps codecCaps = CryptoCodecs.cachedCodecCaps.getCodecCaps(this.context);
                // Either dimension alone marks the file as 4K: 3840x1600 counts by width and
                // 2000x1800 by height.
                boolean is4k = width >= 3000 || height >= 1700;
                String lowerCase = codecs != null ? codecs.toLowerCase(Locale.ROOT) : null;
                if (lowerCase == null) {
                    lowerCase = "";
                }
                String message;
                // Checks run in order and the first match wins. A zero width or height, as when no
                // format was read, skips the multiple-of-16 test; 1280x720 and 3840x2160 pass it,
                // while 1366x768 fails because 1366 % 16 = 6.
                if (width > 0 && height > 0 && (width % 16 != 0 || height % 16 != 0)) {
                    message = "El video mide " + width + "x" + height + " y no es multiplo de 16, algo que muchos decodificadores de TV rechazan. Conviene reencodear este titulo.";
                } else if (is4k && StringsKt.contains(lowerCase, "avc", false) && !codecCaps.supportsAvc4k) {
                    message = "Esta pel\u00edcula es 4K en H.264 y este dispositivo s\u00f3lo decodifica H.264 hasta 1080p. Prueba otra versi\u00f3n o reprod\u00facela en el celular.";
                } else if (is4k && (codecCaps.maxWidth < 3840 || codecCaps.maxHeight < 2160)) {
                    message = "Este dispositivo no puede decodificar video 4K (m\u00e1ximo " + codecCaps.maxWidth + "x" + codecCaps.maxHeight + ").";
                } else if (StringsKt.contains(lowerCase, "hev", false) && !codecCaps.supportsHevc10Bit) {
                    message = "Esta pel\u00edcula usa HEVC de 10 bits (HDR) y este dispositivo s\u00f3lo soporta 8 bits.";
                } else if (StringsKt.contains(lowerCase, "av01", false) && !codecCaps.supportsAv1) {
                    message = "Esta pel\u00edcula usa el c\u00f3dec AV1, no soportado por este dispositivo.";
                } else {
                    // The fallback text lists the size and, when non-blank, the lowercased codec
                    // string; with no format it reads (0x0).
                    StringBuilder append = new StringBuilder("Este dispositivo no puede decodificar el video de este archivo (").append(width).append("x").append(height);
                    append.append(!StringsKt.isBlank(lowerCase) ? ", ".concat(lowerCase) : "");
                    append.append(").");
                    message = append.toString();
                }
                mutableState.setValue(message);
                return;
            }
            case 2001:
            case 2002:
            case 2003:
            case 2004:
            case 2005:
            case 2006:
            case 2007:
            case 3001:
            case 3002:
            case 3003:
            case 3004:
                // These codes, like any other non-decoder code, go to onError as "error " plus the
                // Media3 code name, for example error ERROR_CODE_IO_NETWORK_CONNECTION_FAILED.
                this.onError.invoke("error " + playbackException.getErrorCodeName());
                return;
            default:
                // other codes are reported through onError with the code name
                this.onError.invoke("error " + playbackException.getErrorCodeName());
                return;
        }
    }

    @Override
    public final void onPlayerErrorChanged(PlaybackException playbackException) {
        Player.Listener.super.onPlayerErrorChanged(playbackException);
    }

    @Override
    public final void onPlayerStateChanged(boolean z, int i) {
        Player.Listener.super.onPlayerStateChanged(z, i);
    }

    @Override
    public final void onPlaylistMetadataChanged(MediaMetadata mediaMetadata) {
        Player.Listener.super.onPlaylistMetadataChanged(mediaMetadata);
    }

    @Override
    public final void onPositionDiscontinuity(int i) {
        Player.Listener.super.onPositionDiscontinuity(i);
    }

    @Override
    public final void onRenderedFirstFrame() {
        Player.Listener.super.onRenderedFirstFrame();
    }

    @Override
    public final void onRepeatModeChanged(int i) {
        Player.Listener.super.onRepeatModeChanged(i);
    }

    @Override
    public final void onSeekBackIncrementChanged(long j) {
        Player.Listener.super.onSeekBackIncrementChanged(j);
    }

    @Override
    public final void onSeekForwardIncrementChanged(long j) {
        Player.Listener.super.onSeekForwardIncrementChanged(j);
    }

    @Override
    public final void onShuffleModeEnabledChanged(boolean z) {
        Player.Listener.super.onShuffleModeEnabledChanged(z);
    }

    @Override
    public final void onSkipSilenceEnabledChanged(boolean z) {
        Player.Listener.super.onSkipSilenceEnabledChanged(z);
    }

    @Override
    public final void onSurfaceSizeChanged(int i, int i2) {
        Player.Listener.super.onSurfaceSizeChanged(i, i2);
    }

    @Override
    public final void onTimelineChanged(Timeline timeline, int i) {
        Player.Listener.super.onTimelineChanged(timeline, i);
    }

    @Override
    public final void onTrackSelectionParametersChanged(TrackSelectionParameters trackSelectionParameters) {
        Player.Listener.super.onTrackSelectionParametersChanged(trackSelectionParameters);
    }

    @Override
    public final void onTracksChanged(Tracks tracks) {
        this.tracks.setValue(tracks);
    }

    /**
     * Size changes are ignored, and nothing is forwarded to the default.
     */
    @Override
    public final void onVideoSizeChanged(VideoSize videoSize) {
    }

    @Override
    public final void onVolumeChanged(float f) {
        Player.Listener.super.onVolumeChanged(f);
    }

    @Override
    public final void onCues(List list) {
        Player.Listener.super.onCues(list);
    }

    @Override
    public final void onPositionDiscontinuity(Player.PositionInfo oldPosition, Player.PositionInfo newPosition, int i) {
    }
}
