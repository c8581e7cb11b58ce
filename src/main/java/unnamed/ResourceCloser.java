/*
 * Adapts a ResourceHandle to Closeable so that try-with-resources can release it; close forwards
 * directly to the handle's close.
 */
package unnamed;

import java.io.Closeable;
import java.io.IOException;

public final class ResourceCloser implements Closeable {
    public final ResourceHandle handle;

    public ResourceCloser(ResourceHandle resourceHandle) {
        this.handle = resourceHandle;
    }

    @Override // java.io.Closeable, java.lang.AutoCloseable
    public final void close() throws IOException {
        this.handle.close();
    }
}
