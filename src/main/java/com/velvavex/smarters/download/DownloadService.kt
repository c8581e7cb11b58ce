package com.velvavex.smarters.download

import android.Manifest
import android.app.Notification
import android.app.NotificationManager
import android.app.PendingIntent
import android.app.Service
import android.content.Intent
import android.content.pm.PackageManager
import android.os.IBinder
import android.os.PowerManager
import android.util.Base64
import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat
import androidx.core.content.ContextCompat
import com.velvavex.smarters.VelvaVexApp
import com.velvavex.smarters.data.local.AppDatabase
import com.velvavex.smarters.data.local.DownloadDao
import com.velvavex.smarters.data.local.DownloadEntity
import com.velvavex.smarters.ui.main.MainActivity
import java.io.File
import java.io.RandomAccessFile
import java.util.concurrent.atomic.AtomicReference
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import unnamed.CryptoCodecs
import unnamed.DeviceCompatApis
import unnamed.DownloadServiceCoroutine
import okhttp3.OkHttpClient as HttpClient
import unnamed.NotificationChannels
import unnamed.OfflineDownloadManager
import okhttp3.Request.Builder as RequestBuilder
import okhttp3.Response

/**
 * Servicio en primer plano que descarga los videos de la cola y los guarda
 * cifrados.
 */
class DownloadService : Service() {

    /**
     * With SupervisorJob, a failing status update does not cancel the queue coroutine. onDestroy
     * cancels them all.
     */
    private val job = SupervisorJob()
    private val scope = CoroutineScope(Dispatchers.IO + job)

    private val client: HttpClient by lazy { HttpClient() }
    private val storage: OfflineDownloadManager by lazy { OfflineDownloadManager(this) }
    private val dao: DownloadDao by lazy { VelvaVexApp.instance.database.downloadDao() }

    // Descarga en curso, leida al construir la notificacion.
    @Volatile private var currentId: String? = null
    @Volatile private var currentTitle: String = ""
    // Progreso en memoria para la notificacion.
    @Volatile private var downloadedBytes = 0L
    @Volatile private var totalBytes = 0L
    @Volatile private var paused = false
    private var starting = false
    private var wakeLock: PowerManager.WakeLock? = null

