package unnamed

import com.velvavex.smarters.ui.settings.SettingsViewModel
import com.velvavex.smarters.update.UpdateInfo
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.withContext

suspend fun CoroutineScope.updatePrompt(
    settingsViewModel: SettingsViewModel,
    updateInfo: UpdateInfo
) {
    // Suspends until UpdateDownloadBlock finishes on en.b, using the APK URL from updateInfo.
    withContext(
        en.b,
        UpdateDownloadBlock(
            SettingsCallback(settingsViewModel, 11),
            updateInfo.apkUrl,
            settingsViewModel.context,
            null
        )
    )
}
