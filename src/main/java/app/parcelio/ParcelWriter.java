package app.parcelio;

import android.os.Parcel;

/**
 * Writes an object as a header (id, then the byte size of the fields, patched in at finish)
 * followed by fields, each an id, a byte size and the value.
 */
public final class ParcelWriter {

    /**
     * Returns the position of the size slot, for finishObjectHeader.
     */
    public static int beginObjectHeader(Parcel parcel, int headerId) {
        parcel.writeInt(headerId);
        int start = parcel.dataPosition();
        parcel.writeInt(0);
        return start;
    }

    public static void writeStringField(Parcel parcel, int fieldId, String value) {
        parcel.writeInt(fieldId);
        int sizePos = parcel.dataPosition();
        parcel.writeInt(0);
        int start = parcel.dataPosition();
        parcel.writeString(value);
        patchSize(parcel, sizePos, start);
    }

    public static void writeFieldHeader(Parcel parcel, int fieldId, int size) {
        parcel.writeInt(fieldId);
        parcel.writeInt(size);
    }

    public static void finishObjectHeader(Parcel parcel, int headerStart) {
        patchSize(parcel, headerStart, headerStart + 4);
    }

    // Writes at sizePos the number of bytes from start to the current end.
    private static void patchSize(Parcel parcel, int sizePos, int start) {
        int end = parcel.dataPosition();
        parcel.setDataPosition(sizePos);
        parcel.writeInt(end - start);
        parcel.setDataPosition(end);
    }
}
