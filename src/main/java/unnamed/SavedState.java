/*
 * Parcelable snapshot of a navigation back stack entry: its id, destination id, arguments and
 * saved state. One constructor captures a live entry, writeToParcel flattens the four values, and
 * the Parcel constructor reads them back in the same order.
 */
package unnamed;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import androidx.navigation.NavBackStackEntry;

import kotlin.jvm.internal.Intrinsics;

public final class SavedState implements Parcelable {
    /**
     * Android looks up this static CREATOR field by name when unparceling a SavedState.
     */
    public static final Creator<SavedState> CREATOR;
    public final String key;
    public final int position;
    public final Bundle state;
    public final Bundle extras;

    static {
        CREATOR = new ParcelableCreator(11);
    }

    /**
     * Captures the entry's id, its destination id and its arguments. The entry writes its saved
     * state into a fresh extras Bundle.
     */
    public SavedState(NavBackStackEntry ctx) {
        super();
        this.key = ctx.getId();
        this.position = ctx.getDestination().getId();
        this.state = ctx.getArguments();
        this.extras = new Bundle();
        ctx.saveState(this.extras);
    }

    @Override  // android.os.Parcelable
    public final int describeContents() {
        return 0;
    }

    @Override  // android.os.Parcelable
    public final void writeToParcel(Parcel parcel, int flags) {
        parcel.writeString(this.key);
        parcel.writeInt(this.position);
        parcel.writeBundle(this.state);
        parcel.writeBundle(this.extras);
    }

    public SavedState(Parcel parcel) {
        String key = parcel.readString();
        // A missing key throws here instead of producing a SavedState with a null key.
        Intrinsics.checkNotNull(key);
        this.key = key;
        this.position = parcel.readInt();
        // The arguments Bundle may be null and is kept as read; the extras Bundle below is
        // required. Using this class's loader lets both Bundles hold app-defined Parcelable
        // values.
        this.state = parcel.readBundle(SavedState.class.getClassLoader());
        Bundle extras = parcel.readBundle(SavedState.class.getClassLoader());
        Intrinsics.checkNotNull(extras);
        this.extras = extras;
    }
}
