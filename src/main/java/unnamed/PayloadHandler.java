/*
 * Abstract handler taking two untyped arguments, readMessage and write, and returning nothing.
 */
package unnamed;

public abstract class PayloadHandler {
    public abstract void handle(Object readMessage, Object write);
}
