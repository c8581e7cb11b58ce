package unnamed;

/**
 * Base of PlainInputFilter; it declares no members.
 */
public class BaseFilter {}
