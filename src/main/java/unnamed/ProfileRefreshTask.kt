/*
 * Delegates to the source's refresh call and suspends until it returns.
 */
package unnamed

internal suspend fun refreshProfile(source: ProfileRefresher) {
    source.refresh()
}
