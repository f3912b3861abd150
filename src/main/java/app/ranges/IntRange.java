/*
 * Inclusive range test: new IntRange(1, 5, 2).contains(4) is true, because contains checks only
 * the bounds.
 */
package app.ranges;

public final class IntRange {
    private final int first;
    private final int last;

    public IntRange(int first, int last, int step) {
        this.first = first;
        this.last = last;
    }

    public boolean contains(int value) {
        return first <= value && value <= last;
    }
}
