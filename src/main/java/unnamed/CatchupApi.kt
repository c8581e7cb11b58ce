package unnamed

import com.velvavex.smarters.VelvaVexApp
import com.velvavex.smarters.data.catchup.ChannelDto
import com.velvavex.smarters.data.catchup.ChannelsResponse
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlinx.serialization.serializer
import kotlinx.serialization.json.Json
import okhttp3.HttpUrl.Companion.toHttpUrl
import okhttp3.OkHttpClient
import okhttp3.Request
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.TimeZone
import kotlin.math.ceil

/** Rewind archive of one channel: how many minutes back it can play now. */
data class RewindWindow(@JvmField val minutes: Int, val maxMinutes: Int, val newestMs: Long) {
    /** The player's rewind panel reads the available minutes as `count`. */
    val count: Int get() = minutes
}

/**
 * The catch-up (rewind) service at the active profile's panel host: the list of channels that keep
 * an archive (`<host>/catchup/channels`, JSON [ChannelsResponse]) and timeshift stream URLs
 * (`<base or host>/timeshift/<user>/<pass>/<minutes>/<yyyy-MM-dd:HH-mm in server_tz>/<id>.ts`).
 * The app holds one as `VelvaVexApp.service`.
 */
class CatchupApi(private val repository: ContentRepository? = null) {

    /** Server clock minus device clock, ms (from the reply's Date header). */
    @JvmField @Volatile var clockOffset: Long = 0L

    /** Newest archived instant relative to the device clock, ms (clockOffset plus the archive's lag). */
    @JvmField @Volatile var windowMillis: Long = 0L

    /** stream_id -> archive window, only channels with minutes available. */
    @JvmField @Volatile var windows: Map<Int, RewindWindow> = emptyMap()

    val entries: Map<Int, RewindWindow> get() = windows

    @Volatile private var host: String? = null
    @Volatile private var base: String = ""
    @Volatile private var serverTz: String = "UTC"
    @Volatile private var fetchedFor: String? = null
    @Volatile private var fetchedAt: Long = 0L

    private val client by lazy { OkHttpClient() }
    private val json = Json { ignoreUnknownKeys = true }

    /** Loads the channel list for these credentials and returns the channels that can rewind. */
    suspend fun login(username: String, password: String, force: Boolean): Map<Int, RewindWindow> {
        fetch(username, password, force)
        return windows
    }

    /** Refreshes windows, clockOffset and windowMillis; without force a list younger than 30 s is kept. */
    suspend fun fetch(username: String, password: String, force: Boolean) {
        val now = System.currentTimeMillis()
        if (!force && fetchedFor == username && now - fetchedAt < 30_000L) return
        val panel = (repository ?: VelvaVexApp.instance.settings).getActiveProfile()?.host
            ?: error("Sin sesión activa")
        val root = panel.trimEnd('/')
        val url = "$root/catchup/channels".toHttpUrl().newBuilder()
            .addQueryParameter("username", username)
            .addQueryParameter("password", password)
            .build()
        val sent = System.currentTimeMillis()
        val (body, serverDate) = withContext(Dispatchers.IO) {
            client.newCall(Request.Builder().url(url).header("Cache-Control", "no-cache").build()).execute().use { r ->
                if (!r.isSuccessful) error("HTTP ${r.code}")
                r.body!!.string() to r.headers.getDate("Date")
            }
        }
        val received = System.currentTimeMillis()
        val response = json.decodeFromString(serializer<ChannelsResponse>(), body)
        val offset = serverDate?.let { it.time - (sent + received) / 2 } ?: 0L
        val channels = (response.channels as List<*>).filterIsInstance<ChannelDto>()
        val newest = channels.maxOfOrNull { it.newestMs } ?: 0L
        val serverNow = received + offset
        val lag = if (newest > 0L) minOf(0L, newest - serverNow) else 0L
        windows = channels.filter { it.availableMinutes > 0 }
            .associate { it.streamId to RewindWindow(it.availableMinutes, it.maxMinutes, it.newestMs) }
        clockOffset = offset
        windowMillis = offset + lag
        host = root
        base = response.base.trimEnd('/')
        serverTz = response.serverTz
        TimeFormatter.zone = TimeZone.getTimeZone(response.serverTz)
        fetchedFor = username
        fetchedAt = received
    }

    /** Timeshift URL starting [minutesAgo] minutes back (capped at the channel's window); null before any fetch. */
    fun buildUrl(streamId: Int, username: String, password: String, minutesAgo: Double): String? {
        val root = base.ifEmpty { host ?: return null }
        val cap = windows[streamId]?.minutes?.toDouble() ?: minutesAgo
        val back = minOf(minutesAgo, cap)
        if (back <= 0.0) return null
        val startMs = System.currentTimeMillis() + clockOffset - (back * 60_000.0).toLong()
        val format = SimpleDateFormat("yyyy-MM-dd:HH-mm", Locale.US).apply { timeZone = TimeZone.getTimeZone(serverTz) }
        val duration = ceil(back).toInt()
        return "$root/timeshift/$username/$password/$duration/${format.format(Date(startMs))}/$streamId.ts"
    }

    /** The player's "rewind N min" chips: N minutes back on the same channel. */
    fun buildStreamUrl(streamId: Int, username: String, password: String, minutes: Int): String? =
        buildUrl(streamId, username, password, minutes.toDouble())
}
