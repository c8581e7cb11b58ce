/*
 * Stateless class whose single shared object lives in INSTANCE.
 */
package unnamed;

public final class EmptyInstance {
   public static final EmptyInstance INSTANCE = new EmptyInstance();
}
