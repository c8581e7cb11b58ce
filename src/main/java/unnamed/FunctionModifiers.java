/*
 * Adds Kotlin modifier queries (external, infix, inline, operator, suspend) to a reflective
 * callable that is also a function.
 */
package unnamed;

public interface FunctionModifiers extends kotlin.reflect.KCallable, kotlin.Function {
    boolean isExternal();

    boolean isInfix();

    boolean isInline();

    boolean isOperator();

    @Override
    boolean isSuspend();
}
