/*
 * State of the settings screen and the two combine steps that build it. ParentalStateCombiner
 * turns the profile, PIN flag and sync flags into a state whose update fields are fixed at not
 * checking, no result and Idle. UpdateStateCombiner takes that state and copies in the current
 * update-check flag, result and download state, so the screen's update fields come from the second
 * step.
 */
package unnamed

import com.velvavex.smarters.data.local.ProfileEntity
import kotlin.coroutines.Continuation

/**
 * What the settings screen shows: the active profile, whether a parental PIN is set, the content
 * sync flags (running, finished), and the update check and APK download.
 */
data class SettingsUiState(
    val profile: ProfileEntity?,
    @JvmField val checked: Boolean,
    val isRefreshing: Boolean,
    val isContentRefreshed: Boolean,
    val isCheckingUpdate: Boolean,
    val updateResult: UpdateResult?,
    val downloadProgress: DownloadState,
) {
    /** A parental PIN is set (Java reads it as `checked`, the switch state). */
    val hasPin: Boolean get() = checked
}

/** First combine of SettingsViewModel: profile, PIN flag, sync running, sync finished. */
class ParentalStateCombiner(
    @Suppress("UNUSED_PARAMETER") arity: Int,
    @Suppress("UNUSED_PARAMETER") continuation: Continuation<*>?,
) : suspend (ProfileEntity?, Boolean, Boolean, Boolean) -> SettingsUiState {
    /**
     * Arguments map by position: busy becomes isRefreshing and ready becomes isContentRefreshed.
     */
    override suspend fun invoke(profile: ProfileEntity?, hasPin: Boolean, busy: Boolean, ready: Boolean): SettingsUiState =
        SettingsUiState(profile, hasPin, busy, ready, false, null, Idle)
}

/** Second combine: adds the update check and the download state to the first part. */
class UpdateStateCombiner(
    @Suppress("UNUSED_PARAMETER") arity: Int,
    @Suppress("UNUSED_PARAMETER") continuation: Continuation<*>?,
) : suspend (SettingsUiState, Boolean, UpdateResult?, DownloadState) -> SettingsUiState {
    override suspend fun invoke(
        settings: SettingsUiState, checking: Boolean, result: UpdateResult?, download: DownloadState,
    ): SettingsUiState = settings.copy(isCheckingUpdate = checking, updateResult = result, downloadProgress = download)
}
