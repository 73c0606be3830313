/*
 * Builds a root panel with side pieces, a button, up/down arrows, two corner marks, and a strip of
 * eight cells plus one extra cell over the button, then switches their frames. Several indices and
 * cell measures are public static, so other code can read them, and each new layout overwrites
 * them for every instance. layoutButtons must run before the other methods. showUp, showDown and
 * showUpDown also move the arrows back to the positions saved there.
 */
package unnamed;

import javax.microedition.lcdui.Graphics;

public class PanelLayer extends SceneLayer {
    public static int rootIndex;
    public static int cellWidth;
    public static int firstCellX;
    public static int cellY;
    public static int lastCellIndex;
    public static int firstCellIndex;
    private int centerX;
    private int topY;
    private int leftIndex;
    private int rightIndex;
    private int buttonIndex;
    private int leftMarkIndex;
    private int rightMarkIndex;
    private int upIndex;
    private int[] upPos = new int[2];
    private int downIndex;
    private int[] downPos = new int[2];
    private int[] cachedPosA = new int[2];
    private int[] cachedPosB = new int[2];

    public void init(int count) {
        super.init(count);
        // Every row rectangle is set to (0,0,240,300), replacing whatever super.init left there.
        for (int i = 0; i < rowCount; i++) {
            rects[i][0] = 0;
            rects[i][1] = 0;
            rects[i][2] = 240;
            rects[i][3] = 300;
        }
    }

    public int getCenterX() {
        return centerX;
    }

    public int getTopY() {
        return topY;
    }

    public void layoutButtons() {
        rootIndex = lastIndex;
        super.addItem(1047, 1028, 4, 120, 0);
        leftIndex = lastIndex;
        addItem(1047, 1028, 3, 0, 0);
        rightIndex = lastIndex;
        addItem(1047, 1028, 1, 240, 0);
        int[] segBounds = getBounds(rootIndex, 2);
        // topY is the top of the root's row-2 rectangle, and centerX is the midpoint of its row-3
        // rectangle. The button sits at the bottom of that row-3 rectangle.
        topY = segBounds[1];
        int[] bgBounds = getBounds(rootIndex, 3);
        centerX = bgBounds[0] + bgBounds[2] / 2;
        buttonIndex = lastIndex;
        addItem(1047, 1028, 5, 120, bgBounds[1] + bgBounds[3]);
        int[] btnBounds = getBounds(buttonIndex, 5);
        upIndex = lastIndex;
        upPos[0] = btnBounds[0];
        // The arrows take the left and right edges of the button's row-5 rectangle, halfway down.
        upPos[1] = btnBounds[1] + btnBounds[3] / 2;
        super.addOverlay(1059, 1039, 9, upPos[0], upPos[1]);
        downIndex = lastIndex;
        downPos[0] = btnBounds[0] + btnBounds[2];
        downPos[1] = btnBounds[1] + btnBounds[3] / 2;
        super.addOverlay(1059, 1039, 11, downPos[0], downPos[1]);
        leftMarkIndex = lastIndex;
        super.addItem(1059, 1039, 18, 0, 300);
        rightMarkIndex = lastIndex;
        super.addItem(1059, 1039, 21, 240, 300);
        // firstCellIndex is captured before the loop, so the eight cells are indices
        // firstCellIndex through firstCellIndex+7, which clearAllMarks walks.
        firstCellIndex = lastIndex;
        // The button width is split into nine cells, and the strip starts one cell in. For
        // example, width 180 gives cellWidth 20 and cells at left+20 through left+160, with cellY
        // at mid-height. Integer division drops any remainder.
        cellWidth = btnBounds[2] / 9;
        firstCellX = btnBounds[0] + cellWidth;
        cellY = btnBounds[1] + btnBounds[3] / 2;
        for (int i = 0; i < 8; i++) {
            super.addItem(1047, 1028, 8, firstCellX + i * cellWidth, cellY);
        }
        lastCellIndex = lastIndex;
        // The extra cell is drawn at firstCellX + cellWidth, over the second cell of the strip.
        super.addItem(1047, 1028, 9, firstCellX + cellWidth, cellY);
    }

    public void refresh() {
        super.refresh();
    }

    public void setButtonState(boolean highlighted) {
        if (highlighted) {
            setFrame(buttonIndex, 5);
        } else {
            setFrame(buttonIndex, 6);
        }
    }

    public void clearLastCell() {
        setFrame(lastCellIndex, 9);
    }

    public void clearAllMarks() {
        // Frame 21 here matches markRight, and frame 16 for the up arrow matches hideUpDown.
        setFrame(buttonIndex, 12);
        setFrame(rightMarkIndex, 21);
        setFrame(upIndex, 16);
        for (int i = firstCellIndex; i < firstCellIndex + 8; i++) {
            setFrame(i, 11);
        }
        setFrame(lastCellIndex, 11);
    }

    public int[] getRootBounds() {
        return getBounds(rootIndex, 3);
    }

    public int[] getUpBounds() {
        return getBounds(upIndex, 1);
    }

    public int[] getDownBounds() {
        return getBounds(downIndex, 1);
    }

    public int[] getLeftMarkBounds() {
        return getBounds(leftMarkIndex, 0);
    }

    public int[] getRightMarkBounds() {
        return getBounds(rightMarkIndex, 0);
    }

    public int[] getButtonBounds(int index) {
        return getBounds(buttonIndex, index);
    }

    public int[] getRightBounds() {
        return getBounds(rightIndex, 3);
    }

    public int[] getLeftBounds() {
        return getBounds(leftIndex, 3);
    }

    public void hideUp() {
        setFrame(upIndex, 8);
    }

    public void hideDown() {
        setFrame(downIndex, 10);
    }

    public void hideLeftMark() {
        setFrame(leftMarkIndex, 14);
    }

    public void hideRightMark() {
        setFrame(rightMarkIndex, 17);
    }

    public void showUpDown() {
        setFrame(upIndex, 9);
        moveTo(upIndex, upPos[0], upPos[1]);
        setFrame(downIndex, 11);
        moveTo(downIndex, downPos[0], downPos[1]);
    }

    public void showUp() {
        setFrame(upIndex, 9);
        moveTo(upIndex, upPos[0], upPos[1]);
    }

    public void showDown() {
        setFrame(downIndex, 11);
        moveTo(downIndex, downPos[0], downPos[1]);
    }

    public void markLeft() {
        setFrame(leftMarkIndex, 18);
    }

    public void markRight() {
        setFrame(rightMarkIndex, 21);
    }

    public void showRightArrow() {
        setFrame(rightMarkIndex, 46);
    }

    public void hideUpDown() {
        setFrame(upIndex, 16);
        setFrame(downIndex, 16);
    }

    public void paint(Graphics g) {
        super.paint(g);
    }
}
