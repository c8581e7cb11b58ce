/*
 * Blocking client for the TMDB v3 web API that resolves a title to a TMDB id and an id to a
 * YouTube trailer link. It also has a helper that strips release tags from titles before
 * searching. Both requests share one lazily built OkHttpClient, ask for Mexican Spanish results,
 * and return null on a non-success status, a missing body or empty results. The static cache and
 * key set are thread-safe collections where callers record found links and misses; nothing in this
 * class reads or writes them.
 */
package unnamed;

import java.io.IOException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.collections.CollectionsKt;
import kotlin.collections.IntIterator;
import kotlin.comparisons.ComparisonsKt;
import kotlin.io.CloseableKt;
import kotlin.jvm.internal.Intrinsics;
import kotlin.ranges.IntRange;
import kotlin.ranges.RangesKt;
import kotlin.text.StringsKt;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

public final class TmdbClient {
    private static final String API_KEY = "YOUR_TMDB_API_KEY";
    /**
     * Read once at class load from the velvavex.tmdb system property, falling back to the TMDB v3
     * base. It must end with a slash because paths are appended straight after it.
     */
    private static final String BASE_URL = System.getProperty("velvavex.tmdb", "https://api.themoviedb.org/3/");

    /**
     * Built by the supplier on the first getValue and shared by both requests.
     */
    public static final Lazy httpClient;
    public static final ConcurrentHashMap trailerCache = new ConcurrentHashMap<>();
    /**
     * Keeps insertion order, and adds are synchronized.
     */
    public static final Set fetchedKeys = Collections.synchronizedSet(new LinkedHashSet<>());
    // The names TrailerUrlResolver and TrailerLookup use: found trailer URLs and lookups that missed.
    public static final ConcurrentHashMap<String, String> cache = trailerCache;
    public static final Set<String> missedKeys = fetchedKeys;

    static {
        IndexedSupplier initializer = new IndexedSupplier(14);
        httpClient = LazyKt.lazy(initializer);
    }

    /**
     * Searches TMDB in the given category and returns the id of the first result.
     *
     * @param year Optional. If not blank, restricts the search to that year
     * (the first air date year for "tv").
     *
     * @return Returns `null` if the request fails or no positive id is found.
     *
     * @throws IOException If an HTTP error occurs.
     * @throws JSONException If a parsing error occurs.
     */
    public static final Integer searchTmdbId(String type, String title, String year) throws IOException, JSONException {
        String endpoint;
        String str = year;

        // A blank or null year adds no filter. For example, type "tv" with year "2019" appends
        // &first_air_date_year=2019, and any other type appends &year=2019.
        if (!(str == null || StringsKt.isBlank(str))) {
            if (type.equals("tv")) {
                endpoint = "&first_air_date_year=" + year;
            } else {
                endpoint = "&year=" + year;
            }
        } else {
            endpoint = "";
        }

        // The title is form-encoded, so "El Padrino" becomes El+Padrino in the query.
        String requestUrl = BASE_URL + "search/" + type + "?api_key=" + API_KEY + "&language=es-MX&query=" + URLEncoder.encode(title, "UTF-8") + endpoint;
        OkHttpClient client = (OkHttpClient) TmdbClient.httpClient.getValue();
        Request.Builder builder = new Request.Builder();
        builder.url(requestUrl);
        Request request = builder.build();
        // execute blocks the calling thread and throws IOException before any response exists, so
        // nothing needs closing in that case.
        Response response = client.newCall(request).execute();
        boolean successful;
        String body = null;
        try {
            successful = response.isSuccessful();
            if (successful) {
                ResponseBody responseBody = response.body();
                if (responseBody != null) {
                    body = responseBody.string();
                }
            }
        } catch (Throwable th) {
            // The response is closed on both the failing and the normal path, and closeFinally
            // keeps the original error if closing also fails.
            CloseableKt.closeFinally(response, th);
            throw th;
        }
        CloseableKt.closeFinally(response, null);
        if (!successful || body == null) {
            return null;
        }
        JSONArray results = new JSONObject(body).optJSONArray("results");
        if (results == null || results.length() == 0) {
            return null;
        }
        // optInt gives 0 for a missing or non-numeric id, which the check below turns into null.
        int id = results.getJSONObject(0).optInt("id");
        return id > 0 ? Integer.valueOf(id) : null;
    }

