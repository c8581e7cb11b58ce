package unnamed

import com.velvavex.smarters.ui.settings.SettingsViewModel
import com.velvavex.smarters.update.UpdateInfo
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun CoroutineScope.updatePrompt(
    settingsViewModel: SettingsViewModel,
    updateInfo: UpdateInfo
) {
    // Suspends until UpdateDownloadBlock finishes on the IO dispatcher, using the APK URL from updateInfo.
    withContext(
        Dispatchers.IO,
        UpdateDownloadBlock(
            SettingsCallback(settingsViewModel, 11),
            updateInfo.apkUrl,
            settingsViewModel.context,
            null
        )
    )
}
