/*
 * Declares a single close call that may throw IOException.
 */
package unnamed;

import java.io.IOException;

/**
 * A resource that ResourceCloser closes.
 */
public interface ResourceHandle {
    void close() throws IOException;
}
