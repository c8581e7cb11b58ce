package unnamed;

import java.util.ArrayList;
import java.util.UUID;

/**
 * per-session state built around a random UUID identifier
 */
public final class SessionHolder {
    public final ByteSequence sessionBuffer;
    public StateType playbackState = StateTypes.DEFAULT;
    public final ArrayList listeners = new ArrayList();

    public SessionHolder() {
        String string = UUID.randomUUID().toString();
        byte[] bytes = string.getBytes(TextCharsets.DEFAULT);
        ByteSequence byteSequence = new ByteSequence(bytes);
        // keeps the UUID text next to its bytes so it can be read without decoding
        byteSequence.text = string;
        this.sessionBuffer = byteSequence;
    }
}
