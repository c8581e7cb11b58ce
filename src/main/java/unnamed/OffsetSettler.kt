package unnamed

/**
 * Settle an offset update into the target. If [offset] is positive, the
 * target is animated with it toward its current selection. When the offset
 * is zero and the target's anchor or selection differs from [stateTab],
 * [stateTab] is applied via [applyTarget] through the target's dispatcher.
 */
suspend fun settle(
    offset: Float,
    target: TabController<Any>,
    stateTab: Any,
) {
    // Negative offsets change nothing; only positive ones animate.
    if (offset > 0) {
        target.animateTo(offset, target.selected.value)
    }

    if (offset == 0f) {
        // drive the indicator bounds
        if (target.anchor.value != stateTab || target.selected.value != stateTab) {
            // With no job state there is nothing to apply the tab through, so the call returns.
            val state = target.jobState ?: return
            runOn(target.dispatcher) {
                applyTarget(target, stateTab, state)
            }
        }
    }
}
