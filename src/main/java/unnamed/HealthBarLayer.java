/*
 * Lays out a background, three icons in a row, a health bar, a toggle overlay and a HUD item. On
 * each refresh it sets icon frames from the level stage and the bar width from the current health.
 * paint does not draw the red fill; only paintFill draws it. Both fill steps do nothing unless
 * GameScreen.healthEnabled is set.
 */
package unnamed;

import javax.microedition.lcdui.Graphics;

public class HealthBarLayer extends SceneLayer {
    private final int maxBars = 9;
    public static int barSpacing;
    private int iconIndex;
    public static int hudIndex;
    private int healthIndex;
    private int barX;
    private int barY;
    private int barHeight;
    private int barMaxWidth;
    private int fillWidth;
    private int bgIndex;
    private int toggleIndex;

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

    public void layoutBars() {
        bgIndex = lastIndex;
        addItem(1047, 1028, 1, 240, 0);
        // Each pass places the new icon at x = its width × i and y = its own height, so three
        // icons of width 20 land at x 20, 40 and 60. iconIndex ends on the third icon and
        // barSpacing on that icon's height.
        for (int i = 1; i <= 3; i++) {
            iconIndex = lastIndex;
            addItem(4109, 4096, 31, 10, 10);
            barSpacing = getItemHeight(lastIndex - 1);
            moveTo(lastIndex - 1, 0 + getItemWidth(lastIndex - 1) * i, barSpacing);
        }
        healthIndex = lastIndex;
        addItem(6169, 6152, 0, 120, barSpacing * 2);
        int[] healthBounds = getBounds(healthIndex, 0);
        barX = healthBounds[0];
        barY = healthBounds[1];
        barMaxWidth = healthBounds[2];
        barHeight = healthBounds[3];
        setFrame(healthIndex, 1);
        toggleIndex = lastIndex;
        addOverlay(1052, 1033, 1, 120, 150);
        hudIndex = lastIndex;
        addItem(1059, 1039, 19, 240, 0);
    }

    public int[] getBgBounds() {
        return getBounds(bgIndex, 3);
    }

    public void setToggleState(boolean active) {
        if (active) {
            setFrame(toggleIndex, 2);
        } else {
            setFrame(toggleIndex, 0);
        }
    }

    public void refresh() {
        super.refresh();
        updateIcons();
        updateFill();
    }

    public void paint(Graphics g) {
        super.paint(g);
    }

    private void updateFill() {
        if (GameScreen.healthEnabled) {
            setFrame(healthIndex, 0);
            // The value is multiplied by 100, divided by max health, then divided by 100 again,
            // all in integer math. For example, width 100 and health 30 of 60 gives
            // 100*3000/60/100 = 50. This assumes a non-zero max health.
            fillWidth = (barMaxWidth * (GameScreen.getHealth() * 100) / GameScreen.getMaxHealth()) / 100;
        }
    }

    public void paintFill(Graphics g) {
        if (GameScreen.healthEnabled) {
            g.setColor(0xff0000);
            g.fillRect(barX, barY, fillWidth, barHeight);
        }
    }

    private void updateIcons() {
        // iconIndex holds the third icon. Stage 0 sets all three icons to frame 32, stage 1 the
        // last two, stage 2 the last one, and any other stage none. Nothing here sets them back.
        switch (GameScreen.levelState.getStage()) {
            case 0:
                setFrame(iconIndex, 32);
                setFrame(iconIndex - 1, 32);
                setFrame(iconIndex - 2, 32);
                break;
            case 1:
                setFrame(iconIndex - 1, 32);
                setFrame(iconIndex, 32);
                break;
            case 2:
                setFrame(iconIndex, 32);
                break;
        }
    }
}
