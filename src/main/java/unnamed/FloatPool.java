/*
 * Static, shared slot for one float scratch array.
 */
package unnamed;

/**
 * Holds the scratch array handed out by CryptoCodecs.floatScratch(); null until first asked for.
 */
public final class FloatPool {
    public static float[] floatBuffer;
}
