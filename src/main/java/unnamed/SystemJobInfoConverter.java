/*
 * Keeps the id generator it is given and a ComponentName that points at WorkManager's
 * SystemJobService.
 */
package unnamed;

import android.content.ComponentName;
import android.content.Context;

import androidx.work.impl.background.systemjob.SystemJobService;

public final class SystemJobInfoConverter {
    public final CryptoCodecs idGenerator;
    public final ComponentName componentName;

    static {
        androidx.work.Logger.tagWithPrefix("SystemJobInfoConverter");
    }

    public SystemJobInfoConverter(Context context, CryptoCodecs idGenerator) {
        this.idGenerator = idGenerator;
        Context applicationContext = context.getApplicationContext();
        // The package comes from the application context rather than from the context passed in,
        // and the class is always SystemJobService.
        this.componentName = new ComponentName(applicationContext, SystemJobService.class);
    }
}
