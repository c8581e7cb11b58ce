/*
 * Holds the small callback objects the dashboard and series routes hand to composables, each
 * capturing what it needs and choosing its behaviour by an int selector. ActionCallback casts its
 * two untyped captures by id, PlaybackActionHandler reads saved progress from the screen state
 * before asking the view model to play, and SeriesViewModelAction maps its kind to close or
 * reload.
 */
package unnamed

import android.app.Activity
import android.content.Context
import android.widget.Toast
import androidx.compose.runtime.MutableLongState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import com.velvavex.smarters.data.model.Episode
import com.velvavex.smarters.data.model.XtreamSeries
import com.velvavex.smarters.ui.series.SeriesViewModel

/**
 * Callbacks of the main routes by id: 2 the dashboard's back (a second back within 2 s closes the
 * app, the first one says so), 5 the series detail's favourite toggle.
 */
class ActionCallback(private val first: Any, private val second: Any, private val id: Int) : () -> Unit {
    override fun invoke() {
        // Any id other than 2 takes the favourite branch, so first and second must then be a
        // SeriesViewModel and an XtreamSeries or the casts throw.
        when (id) {
            2 -> {
                val context = first as Context
                val lastPress = second as MutableLongState
                val now = System.currentTimeMillis()
                // With the last press stored at 10 000 ms, a press at 11 500 (1 500 ms later)
                // finishes the activity, while one at 12 500 stores the new time and shows the
                // toast; a context that is not an Activity closes nothing.
                if (now - lastPress.longValue < 2000L) {
                    (context as? Activity)?.finish()
                } else {
                    lastPress.longValue = now
                    Toast.makeText(context, "Presiona atrás de nuevo para salir", Toast.LENGTH_SHORT).show()
                }
            }
            else -> (first as SeriesViewModel).toggleFavorite(second as XtreamSeries)
        }
    }
}

/** Episode click of the series detail (kind 1): plays it from its saved position. */
class PlaybackActionHandler(
    private val viewModel: SeriesViewModel,
    private val play: DetailActions,
    private val series: XtreamSeries,
    private val state: State<*>,
    private val selected: MutableState<Any?>,
    private val kind: Int,
) : (Episode) -> Unit {
    override fun invoke(episode: Episode) {
        // The episode is marked selected before playback starts, so the screen shows it as chosen
        // even if playback fails.
        selected.value = episode
        // An episode with no saved progress starts at position 0.
        val position = (state.value as SeriesUiState).episodeProgress[episode.id]?.positionMs ?: 0L
        viewModel.playEpisode(series, episode, position, play)
    }
}

/** Series screen actions by kind: 1 closes the open series, 2 reloads the lists (retry). */
class SeriesViewModelAction(private val viewModel: SeriesViewModel, private val kind: Int) : () -> Unit {
    override fun invoke() {
        // Any kind other than 1 reloads the lists.
        if (kind == 1) viewModel.closeSeries() else viewModel.resetAndLoad()
    }
}
