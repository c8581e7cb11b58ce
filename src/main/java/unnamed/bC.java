package unnamed;

/**
 * Marker interface extended by Listener2; it declares no members.
 */
public interface bC {}
