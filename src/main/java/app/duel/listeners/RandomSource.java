package app.duel.listeners;

import java.util.Random;

/**
 * The coin's and the dice's source of chance.
 */
public final class RandomSource {
    private final Random random = new Random();

    public int nextInt(int bound) {
        return random.nextInt(bound);
    }
}
