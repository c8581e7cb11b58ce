package unnamed

import com.velvavex.smarters.update.UpdateInfo

/** Outcome of one update check (UpdateCheckCoroutine). */
sealed class UpdateResult {
    /** The feed offers a newer version than the installed one. */
    data class Available(@JvmField val info: UpdateInfo) : UpdateResult()

    /** The feed's version is not newer. */
    object UpToDate : UpdateResult()

    /** The check failed; the message is shown under "Buscar actualizaciones". */
    data class Error(@JvmField val message: String) : UpdateResult()
}
