/*
 * A suspend block that passes the captured episode, number, label and source to the application's
 * `episodeHandler` and returns its `Result`.
 */
package unnamed

import com.velvavex.smarters.VelvaVexApp
import com.velvavex.smarters.data.model.Episode

class EpisodeFetchCoroutine(
    private val episode: Episode,
    private val num: Int?,
    private val label: String,
    private val source: String?,
) : suspend () -> Result<Any?> {

    override suspend fun invoke(): Result<Any?> {
        val app = VelvaVexApp.instance
        val value: EpisodeHandler = app.episodeHandler
        return value.handle(episode, num, label, source)
    }
}
