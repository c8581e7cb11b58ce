// Stand-in for the movie database API the trailer lookup calls (code: https://api.themoviedb.org/3/, TmdbClient),
// served under <base>/tmdb/3/ from the "tmdb" part of stubs/data.json:
//   search/<movie|tv>?api_key&language&query[&year | &first_air_date_year]  -> {page, results[{id, title|name, ...}], ...}
//     a title matches when it holds every word of the query (case and accents ignored); the year must match its date.
//   <movie|tv>/<id>/videos?api_key[&language][&include_video_language]      -> {id, results[{key, site, type, ...}]}
//     videos in the language's code or in include_video_language ("null" = videos with no language).
// An api_key not in tmdb.api_keys gets 401 {status_code: 7}; an unknown path or id 404 {status_code: 34}, as the API does.
package com.velvavex.smarters.stubs

import java.text.Normalizer
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.jsonPrimitive

internal class TmdbStandIn(data: JsonObject) {
    private val tmdb = data.obj("tmdb")

    fun answer(path: String, q: Map<String, String>): Reply {
        if (q["api_key"] !in (tmdb["api_keys"] as? JsonArray).orEmpty().map { it.jsonPrimitive.content }) {
            return error(401, 7, "Invalid API key: You must be granted a valid key.")
        }
        val p = path.trim('/').split('/')
        return when {
            p.size == 2 && p[0] == "search" && p[1] in TYPES -> search(p[1], q)
            p.size == 3 && p[0] in TYPES && p[2] == "videos" -> videos(p[0], p[1], q)
            else -> null
        } ?: error(404, 34, "The resource you requested could not be found.")
    }

    private fun search(type: String, q: Map<String, String>): Reply {
        val words = norm(q["query"].orEmpty()).split(' ').filter { it.isNotEmpty() }
        val year = if (type == "tv") q["first_air_date_year"] else q["year"]
        val dateKey = if (type == "tv") "first_air_date" else "release_date"
        val results = tmdb.list(type).filter { t ->
            val names = norm("${t.str("title") ?: t.str("name")} ${t.str("original_title") ?: t.str("original_name")}")
            words.isNotEmpty() && words.all { it in names } && (year.isNullOrBlank() || t.str(dateKey).orEmpty().startsWith(year))
        }.map { merged(linkedMapOf("adult" to false, "poster_path" to null, "backdrop_path" to null), it, setOf("videos")) }
        // Every match comes back as page 1 with total_pages 1, and any page argument is ignored,
        // unlike the real API, which returns at most 20 results per page and serves the rest
        // through page.
        return Reply.json(jo("page" to 1, "results" to results, "total_pages" to 1, "total_results" to results.size))
    }

    private fun videos(type: String, id: String, q: Map<String, String>): Reply? {
        val t = tmdb.list(type).firstOrNull { it.str("id") == id } ?: return null
        val langs = q["include_video_language"].orEmpty().split(',').map { it.trim() } + (q["language"] ?: "en-US").substringBefore('-')
        val results = t.list("videos").withIndex().filter { (it.value.str("iso_639_1") ?: "null") in langs }.map { (i, v) ->
            merged(linkedMapOf("iso_639_1" to null, "iso_3166_1" to null, "name" to "", "key" to "", "site" to "YouTube", "size" to 1080,
                "type" to "Trailer", "official" to true, "published_at" to "2024-01-01T00:00:00.000Z", "id" to "$id-$i"), v)
        }
        return Reply.json(jo("id" to t["id"], "results" to results))
    }

    private fun norm(s: String) =
        Normalizer.normalize(s, Normalizer.Form.NFD).replace(Regex("\\p{M}+"), "").lowercase().replace(Regex("[^a-z0-9]+"), " ").trim()

    private fun error(code: Int, status: Int, message: String) =
        Reply.json(jo("status_code" to status, "status_message" to message, "success" to false), code)

    private companion object {
        val TYPES = setOf("movie", "tv")
    }
}
