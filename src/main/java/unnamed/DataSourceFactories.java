/*
 * Static helper that asks a media3 HTTP data source factory for a new DataSource.
 */
package unnamed;

import androidx.media3.datasource.DataSource;
import androidx.media3.datasource.HttpDataSource;

public abstract class DataSourceFactories {

    public static DataSource createDataSource(HttpDataSource.Factory factory) {
        return factory.createDataSource();
    }
}
