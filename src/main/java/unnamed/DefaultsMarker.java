package unnamed;

/**
 * Built once when Defaults loads and then discarded; nothing reads it.
 */
public final class DefaultsMarker {
    public DefaultsMarker(int value) {
    }
}
