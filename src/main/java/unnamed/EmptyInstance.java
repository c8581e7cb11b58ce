package unnamed;

/**
 * Carries no state, so code can share INSTANCE instead of creating new ones.
 */
public final class EmptyInstance extends MarkerBase {
   public static final EmptyInstance INSTANCE = new EmptyInstance();
}
