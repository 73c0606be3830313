package unnamed;

import javax.microedition.lcdui.Graphics;

/**
 * Placeholder sprite: it draws as the outline of its box and reports the box and part rectangles
 * of its data line. It has one frame, so the frame arguments select nothing.
 */
public class Sprite {
    private int[] data;

    /**
     * data is {bank, sprite, box x, y, w, h, then x y w h of each part}, or null for no sprite.
     */
    public Sprite(int[] data) {
        // No data gives six zeros: no size, all-zero parts, nothing drawn.
        this.data = data == null ? new int[6] : data;
    }

    /**
     * Copies part into out[0..3]; a part the data does not give is all zeros.
     */
    public void getRect(int frame, int[] out, int part) {
        // Part p starts at 6 + 4p, so part 1 is data[10..13].
        int at = 6 + part * 4;
        for (int i = 0; i < 4; i++) {
            out[i] = at + i < data.length ? data[at + i] : 0;
        }
    }

    public int getWidth(int frame) {
        return data[4];
    }

    public int getHeight(int frame) {
        return data[5];
    }

    public void draw(Graphics g, int x, int y, int frame) {
        if (data[4] > 0 && data[5] > 0) {
            g.setColor(0x82451A);
            // drawRect covers width + 1 by height + 1 pixels, so the -1 keeps the outline inside
            // the w by h box.
            g.drawRect(x + data[2], y + data[3], data[4] - 1, data[5] - 1);
        }
    }
}
