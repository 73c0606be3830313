/*
 * Starts stages from the shop and checks the HUD, the level index, the bonus stage's moving sprite
 * and its end after three seconds, the early end on key 1, and how a pause holds the stage timer.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class StageTest extends GameTest {
    /**
     * Fire on the main menu opens the shop and one frame puts it up. levelSlots[0] is then
     * overwritten before enterLevel, so the given level is the one entered, and a second frame
     * shows the stage.
     */
    private BaseScreen startLevel(int level) {
        key(18);
        frames(1);
        GameData.levelSlots[0] = level;
        Defaults.gameState.enterLevel();
        frames(1);
        return Engine.currentScreen;
    }

    private HealthBarLayer hud(BaseScreen stage) {
        for (int i = 0; i < stage.layers.size(); i++) {
            if (stage.layers.elementAt(i) instanceof HealthBarLayer) {
                return (HealthBarLayer) stage.layers.elementAt(i);
            }
        }
        return null;
    }

    @Test
    public void aLevelStartedInTheShopShowsItsHud() {
        BaseScreen stage = startLevel(3);
        assertTrue(stage instanceof StageScreen);
        assertEquals(3, Defaults.levelIndex);
        assertTrue(GameScreen.healthEnabled);
        assertNull(stage.bonusLayer);
        frames(1);
        HealthBarLayer hud = hud(stage);
        // Stage 0 marks all three icons as used.
        assertEquals(12, hud.getItemWidth(1));
        assertEquals(12, hud.getItemWidth(3));
        paint();
    }

    @Test
    public void key1EndsTheStageAndTheShopComesBack() {
        startLevel(3);
        key(1);
        frames(1);
        assertTrue(Engine.currentScreen instanceof UpgradeScreen);
        // Key 1 ends level 3, and the level slot moves on to 4.
        assertEquals(4, GameData.levelSlots[0]);
    }

    @Test
    public void theBonusStageMovesItsSpriteAndEndsItselfAfter3Seconds() {
        BaseScreen stage = startLevel(12);
        assertTrue(stage.bonusLayer.isVisible());
        assertTrue(stage.layers.contains(stage.bonusLayer));
        int x = stage.bonusLayer.itemX[0];
        frames(1);
        // The bonus sprite moves 50 pixels right in one frame.
        assertEquals(x + 50, stage.bonusLayer.itemX[0]);
        // Three seconds of frames, less the one already run, leave the stage current. Two more
        // frames end it and bring back the shop, with the level slot at 12 + 1.
        frames(3000 / Engine.FRAME_MS - 1);
        assertTrue(Engine.currentScreen == stage);
        frames(2);
        assertTrue(Engine.currentScreen instanceof UpgradeScreen);
        assertEquals(13, GameData.levelSlots[0]);
    }

    @Test
    public void afterAPauseThePauseBoxHoldsTheStageUntilItsSoftKey() {
        BaseScreen stage = startLevel(3);
        frames(2);
        // The timer taken here must not change across the pause, the resume and the three frames
        // after them. The two frames run by key(13) also leave it unchanged; only the next frame
        // adds FRAME_MS.
        int timer = stage.timer;
        Defaults.instance.pause();
        frames(3);
        Defaults.instance.resume();
        frames(3);
        assertEquals(timer, stage.timer);
        assertTrue(stage.stopped);
        paint();
        key(13);
        assertFalse(stage.stopped);
        frames(1);
        assertEquals(timer + Engine.FRAME_MS, stage.timer);
    }
}
