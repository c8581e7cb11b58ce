/*
 * Thin static wrappers over platform and CompletableFuture calls: createPattern builds a cipher
 * pattern from encrypt and skip block counts, and getSystemPointerIcon fetches a system pointer
 * icon. The three completion helpers pass a value or throwable straight to the future.
 */
package unnamed;

import android.content.Context;
import android.media.MediaCodec;
import android.view.PointerIcon;

import java.util.concurrent.CompletableFuture;

import retrofit2.HttpException;

public abstract class PlatformCompat {
    public static MediaCodec.CryptoInfo.Pattern createPattern(int i, int i2) {
        return new MediaCodec.CryptoInfo.Pattern(i, i2);
    }

    public static PointerIcon getSystemPointerIcon(Context context) {
        return PointerIcon.getSystemIcon(context, 1000);
    }

    public static void doNothing() {
    }

    public static void complete(CompletableFuture completableFuture, Object obj) {
        completableFuture.complete(obj);
    }

    public static void completeExceptionally(CompletableFuture completableFuture, Throwable th) {
        completableFuture.completeExceptionally(th);
    }

    /**
     * Same effect as completeExceptionally, typed for HTTP errors.
     */
    public static void completeWithHttpError(CompletableFuture completableFuture, HttpException httpException) {
        completableFuture.completeExceptionally(httpException);
    }
}
