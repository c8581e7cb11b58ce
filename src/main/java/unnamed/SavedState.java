package unnamed;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

public final class SavedState implements Parcelable {
    public static final Creator<SavedState> CREATOR;
    public final String key;
    public final int position;
    public final Bundle state;
    public final Bundle extras;

    static {
        CREATOR = new ParcelableCreator(11);
    }

    /**
     * Captures the key, the node position and the context's saved state. The registry writes its
     * output into a fresh extras Bundle.
     */
    public SavedState(LayoutContext ctx) {
        super();
        this.key = ctx.key;
        this.position = ctx.node.position;
        this.state = ctx.saveState();
        this.extras = new Bundle();
        ctx.registry.save(this.extras);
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
        Intrinsics.checkNotNull(key);
        this.key = key;
        this.position = parcel.readInt();
        // state may be null; a null key or extras fails checkNotNull.
        this.state = parcel.readBundle(SavedState.class.getClassLoader());
        Bundle extras = parcel.readBundle(SavedState.class.getClassLoader());
        Intrinsics.checkNotNull(extras);
        this.extras = extras;
    }
}
