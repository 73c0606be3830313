/*
 * Places a header, a body and two buttons on the body's row-3 rectangle: A centered on its top
 * edge, B centered on its bottom edge. The positions are saved at layout, so showButtons can
 * restore the layout frames 5 and 7 and move both buttons back. showBody restores the layout frame
 * 1.
 */
package unnamed;

public class SideLayer extends SceneLayer {
    private int buttonAIndex;
    private int buttonBIndex;
    private int headerIndex;
    private int bodyIndex;
    private int[] buttonABounds;
    private int[] buttonBBounds;
    private int midX;
    private int topY;
    private int bottomY;

    public void layoutButtons() {
        int baseX = 120;
        headerIndex = lastIndex;
        addItem(1043, 1026, 2, baseX, 0);
        bodyIndex = lastIndex;
        addItem(1059, 1039, 1, baseX, 300);
        int[] panelBounds = getBounds(bodyIndex, 3);
        buttonAIndex = lastIndex;
        midX = panelBounds[0] + panelBounds[2] / 2;
        topY = panelBounds[1];
        addOverlay(1059, 1039, 5, midX, topY);
        buttonBIndex = lastIndex;
        // For example, body row 3 at (20,80,200,100) puts both buttons at x 120, with A at y 80
        // and B at y 180.
        bottomY = panelBounds[1] + panelBounds[3];
        addOverlay(1059, 1039, 7, midX, bottomY);
        buttonABounds = getBounds(buttonAIndex, 0);
        buttonBBounds = getBounds(buttonBIndex, 0);
    }

    public int[] getButtonABounds() {
        return buttonABounds;
    }

    public int[] getButtonBBounds() {
        return buttonBBounds;
    }

    public int[] getBodyBounds(int index) {
        return getBounds(bodyIndex, index);
    }

    public void hideButtonA() {
        setFrame(buttonAIndex, 4);
    }

    public void hideButtonB() {
        setFrame(buttonBIndex, 6);
    }

    public void hideBody() {
        setFrame(bodyIndex, 0);
    }

    public void showButtons() {
        setFrame(buttonAIndex, 5);
        moveTo(buttonAIndex, midX, topY);
        setFrame(buttonBIndex, 7);
        moveTo(buttonBIndex, midX, bottomY);
    }

    public void showBody() {
        setFrame(bodyIndex, 1);
    }
}
