package unnamed

// Registers a listener with the tracker, pushes the current state to it and keeps it until the scope closes.
internal suspend fun Fh.cacheSubscribe(scope: dW) {
    val listener = Dh(this, scope)
    val tracker = this.a
    synchronized(tracker.c) {
        // If add returns false the listener is not counted or sent the state again.
        if (tracker.d.add(listener)) {
            // Only the first listener refreshes e and calls c; later ones just receive the current
            // e.
            if (tracker.d.size == 1) {
                tracker.e = tracker.a()
                tracker.c()
            }
            listener.a(tracker.e)
        }
    }
    La.e(scope, CollapseAction(this, listener, 3))
}
