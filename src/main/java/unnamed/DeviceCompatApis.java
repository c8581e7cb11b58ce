/*
 * Groups one-line static wrappers around Android framework calls and holds no state. The calls
 * cover taking a download service out of the foreground, building a MediaCodec crypto pattern,
 * making locale lists and locale spans, creating a collection spliterator, reading pixels through
 * GLES 3.0, choosing a media notification's compact actions, and setting or clearing editor hint
 * locales.
 */
package unnamed;

import android.app.Notification;
import android.media.MediaCodec;
import android.opengl.GLES30;
import android.os.LocaleList;
import android.text.style.LocaleSpan;
import android.view.inputmethod.EditorInfo;

import com.velvavex.smarters.download.DownloadService;

import java.util.Collection;
import java.util.Locale;
import java.util.Spliterator;
import java.util.Spliterators;

public abstract class DeviceCompatApis {
    public static void removeForeground(DownloadService downloadService) {
        // Only leaves the foreground state with the given flag; the service keeps running until it
        // is stopped separately.
        downloadService.stopForeground(1);
    }

    public static MediaCodec.CryptoInfo.Pattern emptyCryptoPattern() {
        // Both the encrypted and the skipped block counts are zero.
        return new MediaCodec.CryptoInfo.Pattern(0, 0);
    }

    public static LocaleList localeListOf(Locale[] localeArr) {
        return new LocaleList(localeArr);
    }

    public static LocaleSpan localeSpanOf(LocaleList localeList) {
        return new LocaleSpan(localeList);
    }

    public static Spliterator immutableSpliterator(Collection collection) {
        // The spliterator takes its size from collection.size() and obtains the collection's
        // iterator only when traversal starts; the characteristics are passed as one constant bit
        // set.
        return Spliterators.spliterator(collection, 1296);
    }

    public static void readPixelsRgba8(int i, int i2) {
        // This int-offset overload writes into the bound pixel pack buffer starting at offset 0,
        // not into a Java buffer, and reads a width-by-height block from the origin.
        GLES30.glReadPixels(0, 0, i, i2, 6408, 5121, 0);
    }

    public static void setCompactActionIndices(Notification.DecoratedMediaCustomViewStyle decoratedMediaCustomViewStyle, int[] iArr) {
        // The array holds indices into the notification's actions that stay visible in the compact
        // view.
        decoratedMediaCustomViewStyle.setShowActionsInCompactView(iArr);
    }

    public static void clearHintLocales(EditorInfo editorInfo) {
        // A null list means no hint locales are passed to the input method.
        editorInfo.hintLocales = null;
    }

    public static void setHintLocales(EditorInfo editorInfo, LocaleList localeList) {
        editorInfo.hintLocales = localeList;
    }
}
