/*
 * Carries one notification post for a package and sends it as a Binder transaction over a
 * notification side channel. The fields are written into a Parcel in a fixed order.
 */
package unnamed;

import android.app.Notification;
import android.os.Parcel;
import android.os.RemoteException;

public final class NotifyTask {
    public final String packageName;
    public final int id;
    public final String tag;
    public final Notification notification;

    public NotifyTask(String packageName, int id, Notification notification) {
        this.packageName = packageName;
        this.id = id;
        // This constructor always leaves tag null, so a null string is written in the tag slot.
        this.tag = null;
        this.notification = notification;
    }

    public final void send(android.support.v4.app.INotificationSideChannel iEnqueueNotificationListener) throws RemoteException {
        String packageName = this.packageName;
        int id = this.id;
        String tag = this.tag;
        android.os.IInterface proxy = iEnqueueNotificationListener;
        Parcel parcel = Parcel.obtain();
        try {
            // The receiving side reads the fields in this order: interface token, package, id,
            // tag, then a presence int followed by the notification.
            parcel.writeInterfaceToken(android.support.v4.app.INotificationSideChannel.DESCRIPTOR);
            parcel.writeString(packageName);
            parcel.writeInt(id);
            parcel.writeString(tag);
            Notification notification = this.notification;
            if (notification != null) {
                // Writes 1 and then the flattened notification, or a lone 0 when the notification
                // is null.
                parcel.writeInt(1);
                notification.writeToParcel(parcel, 0);
            } else {
                parcel.writeInt(0);
            }
            // Uses transaction code 1, flags 1 and no reply Parcel.
            proxy.asBinder().transact(1, parcel, null, 1);
        } finally {
            // Recycling in finally returns the Parcel even when transact throws RemoteException.
            parcel.recycle();
        }
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder("NotifyTask[");
        sb.append("packageName:");
        sb.append(this.packageName);
        sb.append(", id:");
        sb.append(this.id);
        sb.append(", tag:");
        // The notification itself is left out of the string.
        return sb.append(this.tag).append("]").toString();
    }
}
