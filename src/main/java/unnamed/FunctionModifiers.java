package unnamed;

/**
 * Modifier flags of a callable. isSuspend is redeclared from a supertype.
 */
public interface FunctionModifiers extends Callable2, Annotated {
    boolean isExternal();

    boolean isInfix();

    boolean isInline();

    boolean isOperator();

    @Override
    boolean isSuspend();
}
