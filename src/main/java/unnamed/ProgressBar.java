package unnamed;

/**
 * The loading box: startLoading shows it, its pointer swings while it fills, and when it is full
 * the screen it was started for is loaded.
 */
public class ProgressBar extends ProgressLayer {
    public static final int LOAD_MS = 1000;
    /**
     * Static, so only one load is pending at a time. A second startLoading replaces it.
     */
    private static int loadingId;
    private int value;
    private int limit;

    public ProgressBar(Renderer context) {
        init(2);
        layoutPointer();
    }

    public void reset() {
        setValue(0, 0);
    }

    public int getValue() {
        return value;
    }

    /**
     * value 0 hides the box; it loads once value reaches limit.
     */
    public void setValue(int value, int limit) {
        this.value = value;
        this.limit = limit;
        setVisible(value > 0);
    }

    public static void startLoading(int id) {
        loadingId = id;
        // It starts at 1 because 0 means hidden. The value 1 + 20 × 50 = 1001 reaches the limit
        // after 20 updates.
        GameScreen.progressBar.setValue(1, LOAD_MS);
    }

    public void update() {
        if (value > 0) {
            value += Engine.FRAME_MS;
            // The pointer swings every 200 ms, which is four frames.
            updatePointer(value / 200 % 2 == 0);
            if (value >= limit) {
                // Cleared before loading, so the load happens only once.
                setValue(0, 0);
                Engine.screenLoader.load(loadingId);
            }
        }
    }
}
