/*
 * Pins the value rules of LibraryVersion, ThrowableFailure and ValuePair: equality, hash codes and
 * string forms. It also checks how exceptionOrNull picks the throwable out of a result.
 */
package app.result;

import static org.junit.Assert.*;

import app.io.NoOpCloseable;
import org.junit.Test;

public class ResultTest {
    @Test
    public void libraryVersion() {
        LibraryVersion v = LibraryVersion.CURRENT, w = new LibraryVersion();
        assertEquals("1.8.21", v.toString());
        // Major, minor and patch each get their own byte: 1 << 16 is 65536 and 8 << 8 is 2048, so
        // adding 21 gives 67605.
        assertEquals((1 << 16) | (8 << 8) | 21, v.versionCode);
        assertEquals(0, v.compareTo(w));
        assertThrows(NullPointerException.class, () -> v.compareTo(null));
        // A version built with the default constructor equals CURRENT.
        assertEquals(w, v);
        assertEquals(w.hashCode(), v.hashCode());
        assertNotEquals(v, "1.8.21");
        assertNotEquals(v, null);
    }

    @Test
    public void failuresAndPairs() throws Exception {
        Exception e = new IllegalStateException("x");
        ThrowableFailure f = new ThrowableFailure(e);
        assertSame(e, ResultKt.exceptionOrNull(f));
        // A bare exception is not a failure, so only a ThrowableFailure yields a throwable.
        assertNull(ResultKt.exceptionOrNull(e));
        assertNull(ResultKt.exceptionOrNull(null));
        assertEquals(new ThrowableFailure(e), f);
        assertEquals(e.hashCode(), f.hashCode());
        // Two exceptions with the same message are distinct objects, and exceptions compare by
        // identity, so these failures differ.
        assertNotEquals(new ThrowableFailure(new IllegalStateException("x")), f);
        assertNotEquals(f, e);
        assertEquals("Failure(java.lang.IllegalStateException: x)", f.toString());
        ValuePair p = new ValuePair("a", null);
        assertEquals(new ValuePair("a", null), p);
        assertEquals(new ValuePair("a", null).hashCode(), p.hashCode());
        assertNotEquals(new ValuePair(null, "a"), p);
        // Swapping the two parts changes the hash, so the hash depends on their order.
        assertNotEquals(new ValuePair("b", "a").hashCode(), new ValuePair("a", "b").hashCode());
        assertNotEquals(new ValuePair("a", "b"), new ValuePair("a", "c"));
        assertNotEquals(p, "a");
        assertEquals("(a, null)", p.toString());
        // The second close, made by try-with-resources after the explicit one, must not throw.
        try (NoOpCloseable c = NoOpCloseable.INSTANCE) {
            c.close();
        }
    }
}
