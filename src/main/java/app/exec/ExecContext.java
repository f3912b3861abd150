package app.exec;

/**
 * The context that work is dispatched in.
 */
public interface ExecContext {
}
