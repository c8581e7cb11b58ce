/*
 * Builds a coroutine block that calls the Xtream authenticate endpoint with a normalized host,
 * wrapping any thrown exception in a failed Result.
 */
package unnamed

import com.velvavex.smarters.data.model.XtreamAuthResponse
import kotlinx.coroutines.CoroutineScope

internal fun authenticateBlock(
    repository: ContentRepository,
    host: String,
    username: String,
    password: String,
): suspend CoroutineScope.() -> Result<XtreamAuthResponse> = {
    runCatching {
        repository.xtreamApi.authenticate(UrlUtils.normalizeHost(host), username, password)
    }
}