    override fun onCreate() {
        super.onCreate()
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O) {
            val nm = getSystemService(NOTIFICATION_SERVICE) as NotificationManager
            // Canal de progreso y canal de "descarga lista".
            NotificationChannels.prepareChannel()
            val progressChannel = NotificationChannels.createProgressChannel()
            NotificationChannels.setupProgressChannel(progressChannel)
            NotificationChannels.adjustProgressChannel(progressChannel)
            NotificationChannels.finishProgressChannel(progressChannel)
            nm.createNotificationChannel(progressChannel)
            NotificationChannels.prepareChannel()
            val doneChannel = NotificationChannels.createDoneChannel()
            NotificationChannels.setupDoneChannel(doneChannel)
            nm.createNotificationChannel(doneChannel)
        }
    }

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        // Debe llamarse apenas se inicia el servicio por startForegroundService,
        // incluso antes de manejar la accion.
        startForeground(NOTIF_ID, buildNotification())

        when (intent?.action) {
            ACTION_PAUSE -> {
                val id = intent?.getStringExtra(EXTRA_DOWNLOAD_ID) ?: currentId
                // The flag only updates the notification right away. The loop stops when
                // shouldStop reads PAUSED from the database.
                if (id != null) { paused = true; scope.launch { dao.setStatus(id, "PAUSED", null) } }
            }
            ACTION_CANCEL -> {
                val id = intent?.getStringExtra(EXTRA_DOWNLOAD_ID) ?: currentId
                if (id != null) {
                    scope.launch {
                        // The id is consumed once by shouldStop on the next chunk of that
                        // download.
                        pendingSkipId.set(id)
                        dao.setStatus(id, "CANCELED", null)
                    }
                }
            }
            ACTION_RESUME -> {
                // Unlike pause and cancel, resume does not fall back to currentId. Without an id
                // it only clears the flag. The status is written before startWork below, so an
                // idle queue finds the row when it starts.
                val id = intent?.getStringExtra(EXTRA_DOWNLOAD_ID)
                paused = false
                runBlocking { id?.let { dao.setStatus(it, "DOWNLOADING", null) } }
            }
        }

        // Every action, even pause or cancel, ends here. If the queue is idle, this starts it
        // again.
        startWork()
        return START_STICKY
    }

    private fun startWork() {
        // Only one queue loop runs at a time. Later start commands only change state that the
        // running loop reads.
        if (starting) return
        starting = true
        // Mantiene la CPU despierta durante la descarga.
        try {
            if (wakeLock?.isHeld != true) {
                val pm = getSystemService(POWER_SERVICE) as PowerManager
                wakeLock = pm.newWakeLock(PowerManager.PARTIAL_WAKE_LOCK, "VelvaVex::Download").apply {
                    // Without reference counting, one release frees the lock no matter how many
                    // acquires happened. The timeout releases it on its own after 3 hours.
                    setReferenceCounted(false)
                    acquire(3 * 60 * 60 * 1000L) // tope de seguridad de 3 horas
                }
            }
        } catch (e: Throwable) { /* el wake lock es opcional */ }
        // Envolver la cola completa: si la base de datos, el cifrado o la red
        // lanzan una excepcion inesperada, el servicio debe liberarse.
        scope.launch(block = DownloadServiceCoroutine(this))
    }

    private fun contentIntent(): PendingIntent? = try {
        val flags = PendingIntent.FLAG_UPDATE_CURRENT or
            (if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.M) PendingIntent.FLAG_IMMUTABLE else 0)
        PendingIntent.getActivity(
            this, 0,
            Intent(this, MainActivity::class.java).setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP or Intent.FLAG_ACTIVITY_CLEAR_TOP),
            flags
        )
    } catch (e: Throwable) { null }

    private fun buildNotification(): Notification {
        // The volatile fields are copied once, so the text, progress and actions all come from the
        // same values.
        val id = currentId
        val done = downloadedBytes
        val total = totalBytes
        val title = currentTitle.ifBlank { "Preparando descarga" }

        return NotificationCompat.Builder(this, CHANNEL_ID).apply {
            setSmallIcon(android.R.drawable.stat_sys_download)
            setContentTitle(if (paused) "Descarga en pausa" else "Descargando")
            setContentText(title)
            setOngoing(true)
            setOnlyAlertOnce(true)
            setPriority(NotificationCompat.PRIORITY_LOW)
            setContentIntent(contentIntent())

            if (total > 0) {
                // Example: 250 MB of 1000 MB gives 25. The coercion keeps the value within 0 to
                // 100 even if more bytes arrive than expected.
                val pct = ((done.toDouble() / total) * 100).toInt().coerceIn(0, 100)
                setProgress(100, pct, false)
                setSubText("$pct%  ·  ${formatBytes(done)} / ${formatBytes(total)}")
            } else {
                // An unknown total shows an indeterminate bar.
                setProgress(0, 0, true)
            }

            // Controles de pausa, reanudar y cancelar en el panel
            if (id != null) {
                if (paused) {
                    // Separate request codes keep the three PendingIntents apart.
                    // FLAG_UPDATE_CURRENT replaces the download id extra on an existing one.
                    actionIntent(ACTION_RESUME, 1, id)?.let { pi ->
                        addAction(android.R.drawable.ic_media_play, "Reanudar", pi)
                    }
                } else {
                    actionIntent(ACTION_PAUSE, 2, id)?.let { pi ->
                        addAction(android.R.drawable.ic_media_pause, "Pausar", pi)
                    }
                }
                actionIntent(ACTION_CANCEL, 3, id)?.let { pi ->
                    addAction(android.R.drawable.ic_menu_close_clear_cancel, "Cancelar", pi)
                }
            }
        }.build()
    }

    /** PendingIntent para las acciones de la notificacion. */
    private fun actionIntent(action: String, requestCode: Int, downloadId: String?): PendingIntent? = try {
        val flags = PendingIntent.FLAG_UPDATE_CURRENT or
            (if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.M) PendingIntent.FLAG_IMMUTABLE else 0)
        val intent = Intent(this, DownloadService::class.java)
            .setAction(action)
        if (downloadId != null) intent.putExtra(EXTRA_DOWNLOAD_ID, downloadId)
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O)
            // On O and later, the action restarts the service in the foreground. This is allowed
            // because onStartCommand calls startForeground immediately.
            PendingIntent.getForegroundService(this, requestCode, intent, flags)
        else
            PendingIntent.getService(this, requestCode, intent, flags)
    } catch (e: Throwable) { null }

    private fun showProgressNotification() {
        try {
            // POST_NOTIFICATIONS is a runtime permission only from API 33.
            if (android.os.Build.VERSION.SDK_INT < android.os.Build.VERSION_CODES.TIRAMISU ||
                ContextCompat.checkSelfPermission(this, Manifest.permission.POST_NOTIFICATIONS) ==
                PackageManager.PERMISSION_GRANTED
            ) {
                NotificationManagerCompat.from(this).notify(NOTIF_ID, buildNotification())
            }
        } catch (e: Throwable) {
            // Notificacion opcional: jamas debe tumbar la descarga.
        }
    }

    private fun showDoneNotification(title: String) {
        try {
            if (android.os.Build.VERSION.SDK_INT < android.os.Build.VERSION_CODES.TIRAMISU ||
                ContextCompat.checkSelfPermission(this, Manifest.permission.POST_NOTIFICATIONS) ==
                PackageManager.PERMISSION_GRANTED
            ) {
                val notification = NotificationCompat.Builder(this, DONE_CHANNEL_ID).apply {
                    setSmallIcon(android.R.drawable.stat_sys_download_done)
                    setContentTitle("Descarga lista")
                    setContentText(title)
                    setAutoCancel(true)
                    setPriority(NotificationCompat.PRIORITY_DEFAULT)
                    setContentIntent(contentIntent())
                }.build()
                // The id falls between NOTIF_ID and NOTIF_ID + 255. A second file with the same
                // title replaces the earlier done notice.
                NotificationManagerCompat.from(this).notify(NOTIF_ID + (title.hashCode() and 0xff), notification)
            }
        } catch (e: Throwable) {
            // Notificación opcional: jamás tumba la descarga.
        }
    }

    suspend fun download(entity: DownloadEntity) {
        val file = File(storage.offlineDir, entity.fileName)
        val iv = Base64.decode(entity.ivBase64, Base64.NO_WRAP)

        // Si el progreso guardado no coincide con el tamaño real del archivo,
        // manda el archivo: el cifrador debe arrancar en esa posicion.
        var position = if (file.exists()) file.length() else 0L
        // The database progress is realigned to the real file size before the Range header is
        // built.
        if (position != entity.downloadedBytes) {
            dao.setProgress(entity.id, position, entity.totalBytes)
        }

        val request = RequestBuilder()
            .url(entity.sourceUrl)
            .header(
                "User-Agent",
                "Mozilla/5.0 (Linux; Android 10; SM-G975F) " +
                    "AppleWebKit/537.36 (KHTML, like Gecko) " +
                    "Chrome/120.0.0.0 Mobile Safari/537.36"
            )
            .header("Accept", "*/*")
            .header("Accept-Encoding", "identity")
            .also { if (position > 0) it.header("Range", "bytes=$position-") }

        var response: Response? = null
        try {
            response = client.newCall(request.build()).execute()

            // Si se pidió con Range y el servidor responde 200 (en vez de 206),
            // no se respeta la posición: se reinicia todo desde cero. Así se
            // evita mezclar el archivo viejo con la respuesta completa.
            if (position > 0 && response.code == 200) {
                android.util.Log.w("AlfaDownload", "Servidor sin soporte Range, reiniciando ${entity.id}")
                runCatching { file.delete() }
                dao.setProgress(entity.id, 0L, 0L)
                position = 0L
            }

            if (!response.isSuccessful) {
                markFailed(entity, "El servidor respondio ${response.code}")
                return
            }
            // Una respuesta de texto, JSON o HTML no es el video: se descarta.
            val contentType = response.header("Content-Type")?.lowercase().orEmpty()
            // This check runs before anything is written, so an error page never reaches the file.
            if (contentType.contains("text/") || contentType.contains("json") || contentType.contains("html")) {
                android.util.Log.w("AlfaDownload", "Content-Type inesperado: $contentType")
                markFailed(entity, "El servidor no envio video (respondio $contentType). Revisa tu cuenta o intenta mas tarde.")
                runCatching { file.delete() }
                return
            }
            val body = response.body ?: run {
                markFailed(entity, "Respuesta vacia del servidor")
                return
            }
            val contentLength = body.contentLength()
            // A Range response reports only the remaining length. Example: position is 40 MB and
            // the content length is 60 MB, so total is 100 MB. When no length is sent, the stored
            // total is kept.
            val total = if (contentLength > 0) contentLength + position else entity.totalBytes
            if (total > 0) dao.setProgress(entity.id, position, total)

            // Se exige el espacio que falta por descargar mas un margen de 300 MB.
            val freeSpace = storage.getFreeSpaceBytes()
            // Example: total is 1000 MB and position is 400 MB, so at least 900 MB must be free.
            // An unknown total skips this check.
            if (total > 0 && freeSpace < (total - position) + (300L * 1024 * 1024)) {
                markFailed(entity, "No hay espacio suficiente en el telefono")
                return
            }

            // The cipher offset and the seek below must both equal position. If they differ, the
            // resumed bytes are encrypted for a different offset than the one they are written at.
            val cipher = CryptoCodecs.createCtrCipher(applicationContext, iv, position)
            val writer = RandomAccessFile(file, "rw")
            writer.seek(position)
            val buffer = ByteArray(64 * 1024)
            val out = ByteArray(buffer.size + 32)

            // En descargas nuevas se guardan los primeros bytes para validar
            // despues que sean de un video y no un HTML de error.
            var head: ByteArray? = if (position == 0L) null else ByteArray(0)

            var lastSave = 0L
            var lastNotify = 0L
            var received = position
            var read: Int
            var stopped = false

            // Both use blocks close the stream and the file even when the cipher check throws.
            body.byteStream().use { input ->
                writer.use {
                    while (true) {
                        // This is checked once per 64 KB chunk, before each read, so a stop waits
                        // at most one blocking read.
                        if (shouldStop(entity.id)) {
                            dao.setProgress(entity.id, received, total)
                            stopped = true
                            break
                        }
                        read = input.read(buffer)
                        if (read <= 0) break
                        // At most 16 bytes are kept, from the first read only. If that first read
                        // returns fewer than 8 bytes, the header check is skipped.
                        if (head == null) head = buffer.copyOfRange(0, minOf(read, 16))

                        val outSize = cipher.update(buffer, 0, read, out, 0)
                        // Each output byte has to match an input byte. If they did not, received
                        // would drift from the file length, and the next resume reads its start
                        // position from that file length.
                        if (outSize != read) {
                            android.util.Log.e("AlfaCrypto", "El cifrador devolvió $outSize bytes para $read de entrada. Proveedor: ${cipher.provider?.name}")
                            throw IllegalStateException("El cifrado de este dispositivo no es compatible con las descargas offline")
                        }
                        writer.write(out, 0, outSize)

                        received += read
                        downloadedBytes = received
                        totalBytes = total

                        val now = System.currentTimeMillis()
                        // Database writes and notification updates are each limited to about one
                        // per 900 ms, not one per chunk.
                        if (now - lastSave > 900) {
                            lastSave = now
                            dao.setProgress(entity.id, received, total)
                        }
                        if (now - lastNotify > 900) {
                            lastNotify = now
                            showProgressNotification()
                        }
                    }
                }
            }

            // Una descarga detenida ya guardo su progreso dentro del bucle.
            if (!stopped) {
                // Antes de dar la descarga por buena, se exige que la cabecera
                // sea de un video; si no, se descarta el archivo.
                val header = head
                if (header != null && header.size >= 8 && !isVideoHeader(header)) {
                    android.util.Log.w("AlfaDownload", "Cabecera inesperada: " + header.joinToString(" ") { "%02x".format(it) })
                    markFailed(entity, "El archivo descargado no es un video valido. Intentalo de nuevo.")
                    runCatching { file.delete() }
                    return
                }

                // Progress is saved before failing, so a retry resumes from the bytes already on
                // disk.
                if (total > 0 && received < total) {
                    dao.setProgress(entity.id, received, total)
                    markFailed(entity, "Descarga incompleta, reintenta cuando tengas mejor senal")
                    return
                }
                dao.markCompleted(entity.id, received)
                showDoneNotification(entity.title)
            }
        } catch (t: Throwable) {
            // Cualquier error marca la descarga como fallida, salvo si fue pausada.
            android.util.Log.w("AlfaDownload", "Error en ${entity.id}: ${t.message}")
            // A pause can end the transfer with an exception. The status is read back so that a
            // PAUSED row is not overwritten with FAILED.
            if (dao.getById(entity.id)?.status != "PAUSED") markFailed(entity, t.message ?: "Error de red")
        } finally {
            try {
                // The response is closed on every path, including the early returns.
                response?.close()
            } catch (e: Throwable) { }
        }
    }

    private suspend fun markFailed(entity: DownloadEntity, error: String) {
        dao.setStatus(entity.id, "FAILED", error)
    }

    /**
     * ¿Hay que detener la descarga? Lee el estado actual en base de datos, así
     * que refleja las pausas pedidas desde cualquier parte de la app.
     */
    private suspend fun shouldStop(id: String): Boolean {
        // The order matters. The global skip flag comes first, then the one-shot cancel id, which
        // is cleared once matched, then the stored status.
        if (skipCurrent.get()) return true
        if (id == pendingSkipId.get()) {
            pendingSkipId.set(null)
            return true
        }
        val current = dao.getById(id)?.status
        if (current == "PAUSED") {
            paused = true
            showProgressNotification()
            return true
        }
        // A missing row stops the download the same way a pause does, without marking it failed.
        return current == null // borrada de la lista
    }

    override fun onDestroy() {
        releaseWakeLock()
        job.cancel()
        super.onDestroy()
    }

    override fun onBind(intent: Intent?): IBinder? = null

    private fun releaseWakeLock() {
        try {
            wakeLock?.takeIf { it.isHeld }?.release()
        } catch (e: Throwable) { /* ya liberado */ }
        wakeLock = null
    }

    private fun stopForegroundCompat() {
        try {
            if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.N) {
                DeviceCompatApis.removeForeground(this)
            } else {
                @Suppress("DEPRECATION")
                stopForeground(true)
            }
        } catch (e: Throwable) {
            // Un fallo al salir del primer plano no debe tumbar el servicio.
        }
    }

    companion object {
        private const val NOTIF_ID = 4771
        /** Canal de la notificacion de progreso. */
        private const val CHANNEL_ID = "alfa_downloads"
        /** Canal del aviso de descarga lista. */
        private const val DONE_CHANNEL_ID = "alfa_downloads_done"

        /* Acciones de la notificación. */
        const val ACTION_PAUSE   = "com.velvavex.smarters.DOWNLOAD_PAUSE"
        const val ACTION_RESUME  = "com.velvavex.smarters.DOWNLOAD_RESUME"
        const val ACTION_CANCEL  = "com.velvavex.smarters.DOWNLOAD_CANCEL"
        /* Start and remove have no branch in onStartCommand: both only (re)start the queue. A removed
         * row stops its transfer through shouldStop. */
        const val ACTION_START   = "com.velvavex.smarters.DOWNLOAD_START"
        const val ACTION_REMOVE  = "com.velvavex.smarters.DOWNLOAD_REMOVE"
        const val EXTRA_DOWNLOAD_ID = "download_id"
        /**
         * These companion values are shared by every service instance in the process, and
         * skipCurrent() can set them without a reference to the service.
         */
        val skipCurrent: AtomicReference<Boolean> = AtomicReference(false)
        val pendingSkipId: AtomicReference<String?> = AtomicReference(null)
        /** Runs the queue of [service] until no pending download is left, then releases the service. */
        suspend fun processQueue(service: DownloadService) = with(service) {
            try {
                // Limpiar señal de skip residual antes de arrancar
                skipCurrent.set(false)
                var item = dao.nextPending()
                while (item != null) {
                    dao.setStatus(item.id, "DOWNLOADING", null)
                    // The row is read again after the status change to get its stored progress. A
                    // row deleted in between is skipped.
                    val entity = dao.getById(item.id)
                    if (entity != null) {
                        currentId = entity.id
                        currentTitle = entity.title
                        paused = false
                        downloadedBytes = entity.downloadedBytes
                        totalBytes = entity.totalBytes
                        showProgressNotification()
                        download(entity)
                    }
                    // The skip flag is cleared after every item, so a skip request only affects
                    // the file in progress.
                    skipCurrent.set(false)
                    item = dao.nextPending()
                }
            } catch (t: Throwable) {
                android.util.Log.e("AlfaDownload", "Cola detenida: ${t.message}", t)
            } finally {
                currentId = null
                // This flag is reset when the loop ends, so a later start command can start a new
                // queue.
                starting = false
                releaseWakeLock()
                stopForegroundCompat()
                stopSelf()
            }
        }
        /** Pide cancelar el archivo que se esta descargando y pasar al siguiente de la cola. */
        fun skipCurrent() { skipCurrent.set(true) }

        /**
         * Example: 5 242 880 gives "5 MB" and 1 610 612 736 gives "1.5 GB".
         */
        private fun formatBytes(bytes: Long): String = when {
            bytes >= 1024L * 1024 * 1024 -> "%.1f GB".format(bytes / (1024.0 * 1024 * 1024))
            bytes >= 1024L * 1024 -> "%.0f MB".format(bytes / (1024.0 * 1024))
            bytes >= 1024 -> "%.0f KB".format(bytes / 1024.0)
            else -> "$bytes B"
        }

        /**
         * Comprueba si los primeros bytes corresponden a un contenedor de
         * video conocido.
         */
        fun isVideoHeader(head: ByteArray): Boolean {
            if (head.size >= 8 &&
                head[4] == 'f'.code.toByte() && head[5] == 't'.code.toByte() &&
                head[6] == 'y'.code.toByte() && head[7] == 'p'.code.toByte()
            ) return true // MP4/MOV: ftyp en el offset 4

            if (head.size >= 4 &&
                head[0] == 0x1A.toByte() && head[1] == 0x45.toByte() &&
                head[2] == 0xDF.toByte() && head[3] == 0xA3.toByte()
            ) return true // MKV/WebM: cabecera EBML

            if (head.isNotEmpty() && head[0] == 0x47.toByte()) return true // MPEG-TS potencial

            if (head.size >= 4 &&
                head[0] == 'R'.code.toByte() && head[1] == 'I'.code.toByte() &&
                head[2] == 'F'.code.toByte() && head[3] == 'F'.code.toByte()
            ) return true // RIFF (AVI)

            return false
        }
    }
}
