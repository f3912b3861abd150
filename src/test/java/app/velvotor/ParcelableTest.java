/*
 * Round-trips StringPairParcelable and StringIntParcelable through one Parcel and checks the bytes
 * of an int field. Three objects and a trailing 99 are written back to back, which proves that
 * each CREATOR stops exactly at the end of its own object. It also checks that
 * AppSetConstants.tags holds velvoTorTag as its only entry.
 */
package app.velvotor;

import static org.junit.Assert.*;

import android.os.Parcel;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ParcelableTest {
    @Test
    public void parcelablesReadBackWhatTheyWrote() {
        Parcel p = Parcel.obtain();
        new StringPairParcelable("key", null).writeToParcel(p, 0);
        new StringIntParcelable("name", -7).writeToParcel(p, 0);
        new StringPairParcelable("a", "bcd").writeToParcel(p, 0);
        p.writeInt(99);
        p.setDataPosition(0);
        StringPairParcelable a = StringPairParcelable.CREATOR.createFromParcel(p);
        StringIntParcelable b = StringIntParcelable.CREATOR.createFromParcel(p);
        StringPairParcelable c = StringPairParcelable.CREATOR.createFromParcel(p);
        // 99 is read next only if the three readers used up exactly what was written.
        assertEquals(99, p.readInt());
        assertEquals("key", a.key);
        // A null string field comes back as null.
        assertNull(a.value);
        assertEquals("name", b.name);
        assertEquals(-7, b.count);
        assertEquals("a", c.key);
        assertEquals("bcd", c.value);
        StringPairParcelable[] pairs = StringPairParcelable.CREATOR.newArray(2);
        StringIntParcelable[] ints = StringIntParcelable.CREATOR.newArray(3);
        assertEquals(2, pairs.length);
        assertEquals(3, ints.length);
        // Emptying the parcel leaves only the next object in it, so its last bytes are that
        // object's final field.
        p.setDataSize(0);
        new StringIntParcelable("n", 5).writeToParcel(p, 0);
        p.setDataPosition(p.dataSize() - 12); // int field: id 2, size 4, value
        assertArrayEquals(new int[] {2, 4, 5}, new int[] {p.readInt(), p.readInt(), p.readInt()});
        p.recycle();
        assertSame(AppSetConstants.velvoTorTag, AppSetConstants.tags[0]);
        assertEquals(1, AppSetConstants.tags.length);
    }
}
