package unnamed;

/**
 * Key state by frame. Keys go down and up between frames; nextFrame latches what happened, so
 * isPressed and wasReleased hold for exactly one frame.
 */
public class InputHandler {
    private static final int KEYS = 19;
    private static boolean[] held = new boolean[KEYS];
    private static boolean[] wentDown = new boolean[KEYS];
    private static boolean[] wentUp = new boolean[KEYS];
    private static boolean[] pressed = new boolean[KEYS];
    private static boolean[] released = new boolean[KEYS];

    public static synchronized void keyDown(int key) {
        // Key -1 (unmapped) is ignored. A repeated keyDown while held does not count as a second
        // press.
        if (key >= 0 && !held[key]) {
            held[key] = true;
            wentDown[key] = true;
        }
    }

    public static synchronized void keyUp(int key) {
        if (key >= 0 && held[key]) {
            held[key] = false;
            wentUp[key] = true;
        }
    }

    public static synchronized void nextFrame() {
        for (int i = 0; i < KEYS; i++) {
            // pressed and released hold the events since the previous latch.
            pressed[i] = wentDown[i];
            released[i] = wentUp[i];
            wentDown[i] = false;
            wentUp[i] = false;
        }
    }

    /**
     * Unsynchronized, so it is read on the frame thread after nextFrame. key must be 0 to 18.
     */
    public static boolean isPressed(int key) {
        return pressed[key];
    }

    /**
     * A key that went down this frame counts as held even if it is already up again.
     */
    public static boolean isHeld(int key) {
        return held[key] || pressed[key];
    }

    public static boolean wasReleased(int key) {
        return released[key];
    }

    /**
     * Feeds a key as if it were pressed and released: the next frame sees it.
     */
    public void onKey(int key) {
        // Both land before the next latch. That frame sees pressed and released with held false,
        // and isHeld is still true through pressed.
        keyDown(key);
        keyUp(key);
    }
}
