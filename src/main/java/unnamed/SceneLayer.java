package unnamed;

import javax.microedition.lcdui.Graphics;

/**
 * A layer of placed sprites. Each item is a sprite of a bank placed at a point; overlays are drawn
 * after the plain items. lastIndex is the index that the next add takes.
 */
public class SceneLayer {
    public int rowCount;
    public int[][] rects = new int[0][];
    public int lastIndex;
    protected boolean active = true;
    protected int[] itemX = new int[0];
    protected int[] itemY = new int[0];
    private Renderer[] itemBanks = new Renderer[0];
    private Sprite[] itemSprites = new Sprite[0];
    private boolean[] overlays = new boolean[0];
    private int depth;
    private int frame;

    /**
     * Empties the layer and makes room for count items (its capacity); rects[i], when it has a
     * width, clips item i.
     */
    public void init(int count) {
        rowCount = count;
        // Every array holds exactly count items, so adding past count throws
        // ArrayIndexOutOfBoundsException.
        rects = new int[count][4];
        itemX = new int[count];
        itemY = new int[count];
        itemBanks = new Renderer[count];
        itemSprites = new Sprite[count];
        overlays = new boolean[count];
        lastIndex = 0;
    }

    public void addItem(int bank, int data, int sprite, int x, int y) {
        add(bank, data, sprite, x, y, false);
    }

    public void addOverlay(int bank, int data, int sprite, int x, int y) {
        add(bank, data, sprite, x, y, true);
    }

    private void add(int bank, int data, int sprite, int x, int y, boolean overlay) {
        // load must run before lastSlot is read, and the bank must be set before setFrame asks it
        // for the sprite. moveTo is virtual, so a SelectionCursor also takes this point as its
        // target.
        Renderer.load(bank, data);
        itemBanks[lastIndex] = Renderer.banks[Renderer.lastSlot()];
        overlays[lastIndex] = overlay;
        setFrame(lastIndex, sprite);
        moveTo(lastIndex, x, y);
        // Incremented last, so every call above works on the new item's index.
        lastIndex++;
    }

    /**
     * Part of item index's sprite, placed where the item is.
     */
    public int[] getBounds(int index, int part) {
        int[] bounds = new int[4];
        // All items share the layer's one frame. The part comes relative to the item's point.
        itemSprites[index].getRect(frame, bounds, part);
        bounds[0] += itemX[index];
        bounds[1] += itemY[index];
        return bounds;
    }

    public void setFrame(int index, int sprite) {
        // Each call builds a new Sprite from the bank's data line.
        itemSprites[index] = itemBanks[index].getSprite(sprite);
    }

    public void moveTo(int index, int x, int y) {
        itemX[index] = x;
        itemY[index] = y;
    }

    public int getItemWidth(int index) {
        return itemSprites[index].getWidth(frame);
    }

    public int getItemHeight(int index) {
        return itemSprites[index].getHeight(frame);
    }

    /**
     * Called once a frame while the layer's screen runs.
     */
    public void refresh() {
    }

    public void paint(Graphics g) {
        // Pass 0 draws the plain items and pass 1 the overlays, each in add order, so an overlay
        // always lies over every plain item.
        for (int pass = 0; pass < 2; pass++) {
            for (int i = 0; i < lastIndex; i++) {
                if (overlays[i] == (pass == 1)) {
                    // A zero width leaves the clip as it is.
                    if (i < rowCount && rects[i][2] > 0) {
                        g.setClip(rects[i][0], rects[i][1], rects[i][2], rects[i][3]);
                    }
                    itemSprites[i].draw(g, itemX[i], itemY[i], frame);
                }
            }
        }
    }

    /**
     * The frame that the layer's sprites are drawn and measured in.
     */
    public void setLayout(int frame) {
        this.frame = frame;
    }

    /**
     * Shows or hides the layer: a hidden layer is not painted.
     */
    public void setVisible(boolean visible) {
        active = visible;
    }

    /**
     * The drawing order: layers of a lower depth are painted first.
     */
    public void setLayer(int depth) {
        this.depth = depth;
    }

    public int getLayer() {
        return depth;
    }

    public boolean isVisible() {
        return active;
    }
}
