/*
 * Places a root item and a pointer, then moves the pointer between two stops at the same x. One
 * stop is the center of the root's row-3 rectangle; the other is the mid-height of its row-4
 * rectangle. layoutPointer must run before updatePointer, which reads the saved stops.
 */
package unnamed;

public class ProgressLayer extends SceneLayer {
    public static int rootIndex;
    public static int pointerIndex;
    public static int pointerX;
    private int pointerY;
    private int pointerBottomY;
    private int[] itemBounds;
    private int[] barBounds;
    private int[] innerBounds;

    ProgressLayer() {
    }

    public void layoutPointer() {
        rootIndex = lastIndex;
        super.addItem(1059, 1039, 30, 120, 150);
        itemBounds = getBounds(rootIndex, 2);
        barBounds = getBounds(rootIndex, 3);
        // For example, row 3 at (40,100,160,20) gives pointerX 120 and pointerY 110.
        pointerX = barBounds[0] + barBounds[2] / 2;
        pointerY = barBounds[1] + barBounds[3] / 2;
        pointerIndex = lastIndex;
        super.addItem(1059, 1039, 32, pointerX, pointerY);
        innerBounds = getBounds(rootIndex, 4);
        pointerBottomY = innerBounds[1] + innerBounds[3] / 2;
    }

    public int[] getItemBounds() {
        return itemBounds;
    }

    public int[] getBarBounds() {
        return barBounds;
    }

    public int[] getInnerBounds() {
        return innerBounds;
    }

    public void updatePointer(boolean atBar) {
        if (atBar) {
            moveTo(pointerIndex, pointerX, pointerY);
        } else {
            moveTo(pointerIndex, pointerX, pointerBottomY);
        }
    }
}
