/*
 * Small checks: one throws a NullPointerException naming the missing parameter, the other treats
 * null as equal only to null.
 */
package app.checks;

public final class Intrinsics {

    public static void requireNonNullParam(Object value, String paramName) {
        if (value == null) {
            throw new NullPointerException("Parameter " + paramName + " must not be null");
        }
    }

    public static boolean areEqualValues(Object a, Object b) {
        return a == null ? b == null : a.equals(b);
    }
}
