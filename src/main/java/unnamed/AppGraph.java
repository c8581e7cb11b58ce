package unnamed;

/**
 * Marker interface the application class implements; it declares no members.
 */
public interface AppGraph {
}
