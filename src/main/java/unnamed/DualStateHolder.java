/*
 * Pairs an OkHttp Headers object with a RequestBody, both fixed when the object is built.
 */
package unnamed;

import okhttp3.Headers;

public final class DualStateHolder {
    public final Headers first;
    public final okhttp3.RequestBody second;

    public DualStateHolder(Headers first, okhttp3.RequestBody second) {
        this.first = first;
        this.second = second;
    }
}
