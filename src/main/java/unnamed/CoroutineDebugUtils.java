/*
 * Static initialization sets DEBUG_FLAG to 0 and then works out class names for coroutine
 * stack-trace handling. Each lookup is wrapped so that a thrown error becomes a Result failure and
 * falls back to a fixed name.
 */
package unnamed;

public abstract class CoroutineDebugUtils {
    public static final int DEBUG_FLAG;

    static {
        DEBUG_FLAG = 0;
        Throwable exception = new Exception();
        String clsName = "_BOUNDARY";
        StackTraceElement[] stackTrace = exception.getStackTrace();
        int i = 0;
        String str = "_COROUTINE.".concat(clsName);
        // The first frame of a new exception supplies the file name and line number for a
        // synthetic frame whose class is _COROUTINE._BOUNDARY and whose method is _.
        StackTraceElement stackTraceElem = stackTrace[i];
        String fileName = stackTraceElem.getFileName();
        int lineNumber = stackTraceElem.getLineNumber();
        new StackTraceElement(str, "_", fileName, lineNumber);
        Object continuationClassName;
        try {
            continuationClassName = kotlin.coroutines.jvm.internal.BaseContinuationImpl.class.getCanonicalName();
        } catch (Throwable e) {
            continuationClassName = kotlin.ResultKt.createFailure(e);
        }
        // Falls back to the well-known class name when the lookup failed
        String baseContinuationImplClassName = (String) (continuationClassName instanceof kotlin.Result.Failure
                ? "kotlin.coroutines.jvm.internal.BaseContinuationImpl"
                : continuationClassName);
        Object recoveryClassName;
        try {
            // Same wrap-and-fall-back pattern, this time using this class's canonical name.
            recoveryClassName = CoroutineDebugUtils.class.getCanonicalName();
        } catch (Throwable e) {
            recoveryClassName = kotlin.ResultKt.createFailure(e);
        }
        String stackTraceRecoveryClassName = (String) (recoveryClassName instanceof kotlin.Result.Failure
                ? "kotlinx.coroutines.internal.StackTraceRecoveryKt"
                : recoveryClassName);
    }
}
