/*
 * Hands the player and multi-screen UI its Material icons through small holder objects and
 * top-level getters, so no vector is built here. Each accessor returns a ready icon from
 * Icons.Filled, or from Icons.AutoMirrored for the back arrow. Several names lead to the same
 * icon: AudioIcon and AudioTrackIcon both give Audiotrack, VolumeIcon and audioIcon give VolumeUp,
 * and CheckIcon.clear, AppIcons.close and removeIcon all give Close.
 */
package unnamed

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material.icons.filled.AspectRatio
import androidx.compose.material.icons.filled.Audiotrack
import androidx.compose.material.icons.filled.Check
import androidx.compose.material.icons.filled.Close
import androidx.compose.material.icons.filled.ClosedCaption
import androidx.compose.material.icons.filled.Delete
import androidx.compose.material.icons.filled.ErrorOutline
import androidx.compose.material.icons.filled.FastForward
import androidx.compose.material.icons.filled.FastRewind
import androidx.compose.material.icons.filled.GridView
import androidx.compose.material.icons.filled.History
import androidx.compose.material.icons.filled.List
import androidx.compose.material.icons.filled.LiveTv
import androidx.compose.material.icons.filled.Pause
import androidx.compose.material.icons.filled.PictureInPicture
import androidx.compose.material.icons.filled.PlayArrow
import androidx.compose.material.icons.filled.Refresh
import androidx.compose.material.icons.filled.SkipNext
import androidx.compose.material.icons.filled.SkipPrevious
import androidx.compose.material.icons.filled.Subtitles
import androidx.compose.material.icons.filled.VolumeUp
import androidx.compose.material.icons.filled.Warning
import androidx.compose.ui.graphics.vector.ImageVector

// Icon holders of the player and multi-screen UI, read as `X.vector()` / `X.imageVector()` / values.
object ChannelsIcon { fun vector(): ImageVector = Icons.Filled.List }
/**
 * Both accessors return the same LiveTv icon.
 */
object EpgIcon {
    fun vector(): ImageVector = Icons.Filled.LiveTv
    fun imageVector(): ImageVector = Icons.Filled.LiveTv
}
object AudioIcon { fun vector(): ImageVector = Icons.Filled.Audiotrack }
object CaptionsIcon { fun vector(): ImageVector = Icons.Filled.ClosedCaption }
object AspectRatioIcon { fun vector(): ImageVector = Icons.Filled.AspectRatio }
object PipIcon { fun vector(): ImageVector = Icons.Filled.PictureInPicture }
object PreviousIcon { fun vector(): ImageVector = Icons.Filled.SkipPrevious }
object NextIcon { fun vector(): ImageVector = Icons.Filled.SkipNext }
object RewindIcon { fun vector(): ImageVector = Icons.Filled.FastRewind }
object ForwardIcon { fun vector(): ImageVector = Icons.Filled.FastForward }
object PauseIcon { fun vector(): ImageVector = Icons.Filled.Pause }
object PlayIcon { fun vector(): ImageVector = Icons.Filled.PlayArrow }
/** The header's leading play/pause toggle. */
object ImageVectors { fun playPause(): ImageVector = Icons.Filled.PlayArrow }
object VolumeIcon { fun imageVector(): ImageVector = Icons.Filled.VolumeUp }
object CheckIcon {
    fun imageVector(): ImageVector = Icons.Filled.Check
    fun clear(): ImageVector = Icons.Filled.Close
}
/**
 * remove gives the Delete bin, while the top-level removeIcon gives Close.
 */
object CheckIconVector { val remove: ImageVector get() = Icons.Filled.Delete }
/** Cache of the picker's hand-built back arrow. */
object ArrowBackIconHolder { @JvmField var vector: ImageVector? = null }
object AppIcons {
    val close: ImageVector get() = Icons.Filled.Close
    val warning: ImageVector get() = Icons.Filled.Warning
}
val RefreshIcon: ImageVector get() = Icons.Filled.Refresh
val ErrorIcon: ImageVector get() = Icons.Filled.ErrorOutline
val AudioTrackIcon: ImageVector get() = Icons.Filled.Audiotrack
val SubtitlesIcon: ImageVector get() = Icons.Filled.Subtitles
/**
 * rewindIcon is the History clock, not the FastRewind arrows of RewindIcon.
 */
val rewindIcon: ImageVector get() = Icons.Filled.History
/**
 * The auto-mirrored arrow flips to point right in right-to-left layouts.
 */
val backArrowIcon: ImageVector get() = Icons.AutoMirrored.Filled.ArrowBack
val multiScreenIcon: ImageVector get() = Icons.Filled.GridView
val audioIcon: ImageVector get() = Icons.Filled.VolumeUp
val removeIcon: ImageVector get() = Icons.Filled.Close
