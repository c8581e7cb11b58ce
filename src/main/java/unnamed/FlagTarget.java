/*
 * Callback contract that receives an input, an enabled flag and a handle.
 */
package unnamed;

/**
 * Receives what FlagSettingAction hands on once it has set its two flags.
 */
public interface FlagTarget {
    void apply(ActionInput input, boolean enabled, CallbackHandle callback);
}
