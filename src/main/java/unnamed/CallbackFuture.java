/*
 * A Future that can also run a listener on a chosen executor.
 */
package unnamed;

import java.util.concurrent.Executor;
import java.util.concurrent.Future;

public interface CallbackFuture extends Future {
    void addListener(Runnable runnable, Executor executor);
}
