/*
 * Abstract base for ExecContext implementations; it adds no members.
 */
package app.context;

import app.exec.ExecContext;

public abstract class ContextElement implements ExecContext {
}
