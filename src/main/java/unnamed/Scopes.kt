/*
 * Holds process-wide pieces shared by the update check and the download: one lazily built HTTP
 * client, a lenient JSON parser, the IO dispatcher and a helper that turns an error into display
 * text.
 */
package unnamed

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.serialization.json.Json
import okhttp3.OkHttpClient
import java.util.concurrent.TimeUnit

/** Shared pieces of the update check and the APK download. */
object Scopes {
    /**
     * The client is built on the first access to value, then reused. Connecting may take up to 15
     * s, and each read may wait up to 30 s.
     */
    @JvmField
    val httpClient: Lazy<OkHttpClient> = lazy {
        OkHttpClient.Builder().connectTimeout(15, TimeUnit.SECONDS).readTimeout(30, TimeUnit.SECONDS).build()
    }

    /** The feed may carry keys the app does not read. */
    @JvmField
    val json: Json = Json { ignoreUnknownKeys = true }

    @JvmField
    val defaultDispatcher: CoroutineDispatcher = Dispatchers.IO

    /** The text shown for a failed check or download. */
    @JvmStatic
    fun errorMessage(e: Throwable): String = e.message ?: e.javaClass.simpleName
}
