/*
 * Drives the shop screen, where GameTest starts every test with 300 gold and nothing owned.
 * Upgrade slots 0..4 and items 0..7 are browsed with wrap-around, and levels and prices are read
 * from the labels of the status panel. The dialog panel handles buying: its prompt buys only when
 * toggled, it shows a notice when gold is short, and it does not open at level 3. Starting a stage
 * is checked with owned and with bought pairs.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class UpgradeTest extends GameTest {
    /**
     * Each rectangle is {x, y, w, h} and is tapped at its centre, so ITEM_COLUMN is pressed at
     * (125 + 95/2, 35 + 25/2) = (172, 47).
     */
    private static final int[] ITEM_COLUMN = {125, 35, 95, 25};
    private static final int[] UP_ARROW = {18, 78, 24, 24};
    private static final int[] RIGHT_MARK = {180, 270, 60, 30};
    private static final int[] DIALOG_LEFT = {30, 145, 60, 30};

    private void openShop() {
        open(Engine.SHOP);
    }

    private TextPanel status() {
        return panel(0);
    }

    private TextPanel dialog() {
        return panel(1);
    }

    @Test
    public void leftAndRightBrowseEachColumnWithWrapAround() {
        openShop();
        assertEquals("Shop", label(status(), 0));
        assertEquals("$ 300", label(status(), 1));
        // Left from slot 0 wraps to 4. Labels 2 and 3 show the current and next level, and label 4
        // shows upgradeCosts[slot][level] for the next level.
        key(15);
        assertEquals(4, SelectionCursor.levelIndex);
        assertEquals("Level 0", label(status(), 2));
        assertEquals("Level 1", label(status(), 3));
        assertEquals("$  " + Prices.upgradeCosts[4][0], label(status(), 4));
        key(16);
        assertEquals(0, SelectionCursor.levelIndex);
        // Tapping the item column switches browsing to items, so left wraps itemIndex from 0 to 7.
        // levelIndex keeps the 0 that the right press gave it.
        tap(ITEM_COLUMN);
        key(15);
        assertEquals(7, SelectionCursor.itemIndex);
        assertEquals("$  " + Prices.itemCosts[7][0], label(status(), 4));
        // A tap on the up arrow moves the item from 7 to 6.
        tap(UP_ARROW);
        assertEquals(6, SelectionCursor.itemIndex);
        assertEquals(0, SelectionCursor.levelIndex);
    }

    @Test
    public void aHeldDownKeyOnlySwitchesToTheItemColumn() {
        openShop();
        // A down key held for three frames moves one step only, into the item column, where label
        // 4 shows the price of item 0.
        hold(17, 3);
        assertEquals("$  " + Prices.itemCosts[0][0], label(status(), 4));
        key(14);
        assertEquals("$  " + Prices.upgradeCosts[0][0], label(status(), 4));
    }

    @Test
    public void aToggledPromptBuysTheNextLevel() {
        openShop();
        // Key 13 opens the prompt. Left toggles it, so the following fire buys; fire alone closes
        // it with no purchase.
        key(13);
        assertTrue(dialog().isVisible());
        assertEquals(Strings.get(8), label(dialog(), 0));
        key(15);
        key(18);
        assertFalse(dialog().isVisible());
        assertEquals(1, GameData.upgradeLevels[0]);
        // The price is taken from gold, savedGold follows gold, and label 4 moves on to the level
        // 2 price, upgradeCosts[0][1].
        assertEquals(300 - Prices.upgradeCosts[0][0], GameScreen.gold);
        assertEquals(GameScreen.gold, GameData.savedGold);
        assertEquals("Level 1", label(status(), 2));
        assertEquals("$  " + Prices.upgradeCosts[0][1], label(status(), 4));
    }

    @Test
    public void anUntoggledPromptClosesWithNoPurchase() {
        openShop();
        key(13);
        key(18);
        assertFalse(dialog().isVisible());
        assertEquals(0, GameData.upgradeLevels[0]);
        assertEquals(300, GameScreen.gold);
    }

    @Test
    public void aTapOnTheLeftButtonBuysAnItem() {
        openShop();
        tap(ITEM_COLUMN);
        tap(RIGHT_MARK);
        tap(DIALOG_LEFT);
        assertEquals(1, GameData.itemLevels[0]);
        assertEquals(300 - Prices.itemCosts[0][0], GameScreen.gold);
    }

    @Test
    public void withoutEnoughGoldTheNoticeShowsAndNothingIsBought() {
        // Gold is one short of the first upgrade's price.
        GameScreen.gold = Prices.upgradeCosts[0][0] - 1;
        openShop();
        key(13);
        key(15);
        key(18);
        // The notice replaces the prompt, and the next fire closes it.
        assertEquals(Strings.get(53), label(dialog(), 0));
        assertEquals(0, GameData.upgradeLevels[0]);
        assertEquals(Prices.upgradeCosts[0][0] - 1, GameScreen.gold);
        key(18);
        assertFalse(dialog().isVisible());
    }

    @Test
    public void aSlotAtLevel3ShowsNoPriceAndOffersNoPurchase() {
        // At level 3 the price label is empty and key 13 opens no dialog.
        GameData.upgradeLevels[0] = 3;
        openShop();
        assertEquals("Level 3", label(status(), 2));
        assertEquals("", label(status(), 4));
        key(13);
        assertFalse(dialog().isVisible());
        assertEquals(300, GameScreen.gold);
    }

    @Test
    public void anOwnedPairStartsTheLevel() {
        GameData.upgradeLevels[2] = 1;
        GameData.itemLevels[1] = 1;
        Defaults.instance.playMusic(5);
        openShop();
        // These presses select upgrade 2 and item 1, both already owned, so key 13 starts the
        // stage with no prompt.
        key(16);
        key(16);
        key(17);
        key(16);
        key(17);
        key(13);
        frames(1);
        assertTrue(Engine.currentScreen instanceof StageScreen);
        assertEquals(2, GameData.selectedUpgrade);
        assertEquals(1, GameData.selectedItem);
        // The stage start records sound effect 9.
        assertEquals(9, Engine.sound.lastPlayed);
    }

    @Test
    public void aMissingUpgradeAndItemAreBoughtBeforeTheLevelStarts() {
        openShop();
        // With neither upgrade 0 nor item 0 owned, key 13 first offers the upgrade (text 51) and
        // then the item (text 52). Each is confirmed with left and fire, and gold falls by both
        // prices.
        key(17);
        key(17);
        key(13);
        assertEquals(Strings.get(51), label(dialog(), 0));
        key(15);
        key(18);
        assertEquals(Strings.get(52), label(dialog(), 0));
        key(15);
        key(18);
        frames(1);
        assertTrue(Engine.currentScreen instanceof StageScreen);
        assertEquals(300 - Prices.upgradeCosts[0][0] - Prices.itemCosts[0][0], GameScreen.gold);
    }

    @Test
    public void theLeftSoftKeyStartsTheLevelWithTheLastPair() {
        openShop();
        key(12);
        frames(1);
        assertTrue(Engine.currentScreen instanceof StageScreen);
    }

    @Test
    public void onUpgradeSlot2ThePointerMovesToTheHintArea() {
        openShop();
        key(16);
        key(16);
        frames(1);
        // The pointer sits at x = 2 + 56/2 = 30 and y = 2 + 26/5 = 7, with integer division.
        assertEquals(2 + 56 / 2, GameScreen.pointer.itemX[0]);
        assertEquals(2 + 26 / 5, GameScreen.pointer.itemY[0]);
    }
}