    public static final String getTrailerUrl(int tmdbId, String type) throws IOException, JSONException {
        // For example, id 550 and type "movie" request movie/550/videos, allowing Spanish, English
        // and untagged videos.
        String requestUrl = BASE_URL + type + '/' + tmdbId + "/videos?api_key=" + API_KEY + "&include_video_language=es,en,null&language=es-MX";
        OkHttpClient client = (OkHttpClient) TmdbClient.httpClient.getValue();
        Request.Builder builder = new Request.Builder();
        builder.url(requestUrl);
        Request request = builder.build();
        Response response = client.newCall(request).execute();
        boolean successful;
        String body = null;
        try {
            successful = response.isSuccessful();
            if (successful) {
                ResponseBody responseBody = response.body();
                if (responseBody != null) {
                    body = responseBody.string();
                }
            }
        } catch (Throwable th) {
            CloseableKt.closeFinally(response, th);
            throw th;
        }
        CloseableKt.closeFinally(response, null);
        if (!successful || body == null) {
            return null;
        }
        JSONArray videos = new JSONObject(body).optJSONArray("results");
        if (videos == null || videos.length() == 0) {
            return null;
        }
        IntRange indices = RangesKt.until(0, videos.length());
        ArrayList all = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(indices, 10));
        Iterator iterator = indices.iterator();
        while (iterator.hasNext()) {
            all.add(videos.getJSONObject(((IntIterator) iterator).nextInt()));
        }
        ArrayList youtube = new ArrayList<>();
        for (Object video : all) {
            // The site and type checks ignore case, so "youtube" or "TRAILER" also pass.
            if (StringsKt.equals(((JSONObject) video).optString("site"), "YouTube", true)) {
                youtube.add(video);
            }
        }
        // Only trailers and teasers are kept.
        ArrayList trailers = new ArrayList<>();
        for (Object video : youtube) {
            String videoType = ((JSONObject) video).optString("type");
            if (!StringsKt.equals(videoType, "Trailer", true) && !StringsKt.equals(videoType, "Teaser", true)) {
                continue;
            }
            trailers.add(video);
        }
        if (trailers.isEmpty()) {
            return null;
        }
        // The best candidate after sorting by the three selectors wins.
        String key = ((JSONObject) CollectionsKt.first(CollectionsKt.sortedWith(trailers, ComparisonsKt.compareBy(new IndexedSelector(25), new IndexedSelector(26), new IndexedSelector(27))))).optString("key");
        Intrinsics.checkNotNull(key);
        // A missing key makes optString return an empty string, so the result is null rather than
        // a link with no video id.
        if (StringsKt.isBlank(key)) {
            return null;
        }
        return "https://www.youtube.com/watch?v=" + key;
    }

    /**
     * Strips bracketed text, a parenthesised year from 1900 to 2099, common quality and language
     * tags matched as whole words in any case, and runs of |, _ or ·. It then collapses spaces and
     * trims spaces, dashes, colons and periods from both ends. For example, "Dune [4K] (2021) |
     * Lat" becomes "Dune".
     */
    public static String cleanTitle(String rawTitle) {
        Pattern brackets = Pattern.compile("\\[[^\\]]*\\]");
        String withoutBrackets = brackets.matcher(rawTitle).replaceAll(" ");
        Pattern year = Pattern.compile("\\((19|20)\\d{2}\\)");

        String withoutYear = year.matcher(withoutBrackets).replaceAll(" ");

        Pattern tags = Pattern.compile("(?i)\\b(4k|uhd|hd|fhd|sd|lat|latino|dual|sub|castellano|esp|vose|hdr|dolby|vision)\\b");
        Matcher matcher = tags.matcher(withoutYear);
        String withoutTags = matcher.replaceAll(" ");
        Pattern sep = Pattern.compile("[|_·]+");
        Matcher matcher2 = sep.matcher(withoutTags);
        String withoutSeparators = matcher2.replaceAll(" ");
        // Each removal leaves a space so neighbouring words stay apart, and this step merges those
        // extra spaces.
        Pattern spaces = Pattern.compile("\\s{2,}");
        Matcher matcher3 = spaces.matcher(withoutSeparators);
        String collapsed = matcher3.replaceAll(" ");
        return StringsKt.trim(collapsed, ' ', '-', ':', '.');
    }
}
