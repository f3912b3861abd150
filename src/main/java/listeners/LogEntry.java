package listeners;

import java.io.Serializable;

/**
 * One line of the duel log: the life a side had after a change, and that side (0 left, 1 right).
 */
public final class LogEntry implements Serializable {
    public float life;
    public int side;
}
