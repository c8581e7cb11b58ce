/*
 * Loops forever: it waits on the host's update signal, then, while a listener is set, waits one
 * frame and ticks the listener it reads again after that frame.
 */
package unnamed

import androidx.compose.runtime.withFrameMillis

suspend fun frameLoopTask(host: FrameTickHost) {
    host.updateSignal?.await()
    while (true) {
        if (host.frameListener != null) {
            // Wait for the next frame before ticking the listener
            withFrameMillis { }
            val listener = host.frameListener
            if (listener != null) {
                (listener as FrameTicker).tick()
            }
        }
        host.updateSignal?.await()
    }
}
