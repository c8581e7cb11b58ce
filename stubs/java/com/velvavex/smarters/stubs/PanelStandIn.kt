// Stand-in for the IPTV panel at the app's sign-in host (code: http://iptv.example:2082), from stubs/data.json:
//   /player_api.php?username&password[&action...]  what XtreamApi sends: no action = authenticate; get_live/vod/
//     series_categories, get_live_streams, get_vod_streams, get_series (category_id), get_vod_info (vod_id),
//     get_series_info (series_id), get_short_epg (stream_id, limit), get_simple_data_table (stream_id).
//     Wrong credentials, and any action of an account that is not Active, answer {"user_info":{"auth":0}}.
//   /catchup/channels?username&password  the rewind server CatchupApi reads (ChannelsResponse / ChannelDto); the
//     code names no address for it, so it sits on the panel host.
//   /live/<user>/<pass>/<id>.ts, /movie/<user>/<pass>/<id>.<ext>, /series/<user>/<pass>/<episodeId>.<ext>,
//   /timeshift/<user>/<pass>/<minutes>/<yyyy-MM-dd:HH-mm>/<id>.ts  the clip data.json's server.clips names for
//     the path's first part (stubs/clips: a 3-minute MP4 for movie and series whatever the extension, an MPEG-TS for
//     live and timeshift), with Range; 401 wrong credentials, 403 account not Active, 404 unknown id, wrong
//     extension or start outside the archive.
// EPG times: programmes tile [from_min, to_min) around the start of the current hour in slot_min steps.
package com.velvavex.smarters.stubs

import java.time.Instant
import java.time.LocalDateTime
import java.time.ZoneId
import java.time.format.DateTimeFormatter
import java.util.Base64
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonObject

internal class PanelStandIn(private val data: JsonObject, private val server: StandInServer) {
    private val settings = data.obj("server")
    private val zone = ZoneId.of(settings.str("timezone") ?: "UTC")
    private val stamp = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss")
    private val live = data.list("live")
    private val vod = data.list("vod")
    private val series = data.list("series")
    private val denied = jo("user_info" to jo("auth" to 0))
    private val clips = java.util.concurrent.ConcurrentHashMap<String, ByteArray>()

    private fun account(user: String?, pass: String?) =
        data.list("accounts").firstOrNull { it.str("username") == user && it.str("password") == pass }

    fun api(q: Map<String, String>): Reply {
        val acc = account(q["username"], q["password"]) ?: return Reply.json(denied)
        val action = q["action"]
        if (action.isNullOrEmpty()) return Reply.json(authenticate(acc))
        if (acc.str("status") != "Active") return Reply.json(denied)
        return Reply.json(when (action) {
            "get_live_categories" -> j(data.obj("categories")["live"])
            "get_vod_categories" -> j(data.obj("categories")["vod"])
            "get_series_categories" -> j(data.obj("categories")["series"])
            "get_live_streams" -> listed(live, q["category_id"]) { i, s -> merged(liveDefaults(i), s, setOf("rewind_minutes")) }
            "get_vod_streams" -> listed(vod, q["category_id"]) { i, s -> merged(vodDefaults(i), s, setOf("info")) }
            "get_series" -> listed(series, q["category_id"]) { i, s -> merged(seriesDefaults(i), s, setOf("seasons")) }
            "get_vod_info" -> vodInfo(q["vod_id"])
            "get_series_info" -> seriesInfo(q["series_id"])
            "get_short_epg" -> epg(q["stream_id"], table = false, limit = q["limit"]?.toIntOrNull()?.takeIf { it > 0 } ?: 4)
            "get_simple_data_table" -> epg(q["stream_id"], table = true, limit = Int.MAX_VALUE)
            else -> JsonArray(emptyList())
        })
    }

    private fun authenticate(a: JsonObject): JsonObject {
        val now = Instant.now()
        // server_info always reports localhost, the port from this server's base URL and empty
        // HTTPS and RTMP ports, whereas a real panel reports the host and ports it is set up with.
        val port = server.baseUrl.substringAfterLast(':')
        return jo(
            "user_info" to jo(
                "username" to a.str("username"), "password" to a.str("password"), "message" to settings.str("message"),
                "auth" to 1, "status" to a.str("status"), "exp_date" to a["exp_date"], "is_trial" to (a.str("is_trial") ?: "0"),
                "active_cons" to a["active_cons"], "created_at" to a["created_at"], "max_connections" to a["max_connections"],
                "allowed_output_formats" to listOf("m3u8", "ts", "rtmp"),
            ),
            "server_info" to jo(
                "url" to "localhost", "port" to port, "https_port" to "", "server_protocol" to "http", "rtmp_port" to "",
                "timezone" to zone.id, "timestamp_now" to now.epochSecond, "time_now" to stamp.format(now.atZone(zone)), "process" to true,
            ),
        )
    }

