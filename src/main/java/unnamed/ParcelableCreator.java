/*
 * Rebuilds SavedState objects from a Parcel and makes arrays of them, the two operations
 * Parcelable.Creator asks for.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * SavedState.CREATOR: reads a SavedState back from its parcel.
 */
public final class ParcelableCreator implements Parcelable.Creator<SavedState> {
    public final int kind;

    public ParcelableCreator(int kind) {
        this.kind = kind;
    }

    @Override
    public SavedState createFromParcel(Parcel parcel) {
        return new SavedState(parcel);
    }

    @Override
    public SavedState[] newArray(int size) {
        // Every slot of the returned array is null.
        return new SavedState[size];
    }
}
