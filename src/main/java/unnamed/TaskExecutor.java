/*
 * An Executor type that adds no members, so an implementation needs only execute.
 */
package unnamed;

import java.util.concurrent.Executor;

public interface TaskExecutor extends Executor {
}
