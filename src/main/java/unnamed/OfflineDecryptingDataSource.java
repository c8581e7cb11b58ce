/*
 * Media3 data source that plays an offline download by reading its encrypted file and decrypting
 * it on the fly. open derives an id from the URI and resolves it through hostResolver to a
 * DownloadEntry. It then seeks the file to the requested position and builds a CTR cipher for that
 * same position. read decrypts each chunk and counts down remainingBytes, and close releases the
 * file and ends the transfer. open must run before read, because read needs randomAccessFile and
 * cipher.
 */
package unnamed;

import android.content.Context;
import android.net.Uri;
import android.util.Log;

import androidx.media3.datasource.BaseDataSource;
import androidx.media3.datasource.DataSpec;

import java.io.File;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.security.Provider;

import javax.crypto.Cipher;

import kotlin.collections.ArraysKt;
import kotlin.jvm.functions.Function1;

public final class OfflineDecryptingDataSource extends BaseDataSource {

    public static final OfflineDecryptingDataSourceCompanion Companion = new OfflineDecryptingDataSourceCompanion();
    public final Context context;
    public final Function1 hostResolver;
    public RandomAccessFile randomAccessFile;
    public Cipher cipher;
    public Uri uri;
    /**
     * Bytes still allowed to be read for the current DataSpec; read returns -1 once it reaches
     * zero.
     */
    public long remainingBytes;
    /**
     * True between transferStarted and the matching transferEnded, so close reports the end of a
     * transfer only once.
     */
    public boolean transferActive;

    public OfflineDecryptingDataSource(Context context, Function1 hostResolver) {
        // false marks this source as non-network for BaseDataSource's transfer listener callbacks.
        super(false);
        this.context = context;
        this.hostResolver = hostResolver;
    }

    @Override
    public void close() throws IOException {
        this.uri = null;
        this.cipher = null;
        // Any IOException from closing the file is rethrown, and the finally block still clears
        // the handle and ends the transfer.
        try {
            RandomAccessFile randomAccessFile = this.randomAccessFile;
            if (randomAccessFile != null) {
                randomAccessFile.close();
            }
        } catch (IOException e) {
            throw new IOException(e);
        } finally {
            this.randomAccessFile = null;
            if (this.transferActive) {
                this.transferActive = false;
                this.transferEnded();
            }
        }
    }

    @Override
    public Uri getUri() {
        return this.uri;
    }

    @Override
    public long open(DataSpec dataSpec) throws IOException {
        this.uri = dataSpec.uri;
        this.transferInitializing(dataSpec);
        // The id is taken from the URI host when there is one; URIs without a host fall back to
        // the scheme-specific part below.
        String extractedUuid = dataSpec.uri.getHost();
        if (extractedUuid == null) {
            String schemeSpecificPart = dataSpec.uri.getSchemeSpecificPart();
            if (schemeSpecificPart != null) {
                // Drop every leading '/' of the scheme-specific part.
                char[] separators = {'/'};
                int start = 0;
                while (start < schemeSpecificPart.length()
                        && ArraysKt.contains(separators, schemeSpecificPart.charAt(start))) {
                    start++;
                }
                extractedUuid = schemeSpecificPart.subSequence(start, schemeSpecificPart.length()).toString();
            }
        }
        if (extractedUuid == null) {
            throw new IOException("URI de descarga inválida: " + dataSpec.uri);
        }
        // hostResolver maps the id to a DownloadEntry, or to null when the id is unknown.
        DownloadEntry descarga = (DownloadEntry) this.hostResolver.invoke(extractedUuid);
        if (descarga == null) {
            throw new IOException("Descarga no encontrada: " + extractedUuid);
        }
        File archivo = descarga.file;
        if (!archivo.exists()) {
            throw new IOException("Archivo offline ausente: " + archivo.getName());
        }
        long tamano = archivo.length();
        // Missing files and zero-length files are both rejected, so a broken download fails in
        // open instead of reading as an immediate end of stream.
        if (tamano <= 0) {
            throw new IOException("El archivo offline esta vacio: " + archivo.getName());
        }

        archivo.getName();
        // A position equal to the size passes and leaves nothing to read: size 100 at position 100
        // gives remainingBytes 0.
        if (dataSpec.position > tamano) {
            throw new IOException("Posición fuera de rango (" + dataSpec.position + " > " + tamano + ")");
        }

        RandomAccessFile raf = new RandomAccessFile(archivo, "r");
        raf.seek(dataSpec.position);
        this.randomAccessFile = raf;

        // The cipher is created for the same position the file was seeked to, which keeps the file
        // bytes and the cipher stream aligned after a seek.
        this.cipher = CryptoCodecs.createCtrCipher(this.context, descarga.key, dataSpec.position);
        long longitud = dataSpec.length;
        long disponibleDesdePosicion = tamano - dataSpec.position;
        // -1 is media3's unset length and means read to the end of the file. Otherwise the
        // requested length is capped by what the file holds: size 100, position 40 and length 80
        // give 60.
        if (longitud == -1L) {
            this.remainingBytes = disponibleDesdePosicion;
        } else {
            this.remainingBytes = Math.min(longitud, disponibleDesdePosicion);
        }
        this.transferActive = true;
        this.transferStarted(dataSpec);
        // Returns the number of bytes this open will serve, which may be 0.
        return this.remainingBytes;
    }

    @Override
    public int read(byte[] buffer, int offset, int length) throws IOException {
        // A zero-length request returns 0 before the end-of-data check, as the media3 reader
        // contract requires.
        if (length == 0) {
            return 0;
        }

        long restantes = this.remainingBytes;
        if (restantes == 0L) {
            return -1;
        }
        // Never asks for more than remains: a 4096-byte request with 1000 bytes left reads at most
        // 1000. The int cast is safe because the value is bounded by length.
        int cantidadALeer = (int) Math.min(length, restantes);
        byte[] entrada = new byte[cantidadALeer];
        RandomAccessFile archivo = this.randomAccessFile;
        // A missing file handle, or a file read that returns 0 or -1, is reported as end of input.
        int leidos = archivo != null ? archivo.read(entrada, 0, cantidadALeer) : -1;
        if (leidos <= 0) {
            return -1;
        }
        Cipher cifrador = this.cipher;
        if (cifrador == null) {
            throw new IOException("Cipher no inicializado");
        }
        byte[] descifrado = new byte[leidos];
        try {
            // update must return exactly as many bytes as it consumed. Any other count is logged
            // with the provider name and turned into an error.
            int escritos = cifrador.update(entrada, 0, leidos, descifrado, 0);
            if (escritos != leidos) {
                Provider proveedor = cifrador.getProvider();
                Log.e("OfflineCrypto", "El cifrador devolvió " + escritos + " bytes para " + leidos + " de entrada. Proveedor: " + (proveedor != null ? proveedor.getName() : null));
                throw new IllegalStateException("El cifrado de este dispositivo no es compatible con las descargas offline");
            }
        } catch (Exception e) {
            // This catch also wraps the IllegalStateException thrown above, so every decryption
            // failure reaches the player as an IOException.
            throw new IOException("Fallo al descifrar en la posicion actual", e);
        }
        // Output is copied and remainingBytes reduced only after decryption succeeds, keeping the
        // count in step with the cipher's position.
        System.arraycopy(descifrado, 0, buffer, offset, leidos);
        this.remainingBytes -= leidos;
        this.bytesTransferred(leidos);
        return leidos;
    }
}
