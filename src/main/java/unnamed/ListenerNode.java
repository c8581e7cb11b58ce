/*
 * Singly linked node that pairs a Runnable with the Executor to run it on, chained through next.
 * TOMBSTONE is one shared node whose runnable and executor are both null.
 */
package unnamed;

import java.util.concurrent.Executor;

public final class ListenerNode {

    public static final ListenerNode TOMBSTONE = new ListenerNode();
    public final Runnable runnable;
    public final Executor executor;
    public ListenerNode next;

    public ListenerNode(Runnable runnable, Executor executor) {
        this.runnable = runnable;
        this.executor = executor;
    }

    public ListenerNode() {
        this.runnable = null;
        this.executor = null;
    }
}
