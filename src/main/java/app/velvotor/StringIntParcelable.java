/*
 * Carries a name and a count through a Parcel. writeToParcel opens an object header and writes
 * name as field 1 and count as field 2. It then closes the header using the position that
 * beginObjectHeader returned, so all field writes must stay between those two calls.
 */
package app.velvotor;

import app.creators.CreatorFactory;
import app.parcelio.ParcelWriter;
import app.parcel.ParcelableBase;

import android.os.Parcel;
import android.os.Parcelable;

public final class StringIntParcelable extends ParcelableBase {
    public static final Parcelable.Creator<StringIntParcelable> CREATOR = new CreatorFactory(21);
    public final int count;
    public final String name;

    public StringIntParcelable(String str, int i) {
        this.name = str;
        this.count = i;
    }

    @Override
    public final void writeToParcel(Parcel parcel, int i) {
        int beginObjectHeader = ParcelWriter.beginObjectHeader(parcel, 20293);
        ParcelWriter.writeStringField(parcel, 1, this.name);
        // Declares field 2 with a length of 4, matching the four bytes that Parcel.writeInt writes
        // next.
        ParcelWriter.writeFieldHeader(parcel, 2, 4);
        parcel.writeInt(this.count);
        ParcelWriter.finishObjectHeader(parcel, beginObjectHeader);
    }
}
