/*
 * Drives the main menu with GameTest's key and tap helpers. The tests check which row is selected,
 * the moves to the shop, options and help, the exit question, the end of the program, the cursor's
 * movement and the screen manager's state during a switch. The selected row is read from the text
 * of the header panel.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class MainMenuTest extends GameTest {
    /**
     * Rectangles are {x, y, w, h}, and tap(rect) presses their centre, so BUTTON_A is tapped at
     * (100 + 40/2, 190 + 20/2) = (120, 200).
     */
    private static final int[] BUTTON_A = {100, 190, 40, 20};
    private static final int[] BUTTON_B = {100, 270, 40, 20};
    private static final int[] BODY = {60, 212, 120, 56};
    private static final int[] LEFT_SOFT = {0, 270, 60, 30};
    private static final int[] RIGHT_SOFT = {180, 270, 60, 30};

    private MainMenuScreen menu() {
        return (MainMenuScreen) Engine.currentScreen;
    }

    private int[] cursorPosition() {
        // Only item 0 is read, since SelectionCursor.refresh moves only item 0.
        return new int[] {GameScreen.cursor.itemX[0], GameScreen.cursor.itemY[0]};
    }

    @Test
    public void rowsWrapByKeysAndByTouch() {
        // Per toCode, 14 is Canvas.UP and 17 is Canvas.DOWN. Up from row 0 wraps to row 3, and
        // down from row 3 wraps back to 0.
        key(14);
        assertEquals(3, selectedRow());
        key(17);
        assertEquals(0, selectedRow());
        tap(BUTTON_B);
        tap(BUTTON_B);
        assertEquals(2, selectedRow());
        tap(BUTTON_A);
        assertEquals(1, selectedRow());
    }

    /** The header panel shows the row's name: its text is the only record of the row. */
    private int selectedRow() {
        // A row's number is its index in this array; -1 means the header shows none of these
        // texts.
        String[] names = {Strings.get(29), Strings.get(24), Strings.get(25), Strings.get(27)};
        for (int row = 0; row < names.length; row++) {
            if (label(panel(0), 0).equals(names[row])) {
                return row;
            }
        }
        return -1;
    }

    @Test
    public void firePutsTheSlotsBackAndOpensTheShop() {
        key(18);
        // Right after fire the state is 9 and the shop is not up yet; it appears one frame later.
        assertEquals(9, Defaults.screenManager.state);
        frames(1);
        assertTrue(Engine.currentScreen instanceof UpgradeScreen);
        // StartTest sees levelSlots[0] at 2 after the splash; opening the shop puts it back to 1.
        assertEquals(1, GameData.levelSlots[0]);
        assertEquals(0, GameData.stageSlots[0]);
    }

    @Test
    public void tapsOnTheBodyOpenOptionsAndHelp() {
        tap(BUTTON_B);
        tap(BODY);
        frames(1);
        assertTrue(Engine.currentScreen instanceof OptionsScreen);
        open(Engine.MAIN_MENU);
        key(17);
        key(17);
        key(18);
        frames(1);
        assertTrue(Engine.currentScreen instanceof HelpScreen);
    }

    @Test
    public void theExitQuestionClosesOnTheLeftSoftKey() {
        key(14);
        key(18);
        assertTrue(settingsOpen());
        // While the exit question is open, the cursor does not move over five frames.
        int[] before = cursorPosition();
        frames(5);
        assertEquals(before[0], cursorPosition()[0]);
        assertEquals(before[1], cursorPosition()[1]);
        key(17);
        assertEquals(3, selectedRow());
        tap(LEFT_SOFT);
        assertFalse(settingsOpen());
        // Neither key 12 nor fire followed by key 12 opens the settings layer again once it is
        // closed.
        key(12);
        assertFalse(settingsOpen());
        key(18);
        key(12);
        assertFalse(settingsOpen());
    }

    @Test
    public void yesToTheExitQuestionLoadsAndEndsTheProgram() {
        // The MIDlet is tied to the test's canvas and made the static instance before the exit
        // path runs.
        GameMIDlet midlet = new GameMIDlet();
        midlet.canvas = canvas;
        GameMIDlet.instance = midlet;
        key(14);
        key(18);
        tap(RIGHT_SOFT);
        assertTrue(GameScreen.progressBar.isVisible());
        // After LOAD_MS worth of frames the main menu is still current; the next frame clears
        // screenManager and canvas.
        frames(ProgressBar.LOAD_MS / Engine.FRAME_MS);
        assertTrue(Engine.currentScreen instanceof MainMenuScreen);
        frames(1);
        assertNull(Defaults.screenManager);
        assertNull(Defaults.canvas);
    }

    @Test
    public void theCursorRisesFromBelowTowardItsTarget() {
        // The cursor starts below y = 300. SelectionCursor.refresh moves it at most speed pixels
        // per axis each frame, so after three frames its y is smaller.
        assertTrue(cursorPosition()[1] > 300);
        int[] before = cursorPosition();
        frames(3);
        assertTrue(cursorPosition()[1] < before[1]);
    }

    @Test
    public void aScreenBeingLeftIsInState9UntilTheNextIsUp() {
        // load alone sets state 9 and keeps the old screen current; one frame puts up the shop and
        // sets state 1.
        Engine.screenLoader.load(Engine.SHOP);
        assertEquals(9, Defaults.screenManager.state);
        assertTrue(Engine.currentScreen instanceof MainMenuScreen);
        frames(1);
        assertEquals(1, Defaults.screenManager.state);
        assertTrue(Engine.currentScreen instanceof UpgradeScreen);
    }

    private boolean settingsOpen() {
        return layer(SettingsMenu.class).isVisible();
    }
}
