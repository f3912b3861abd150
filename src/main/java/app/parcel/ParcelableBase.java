/*
 * Base Parcelable whose describeContents reports no file descriptors in its contents.
 */
package app.parcel;

import android.os.Parcelable;

public abstract class ParcelableBase implements Parcelable {

    @Override
    public int describeContents() {
        return 0;
    }
}
