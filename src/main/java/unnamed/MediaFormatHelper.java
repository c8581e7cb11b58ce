/*
 * Static helpers that wrap platform media constructors and read MediaFormat entries by fixed key
 * names, each returning a default when the key is absent. Callers can tell a missing value by that
 * default: -1 for width, height, frame rate, PCM encoding, channel count, sample rate, max input
 * size, bitrate and caption service number.
 */
package unnamed;

import android.content.Context;
import android.media.MediaFormat;
import android.media.session.MediaSession;
import android.os.Bundle;
import android.view.SurfaceControl;

public abstract class MediaFormatHelper {

    public static MediaSession createMediaSession(Context context, String tag, Bundle sessionInfo) {
        return new MediaSession(context, tag, sessionInfo);
    }

    public static SurfaceControl.Transaction createSurfaceTransaction() {
        return new SurfaceControl.Transaction();
    }

    public static void removeCodecsString(android.media.MediaFormat mediaFormat) {
        // Removes the entry in place, so the caller's MediaFormat itself changes.
        mediaFormat.removeKey("codecs-string");
    }

    public static float getPixelAspectRatio(android.media.MediaFormat obj) {
        // Defaults to 1.0, meaning square pixels, when no ratio is stored.
        return obj.getFloat("pixel-width-height-ratio-float", 1.0f);
    }

    public static int getIntegerByKey(android.media.MediaFormat mediaFormat, String str) {
        // Unlike the dimension getters, this defaults to 0 for any key.
        return mediaFormat.getInteger(str, 0);
    }

    public static int getWidth(android.media.MediaFormat mediaFormat) {
        return mediaFormat.getInteger("width", -1);
    }

    public static int getHeight(android.media.MediaFormat mediaFormat) {
        return mediaFormat.getInteger("height", -1);
    }

    public static float getFrameRate(android.media.MediaFormat obj) {
        return obj.getFloat("frame-rate", -1.0f);
    }

    public static int getRotationDegrees(android.media.MediaFormat obj) {
        // Rotation, encoder delay and encoder padding default to 0, so an absent entry cannot be
        // told apart from an explicit zero.
        return obj.getInteger("rotation-degrees", 0);
    }

    public static int getPcmEncoding(android.media.MediaFormat mediaFormat) {
        return mediaFormat.getInteger("exo-pcm-encoding", -1);
    }

    public static int getChannelCount(android.media.MediaFormat mediaFormat) {
        return mediaFormat.getInteger("channel-count", -1);
    }

    public static int getSampleRate(android.media.MediaFormat mediaFormat) {
        return mediaFormat.getInteger("sample-rate", -1);
    }

    public static int getEncoderDelay(android.media.MediaFormat mediaFormat) {
        return mediaFormat.getInteger("encoder-delay", 0);
    }

    public static int getEncoderPadding(android.media.MediaFormat mediaFormat) {
        return mediaFormat.getInteger("encoder-padding", 0);
    }

    public static long getSubsampleOffsetUs(android.media.MediaFormat mediaFormat) {
        // Returns Long.MAX_VALUE when no offset is stored.
        return mediaFormat.getLong("subsample-offset-us-long", Long.MAX_VALUE);
    }

    public static int getMaxInputSize(android.media.MediaFormat mediaFormat) {
        return mediaFormat.getInteger("max-input-size", -1);
    }

    public static int getBitrate(android.media.MediaFormat mediaFormat) {
        return mediaFormat.getInteger("bitrate", -1);
    }

    public static int getCaptionServiceNumber(android.media.MediaFormat mediaFormat) {
        return mediaFormat.getInteger("caption-service-number", -1);
    }
}
