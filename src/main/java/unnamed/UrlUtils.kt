package unnamed

/** The panel API URL of a profile host. */
object UrlUtils {
    /** "<base URL of the host>/player_api.php", e.g. "iptv.example:2082" gives "http://iptv.example:2082/player_api.php". */
    fun normalizeHost(host: String): String = XtreamClient.baseUrl(host) + "/player_api.php"
}
