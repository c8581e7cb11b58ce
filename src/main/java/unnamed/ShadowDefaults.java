/*
 * One shared ShadowParams built from 0.1f, 0.1f and 0.0f.
 */
package unnamed;

public abstract class ShadowDefaults {
    public static final ShadowParams DEFAULT_SHADOW = new ShadowParams(0.1f, 0.1f, 0.0f);
}
