/*
 * A suspend block that runs `DownloadService.processQueue` on the service it was created with.
 */
package unnamed

import com.velvavex.smarters.download.DownloadService
import kotlinx.coroutines.CoroutineScope

class DownloadServiceCoroutine(
    private val service: DownloadService,
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        DownloadService.processQueue(service)
    }
}
