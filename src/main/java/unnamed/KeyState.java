package unnamed;

/**
 * Pointer state by frame, and the touch areas of a scrolling panel. touchDown is a press of this
 * frame and touchPressed a release of this frame; rects are {x, y, w, h} in 240x300 coordinates.
 */
public class KeyState {
    public boolean[] touchDown = new boolean[1];
    public boolean[] touchPressed = new boolean[1];
    private int[] pointerX = new int[1];
    private int[] pointerY = new int[1];
    private boolean wentDown;
    private boolean wentUp;
    private int lastX;
    private int lastY;
    /**
     * An area is null until it is set, and null areas are skipped.
     */
    private int[][] areas = new int[4][];
    private int[] scrollRange = new int[4];

    public synchronized void press(int x, int y) {
        wentDown = true;
        lastX = x;
        lastY = y;
    }

    public synchronized void release(int x, int y) {
        wentUp = true;
        lastX = x;
        lastY = y;
    }

    public synchronized void nextFrame() {
        touchDown[0] = wentDown;
        touchPressed[0] = wentUp;
        // The point is kept from the last event, so hits are tested after a release and still hold
        // in later frames. A quick tap sets both flags at the release point.
        if (wentDown || wentUp) {
            pointerX[0] = lastX;
            pointerY[0] = lastY;
        }
        wentDown = false;
        wentUp = false;
    }

    public boolean hitTest(int[] rect, int i) {
        // Right and bottom edges are exclusive. Example: {10, 20, 30, 40} hits x 10 to 39 and y 20
        // to 59.
        return pointerX[i] >= rect[0] && pointerX[i] < rect[0] + rect[2]
                && pointerY[i] >= rect[1] && pointerY[i] < rect[1] + rect[3];
    }

    public void resetState() {
        touchDown[0] = false;
        touchPressed[0] = false;
        wentDown = false;
        wentUp = false;
    }

    public void resetAreas() {
        for (int i = 0; i < areas.length; i++) {
            areas[i] = null;
        }
    }

    public void resetPointer(int i) {
        // -1 misses every rect that starts at 0 or more.
        pointerX[i] = -1;
        pointerY[i] = -1;
    }

    /**
     * The scroll range of a panel: its left and top, and the furthest right and down it scrolls.
     */
    public void setScrollRange(int left, int top, int right, int bottom) {
        scrollRange[0] = left;
        scrollRange[1] = top;
        scrollRange[2] = right;
        scrollRange[3] = bottom;
    }

    /**
     * The area (0 top, 1 bottom, 2 left, 3 right) that pointer i went down in this frame, else -1.
     */
    public int getSelectedIndex(int i) {
        return touchDown[i] ? getTouchIndex(i) : -1;
    }

    /**
     * The area (0 top, 1 bottom, 2 left, 3 right) that pointer i is in, else -1.
     */
    public int getTouchIndex(int i) {
        // Areas are tried in the order top, bottom, left, right. The first hit wins where they
        // overlap.
        for (int a = 0; a < areas.length; a++) {
            if (areas[a] != null && hitTest(areas[a], i)) {
                return a;
            }
        }
        return -1;
    }

    public void setTopArea(int[] area) {
        areas[0] = area;
    }

    public void setBottomArea(int[] area) {
        areas[1] = area;
    }

    public void setLeftArea(int[] area) {
        areas[2] = area;
    }

    public void setRightArea(int[] area) {
        areas[3] = area;
    }
}