    /** Items in the category asked for (all when none is given, as panels do for an empty category_id), numbered by position. */
    private fun listed(items: List<JsonObject>, category: String?, shape: (Int, JsonObject) -> JsonObject) =
        JsonArray(items.mapIndexedNotNull { i, s -> if (category.isNullOrBlank() || s.str("category_id") == category) shape(i, s) else null })

    /**
     * Fields that data.json leaves out get fixed defaults, including the same added stamp for
     * every item, whereas a real panel sends each stream's own values.
     */
    private fun liveDefaults(i: Int) = linkedMapOf<String, Any?>(
        "num" to i + 1, "name" to "", "stream_type" to "live", "stream_id" to 0, "stream_icon" to "", "epg_channel_id" to null,
        "added" to "1704067200", "category_id" to null, "custom_sid" to "", "tv_archive" to 0, "direct_source" to "", "tv_archive_duration" to 0,
    )

    private fun vodDefaults(i: Int) = linkedMapOf<String, Any?>(
        "num" to i + 1, "name" to "", "stream_type" to "movie", "stream_id" to 0, "stream_icon" to "", "rating" to "", "rating_5based" to 0,
        "added" to "1704067200", "category_id" to null, "container_extension" to "mp4", "custom_sid" to "", "direct_source" to "",
    )

    private fun seriesDefaults(i: Int) = linkedMapOf<String, Any?>(
        "num" to i + 1, "name" to "", "series_id" to 0, "cover" to "", "plot" to "", "cast" to "", "director" to "", "genre" to "",
        "releaseDate" to "", "last_modified" to "1704067200", "rating" to "", "rating_5based" to 0, "backdrop_path" to emptyList<String>(),
        "youtube_trailer" to "", "episode_run_time" to "", "category_id" to null,
    )

    private fun vodInfo(id: String?): JsonObject {
        val v = vod.firstOrNull { it.str("stream_id") == id } ?: return JsonObject(emptyMap())
        val secs = v.obj("info").int("duration_secs")
        val info = merged(linkedMapOf(
            "movie_image" to (v.str("stream_icon") ?: ""), "tmdb_id" to "", "backdrop_path" to emptyList<String>(), "youtube_trailer" to "",
            "genre" to "", "plot" to "", "cast" to "", "rating" to (v.str("rating") ?: ""), "director" to "", "releasedate" to "",
            "duration" to hms(secs), "duration_secs" to secs, "name" to v.str("name"),
        ), v.obj("info"))
        val movie = jo(
            "stream_id" to v["stream_id"], "name" to v["name"], "added" to (v.str("added") ?: "1704067200"), "category_id" to v["category_id"],
            "container_extension" to ext(v), "custom_sid" to "", "direct_source" to "",
        )
        return jo("info" to info, "movie_data" to movie)
    }

    /** seasons, info (the list entry's fields, no series_id, as panels send it) and episodes keyed by season number. */
    private fun seriesInfo(id: String?): JsonObject {
        val s = series.firstOrNull { it.str("series_id") == id } ?: return JsonObject(emptyMap())
        val cover = s.str("cover") ?: ""
        val seasons = s.list("seasons")
        return jo(
            "seasons" to seasons.map { se ->
                val n = se.int("season_number")
                jo("air_date" to (se.str("air_date") ?: ""), "episode_count" to se.list("episodes").size, "id" to n,
                    "name" to (se.str("name") ?: "Temporada $n"), "overview" to (se.str("overview") ?: ""), "season_number" to n,
                    "cover" to cover, "cover_big" to cover)
            },
            "info" to merged(seriesDefaults(0) - "num" - "series_id", s, setOf("seasons", "series_id", "num")),
            "episodes" to seasons.associate { se ->
                val n = se.int("season_number")
                n.toString() to se.list("episodes").mapIndexed { i, e ->
                    val secs = e.int("duration_secs")
                    val info = merged(linkedMapOf(
                        "tmdb_id" to "", "releasedate" to "", "plot" to "", "duration_secs" to secs, "duration" to hms(secs),
                        "movie_image" to cover, "bitrate" to 0, "rating" to "", "season" to n, "cover_big" to cover,
                    ), e, setOf("id", "episode_num", "title", "container_extension"))
                    jo("id" to e.str("id"), "episode_num" to (e["episode_num"] ?: (i + 1)), "title" to e.str("title"),
                        "container_extension" to ext(e), "info" to info, "custom_sid" to "", "added" to "1704067200",
                        "season" to n, "direct_source" to "")
                }
            },
        )
    }

    private class Programme(val stream: JsonObject, val start: Long, val end: Long, val title: String, val description: String)

    /** The stream's programmes (epoch seconds), each slot titled by its absolute slot number so a title keeps its time. */
    private fun programmes(streamId: String?): List<Programme> {
        val stream = live.firstOrNull { it.str("stream_id") == streamId } ?: return emptyList()
        val hour = Instant.now().epochSecond / 3600 * 3600
        return data.list("epg").filter { it.str("stream_id") == streamId }.flatMap { g ->
            val slot = g.int("slot_min", 30) * 60L
            val titles = g.list("programmes")
            (hour + g.int("from_min") * 60L until hour + g.int("to_min") * 60L step slot).map { t ->
                val p = titles[((t / slot) % titles.size).toInt()]
                Programme(stream, t, t + slot, p.str("title") ?: "", p.str("description") ?: "")
            }
        }.sortedBy { it.start }
    }

