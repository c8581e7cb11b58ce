/*
 * Exposes DEFAULT_VALUE as zero and creates one discarded DefaultsMarker during class
 * initialization.
 */
package unnamed;

public abstract class Defaults {
    public static final int DEFAULT_VALUE;

    static {
        DEFAULT_VALUE = 0;
        new DefaultsMarker(0);
    }
}
