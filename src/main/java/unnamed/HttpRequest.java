/*
 * Holds the parts of an HTTP request: url, method, headers, body and tags. Cache-control
 * directives are parsed from the headers on first use. newBuilder copies everything into a new
 * okhttp Request.Builder, and toString shows the method, url, headers and tags.
 */
package unnamed;

import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;
import kotlin.Pair;
import kotlin.collections.CollectionsKt;
import okhttp3.CacheControl;
import okhttp3.Headers;
import okhttp3.HttpUrl;
import okhttp3.Request;
import okhttp3.RequestBody;

public final class HttpRequest {
    public CacheControl cacheControl;
    public final Headers headers;
    public final RequestBody body;
    public final String method;
    public final Map tags;
    public final HttpUrl url;

    public HttpRequest(HttpUrl url, String str, Headers headers, RequestBody body, Map map) {
        this.url = url;
        this.method = str;
        this.headers = headers;
        this.body = body;
        this.tags = map;
    }

    // Parsed lazily from the headers and cached.
    public final CacheControl getCacheControl() {
        CacheControl cacheControl = this.cacheControl;
        if (cacheControl == null) {
            cacheControl = CacheControl.parse(this.headers);
            this.cacheControl = cacheControl;
        }
        return cacheControl;
    }

    public final Request.Builder newBuilder() {
        Request.Builder requestBuilder = new Request.Builder();
        requestBuilder.setTags$okhttp(new LinkedHashMap());
        requestBuilder.setUrl$okhttp(this.url);
        requestBuilder.setMethod$okhttp(this.method);
        requestBuilder.setBody$okhttp(this.body);
        Map map = this.tags;
        // Copying into a new LinkedHashMap keeps tag changes made on the builder out of this
        // request's map.
        requestBuilder.setTags$okhttp(map.isEmpty() ? new LinkedHashMap() : new LinkedHashMap(map));
        // The builder gets its own Headers.Builder, so header edits there leave these headers
        // unchanged.
        requestBuilder.setHeaders$okhttp(this.headers.newBuilder());
        return requestBuilder;
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder("Request{method=");
        sb.append(this.method);
        sb.append(", url=");
        sb.append(this.url);
        Headers headers = this.headers;
        if (headers.size() != 0) {
            sb.append(", headers=[");
            Iterator it = headers.iterator();
            int i = 0;
            while (it.hasNext()) {
                Object next = it.next();
                int i2 = i + 1;
                // The index only turns negative if the counter wraps past Integer.MAX_VALUE, and
                // that case throws.
                if (i < 0) {
                    CollectionsKt.throwIndexOverflow();
                    throw null;
                }
                Pair pair = (Pair) next;
                String component1 = (String) pair.getFirst();
                String component2 = (String) pair.getSecond();
                // Adds a separator before every entry except the first.
                if (i > 0) {
                    sb.append(", ");
                }
                sb.append(component1);
                sb.append(':');
                sb.append(component2);
                i = i2;
            }
            sb.append(']');
        }
        Map map = this.tags;
        if (!map.isEmpty()) {
            sb.append(", tags=");
            sb.append(map);
        }
        sb.append('}');
        return sb.toString();
    }
}
