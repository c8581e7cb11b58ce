package unnamed;

/**
 * Dp sizes (Java sees a Dp as its float value): 40 dp base, 18 dp extra.
 */
public abstract class Dimens {
    public static final float baseSize = 40.0f;
    public static final int smallCount = 5;
    public static final int mediumCount = 18;
    /**
     * mediumSize, largeSize and tinySize all chain back to baseSize, so changing baseSize changes
     * all four.
     */
    public static final float mediumSize = baseSize;
    public static final int largeCount = 18;
    public static final float largeSize = mediumSize;
    public static final float extraSize = 18.0f;
    public static final int tinyCount = 10;
    public static final float tinySize = largeSize;
}
