package unnamed;

import androidx.compose.ui.unit.Dp;

public abstract class Dimens {
    public static final float baseSize = Xp.a;
    public static final int smallCount = 5;
    public static final int mediumCount = 18;
    /**
     * mediumSize, largeSize and tinySize all chain back to baseSize, so changing baseSize changes
     * all four.
     */
    public static final float mediumSize = baseSize;
    public static final int largeCount = 18;
    public static final float largeSize = mediumSize;
    public static final float extraSize = Xp.b;
    public static final int tinyCount = 10;
    public static final float tinySize = largeSize;

    static {
        Dp.constructor_impl(40.0f);
        Dp.constructor_impl(18.0f);
    }
}
