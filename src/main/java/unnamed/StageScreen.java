/*
 * Screen for one level id. initLevel builds the main layer, update runs a timer check while the
 * screen is not stopped, and refreshSelection adds the bonus layer when one exists. Only level 12
 * gets a layout and the timer check.
 */
package unnamed;

import javax.microedition.lcdui.Graphics;

public class StageScreen extends BaseScreen {
    private int levelId;

    public StageScreen(int levelId) {
        this.levelId = levelId;
    }

    @Override
    public void initLevel() {
        mainLayer = new SceneLayer();
        // Other level ids still add a new SceneLayer, but without init or items.
        if (levelId == 12) {
            mainLayer.init(2);
            mainLayer.setLayout(0);
            mainLayer.setVisible(true);
            mainLayer.addItem(1055, 1035, 0, 120, 150);
            mainLayer.addItem(1043, 1026, 2, 120, 0);
        }
        addLayer(mainLayer);
    }

    @Override
    public void paint(Graphics g) {
    }

    @Override
    public void onHide() {
    }

    @Override
    public void refreshSelection() {
        if (bonusLayer != null) {
            bonusLayer.setSpeed(50);
            bonusLayer.setVisible(true);
            addLayer(bonusLayer);
        }
    }

    public void checkBonusStage() {
        // Sends key 1 on every update while the timer is in [3000, 5000), not just once.
        if (timer >= 3000 && timer < 5000) {
            inputHandler.onKey(1);
        }
    }

    @Override
    public void update() {
        super.update();
        if (!stopped) {
            switch (levelId) {
                case 12:
                    checkBonusStage();
            }
        }
    }
}
