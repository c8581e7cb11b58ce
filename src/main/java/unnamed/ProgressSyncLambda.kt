/*
 * Builds a drag block that stores the handler's initial value for the target in the session before
 * running it with step and end handlers.
 */
package unnamed

internal fun dragSessionBlock(
    session: DragSession,
    handler: DragHandler,
    target: DragTarget,
    spec: DragSpec,
): suspend DragStepScope.() -> Unit = {
    session.startValue = handler.initialValue(target)
    session.run(
        DragStepHandler(handler, spec, this),
        DragEndHandler(handler, session, target, 2),
    )
}
