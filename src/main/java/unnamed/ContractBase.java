package unnamed;

/**
 * Marker interface extended by PlaceholderContract; it declares no members.
 */
public interface ContractBase {}
