/*
 * Immutable value for version 1.8.21. One shared CURRENT instance is built when the class loads.
 * The constructor range-checks each component and then stores a single packed int, and equals,
 * hashCode and compareTo all work only on that int.
 */
package app.result;

import app.checks.Intrinsics;
import app.ranges.IntRange;

public final class LibraryVersion implements Comparable {
    public static final LibraryVersion CURRENT;
    public final int versionCode;

    static {
        LibraryVersion libraryVersion = new LibraryVersion();
        CURRENT = libraryVersion;
    }

    public LibraryVersion() {
        // Each component must fit in 0..255, one byte each, so that the shifted parts of the
        // packed code cannot overlap.
        if (!new IntRange(0, 255, 1).contains(1) || !new IntRange(0, 255, 1).contains(8) || !new IntRange(0, 255, 1).contains(21)) {
            throw new IllegalArgumentException("Version components are out of range: 1.8.21".toString());
        }
        // 1.8.21 packed as (major << 16) | (minor << 8) | patch
        this.versionCode = 67605;
    }

    @Override
    public final int compareTo(Object obj) {
        LibraryVersion other = (LibraryVersion) obj;
        Intrinsics.requireNonNullParam(other, "other");
        // Every instance is built by the same constructor and holds 67605, so this returns 0 for
        // any two LibraryVersion objects. Any other argument type fails at the cast above.
        return this.versionCode - other.versionCode;
    }

    @Override
    public final boolean equals(Object obj) {
        LibraryVersion libraryVersion;
        if (this == obj) {
            return true;
        }
        if (obj instanceof LibraryVersion) {
            libraryVersion = (LibraryVersion) obj;
        } else {
            libraryVersion = null;
        }
        if (libraryVersion == null) {
            return false;
        }
        if (this.versionCode != libraryVersion.versionCode) {
            return false;
        }
        return true;
    }

    public final int hashCode() {
        return this.versionCode;
    }

    public final String toString() {
        return "1.8.21";
    }
}