    /** Short EPG: the current and next programmes; data table: all, with now_playing and has_archive. Texts in Base64. */
    private fun epg(streamId: String?, table: Boolean, limit: Int): JsonObject {
        val now = Instant.now().epochSecond
        val b64 = Base64.getEncoder()
        val listings = programmes(streamId).filter { table || it.end > now }.take(limit).map { p ->
            val m = linkedMapOf<String, Any?>(
                "id" to "${streamId}${p.start}", "epg_id" to "1", "title" to b64.encodeToString(p.title.toByteArray()), "lang" to "es",
                "start" to time(p.start), "end" to time(p.end), "description" to b64.encodeToString(p.description.toByteArray()),
                "channel_id" to p.stream.str("epg_channel_id"), "start_timestamp" to p.start.toString(), "stop_timestamp" to p.end.toString(),
            )
            if (table) {
                m["now_playing"] = if (now in p.start until p.end) 1 else 0
                m["has_archive"] = if (p.end <= now && p.start >= archiveFrom(p.stream, now)) 1 else 0
            }
            j(m)
        }
        return jo("epg_listings" to listings)
    }

    /** Oldest archived second of a stream: tv_archive_duration days back, or never when it keeps no archive. */
    private fun archiveFrom(stream: JsonObject, now: Long) =
        if (stream.int("tv_archive") == 1) now - stream.int("tv_archive_duration") * 86400L else Long.MAX_VALUE

    fun catchupChannels(q: Map<String, String>): Reply {
        val acc = account(q["username"], q["password"]) ?: return Reply.json(jo("error" to "invalid credentials"), 401)
        if (acc.str("status") != "Active") return Reply.json(jo("error" to "account ${acc.str("status")}"), 403)
        val max = settings.int("rewind_max_minutes", 60)
        val now = System.currentTimeMillis()
        return Reply.json(jo(
            "base" to server.baseUrl, "server_tz" to zone.id,
            "channels" to live.filter { it.int("tv_archive") == 1 }.map {
                jo("stream_id" to it["stream_id"], "name" to it["name"], "available_minutes" to minOf(it.int("rewind_minutes", max), max),
                    "max_minutes" to max, "newest_ms" to now)
            },
        ))
    }

    fun stream(path: String, range: String?): Reply {
        val p = path.trim('/').split('/')
        val acc = account(p.getOrNull(1), p.getOrNull(2)) ?: return Reply.text(401, "Unauthorized")
        if (acc.str("status") != "Active") return Reply.text(403, "Forbidden")
        val file = p.last()
        val id = file.substringBeforeLast('.')
        val ext = file.substringAfterLast('.', "")
        val found = when {
            p[0] == "live" && p.size == 4 -> ext == "ts" && live.any { it.str("stream_id") == id }
            p[0] == "movie" && p.size == 4 -> vod.any { it.str("stream_id") == id && ext(it) == ext }
            p[0] == "series" && p.size == 4 ->
                series.flatMap { it.list("seasons") }.flatMap { it.list("episodes") }.any { it.str("id") == id && ext(it) == ext }
            p[0] == "timeshift" && p.size == 6 -> ext == "ts" && inArchive(id, p[3], p[4])
            else -> false
        }
        if (!found) return Reply.text(404, "Not Found")
        val clip = settings.obj("clips").str(p[0]) ?: return Reply.text(404, "Not Found")
        // Every id of one kind gets the same clip bytes, loaded once per clip file, whereas a real
        // panel serves each stream's own media.
        return Reply.bytes(clips.getOrPut(clip) { StandInServer.stubFile(clip) }, mime(clip.substringAfterLast('.')), range)
    }

    private fun inArchive(id: String, minutes: String, start: String): Boolean {
        val s = live.firstOrNull { it.str("stream_id") == id && it.int("tv_archive") == 1 } ?: return false
        val from = runCatching {
            LocalDateTime.parse(start, DateTimeFormatter.ofPattern("yyyy-MM-dd:HH-mm")).atZone(zone).toEpochSecond()
        }.getOrNull() ?: return false
        val now = Instant.now().epochSecond
        return (minutes.toIntOrNull() ?: 0) > 0 && from <= now && from >= archiveFrom(s, now) - 60
    }

    private fun ext(item: JsonObject) = item.str("container_extension") ?: "mp4"
    private fun time(epochSecond: Long) = stamp.format(Instant.ofEpochSecond(epochSecond).atZone(zone))
    private fun hms(secs: Int) = "%02d:%02d:%02d".format(secs / 3600, secs / 60 % 60, secs % 60)
    private fun mime(ext: String) = if (ext == "ts") "video/mp2t" else "video/mp4"
}
