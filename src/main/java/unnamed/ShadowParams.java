/*
 * An immutable triple of floats, set once in the constructor and read through its public final
 * fields.
 */
package unnamed;

/**
 * The three values of a shadow, as ShadowDefaults.DEFAULT_SHADOW gives them.
 */
public final class ShadowParams {
    public final float first;
    public final float second;
    public final float third;

    public ShadowParams(float first, float second, float third) {
        this.first = first;
        this.second = second;
        this.third = third;
    }
}
