/*
 * Builds an object for a numeric id when invoked; only id 14 is known.
 */
package unnamed;

import kotlin.jvm.functions.Function0;
import okhttp3.OkHttpClient;

/** Lazy initializers chosen by id. Id 14 builds the HTTP client for the TMDB lookups. */
public final class IndexedSupplier implements Function0<Object> {
    public final int id;

    public IndexedSupplier(int id) {
        this.id = id;
    }

    @Override
    public final Object invoke() {
        switch (this.id) {
            case 14:
                // Each call creates a new client.
                return new OkHttpClient();
            default:
                // Any other id fails at once rather than returning null.
                throw new IllegalStateException("unknown supplier " + this.id);
        }
    }
}
