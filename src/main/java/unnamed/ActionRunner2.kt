package unnamed

internal suspend fun runAction(source: ActionHandler, action: Action) {
    // This suspends until the handler is done; exceptions reach the caller.
    source.handle(action)
}
