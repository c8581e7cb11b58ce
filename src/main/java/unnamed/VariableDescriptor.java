/*
 * Extends KCallable with checks for whether a property is const and whether it is lateinit.
 */
package unnamed;

public interface VariableDescriptor extends kotlin.reflect.KCallable {
    boolean isConst();

    boolean isLateinit();
}
