/*
 * For each request, builds a HybridDataSource that pairs a fresh source from the listened upstream
 * factory with a fresh OkHttp source.
 */
package unnamed;

import androidx.media3.datasource.DataSource;
import androidx.media3.datasource.okhttp.OkHttpDataSource;

public final class HybridDataSourceFactory implements DataSource.Factory {
    public final OkHttpDataSource.Factory okHttpFactory;
    public final ListenedDataSourceFactory upstreamFactory;

    public HybridDataSourceFactory(ListenedDataSourceFactory listenedDataSourceFactory, OkHttpDataSource.Factory factory) {
        this.upstreamFactory = listenedDataSourceFactory;
        this.okHttpFactory = factory;
    }

    @Override
    public final DataSource createDataSource() {
        DataSource upstream = this.upstreamFactory.createDataSource();
        OkHttpDataSource okHttpSource = this.okHttpFactory.createDataSource();
        // The cast requires the upstream factory to produce an OfflineDecryptingDataSource; any
        // other type throws ClassCastException here.
        return new HybridDataSource((OfflineDecryptingDataSource) upstream, okHttpSource);
    }
}
