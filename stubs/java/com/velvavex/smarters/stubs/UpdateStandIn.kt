// Stand-in for the update feed (code: https://updates.example/app/update.json, UpdateCheckCoroutine / UpdateInfo)
// and the APK it points to, from the "update" part of stubs/data.json:
//   <base>/updates/app/update.json  -> {versionCode, versionName, changelog, apkUrl, minVersionCode, forceUpdate}
//   <base>/updates/app/<apk>        -> a small zip file (the APK), with Range; any other name 404.
package com.velvavex.smarters.stubs

import java.io.ByteArrayOutputStream
import java.util.zip.ZipEntry
import java.util.zip.ZipOutputStream
import kotlinx.serialization.json.JsonObject

internal class UpdateStandIn(data: JsonObject, private val server: StandInServer) {
    private val update = data.obj("update")
    private val apk = update.str("apk") ?: "app.apk"

    fun feed(): Reply = Reply.json(jo(
        "versionCode" to update.int("versionCode"), "versionName" to update.str("versionName"), "changelog" to update.str("changelog"),
        "apkUrl" to "${server.baseUrl}/updates/app/$apk", "minVersionCode" to update.int("minVersionCode"),
        "forceUpdate" to (update.str("forceUpdate") == "true"),
    ))

    /** Built once, with a fixed entry time, so every request (and every range of it) reads the same bytes. */
    private val apkBytes = ByteArrayOutputStream().also { bytes ->
        ZipOutputStream(bytes).use {
            // The archive holds one text entry and no AndroidManifest.xml or signature, so unlike
            // a real APK it is only a zip that Android's package installer would refuse.
            it.putNextEntry(ZipEntry("stand-in.txt").apply { time = 1704067200000L })
            it.write("Stand-in APK, version ${update.str("versionName")} (${update.int("versionCode")})\n".toByteArray())
            it.closeEntry()
        }
    }.toByteArray()

    fun apk(name: String, range: String?): Reply =
        if (name != apk) Reply.text(404, "Not Found") else Reply.bytes(apkBytes, "application/vnd.android.package-archive", range)
}
