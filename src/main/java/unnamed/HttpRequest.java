package unnamed;

import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;

public final class HttpRequest {
    public hc cacheControl;
    public final Iw headers;
    public final JY body;
    public final String method;
    public final Map tags;
    public final Sx url;

    public HttpRequest(Sx url, String str, Iw headers, JY body, Map map) {
        this.url = url;
        this.method = str;
        this.headers = headers;
        this.body = body;
        this.tags = map;
    }

    // Parsed lazily from the headers and cached.
    public final hc getCacheControl() {
        hc cacheControl = this.cacheControl;
        // This is not synchronized, so concurrent first calls may each parse the headers and each
        // store a result.
        if (cacheControl == null) {
            cacheControl = gS.i0(this.headers);
            this.cacheControl = cacheControl;
        }
        return cacheControl;
    }

    /**
     * The builder gets its own tags map, so editing the builder leaves this request's tags
     * unchanged.
     */
    public final EY newBuilder() {
        EY requestBuilder = new EY(0);
        requestBuilder.e = new LinkedHashMap();
        requestBuilder.a = this.url;
        requestBuilder.b = this.method;
        requestBuilder.d = this.body;
        Map map = this.tags;
        // An empty tags map still gets a fresh LinkedHashMap, so the builder always holds its own
        // mutable map.
        requestBuilder.e = map.isEmpty() ? new LinkedHashMap() : new LinkedHashMap(map);
        requestBuilder.c = this.headers.d();
        return requestBuilder;
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder("Request{method=");
        sb.append(this.method);
        sb.append(", url=");
        sb.append(this.url);
        Iw headers = this.headers;
        // Empty headers and tags are left out entirely, giving "Request{method=GET, url=...}".
        if (headers.size() != 0) {
            sb.append(", headers=[");
            Iterator it = headers.iterator();
            int i = 0;
            while (it.hasNext()) {
                Object next = it.next();
                int i2 = i + 1;
                // A negative index means the counter overflowed, and this path always ends in a
                // throw.
                if (i < 0) {
                    Se.y0();
                    throw null;
                }
                ZR pair = (ZR) next;
                String component1 = (String) pair.e;
                String component2 = (String) pair.f;
                // The separator goes before every header except the first, as in "[A:1, B:2]".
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
