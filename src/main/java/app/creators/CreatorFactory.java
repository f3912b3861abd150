/*
 * Rebuilds a parcelable from ParcelWriter's layout: a header id, the byte size of all fields, then
 * fields each tagged with an id and a byte size. Field 1 is read as a string. Field 2 is a string
 * for kind 20 and an int for every other kind. Fields with other ids are skipped by their size.
 * Any kind other than 20 yields a StringIntParcelable.
 */
package app.creators;

import android.os.Parcel;
import android.os.Parcelable;

import app.velvotor.StringIntParcelable;
import app.velvotor.StringPairParcelable;

/**
 * Reads back what app.parcelio.ParcelWriter wrote: kind 20 a StringPairParcelable, 21 a
 * StringIntParcelable.
 */
public final class CreatorFactory implements Parcelable.Creator {
    public final int kind;

    public CreatorFactory(int kind) {
        this.kind = kind;
    }

    @Override
    public Object createFromParcel(Parcel parcel) {
        // Skips the header id without checking it.
        parcel.readInt();
        int size = parcel.readInt();
        // end marks where this object's fields stop, so data written after the object stays
        // readable.
        int end = parcel.dataPosition() + size;
        String first = null;
        String second = null;
        int count = 0;
        while (parcel.dataPosition() < end) {
            int fieldId = parcel.readInt();
            int fieldSize = parcel.readInt();
            // fieldEnd lets the loop jump over unknown fields and any padding after a string.
            int fieldEnd = parcel.dataPosition() + fieldSize;
            if (fieldId == 1) {
                first = parcel.readString();
            } else if (fieldId == 2 && kind == 20) {
                second = parcel.readString();
            } else if (fieldId == 2) {
                count = parcel.readInt();
            }
            parcel.setDataPosition(fieldEnd);
        }
        // Leaves the position on end even if the last field ran past it or fell short of it; for
        // StringIntParcelable("n", 5) the last field reads id 2, size 4, then count 5.
        parcel.setDataPosition(end);
        if (kind == 20) {
            return new StringPairParcelable(first, second);
        }
        return new StringIntParcelable(first, count);
    }

    @Override
    public Object[] newArray(int size) {
        if (kind == 20) {
            return new StringPairParcelable[size];
        }
        return new StringIntParcelable[size];
    }
}
