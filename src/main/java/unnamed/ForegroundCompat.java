/*
 * Promotes a service to the foreground with a given notification id, notification and
 * foreground-service type. A SecurityException is logged under the SystemFgService tag and
 * swallowed, so the caller continues without the service being in the foreground.
 */
package unnamed;

import android.app.Notification;
import android.app.Service;
import android.util.Log;

import androidx.work.impl.foreground.SystemForegroundService;

public abstract class ForegroundCompat {

    public static void startForeground(Service service, int i, Notification notification, int i2) {
        try {
            service.startForeground(i, notification, i2);
        } catch (SecurityException e) {
            androidx.work.Logger logger = androidx.work.Logger.get();
            String tag = androidx.work.Logger.tagWithPrefix("SystemFgService");
            // 5 is the warning level
            logger.warning(tag, "Unable to start foreground service", e);
        }
    }
}
