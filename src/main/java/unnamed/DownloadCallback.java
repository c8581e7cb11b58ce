/*
 * Single-method callback that receives a DownloadResult together with a boolean isDownload flag.
 */
package unnamed;

public interface DownloadCallback {

    void onResult(DownloadResult result, boolean isDownload);
}
