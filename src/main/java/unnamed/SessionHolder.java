/*
 * Holds a random UUID string for each instance as UTF-8 bytes, a MediaType that starts as
 * multipart/mixed and can be replaced, and an empty, untyped listeners list.
 */
package unnamed;

import java.util.ArrayList;
import java.util.UUID;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okio.ByteString;

public final class SessionHolder {
    public final ByteString sessionBuffer;
    public MediaType playbackState = MultipartBody.MIXED;
    public final ArrayList listeners = new ArrayList();

    public SessionHolder() {
        String string = UUID.randomUUID().toString();
        ByteString byteSequence = ByteString.encodeUtf8(string);
        this.sessionBuffer = byteSequence;
    }
}
