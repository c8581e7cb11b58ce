/*
 * Decides whether the caller runs in the app's main process by resolving the current process name
 * and comparing it with the process name in the application info. On P and later it asks the
 * platform directly. Earlier versions try a reflective lookup first, then the list of running app
 * processes.
 */
package unnamed

import android.app.ActivityManager
import android.app.Application
import android.content.Context
import android.os.Build
import android.os.Process

object ProcessUtils {
    private val TAG = WorkLogger.tagFor("ProcessUtils")

    fun isMainProcess(context: Context): Boolean {
        val processName = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            Application.getProcessName()
        } else run legacy@{
            // Any failure, including a null result hitting !!, is caught and falls through to the
            // pid match below.
            try {
                val activityThread = Class.forName(
                    "android.app.ActivityThread",
                    false,
                    ProcessUtils::class.java.classLoader
                )
                val method = activityThread.getDeclaredMethod("currentProcessName")
                method.isAccessible = true
                val currentName = method.invoke(null)!!
                if (currentName is String) return@legacy currentName
            } catch (e: Throwable) {
                WorkLogger.getInstance()
            }
            // Fall back to matching this pid among the running app processes
            val myPid = Process.myPid()
            (context.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager)
                .runningAppProcesses
                ?.firstOrNull { it.pid == myPid }?.processName
        }
        return processName == context.applicationInfo.processName
    }
}
