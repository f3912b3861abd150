/*
 * Wraps a Throwable as a serializable failure value, which ResultKt.exceptionOrNull unwraps.
 * equals compares the wrapped exceptions through Intrinsics.areEqualValues, while hashCode and
 * toString use the exception object directly.
 */
package app.result;

import app.checks.Intrinsics;

import java.io.Serializable;

public final class ThrowableFailure implements Serializable {
    public final Throwable exception;

    public ThrowableFailure(Throwable th) {
        this.exception = th;
    }

    @Override
    public final boolean equals(Object obj) {
        if ((obj instanceof ThrowableFailure) && Intrinsics.areEqualValues(this.exception, ((ThrowableFailure) obj).exception)) {
            return true;
        }
        return false;
    }

    public final int hashCode() {
        return this.exception.hashCode();
    }

    public final String toString() {
        return "Failure(" + this.exception + ')';
    }
}
