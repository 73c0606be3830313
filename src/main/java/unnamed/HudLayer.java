/*
 * Builds a panel with eight slot overlays, a frame and a counter stacked on one spot, plus up/down
 * arrows, a close item and two corner marks. It then exposes frame switches and hit rectangles for
 * these items. layoutItems must run before any other method, because it fills every index and the
 * saved arrow positions. highlightSlot picks one slot by item index. The show and hide methods
 * swap frames, and showUpDown also returns the arrows to their saved positions.
 */
package unnamed;

import javax.microedition.lcdui.Graphics;

public class HudLayer extends SceneLayer {
    private int rootIndex;
    private int closeIndex;
    private int titleIndex;
    private int leftMarkIndex;
    private int upIndex;
    private int[] upPos = new int[2];
    private int downIndex;
    private int[] downPos = new int[2];
    private int rightIndex;
    private int leftIndex;
    private int frameIndex;
    private int firstSlotIndex;
    private int slotIndex2;
    private int slotIndex3;
    private int slotIndex4;
    private int slotIndex5;
    private int slotIndex6;
    private int slotIndex7;
    private int lastSlotIndex;
    private int counterIndex;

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

    public void layoutItems() {
        int baseX = 120;
        int baseY = 150;
        addItem(1057, 1037, 0, baseX, baseY);
        frameIndex = lastIndex;
        // Overlays start off screen at (-100,-100). They are moved onto the root only after the
        // root item exists, because its bounds give the target.
        addOverlay(1041, 1024, 0, -100, -100);
        firstSlotIndex = lastIndex;
        addOverlay(6170, 6153, 0, -100, -100);
        slotIndex2 = lastIndex;
        addOverlay(6171, 6154, 1, -100, -100);
        slotIndex3 = lastIndex;
        addOverlay(6172, 6155, 1, -100, -100);
        slotIndex4 = lastIndex;
        addOverlay(6173, 6156, 1, -100, -100);
        slotIndex5 = lastIndex;
        addOverlay(6174, 6157, 1, -100, -100);
        slotIndex6 = lastIndex;
        addOverlay(6175, 6158, 1, -100, -100);
        slotIndex7 = lastIndex;
        addOverlay(6176, 6159, 1, -100, -100);
        lastSlotIndex = lastIndex;
        addOverlay(6177, 6160, 1, -100, -100);
        counterIndex = lastIndex;
        addOverlay(1041, 1024, 9, -100, -100);
        rootIndex = lastIndex;
        addItem(1047, 1028, 2, baseX, baseY);
        leftIndex = lastIndex;
        addItem(1047, 1028, 3, 0, 0);
        rightIndex = lastIndex;
        addItem(1047, 1028, 1, 240, 0);
        // All ten overlays, from frameIndex through counterIndex, share the top-left corner of the
        // root's row-0 rectangle.
        int[] iconBounds = getBounds(rootIndex, 0);
        moveTo(frameIndex, iconBounds[0], iconBounds[1]);
        moveTo(firstSlotIndex, iconBounds[0], iconBounds[1]);
        moveTo(slotIndex2, iconBounds[0], iconBounds[1]);
        moveTo(slotIndex3, iconBounds[0], iconBounds[1]);
        moveTo(slotIndex4, iconBounds[0], iconBounds[1]);
        moveTo(slotIndex5, iconBounds[0], iconBounds[1]);
        moveTo(slotIndex6, iconBounds[0], iconBounds[1]);
        moveTo(slotIndex7, iconBounds[0], iconBounds[1]);
        moveTo(lastSlotIndex, iconBounds[0], iconBounds[1]);
        moveTo(counterIndex, iconBounds[0], iconBounds[1]);
        int[] sliderBounds = getBounds(rootIndex, 3);
        upIndex = lastIndex;
        upPos[0] = sliderBounds[0];
        // Arrows go at the left and right edges of the root's row-3 rectangle, halfway down. For
        // example, rect (20,100,200,40) puts up at (20,120) and down at (220,120).
        upPos[1] = sliderBounds[1] + sliderBounds[3] / 2;
        addOverlay(1059, 1039, 9, upPos[0], upPos[1]);
        downIndex = lastIndex;
        downPos[0] = sliderBounds[0] + sliderBounds[2];
        downPos[1] = sliderBounds[1] + sliderBounds[3] / 2;
        super.addOverlay(1059, 1039, 11, downPos[0], downPos[1]);
        closeIndex = lastIndex;
        super.addItem(1042, 1025, 0, baseX, sliderBounds[1] + sliderBounds[3]);
        titleIndex = lastIndex;
        super.addItem(1059, 1039, 21, 240, 300);
        leftMarkIndex = lastIndex;
        super.addItem(1059, 1039, 18, 0, 300);
    }

    public void highlightSlot(int index) {
        // The counter is set to frame 8 on every call, whatever the index.
        setFrame(counterIndex, 8);
        // index is compared with the item index minus 2, so it depends on how this layer numbers
        // its items: index 7 lights the slot at item 9. An index that matches no slot leaves all
        // eight slots on frame 1.
        for (int i = firstSlotIndex; i <= lastSlotIndex; i++) {
            if (i - 2 == index) {
                setFrame(i, 0);
            } else {
                setFrame(i, 1);
            }
        }
    }

    public void setCloseFrame(int frame) {
        setFrame(closeIndex, frame);
    }

    public int[] getUpBounds() {
        return getBounds(upIndex, 0);
    }

    public int[] getDownBounds() {
        return getBounds(downIndex, 0);
    }

    public int[] getTitleBounds(int index) {
        return getBounds(titleIndex, index);
    }

    public int[] getLeftMarkBounds() {
        return getBounds(leftMarkIndex, 0);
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

    public void showTitle() {
        setFrame(titleIndex, 17);
    }

    public void hideLeftMark() {
        setFrame(leftMarkIndex, 14);
    }

    /**
     * Restores the layout frames 9 and 11 and moves the arrows back to the positions saved in
     * layoutItems.
     */
    public void showUpDown() {
        setFrame(upIndex, 9);
        moveTo(upIndex, upPos[0], upPos[1]);
        setFrame(downIndex, 11);
        moveTo(downIndex, downPos[0], downPos[1]);
    }

    public void hideTitle() {
        setFrame(titleIndex, 21);
    }

    public void markLeft() {
        setFrame(leftMarkIndex, 18);
    }

    public void refresh() {
        super.refresh();
    }

    public void paint(Graphics g) {
        super.paint(g);
    }
}
