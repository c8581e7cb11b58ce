/*
 * Checks the pieces that offline downloads depend on: the CTR cipher from CryptoCodecs when it is
 * opened mid-file, data-key storage when AndroidKeyStore is absent, and
 * DownloadService.isVideoHeader. All tests run under Robolectric with DownloadTestKit.app as the
 * context.
 */
package unnamed

import android.content.Context
import com.velvavex.smarters.download.DownloadService
import kotlin.random.Random
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import unnamed.DownloadTestKit.app

/** The rules the offline files rest on: the AES-CTR codec at any offset, the data key and its fallback, the video header check. */
@RunWith(RobolectricTestRunner::class)
class OfflineCipherTest {

    @Test
    fun ctrCipherOpenedAtAnOffsetContinuesTheSameStream() {
        // The IV's low bytes are 0xFF, so advancing the counter carries into the bytes before them.
        val iv = ByteArray(16) { if (it >= 14) 0xFF.toByte() else it.toByte() }
        // A fixed seed gives the same 5000 bytes on every run.
        val plain = Random(3).nextBytes(5000)
        val whole = CryptoCodecs.createCtrCipher(app, iv, 0).update(plain)
        // This rules out a cipher that returns its input unchanged.
        assertFalse(plain.contentEquals(whole))
        // CTR is symmetric: a second pass with the same IV and offset restores the plaintext.
        assertArrayEquals(plain, CryptoCodecs.createCtrCipher(app, iv, 0).update(whole))
        // 16 is a block boundary. 1000 (62 blocks plus 8 bytes) and 4097 (256 blocks plus 1 byte)
        // fall mid-block, so the codec must both advance the counter and skip into the block.
        for (offset in listOf(16, 1000, 4097)) {
            val part = CryptoCodecs.createCtrCipher(app, iv, offset.toLong()).update(plain, offset, plain.size - offset)
            assertArrayEquals("offset $offset", whole.copyOfRange(offset, whole.size), part)
        }
    }

    /** Without AndroidKeyStore (Robolectric) the data key is kept in the private preferences and found again. */
    @Test
    fun withoutTheKeyStoreTheDataKeyFallsBackToThePlainPreference() {
        // Resetting dataKeySpec and clearing the preferences makes the first call below create a
        // fresh key.
        CryptoCodecs.dataKeySpec = null
        val prefs = app.getSharedPreferences("alfa_offline_sec", Context.MODE_PRIVATE)
        prefs.edit().clear().commit()
        val first = CryptoCodecs.loadOrCreateDataKey(app)
        // Without a keystore only the plain entry gets a value; the wrapped entry stays empty.
        assertNotNull(prefs.getString("data_key_plain_v2", null))
        assertNull(prefs.getString("wrapped_data_key_v2", null))
        // A second call must return the same key bytes.
        assertArrayEquals(first.encoded, CryptoCodecs.loadOrCreateDataKey(app).encoded)
        assertTrue(CryptoCodecs.runSelfTest(app))
    }

    @Test
    fun onlyKnownVideoContainersPassTheHeaderCheck() {
        // Each signature is zero-padded to 16 bytes, so it is checked at the start of a full-size
        // header.
        fun head(vararg b: Int) = ByteArray(16).also { b.forEachIndexed { i, v -> it[i] = v.toByte() } }
        assertTrue(DownloadService.isVideoHeader(head(0, 0, 0, 0x18, 'f'.code, 't'.code, 'y'.code, 'p'.code)))
        assertTrue(DownloadService.isVideoHeader(head(0x1A, 0x45, 0xDF, 0xA3)))
        assertTrue(DownloadService.isVideoHeader(head(0x47)))
        assertTrue(DownloadService.isVideoHeader(head('R'.code, 'I'.code, 'F'.code, 'F'.code)))
        // Text answers, such as an HTML page or a JSON body, must be rejected.
        assertFalse(DownloadService.isVideoHeader("<!DOCTYPE html>".toByteArray()))
        assertFalse(DownloadService.isVideoHeader("{\"user_info\":1}".toByteArray()))
    }
}
