/*
 * Insets view that adds system gesture, mandatory system gesture and tappable element insets on
 * top of WindowInsetsImpl. Each value is read from the platform WindowInsets held in
 * mPlatformInsets.
 */
package unnamed;

import android.view.WindowInsets;

public class GestureAwareWindowInsets extends WindowInsetsImpl {
    /**
     * Each cache starts as null, is filled on the first request and is then returned unchanged for
     * the life of this object.
     */
    public Insets mSystemGestureInsets;
    public Insets mMandatorySystemGestureInsets;
    public Insets mTappableInsets;

    public GestureAwareWindowInsets(WindowInsetsCompat windowInsetsCompat, WindowInsets windowInsets) {
        super(windowInsetsCompat, windowInsets);
        this.mSystemGestureInsets = null;
        this.mMandatorySystemGestureInsets = null;
        this.mTappableInsets = null;
    }

    @Override
    public Insets getMandatorySystemGestureInsets() {
        if (this.mMandatorySystemGestureInsets == null) {
            this.mMandatorySystemGestureInsets = Insets.of(this.mPlatformInsets.getMandatorySystemGestureInsets());
        }
        return this.mMandatorySystemGestureInsets;
    }

    @Override
    public Insets getSystemGestureInsets() {
        if (this.mSystemGestureInsets == null) {
            this.mSystemGestureInsets = Insets.of(this.mPlatformInsets.getSystemGestureInsets());
        }
        return this.mSystemGestureInsets;
    }

    @Override
    public Insets getTappableElementInsets() {
        if (this.mTappableInsets == null) {
            this.mTappableInsets = Insets.of(this.mPlatformInsets.getTappableElementInsets());
        }
        return this.mTappableInsets;
    }

    @Override
    public WindowInsetsCompat inset(int left, int top, int right, int bottom) {
        // The platform inset call gives a new WindowInsets shrunk by the given amounts, which is
        // wrapped in a fresh compat object. This object itself is not changed.
        return WindowInsetsCompat.of(null, this.mPlatformInsets.inset(left, top, right, bottom));
    }

    @Override
    public void setStableInsets(Insets stableInsets) {
    }
}
