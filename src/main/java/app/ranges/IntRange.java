package app.ranges;

public final class IntRange {
    private final int first;
    private final int last;
    private final int step;

    public IntRange(int first, int last, int step) {
        this.first = first;
        this.last = last;
        this.step = step;
    }

    public boolean contains(int value) {
        return first <= value && value <= last;
    }
}
