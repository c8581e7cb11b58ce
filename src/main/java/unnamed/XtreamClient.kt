/*
 * Holds one shared JSON setup, a Retrofit service for the panel API built on first use, and a
 * helper that turns a profile host into a base URL. The same Json instance is Retrofit's
 * converter, so the parsing rules set here apply to every API response.
 */
package unnamed

import com.velvavex.smarters.data.api.XtreamApi
import kotlinx.serialization.json.Json
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.converter.kotlinx.serialization.asConverterFactory
import java.util.concurrent.TimeUnit

/**
 * The panel (Xtream Codes API) client. Every XtreamApi call carries its full URL, so the Retrofit
 * base URL is only a placeholder.
 */
object XtreamClient {
    /** Panel JSON: unknown keys skipped, numbers sent as text accepted. */
    val json: Json = Json {
        ignoreUnknownKeys = true
        isLenient = true
        // A null or unknown enum value for a non-null property that has a default decodes to that
        // default instead of failing.
        coerceInputValues = true
        // Null properties are left out when encoding, and absent nullable properties decode as
        // null.
        explicitNulls = false
    }

    /**
     * Built on the first read of api.value and reused after that; a plain lazy is synchronized, so
     * concurrent first reads build it once.
     */
    val api: Lazy<XtreamApi> = lazy {
        val client = OkHttpClient.Builder()
            .connectTimeout(15, TimeUnit.SECONDS)
            .readTimeout(30, TimeUnit.SECONDS)
            .build()
        Retrofit.Builder()
            .baseUrl("http://localhost/")
            .client(client)
            .addConverterFactory(json.asConverterFactory("application/json".toMediaType()))
            .build()
            .create(XtreamApi::class.java)
    }

    /**
     * A profile host as a base URL: "http://" is added when no scheme is given and trailing
     * slashes are dropped, e.g. "iptv.example:2082/" gives "http://iptv.example:2082".
     */
    fun baseUrl(host: String): String {
        val trimmed = host.trim().trimEnd('/')
        return if (trimmed.startsWith("http://") || trimmed.startsWith("https://")) trimmed else "http://$trimmed"
    }
}
