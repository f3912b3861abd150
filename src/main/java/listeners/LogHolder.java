package listeners;

import java.io.Serializable;

/**
 * Carries the duel log through onSaveInstanceState, so it survives a rotation.
 */
public final class LogHolder implements Serializable {
    public LogEntry[] entries;
}
