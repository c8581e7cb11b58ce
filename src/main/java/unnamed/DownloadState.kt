/*
 * Models the update download as a closed set of states: progress, a failure message, or the
 * finished file, with Idle declared at top level as the fourth subtype.
 */
package unnamed

import java.io.File

/** State of the update APK download shown in the update dialog. */
sealed class DownloadState {
    /** percent 0-100; total 0 when the size is unknown. */
    data class DownloadingState(val percent: Int, val bytes: Long, val total: Long) : DownloadState()

    data class ErrorState(val message: String) : DownloadState()

    /** The APK is saved in [file], ready to install. */
    data class CompleteState(@JvmField val file: File) : DownloadState()
}

/** No download started (initial state, and after the dialog is dismissed). */
object Idle : DownloadState()
