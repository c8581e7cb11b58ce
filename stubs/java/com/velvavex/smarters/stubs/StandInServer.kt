// Stand-in for every server the app calls, on one loopback HTTP server, answered from stubs/data.json and stubs/clips:
//   the panel at the sign-in host (code: http://iptv.example:2082)      -> <base>/player_api.php, /live, /movie,
//                                                                          /series, /timeshift, /catchup/channels
//   the movie database API of the trailer lookup (https://api.themoviedb.org/3/) -> <base>/tmdb/3/
//   the update feed (https://updates.example/app/update.json) and its APK -> <base>/updates/app/
// Tests: val stub = StandInServer(); val base = stub.start(); stub.setAppProperties(); ... stub.stop()
// Console: StandInServer.main([port]) or -Dstubs.port (README "Stand-ins").
package com.velvavex.smarters.stubs

import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpServer
import java.io.File
import java.net.InetAddress
import java.net.InetSocketAddress
import java.net.URLDecoder
import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonNull
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.jsonObject

class StandInServer @JvmOverloads constructor(val data: JsonObject = loadData()) {
    private var server: HttpServer? = null
    private var pool: ExecutorService? = null
    private val panel = PanelStandIn(data, this)
    private val tmdb = TmdbStandIn(data)
    private val update = UpdateStandIn(data, this)

    /** "http://localhost:<port>" once started; the panel base URL. */
    var baseUrl = ""
        private set
    val tmdbUrl get() = "$baseUrl/tmdb/3/"
    val updateUrl get() = "$baseUrl$UPDATE_PATH"

    /** Every request served, as "GET /path?query" plus " Range: ..." when sent. */
    val requests: MutableList<String> = CopyOnWriteArrayList()

    /** Binds the loopback address only; port 0 takes a free port. Returns the base URL. */
    @JvmOverloads
    fun start(port: Int = 0): String {
        val s = HttpServer.create(InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0)
        pool = Executors.newCachedThreadPool { Thread(it, "stand-in").apply { isDaemon = true } }
        s.executor = pool
        s.createContext("/") { handle(it) }
        s.start()
        server = s
        // The base URL is plain HTTP on the loopback port, so the movie database API under
        // /tmdb/3/ is served with no TLS handshake or certificate check, unlike the real API,
        // which is reached over HTTPS.
        baseUrl = "http://localhost:${s.address.port}"
        return baseUrl
    }

    fun stop() {
        server?.stop(0)
        pool?.shutdownNow()
        server = null
    }

    /** Points the app's URLs at this server (the settings README names). */
    fun setAppProperties() {
        System.setProperty("velvavex.panel", baseUrl)
        System.setProperty("velvavex.tmdb", tmdbUrl)
        System.setProperty("velvavex.update", updateUrl)
    }

    private fun handle(ex: HttpExchange) {
        val range = ex.requestHeaders.getFirst("Range")
        requests += "${ex.requestMethod} ${ex.requestURI}" + (range?.let { " Range: $it" } ?: "")
        val r = try {
            route(ex.requestURI.path, query(ex.requestURI.rawQuery), range)
        } catch (e: Exception) {
            Reply.text(500, e.toString())
        }
        ex.responseHeaders.add("Content-Type", r.type)
        r.headers.forEach { (k, v) -> ex.responseHeaders.add(k, v) }
        val head = ex.requestMethod == "HEAD"
        if (head) ex.responseHeaders.add("Content-Length", r.body.size.toString())
        ex.sendResponseHeaders(r.code, if (head || r.body.isEmpty()) -1 else r.body.size.toLong())
        if (!head) ex.responseBody.write(r.body)
        ex.close()
    }

    private fun route(path: String, q: Map<String, String>, range: String?): Reply = when {
        path == "/player_api.php" -> panel.api(q)
        path == "/catchup/channels" -> panel.catchupChannels(q)
        path.startsWith("/tmdb/3/") -> tmdb.answer(path.removePrefix("/tmdb/3/"), q)
        path == UPDATE_PATH -> update.feed()
        path.startsWith("/updates/app/") -> update.apk(path.removePrefix("/updates/app/"), range)
        path.split('/').getOrNull(1) in setOf("live", "movie", "series", "timeshift") -> panel.stream(path, range)
        else -> Reply.text(404, "Not Found")
    }

    private fun query(raw: String?): Map<String, String> =
        raw.orEmpty().split('&').filter { it.isNotEmpty() }.associate {
            URLDecoder.decode(it.substringBefore('='), "UTF-8") to URLDecoder.decode(it.substringAfter('=', ""), "UTF-8")
        }

