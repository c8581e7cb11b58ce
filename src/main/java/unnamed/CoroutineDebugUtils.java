package unnamed;

/**
 * DEBUG_FLAG is always 0. The initializer computes names but stores none of them.
 */
public abstract class CoroutineDebugUtils {
    public static final int DEBUG_FLAG;

    static {
        DEBUG_FLAG = 0;
        Throwable exception = new Exception();
        String clsName = CategoryHeader.class.getSimpleName();
        StackTraceElement[] stackTrace = exception.getStackTrace();
        int i = 0;
        String str = "_COROUTINE.".concat(clsName);
        // Element 0 is the frame of this static initializer. Its file and line seed the synthetic
        // frame.
        StackTraceElement stackTraceElem = stackTrace[i];
        String fileName = stackTraceElem.getFileName();
        int lineNumber = stackTraceElem.getLineNumber();
        new StackTraceElement(str, "_", fileName, lineNumber);
        Object continuationClassName;
        try {
            continuationClassName = BaseContinuation.class.getCanonicalName();
        } catch (Throwable e) {
            // A failed lookup is wrapped, not thrown, so class loading never fails here. The known
            // literal name is used instead.
            continuationClassName = new ResultFailure(e);
        }
        // Falls back to the well-known class name when the lookup failed
        String baseContinuationImplClassName = (String) (ResultUtils.exceptionOrNull(continuationClassName) != null
                ? "kotlin.coroutines.jvm.internal.BaseContinuationImpl"
                : continuationClassName);
        Object recoveryClassName;
        try {
            recoveryClassName = CoroutineDebugUtils.class.getCanonicalName();
        } catch (Throwable e) {
            recoveryClassName = new ResultFailure(e);
        }
        String stackTraceRecoveryClassName = (String) (ResultUtils.exceptionOrNull(recoveryClassName) != null
                ? "kotlinx.coroutines.internal.StackTraceRecoveryKt"
                : recoveryClassName);
    }
}
