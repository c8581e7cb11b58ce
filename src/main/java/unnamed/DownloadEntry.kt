package unnamed

import java.io.File

/**
 * A download resolved for offline playback: its encrypted file and the per-download IV that
 * CryptoCodecs.createCtrCipher starts the AES-CTR counter from.
 */
class DownloadEntry(@JvmField val file: File, @JvmField val key: ByteArray)