    companion object {
        const val UPDATE_PATH = "/updates/app/update.json"

        /** stubs/data.json from the working directory (the project root), else from the test class path. */
        @JvmStatic
        fun loadData(): JsonObject = Json.parseToJsonElement(stubFile("data.json").decodeToString()).jsonObject

        /** stubs/<name> from the working directory, else from the test class path. */
        internal fun stubFile(name: String): ByteArray = File("stubs/$name").takeIf { it.isFile }?.readBytes()
            ?: StandInServer::class.java.getResource("/stubs/$name")?.readBytes() ?: error("stubs/$name not found")

        @JvmStatic
        fun main(args: Array<String>) {
            val stub = StandInServer()
            // The port: first argument, else -Dstubs.port (exec.args would reach the build's own exec step too), else 2082.
            val base = stub.start((args.firstOrNull() ?: System.getProperty("stubs.port"))?.toInt() ?: 2082)
            println("Stand-ins at $base")
            println("  -Dvelvavex.panel=$base -Dvelvavex.tmdb=${stub.tmdbUrl} -Dvelvavex.update=${stub.updateUrl}")
            Thread.currentThread().join()
        }
    }
}

/** One answer: status, content type, body and extra headers. */
internal class Reply(val code: Int, val type: String, val body: ByteArray, val headers: Map<String, String> = emptyMap()) {
    companion object {
        fun json(e: JsonElement, code: Int = 200) =
            Reply(code, "application/json; charset=utf-8", Json.encodeToString(JsonElement.serializer(), e).toByteArray())

        fun text(code: Int, s: String) = Reply(code, "text/plain; charset=utf-8", s.toByteArray())

        /** The whole content, or the one range "bytes=a-b" / "a-" / "-n" asks for (206 + Content-Range; 416 past the end). */
        fun bytes(content: ByteArray, type: String, range: String?): Reply {
            val n = content.size.toLong()
            val m = range?.let { Regex("""bytes=(\d*)-(\d*)""").matchEntire(it.trim()) }
            val (a, b) = m?.destructured ?: return Reply(200, type, content, mapOf("Accept-Ranges" to "bytes"))
            if (a.isEmpty() && b.isEmpty()) return Reply(200, type, content, mapOf("Accept-Ranges" to "bytes"))
            val from = if (a.isEmpty()) maxOf(0L, n - b.toLong()) else a.toLong()
            val to = if (a.isEmpty() || b.isEmpty()) n - 1 else minOf(b.toLong(), n - 1)
            if (from >= n || from > to) return Reply(416, type, ByteArray(0), mapOf("Content-Range" to "bytes */$n"))
            return Reply(206, type, content.copyOfRange(from.toInt(), to.toInt() + 1),
                mapOf("Accept-Ranges" to "bytes", "Content-Range" to "bytes $from-$to/$n"))
        }
    }
}

// Small JSON helpers shared by the stand-ins.
internal fun JsonObject.str(k: String): String? = (this[k] as? JsonPrimitive)?.takeUnless { it is JsonNull }?.content
internal fun JsonObject.int(k: String, default: Int = 0): Int = str(k)?.toDoubleOrNull()?.toInt() ?: default
internal fun JsonObject.list(k: String): List<JsonObject> = (this[k] as? JsonArray)?.map { it.jsonObject } ?: emptyList()
internal fun JsonObject.obj(k: String): JsonObject = this[k] as? JsonObject ?: JsonObject(emptyMap())

internal fun j(v: Any?): JsonElement = when (v) {
    null -> JsonNull
    is JsonElement -> v
    is Number -> JsonPrimitive(v)
    is Boolean -> JsonPrimitive(v)
    is List<*> -> JsonArray(v.map(::j))
    is Map<*, *> -> JsonObject(v.entries.associate { it.key.toString() to j(it.value) })
    else -> JsonPrimitive(v.toString())
}

internal fun jo(vararg p: Pair<String, Any?>) = j(linkedMapOf(*p)) as JsonObject

/** defaults, overwritten by src's own keys less the ones in drop (key order of defaults kept). */
internal fun merged(defaults: Map<String, Any?>, src: JsonObject, drop: Set<String> = emptySet()): JsonObject =
    j(LinkedHashMap(defaults).apply { src.filterKeys { it !in drop }.forEach { (k, v) -> put(k, v) } }) as JsonObject
