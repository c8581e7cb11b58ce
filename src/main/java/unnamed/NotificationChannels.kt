/*
 * Builds the download notification channels in steps: a create call, then setup, adjust and finish
 * calls that each change one property of the channel passed in. Registering the channels with
 * NotificationManager is up to the caller. The steps must run before registration, because the app
 * can no longer change a channel's sound or importance once it is registered.
 */
package unnamed

import android.app.NotificationChannel
import android.app.NotificationManager
import androidx.annotation.RequiresApi

/**
 * Builds the two channels of DownloadService (API 26+). The ids are the ones its notifications
 * use: "alfa_downloads" for progress, "alfa_downloads_done" for the finished notice.
 */
@RequiresApi(26)
object NotificationChannels {

    /** Nothing to set up before a channel is built. */
    fun prepareChannel() {}

    /**
     * IMPORTANCE_LOW shows progress without sound or heads-up display.
     */
    fun createProgressChannel(): NotificationChannel =
        NotificationChannel("alfa_downloads", "Descargas", NotificationManager.IMPORTANCE_LOW)

    fun setupProgressChannel(channel: NotificationChannel) {
        channel.description = "Progreso de las descargas offline"
    }

    fun adjustProgressChannel(channel: NotificationChannel) {
        // Progress notifications put no badge on the launcher icon.
        channel.setShowBadge(false)
    }

    /** The progress channel stays silent: it is updated about once a second. */
    fun finishProgressChannel(channel: NotificationChannel) {
        channel.setSound(null, null)
    }

    /**
     * IMPORTANCE_DEFAULT lets the finished-download notice make a sound.
     */
    fun createDoneChannel(): NotificationChannel =
        NotificationChannel("alfa_downloads_done", "Descargas completadas", NotificationManager.IMPORTANCE_DEFAULT)

    fun setupDoneChannel(channel: NotificationChannel) {
        channel.description = "Aviso cuando una descarga termina"
    }
}
