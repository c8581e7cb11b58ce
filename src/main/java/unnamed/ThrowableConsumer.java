/*
 * Receives a single Throwable through accept.
 */
package unnamed;

public interface ThrowableConsumer {
    void accept(Throwable throwable);
}
