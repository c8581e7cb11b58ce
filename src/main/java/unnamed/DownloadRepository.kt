package unnamed

import com.velvavex.smarters.data.local.DownloadDao
import java.io.File

/** Where the files of finished downloads are. */
class DownloadRepository(private val dao: DownloadDao, private val directory: File) {
    suspend fun getLocalFilePath(downloadId: String): String? =
        dao.getById(downloadId)?.let { File(directory, it.fileName).path }
}
