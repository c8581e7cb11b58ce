/*
 * Three marker constants, COROUTINE_SUSPENDED, UNDECIDED and RESUMED, with no fields or behaviour.
 */
package unnamed;

public enum CoroutineSingletons {
    COROUTINE_SUSPENDED,
    UNDECIDED,
    RESUMED
}
