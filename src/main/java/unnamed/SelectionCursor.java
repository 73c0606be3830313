package unnamed;

import javax.microedition.lcdui.Graphics;

/**
 * A sprite that travels: it heads for its target at its speed, a step each frame once started.
 * Its home is where resetCursor puts it back.
 */
public class SelectionCursor extends SceneLayer {
    /** The offset that the cursors are drawn at. */
    public static int baseX;
    public static int baseY;
    /** The upgrade slot (0..4) and the item (0..7) under the shop's cursor. */
    public static int levelIndex;
    public static int itemIndex;
    private int speed = 8;
    private boolean moving;
    private int homeX;
    private int homeY;
    private int targetX;
    private int targetY;
    private int frameDuration = 100;
    private int clock;

    public SelectionCursor(Renderer cursorData) {
    }

    public void loadSprite(int bank, int data, int sprite, int x, int y) {
        addItem(bank, data, sprite, x, y);
    }

    public void setRange(int index, int x, int y) {
        // index is not used: the one home belongs to item 0.
        homeX = x;
        homeY = y;
    }

    public void setSpeed(int speed) {
        this.speed = speed;
    }

    public void resetCursor() {
        // This goes past this class's moveTo, so the target stays and a started cursor travels
        // back toward it.
        super.moveTo(0, homeX, homeY);
    }

    public void start() {
        moving = true;
    }

    /**
     * Sends the cursor from where it is back to its place.
     */
    public void refreshCursor() {
        start();
    }

    /**
     * Puts the sprite at x, y, which becomes its target.
     */
    public void moveTo(int index, int x, int y) {
        // Setting the target too leaves a placed sprite already where it heads, so it does not
        // drift.
        super.moveTo(index, x, y);
        targetX = x;
        targetY = y;
    }

    public void moveTo(int x, int y) {
        moveTo(0, x, y);
    }

    /**
     * Heads for x, y; false once the sprite is there.
     */
    public boolean moveToward(int index, int x, int y) {
        targetX = x;
        targetY = y;
        return itemX[index] != x || itemY[index] != y;
    }

    /**
     * Each animation frame shows for duration milliseconds.
     */
    public void advance(int index, int duration) {
        frameDuration = duration;
    }

    /**
     * Steps the animation through frames frames.
     */
    public void animate(int frames) {
        clock += Engine.FRAME_MS;
        // With frameDuration 100, clock 250 and 3 frames, this shows frame 2. A frames count or
        // duration of 0 throws ArithmeticException.
        setLayout(clock / frameDuration % frames);
    }

    public void refresh() {
        if (moving) {
            // Only item 0 travels.
            super.moveTo(0, itemX[0] + step(targetX - itemX[0]), itemY[0] + step(targetY - itemY[0]));
        }
    }

    private int step(int distance) {
        // Each axis moves at most speed and never past the target: with speed 8, a distance of 20
        // gives 8 and one of -3 gives -3.
        return Math.max(-speed, Math.min(speed, distance));
    }

    public void paint(Graphics g) {
        // Undone after painting so later layers are not shifted. baseX and baseY are shared by
        // every cursor.
        g.translate(baseX, baseY);
        super.paint(g);
        g.translate(-baseX, -baseY);
    }
}
