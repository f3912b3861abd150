/*
 * Single shared ContextElement that declares no state or behaviour of its own.
 */
package app.scheduler;

import app.context.ContextElement;

public final class EmptyContinuation extends ContextElement {

    public static final EmptyContinuation INSTANCE = new EmptyContinuation();

}
