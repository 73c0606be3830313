package unnamed;

/**
 * Counts frames: tick is true on every period-th call, or only the first time when it does not
 * repeat.
 */
public class Ticker {
    private int period;
    private boolean repeat;
    private int count;

    public Ticker(int period, boolean repeat) {
        this.period = period;
        this.repeat = repeat;
    }

    public boolean tick() {
        // Period 3 gives false, false, true. A non-repeating ticker then stays at period and
        // returns false for good, and a period of 0 or less is never true.
        if (count >= period) {
            return false;
        }
        count++;
        if (count < period) {
            return false;
        }
        if (repeat) {
            count = 0;
        }
        return true;
    }
}
