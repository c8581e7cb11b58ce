package unnamed;

/**
 * Base of SerializableWrapper; it declares no members.
 */
public class LW {}
