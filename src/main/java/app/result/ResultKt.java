/*
 * Returns the exception held by a ThrowableFailure argument, and null otherwise.
 */
package app.result;

import java.io.Serializable;

public abstract class ResultKt implements Serializable {
    public static final Throwable exceptionOrNull(Object obj) {
        return obj instanceof ThrowableFailure ? ((ThrowableFailure) obj).exception : null;
    }
}
