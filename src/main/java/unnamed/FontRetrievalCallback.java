/*
 * Takes a typeface that finished loading, adjusts its weight and italic style if asked, and
 * applies it to a weakly held TextView while the shared text state still marks the request as
 * pending. A failed retrieval does nothing.
 */
package unnamed;

import android.graphics.Typeface;
import android.os.Build;
import android.widget.TextView;

import java.lang.ref.WeakReference;

public final class FontRetrievalCallback extends FontRequestCallback {
    public final int $fontStyle;
    public final int $fontWeight;
    public final WeakReference $viewRef;
    public final TextViewModel $textViewState;

    public FontRetrievalCallback(TextViewModel textViewState, int fontWeight, int fontStyle, WeakReference viewRef) {
        this.$textViewState = textViewState;
        this.$fontWeight = fontWeight;
        this.$fontStyle = fontStyle;
        this.$viewRef = viewRef;
    }

    @Override
    public final void onFontRetrievalFailed(int i) {
    }

    @Override
    public final void onFontRetrieved(Typeface typeface) {
        // Weight is adjusted only on API 28 and up and only when the weight is not -1; style bit 2
        // (Typeface.ITALIC) asks for italic.
        if (Build.VERSION.SDK_INT >= 28) {
            int i = this.$fontWeight;
            if (i != -1) {
                boolean z = (this.$fontStyle & 2) != 0;
                typeface = TypefaceCompat.createWeightStyle(typeface, i, z);
            }
        }
        TextViewModel textViewState = this.$textViewState;
        if (textViewState.pendingRequest) {
            // The typeface is saved in the state even when the view has already been collected.
            textViewState.typeface = typeface;
            WeakReference weakReference = this.$viewRef;
            TextView textView = (TextView) weakReference.get();
            if (textView == null) {
                return;
            }
            // An attached view gets the typeface through a posted runnable on its UI thread, while
            // a detached view is set directly.
            if (textView.isAttachedToWindow()) {
                textView.post(new SetTypefaceRunnable(textViewState.style, 0, textView, typeface));
            } else {
                textView.setTypeface(typeface, textViewState.style);
            }
        }
    }
}
