/*
 * Formats an object's identity hash as lowercase hex, ignoring any overridden hashCode.
 */
package app.dispatch;

public final class DebugStrings {

    public static String hexAddress(Object obj) {
        return Integer.toHexString(System.identityHashCode(obj));
    }
}
