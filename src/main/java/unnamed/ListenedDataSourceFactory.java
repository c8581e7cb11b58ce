/*
 * Creates data sources from a context and a SourceCallback, each OfflineDecryptingDataSource built
 * fresh and given the listeners collected in transferListeners.
 */
package unnamed;

import android.content.Context;

import androidx.media3.datasource.BaseDataSource;
import androidx.media3.datasource.DataSource;
import androidx.media3.datasource.TransferListener;

import java.util.ArrayList;

public final class ListenedDataSourceFactory implements DataSource.Factory {
    public final Context context;
    public final SourceCallback callback;
    public final ArrayList<TransferListener> transferListeners;

    public ListenedDataSourceFactory(Context context, SourceCallback callback) {
        this.context = context;
        this.callback = callback;
        this.transferListeners = new ArrayList<>();
    }

    @Override
    public final DataSource createDataSource() {
        SourceCallback sourceCallback = (SourceCallback) this.callback;
        BaseDataSource offlineDecryptingDataSource = new OfflineDecryptingDataSource(this.context, sourceCallback);
        // Listeners are attached at creation, so one added to the list later reaches only sources
        // created afterwards; an empty list attaches none.
        for (TransferListener listener : this.transferListeners) {
            offlineDecryptingDataSource.addTransferListener(listener);
        }
        return offlineDecryptingDataSource;
    }
}
