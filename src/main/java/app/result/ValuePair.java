/*
 * Serializable pair with value semantics. equals compares first and second in turn through
 * Intrinsics.areEqualValues. hashCode combines them in the same order, so swapping the two values
 * normally changes the hash.
 */
package app.result;

import app.checks.Intrinsics;

import java.io.Serializable;

public final class ValuePair implements Serializable {
    public final Object first;
    public final Object second;

    public ValuePair(Object obj, Serializable serializable) {
        this.first = obj;
        this.second = serializable;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ValuePair)) {
            return false;
        }
        ValuePair valuePair = (ValuePair) obj;
        if (!Intrinsics.areEqualValues(this.first, valuePair.first)) {
            return false;
        }
        if (!Intrinsics.areEqualValues(this.second, valuePair.second)) {
            return false;
        }
        return true;
    }

    public final int hashCode() {
        Object obj = this.first;
        Object obj2 = this.second;
        // A null part counts as 0. For example, a first hash of 2 and a second hash of 5 give 2 *
        // 31 + 5 = 67, and a null first with a second hash of 5 gives 5.
        return ((obj == null ? 0 : obj.hashCode()) * 31) + (obj2 != null ? obj2.hashCode() : 0);
    }

    public final String toString() {
        return "(" + this.first + ", " + this.second + ')';
    }
}
