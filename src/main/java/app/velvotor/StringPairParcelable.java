/*
 * Carries a key and a value string through a Parcel. writeToParcel opens an object header, writes
 * key as field 1 and value as field 2, and closes the header with the saved start position. The
 * field numbers identify each string in the encoded form, so changing them changes that form.
 */
package app.velvotor;

import app.creators.CreatorFactory;
import app.parcelio.ParcelWriter;
import app.parcel.ParcelableBase;

import android.os.Parcel;
import android.os.Parcelable;

public final class StringPairParcelable extends ParcelableBase {
    public static final Parcelable.Creator<StringPairParcelable> CREATOR = new CreatorFactory(20);
    public final String key;
    public final String value;

    public StringPairParcelable(String str, String str2) {
        this.key = str;
        this.value = str2;
    }

    @Override
    public final void writeToParcel(Parcel parcel, int i) {
        int beginObjectHeader = ParcelWriter.beginObjectHeader(parcel, 20293);
        ParcelWriter.writeStringField(parcel, 1, this.key);
        ParcelWriter.writeStringField(parcel, 2, this.value);
        ParcelWriter.finishObjectHeader(parcel, beginObjectHeader);
    }
}
