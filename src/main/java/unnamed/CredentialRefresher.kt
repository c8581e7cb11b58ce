/*
 * Polls the catch-up API once a minute with the active profile's username and password, and after
 * each attempt publishes one entry's count into Compose state.
 */
package unnamed

import androidx.compose.runtime.MutableState
import kotlinx.coroutines.delay

internal suspend fun refreshCredentials(
    enabled: Boolean,
    profileRepo: ContentRepository,
    catchupApi: CatchupApi,
    index: Int,
    loading: MutableState<Boolean>,
    progress: MutableState<Int>,
    retryDelay: MutableState<Int>,
) {
    if (!enabled) return
    loading.value = false
    progress.value = 0
    retryDelay.value = 0
    // With no active profile the three states stay reset and polling never starts.
    val profile = profileRepo.getActiveProfile() ?: return
    while (true) {
        // a failed fetch is ignored; the next one follows after the delay
        runCatching {
            catchupApi.fetch(profile.username, profile.password, false)
        }
        val countdown = catchupApi.entries[index]
        // A null entry publishes zero instead of keeping the previous delay.
        retryDelay.value = countdown?.count ?: 0
        // The loop has no exit, so it stops only when the calling coroutine is cancelled.
        delay(60_000L)
    }
}
