package unnamed;

/**
 * Adds const and lateinit flags to the contract it extends.
 */
public interface VariableDescriptor extends Callable2 {
    boolean isConst();

    boolean isLateinit();
}
