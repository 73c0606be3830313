/*
 * Builds a root item and three controls placed on its row-0 rectangle, then switches their frames
 * to show state. layoutButtons must run first, because it fills every index and cached bounds
 * array the other methods read. The toggled flag decides which frame pair updateButtons shows.
 */
package unnamed;

public class ActionLayer extends SceneLayer {
    public static int rootIndex;
    private int leftButtonIndex;
    private int rightButtonIndex;
    private boolean toggled = false;
    private int centerIndex;
    private int[] centerBounds;
    private int[] leftBounds;
    private int[] rightBounds;
    private int[] rootBounds;

    public void layoutButtons() {
        setLayout(0);
        setVisible(true);
        // Each index is read from lastIndex just before its add, so it names the item that add
        // creates. Moving an add above its index line would shift every later lookup.
        rootIndex = lastIndex;
        super.addItem(1059, 1039, 30, 120, 150);
        rootBounds = getBounds(rootIndex, 2);
        int[] rootBounds2 = getBounds(rootIndex, 0);
        leftButtonIndex = lastIndex;
        // Controls sit on the bottom edge of the root's row-0 rectangle. For example, rect
        // (10,20,100,40) puts the left one at (10,60), the right one at (110,60) and the center
        // one at (60,60).
        addOverlay(1059, 1039, 14, rootBounds2[0], rootBounds2[1] + rootBounds2[3]);
        leftBounds = getBounds(leftButtonIndex, 0);
        rightButtonIndex = lastIndex;
        addOverlay(1059, 1039, 13, rootBounds2[0] + rootBounds2[2], rootBounds2[1] + rootBounds2[3]);
        rightBounds = getBounds(rightButtonIndex, 0);
        centerIndex = lastIndex;
        addItem(1059, 1039, 11, rootBounds2[0] + rootBounds2[2] / 2, rootBounds2[1] + rootBounds2[3]);
        centerBounds = getBounds(centerIndex, 0);
        // The center item starts on frame 46, the same frame hideCenter uses, until showCenter or
        // markCenter changes it.
        hideCenter();
    }

    public int[] getRootBounds() {
        return rootBounds;
    }

    public int[] getLeftBounds() {
        return leftBounds;
    }

    public int[] getRightBounds() {
        return rightBounds;
    }

    public int[] getCenterBounds() {
        return centerBounds;
    }

    public boolean isToggled() {
        return toggled;
    }

    public void hideButtons() {
        setFrame(leftButtonIndex, 16);
        setFrame(rightButtonIndex, 16);
    }

    public void hideCenter() {
        setFrame(centerIndex, 46);
    }

    public void showCenter() {
        setFrame(centerIndex, 11);
    }

    public void markCenter() {
        setFrame(centerIndex, 10);
    }

    public void setToggled(boolean toggled) {
        this.toggled = toggled;
        updateButtons();
    }

    /**
     * Untoggled frames 14 and 13 are the ones layoutButtons created the controls with.
     */
    public void updateButtons() {
        if (toggled) {
            setFrame(leftButtonIndex, 12);
            setFrame(rightButtonIndex, 15);
        } else {
            setFrame(leftButtonIndex, 14);
            setFrame(rightButtonIndex, 13);
        }
    }
}
