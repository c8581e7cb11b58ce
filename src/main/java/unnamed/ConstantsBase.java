/*
 * Adds one int constant, NONE, equal to zero, on top of ResourcesBase.
 */
package unnamed;

public abstract class ConstantsBase extends ResourcesBase {
    public static final int NONE = 0;
}
