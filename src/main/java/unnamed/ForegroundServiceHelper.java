/*
 * Promotes a service to the foreground with an id, a notification and a foreground-service-type
 * mask, using the three-argument Service.startForeground overload.
 */
package unnamed;

import android.app.Notification;
import android.app.Service;

public abstract class ForegroundServiceHelper {
    public static void startForeground(Service service, int id, Notification notification, int foregroundServiceType) {
        service.startForeground(id, notification, foregroundServiceType);
    }
}
