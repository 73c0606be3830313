/*
 * After GameTest's splash frames, checks that the main menu is up in state 1 with levelSlots[0] at
 * 2.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class StartTest extends GameTest {
    @Test
    public void theSplashGivesWayToTheMainMenu() {
        assertTrue(Engine.currentScreen instanceof MainMenuScreen);
        assertEquals(1, Defaults.screenManager.state);
        assertEquals(2, GameData.levelSlots[0]);
        paint();
    }
}
