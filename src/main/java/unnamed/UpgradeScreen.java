/*
 * Runs a shop screen with two columns of slots: upgrades (upgradeLevels, indexed by
 * SelectionCursor.levelIndex) and items (itemLevels, indexed by SelectionCursor.itemIndex). The
 * player buys level-ups with gold and then calls session.enterLevel. buildScreen creates the
 * layers, enterScreen loads sprites and lays out the panels, and buildPanels fills the text rows.
 * After that, update runs each frame and reads input through handleKeyStates, handleTouchInput and
 * pollInput, in that order. Both input paths share one state machine in menuState and write the
 * same static state in GameData, GameScreen and SelectionCursor, and refreshDisplay recomputes the
 * rows, canUpgrade and cell frames after each change.
 */
package unnamed;

import javax.microedition.lcdui.Graphics;

public class UpgradeScreen extends GameScreen {
    /**
     * OPTION_FIRST and OPTION_SECOND are dialogText lines 0 and 1, which matches its capacity of
     * 2.
     */
    private final int OPTION_FIRST = 0;
    private final int OPTION_SECOND = 1;
    private final int OPTION_THIRD = 2;
    private final int OPTION_FOURTH = 3;
    /**
     * Set in update when SelectionCursor.levelIndex is 2 or 4, or itemIndex is 7. While it is
     * true, update pins GameScreen.pointer over the board's left area.
     */
    private boolean hintVisible = false;
    /**
     * Main panel with the column buttons, the row of cells, the up/down arrows and the left and
     * right marks.
     */
    private PanelLayer board;
    /**
     * Prompt panel with two choice areas and a center button; it is hidden whenever menuState is
     * 0.
     */
    private ActionLayer confirmPanel;
    /**
     * Status rows drawn on the board. The row fields below hold the index that each addItem call
     * received in buildPanels.
     */
    private TextPanel statusText;
    /**
     * Two-row text shown together with confirmPanel; the prompt methods swap both rows' texts.
     */
    private TextPanel dialogText;
    /**
     * Set to -1 in buildScreen and set back to -1 by pollInput on a touch press.
     */
    private int pendingAction;
    /**
     * Row indices into statusText, assigned 0 to 4 in buildPanels in the same order as the addItem
     * calls, so each index matches the row its text went into.
     */
    private int itemRow;
    private int goldRow;
    private int levelRow;
    private int nextLevelRow;
    private int costRow;
    /**
     * Price of the next level for the selected slot, as last computed by buildPanels or
     * refreshDisplay.
     */
    private int currentCost;
    /**
     * Current level of the selected slot. Levels stop at 3, and at 3 the next-level and cost rows
     * are left blank.
     */
    private int selectedLevel;
    /**
     * refreshDisplay sets this true below level 3 and false at 3; buildScreen and a confirm also
     * set it true. It gates the right mark and promptPurchase.
     */
    private boolean canUpgrade;
    /**
     * When true, up/down steps SelectionCursor.levelIndex (0 to 4) and purchases use upgradeLevels
     * and upgradeCosts. When false, they use itemIndex (0 to 7), itemLevels and itemCosts.
     */
    private boolean inUnitColumn;
    /**
     * Set by a confirm (key 17 from the item column, or touch button 11). While it is true,
     * up/down steps are ignored and the last cell is not cleared.
     */
    private boolean confirmed = false;
    /**
     * 0 is browsing, 1 the purchase prompt, 2 a prompt for a missing upgrade or item, and 3 the
     * funds notice. Both input handlers branch on it, and only the prompt methods and closePrompt
     * change it.
     */
    private int menuState = 0;
    /**
     * Shared game state taken from Defaults.gameState. This class only calls enterLevel on it.
     */
    public GameData session;

    /**
     * Clears the shared GameScreen.active flag and binds session; no layers exist until
     * buildScreen runs.
     */
    public UpgradeScreen() {
        GameScreen.active = false;
        this.session = Defaults.gameState;
    }

    /**
     * Replaces the shared GameScreen layers (progress bar, cursor, title bar, item list) with new
     * instances and creates this screen's four panels. buildPanels reads bounds from board and
     * confirmPanel, so this must run first.
     */
    public void buildScreen() {
        // Starts with no pending action in the upgrade column; refreshDisplay recomputes
        // canUpgrade from the slot level as soon as buildPanels runs.
        this.pendingAction = -1;
        this.canUpgrade = true;
        this.inUnitColumn = true;
        GameScreen.progressBar = new ProgressBar(GameScreen.context);
        GameScreen.progressBar.reset();
        GameScreen.progressBar.setLayer(2);
        addLayer(GameScreen.progressBar);
        GameScreen.cursor = new SelectionCursor(GameScreen.cursorData);
        GameScreen.cursor.init(9);
        GameScreen.cursor.setLayer(4);
        addLayer(GameScreen.cursor);
        GameScreen.titleBar = new TitleBar();
        GameScreen.titleBar.setup();
        GameScreen.titleBar.setLayer(4);
        addLayer(GameScreen.titleBar);
        GameScreen.itemList = new ItemList(GameScreen.context, GameScreen.itemIcons);
        GameScreen.itemList.setLayer(2);
        addLayer(GameScreen.itemList);
        // board and statusText share layer number 53, and confirmPanel and dialogText share 54, so
        // each text panel sits on the same layer as the panel it labels.
        board = new PanelLayer();
        board.setLayer(53);
        board.init(20);
        addLayer(board);
        confirmPanel = new ActionLayer();
        confirmPanel.setLayer(54);
        confirmPanel.init(5);
        addLayer(confirmPanel);
        statusText = new TextPanel();
        statusText.setLayer(53);
        // Capacity of six rows, of which buildPanels fills five (indices 0 to 4).
        statusText.setCapacity(6);
        addLayer(statusText);
        dialogText = new TextPanel();
        dialogText.setLayer(54);
        dialogText.setCapacity(2);
        addLayer(dialogText);
    }

    public void paint(Graphics graphics) {
        // Back layers are painted before front layers, so front layers cover them where they
        // overlap.
        paintLayers(graphics, GameScreen.backLayers);
        paintLayers(graphics, GameScreen.frontLayers);
    }

    public void enterScreen() {
        // Reloads and resets the cursor sprite on each entry. The cursor is then placed at the
        // board's top center.
        GameScreen.cursor.loadSprite(4109, 4096, 1, -100, -100);
        GameScreen.cursor.setRange(0, 120, 450);
        GameScreen.cursor.setLayer(4);
        GameScreen.cursor.resetCursor();
        // Both panels are laid out before the cursor position is read from board.getCenterX and
        // getTopY below.
        board.layoutButtons();
        confirmPanel.layoutButtons();
        GameScreen.cursor.moveTo(0, this.board.getCenterX(), this.board.getTopY());
        // Loads six renderer resources by numeric id pair for this screen.
        Renderer.load(4113, 4108);
        Renderer.load(4111, 4104);
        Renderer.load(4111, 4108);
        Renderer.load(5124, 5121);
        Renderer.load(5125, 5122);
        Renderer.load(5123, 5120);
    }

    /**
     * Fills the five status rows and the two dialog rows. The level rows written here come from
     * GameData.selectedUpgrade, and the refreshDisplay call then rewrites them for the cursor slot
     * in the current column.
     */
    public void buildPanels() {
        int[] bounds = board.getRootBounds();
        itemRow = 0;
        statusText.addItem(Strings.get(50), bounds[0], bounds[1], bounds[2], bounds[3]);
        statusText.setItemFont(itemRow, 0);
        goldRow = 1;
        bounds = board.getRightBounds();
        statusText.addItem("$ " + GameScreen.gold, bounds[0], bounds[1]);
        statusText.setItemFont(goldRow, 1);
        bounds = board.getButtonBounds(9);
        // For example, upgradeLevels[selectedUpgrade] of 1 shows level 1, next level 2, and the
        // cost Prices.upgradeCosts[selectedUpgrade][1]. At 3 the level row reads 3 and the
        // next-level and cost rows stay blank.
        selectedLevel = GameData.upgradeLevels[GameData.selectedUpgrade];
        levelRow = 2;
        if (selectedLevel < 3) {
            statusText.addItem(Strings.get(49) + " : " + selectedLevel, bounds[0], bounds[1]);
        } else {
            statusText.addItem(Strings.get(49) + " : 3", bounds[0], bounds[1]);
        }
        statusText.setItemFont(levelRow, 1);
        bounds = board.getButtonBounds(12);
        nextLevelRow = 3;
        if (selectedLevel < 3) {
            statusText.addItem(Strings.get(49) + " : " + (selectedLevel + 1), bounds[0], bounds[1]);
        } else {
            statusText.addItem(" ", bounds[0], bounds[1]);
        }
        statusText.setItemFont(nextLevelRow, 1);
        costRow = 4;
        bounds = board.getButtonBounds(10);
        // Added blank so that costRow exists even at the level cap; the price is filled in only
        // when a next level exists.
        statusText.addItem(" ", bounds[0], bounds[1]);
        statusText.setItemFont(costRow, 1);
        if (selectedLevel < 3) {
            currentCost = Prices.upgradeCosts[GameData.selectedUpgrade][selectedLevel];
            statusText.setItemText(costRow, "$ : " + currentCost);
        }
        // Overwrites the gold, level, next-level and cost rows for the current column and cursor
        // slot, and sets canUpgrade and the cell frames.
        this.refreshDisplay();
        bounds = confirmPanel.getRootBounds();
        // Row OPTION_FIRST spans the prompt's root bounds and row OPTION_SECOND spans the center
        // button.
        dialogText.addItem(Strings.get(8), bounds[0], bounds[1], bounds[2], bounds[3]);
        dialogText.setItemFont(OPTION_FIRST, 1);
        bounds = confirmPanel.getCenterBounds();
        dialogText.addItem("", bounds[0], bounds[1], bounds[2], bounds[3]);
        dialogText.setItemFont(OPTION_SECOND, 1);
        // Both start hidden to match menuState 0. The prompt methods show them and closePrompt
        // hides them again.
        confirmPanel.setVisible(false);
        dialogText.setVisible(false);
    }

    /**
     * Runs after handleTouchInput on the same touchPressed flag. It restores the left mark, clears
     * the last cell and arrows unless a choice is confirmed, and restores the right mark while the
     * slot can still be upgraded, undoing the hide calls made while touchDown was set.
     */
    public void pollInput() {
        if (Engine.input.touchPressed[0]) {
            board.markLeft();
            if (!confirmed) {
                board.clearLastCell();
                board.hideUpDown();
            }
            if (canUpgrade) {
                board.markRight();
            }
            if (pendingAction >= 0) {
                pendingAction = -1;
            }
        }
    }

    public void leaveScreen() {
    }

    /**
     * Per-frame step. The input handlers run in a fixed order (keys, touch, then pollInput) before
     * the layers update, so every state change made this frame reaches updateLayers.
     */
    public void update() {
        super.update();
        // Uses the hint flag from the previous frame, because the flag is recomputed below. The
        // pointer goes to the horizontal center and one fifth of the way down the left area:
        // bounds {10, 20, 100, 50} give (60, 30).
        if (hintVisible) {
            int[] bounds = board.getLeftBounds();
            GameScreen.pointer.moveTo(bounds[0] + bounds[2] / 2, bounds[1] + bounds[3] / 5);
        }
        GameScreen.cursor.advance(0, 100);
        // The hint shows for levelIndex 2 or 4, or for itemIndex 7, whichever column is active.
        // Otherwise any progress on the bar is reset to 0.
        if (SelectionCursor.levelIndex == 2 || SelectionCursor.levelIndex == 4 || SelectionCursor.itemIndex == 7) {
            hintVisible = true;
        } else {
            hintVisible = false;
            if (GameScreen.progressBar.getValue() > 0) {
                GameScreen.progressBar.setValue(0, 10000);
            }
        }
        handleKeyStates();
        handleTouchInput();
        pollInput();
        updateLayers(GameScreen.backLayers);
        updateLayers(GameScreen.frontLayers);
    }

    /**
     * Keyboard half of the state machine. In state 0 two separate if-chains run each frame: the
     * first reacts to held keys and to presses of keys 14 and 17, the second to presses of keys
     * 15, 16, 12 and 13. One frame can therefore run a branch from each chain.
     */
    private void handleKeyStates() {
        switch (menuState) {
        case 0:
            // Key 14 always unconfirms and redraws. From an unconfirmed state it also forces the
            // upgrade column, while a confirmed state keeps whatever column it was in.
            if (InputHandler.isPressed(14)) {
                if (confirmed) {
                    confirmed = false;
                    board.clearLastCell();
                    board.hideUpDown();
                    board.setButtonState(inUnitColumn);
                } else {
                    inUnitColumn = true;
                    board.clearLastCell();
                    board.hideUpDown();
                    board.setButtonState(inUnitColumn);
                }
                refreshDisplay();
            } else if (InputHandler.isPressed(17)) {
                // Key 17 moves from the upgrade column to the item column. A second press in the
                // item column confirms, which blanks the level, next-level and cost rows and shows
                // the right arrow.
                if (inUnitColumn) {
                    inUnitColumn = false;
                    board.clearLastCell();
                    board.hideUpDown();
                    board.setButtonState(inUnitColumn);
                    refreshDisplay();
                } else if (!confirmed) {
                    confirmed = true;
                    canUpgrade = true;
                    board.showRightArrow();
                    board.clearAllMarks();
                    statusText.setItemText(levelRow, " ");
                    statusText.setItemText(nextLevelRow, " ");
                    statusText.setItemText(costRow, " ");
                }
            } else if (InputHandler.isHeld(15)) {
                // Held keys only drive visual feedback, such as arrow highlights and hiding a mark
                // while the key is held; the matching actions are in the pressed chain below.
                if (!confirmed) {
                    board.showUp();
                }
            } else if (InputHandler.isHeld(16)) {
                if (!confirmed) {
                    board.showDown();
                }
            } else if (InputHandler.isHeld(18) && canUpgrade) {
                // Empty block - no action when upgrade is available
            } else if (InputHandler.isHeld(12)) {
                board.hideLeftMark();
            } else if (InputHandler.isHeld(13) && canUpgrade) {
                board.hideRightMark();
            }
            // Up/down step the index of the active column with wrap-around: levelIndex runs 0 to 4
            // and itemIndex 0 to 7. From levelIndex 0, key 15 gives -1, which wraps to 4.
            if (InputHandler.isPressed(15)) {
                if (!confirmed) {
                    board.showUpDown();
                    if (inUnitColumn) {
                        SelectionCursor.levelIndex--;
                        if (SelectionCursor.levelIndex < 0) {
                            SelectionCursor.levelIndex = 4;
                        }
                    } else {
                        SelectionCursor.itemIndex--;
                        if (SelectionCursor.itemIndex < 0) {
                            SelectionCursor.itemIndex = 7;
                        }
                    }
                    // The cursor reset and refresh plus refreshDisplay run after every step, so
                    // the status rows, canUpgrade and the highlighted cell follow the new index.
                    GameScreen.cursor.resetCursor();
                    GameScreen.cursor.refreshCursor();
                    refreshDisplay();
                }
            } else if (InputHandler.isPressed(16)) {
                // Key 16 is the mirror step: from itemIndex 7 it gives 8, which wraps to 0.
                if (!confirmed) {
                    board.showUpDown();
                    if (inUnitColumn) {
                        SelectionCursor.levelIndex++;
                        if (SelectionCursor.levelIndex > 4) {
                            SelectionCursor.levelIndex = 0;
                        }
                    } else {
                        SelectionCursor.itemIndex++;
                        if (SelectionCursor.itemIndex > 7) {
                            SelectionCursor.itemIndex = 0;
                        }
                    }
                    GameScreen.cursor.resetCursor();
                    GameScreen.cursor.refreshCursor();
                    refreshDisplay();
                }
            } else if (InputHandler.isPressed(18) && canUpgrade) {
                // Empty block - no action when upgrade is available
            } else if (InputHandler.isPressed(12)) {
                // Calls enterLevel while leaving GameData.selectedItem and selectedUpgrade as they
                // were.
                board.markLeft();
                Engine.sound.playSound(10);
                session.enterLevel();
            } else if (InputHandler.isPressed(13)) {
                // Confirming also sets canUpgrade, so both blocks can run on one press. In that
                // case promptForUpgrade or promptForItem replaces menuState 1 with 2, or enterLevel
                // runs after the prompt has opened.
                if (canUpgrade) {
                    board.markRight();
                    promptPurchase();
                }
                if (confirmed) {
                    // If both slots are owned, records them and enters. Upgrade level 0 is checked
                    // before item level 0, so when both are 0 the upgrade prompt opens first;
                    // buying it in state 2 then chains into the item prompt.
                    if ((GameData.itemLevels[SelectionCursor.itemIndex] > 0) && (GameData.upgradeLevels[SelectionCursor.levelIndex] > 0)) {
                        GameData.selectedItem = SelectionCursor.itemIndex;
                        GameData.selectedUpgrade = SelectionCursor.levelIndex;
                        Engine.sound.playSound(9);
                        session.enterLevel();
                    } else if (GameData.upgradeLevels[SelectionCursor.levelIndex] == 0) {
                        promptForUpgrade();
                        // Repeats what promptForUpgrade already set.
                        inUnitColumn = true;
                    } else if (GameData.itemLevels[SelectionCursor.itemIndex] == 0) {
                        promptForItem();
                        // Must follow promptForItem, which sets inUnitColumn to true. This
                        // assignment puts the prompt on the item column.
                        inUnitColumn = false;
                    }
                }
            }
            break;
        // Purchase prompt opened by promptPurchase. Holding key 15 sets the toggle and holding key
        // 16 clears it. A press of key 18 buys only while the toggle is set; otherwise it just
        // closes the prompt.
        case 1:
            if (InputHandler.isHeld(15)) {
                confirmPanel.setToggled(true);
            } else if (InputHandler.isHeld(16)) {
                confirmPanel.setToggled(false);
            } else if (InputHandler.isPressed(18)) {
                if (confirmPanel.isToggled()) {
                    if (inUnitColumn) {
                        // A purchase needs a level below 3 and gold of at least the price for the
                        // current level. The && short-circuits, so at level 3 the price lookup
                        // never runs, and Math.min(2, ...) keeps the column index within 0 to 2.
                        // Example: level 1, gold 500 and price 300 give gold 200 and level 2.
                        if (GameData.upgradeLevels[SelectionCursor.levelIndex] < 3
                                && GameScreen.gold >= Prices.upgradeCosts[SelectionCursor.levelIndex][Math.min(2, GameData.upgradeLevels[SelectionCursor.levelIndex])]) {
                            GameScreen.gold -= Prices.upgradeCosts[SelectionCursor.levelIndex][Math.min(2, GameData.upgradeLevels[SelectionCursor.levelIndex])];
                            GameData.upgradeLevels[SelectionCursor.levelIndex]++;
                            // savedGold is kept equal to gold after every purchase.
                            GameData.savedGold = GameScreen.gold;
                            closePrompt();
                        } else {
                            // Switches to state 3 with the prompt still visible; the cursor reset
                            // and refreshDisplay below still run.
                            showInsufficientFunds();
                        }
                    } else if (GameData.itemLevels[SelectionCursor.itemIndex] < 3
                            && GameScreen.gold >= Prices.itemCosts[SelectionCursor.itemIndex][Math.min(2, GameData.itemLevels[SelectionCursor.itemIndex])]) {
                        // Item column: the same rule applied to itemLevels and itemCosts at
                        // itemIndex.
                        GameScreen.gold -= Prices.itemCosts[SelectionCursor.itemIndex][Math.min(2, GameData.itemLevels[SelectionCursor.itemIndex])];
                        GameData.itemLevels[SelectionCursor.itemIndex]++;
                        GameData.savedGold = GameScreen.gold;
                        closePrompt();
                    } else {
                        showInsufficientFunds();
                    }
                    // Runs after both success and failure, so the gold and level rows show the
                    // values after the purchase attempt.
                    GameScreen.cursor.resetCursor();
                    GameScreen.cursor.refreshCursor();
                    refreshDisplay();
                } else {
                    closePrompt();
                }
            }
            break;
        // Prompt opened by promptForUpgrade or promptForItem. A successful upgrade purchase with
        // the item still at level 0 reopens as the item prompt (the state stays 2); otherwise it
        // records both indices, plays sound 9 and calls enterLevel. A successful item purchase
        // enters directly.
        case 2:
            if (InputHandler.isHeld(15)) {
                confirmPanel.setToggled(true);
            } else if (InputHandler.isHeld(16)) {
                confirmPanel.setToggled(false);
            } else if (InputHandler.isPressed(18)) {
                if (confirmPanel.isToggled()) {
                    if (inUnitColumn) {
                        if (GameData.upgradeLevels[SelectionCursor.levelIndex] < 3
                                && GameScreen.gold >= Prices.upgradeCosts[SelectionCursor.levelIndex][Math.min(2, GameData.upgradeLevels[SelectionCursor.levelIndex])]) {
                            GameScreen.gold -= Prices.upgradeCosts[SelectionCursor.levelIndex][Math.min(2, GameData.upgradeLevels[SelectionCursor.levelIndex])];
                            GameData.upgradeLevels[SelectionCursor.levelIndex]++;
                            GameData.savedGold = GameScreen.gold;
                            if (GameData.itemLevels[SelectionCursor.itemIndex] == 0) {
                                promptForItem();
                                inUnitColumn = false;
                            } else {
                                GameData.selectedItem = SelectionCursor.itemIndex;
                                GameData.selectedUpgrade = SelectionCursor.levelIndex;
                                Engine.sound.playSound(9);
                                session.enterLevel();
                            }
                        } else {
                            showInsufficientFunds();
                        }
                    } else if (GameData.itemLevels[SelectionCursor.itemIndex] < 3
                            && GameScreen.gold >= Prices.itemCosts[SelectionCursor.itemIndex][Math.min(2, GameData.itemLevels[SelectionCursor.itemIndex])]) {
                        GameScreen.gold -= Prices.itemCosts[SelectionCursor.itemIndex][Math.min(2, GameData.itemLevels[SelectionCursor.itemIndex])];
                        GameData.itemLevels[SelectionCursor.itemIndex]++;
                        GameData.savedGold = GameScreen.gold;
                        GameData.selectedItem = SelectionCursor.itemIndex;
                        GameData.selectedUpgrade = SelectionCursor.levelIndex;
                        Engine.sound.playSound(9);
                        session.enterLevel();
                    } else {
                        showInsufficientFunds();
                    }
                    GameScreen.cursor.resetCursor();
                    GameScreen.cursor.refreshCursor();
                    refreshDisplay();
                } else {
                    closePrompt();
                }
            }
            break;
        // Funds notice opened by showInsufficientFunds, where only key 18 matters: holding it
        // marks the center button and pressing it closes back to state 0.
        case 3:
            if (InputHandler.isHeld(18)) {
                confirmPanel.markCenter();
            }
            if (InputHandler.isPressed(18)) {
                confirmPanel.showCenter();
                closePrompt();
            }
            break;
        default:
            break;
        }
    }

    /**
     * Touch half of the state machine, mirroring handleKeyStates. touchDown branches give feedback
     * and set the toggle, while touchPressed branches run the actions. Each check hit-tests panel
     * bounds for pointer 0, and the if-else order means only the first matching area counts.
     */
    private void handleTouchInput() {
        switch (menuState) {
        case 0:
            if (Engine.input.touchDown[0]) {
                // Button 6 selects the upgrade column and button 7 the item column. Both clear
                // confirmed, whereas key 14 keeps the column when it unconfirms.
                if (Engine.input.hitTest(board.getButtonBounds(6), 0)) {
                    inUnitColumn = true;
                    confirmed = false;
                    board.clearLastCell();
                    board.hideUpDown();
                    board.setButtonState(inUnitColumn);
                    refreshDisplay();
                } else if (Engine.input.hitTest(board.getButtonBounds(7), 0)) {
                    inUnitColumn = false;
                    confirmed = false;
                    board.clearLastCell();
                    board.hideUpDown();
                    board.setButtonState(inUnitColumn);
                    refreshDisplay();
                } else if (Engine.input.hitTest(board.getButtonBounds(11), 0)) {
                    // Button 11 confirms from either column; the keyboard confirms only from the
                    // item column.
                    confirmed = true;
                    canUpgrade = true;
                    board.showRightArrow();
                    board.clearAllMarks();
                    statusText.setItemText(levelRow, " ");
                    statusText.setItemText(nextLevelRow, " ");
                    statusText.setItemText(costRow, " ");
                } else if (Engine.input.hitTest(board.getUpBounds(), 0)) {
                    if (!confirmed) {
                        board.showUp();
                    }
                } else if (Engine.input.hitTest(board.getDownBounds(), 0)) {
                    if (!confirmed) {
                        board.showDown();
                    }
                } else if (Engine.input.hitTest(board.getLeftMarkBounds(), 0)) {
                    board.hideLeftMark();
                } else if (Engine.input.hitTest(board.getRightMarkBounds(), 0) && canUpgrade) {
                    board.hideRightMark();
                }
            } else if (Engine.input.touchPressed[0]) {
                // Same wrap-around stepping as the keys: levelIndex 0 to 4 and itemIndex 0 to 7.
                if (Engine.input.hitTest(board.getUpBounds(), 0)) {
                    if (!confirmed) {
                        board.showUpDown();
                        if (inUnitColumn) {
                            SelectionCursor.levelIndex--;
                            if (SelectionCursor.levelIndex < 0) {
                                SelectionCursor.levelIndex = 4;
                            }
                        } else {
                            SelectionCursor.itemIndex--;
                            if (SelectionCursor.itemIndex < 0) {
                                SelectionCursor.itemIndex = 7;
                            }
                        }
                        GameScreen.cursor.resetCursor();
                        GameScreen.cursor.refreshCursor();
                        refreshDisplay();
                    }
                } else if (Engine.input.hitTest(board.getDownBounds(), 0)) {
                    if (!confirmed) {
                        board.showUpDown();
                        if (inUnitColumn) {
                            SelectionCursor.levelIndex++;
                            if (SelectionCursor.levelIndex > 4) {
                                SelectionCursor.levelIndex = 0;
                            }
                        } else {
                            SelectionCursor.itemIndex++;
                            if (SelectionCursor.itemIndex > 7) {
                                SelectionCursor.itemIndex = 0;
                            }
                        }
                        GameScreen.cursor.resetCursor();
                        GameScreen.cursor.refreshCursor();
                        refreshDisplay();
                    }
                } else if (Engine.input.hitTest(board.getLeftMarkBounds(), 0)) {
                    // Calls enterLevel with the stored selection unchanged, as key 12 does.
                    board.markLeft();
                    Engine.sound.playSound(10);
                    session.enterLevel();
                } else if (Engine.input.hitTest(board.getRightMarkBounds(), 0)) {
                    // Same flow as key 13: promptPurchase and the confirmed block can both run on
                    // one touch.
                    if (canUpgrade) {
                        board.markRight();
                        promptPurchase();
                    }
                    if (confirmed) {
                        if ((GameData.itemLevels[SelectionCursor.itemIndex] > 0) && (GameData.upgradeLevels[SelectionCursor.levelIndex] > 0)) {
                            GameData.selectedItem = SelectionCursor.itemIndex;
                            GameData.selectedUpgrade = SelectionCursor.levelIndex;
                            Engine.sound.playSound(9);
                            session.enterLevel();
                        } else if (GameData.upgradeLevels[SelectionCursor.levelIndex] == 0) {
                            promptForUpgrade();
                            inUnitColumn = true;
                        } else if (GameData.itemLevels[SelectionCursor.itemIndex] == 0) {
                            promptForItem();
                            inUnitColumn = false;
                        }
                    }
                }
            }
            break;
        // Touching down on the left area sets the toggle and on the right area clears it. A press
        // on the left area buys at once without consulting isToggled; a press on the right area
        // closes the prompt.
        case 1:
            if (Engine.input.touchDown[0]) {
                if (Engine.input.hitTest(confirmPanel.getLeftBounds(), 0)) {
                    confirmPanel.setToggled(true);
                } else if (Engine.input.hitTest(confirmPanel.getRightBounds(), 0)) {
                    confirmPanel.setToggled(false);
                }
            } else if (Engine.input.touchPressed[0]) {
                if (Engine.input.hitTest(confirmPanel.getLeftBounds(), 0)) {
                    if (inUnitColumn) {
                        if (GameData.upgradeLevels[SelectionCursor.levelIndex] < 3
                                && GameScreen.gold >= Prices.upgradeCosts[SelectionCursor.levelIndex][Math.min(2, GameData.upgradeLevels[SelectionCursor.levelIndex])]) {
                            GameScreen.gold -= Prices.upgradeCosts[SelectionCursor.levelIndex][Math.min(2, GameData.upgradeLevels[SelectionCursor.levelIndex])];
                            GameData.upgradeLevels[SelectionCursor.levelIndex]++;
                            GameData.savedGold = GameScreen.gold;
                            closePrompt();
                        } else {
                            showInsufficientFunds();
                        }
                    } else if (GameData.itemLevels[SelectionCursor.itemIndex] < 3
                            && GameScreen.gold >= Prices.itemCosts[SelectionCursor.itemIndex][Math.min(2, GameData.itemLevels[SelectionCursor.itemIndex])]) {
                        GameScreen.gold -= Prices.itemCosts[SelectionCursor.itemIndex][Math.min(2, GameData.itemLevels[SelectionCursor.itemIndex])];
                        GameData.itemLevels[SelectionCursor.itemIndex]++;
                        GameData.savedGold = GameScreen.gold;
                        closePrompt();
                    } else {
                        showInsufficientFunds();
                    }
                    GameScreen.cursor.resetCursor();
                    GameScreen.cursor.refreshCursor();
                    refreshDisplay();
                } else if (Engine.input.hitTest(confirmPanel.getRightBounds(), 0)) {
                    closePrompt();
                }
            }
            break;
        // Same as key state 2, except that a press on the left area closes the prompt when the
        // toggle is off, and a press on the right area always closes it.
        case 2:
            if (Engine.input.touchDown[0]) {
                if (Engine.input.hitTest(confirmPanel.getLeftBounds(), 0)) {
                    confirmPanel.setToggled(true);
                } else if (Engine.input.hitTest(confirmPanel.getRightBounds(), 0)) {
                    confirmPanel.setToggled(false);
                }
            } else if (Engine.input.touchPressed[0]) {
                if (Engine.input.hitTest(confirmPanel.getLeftBounds(), 0)) {
                    if (confirmPanel.isToggled()) {
                        if (inUnitColumn) {
                            if (GameData.upgradeLevels[SelectionCursor.levelIndex] < 3
                                    && GameScreen.gold >= Prices.upgradeCosts[SelectionCursor.levelIndex][Math.min(2, GameData.upgradeLevels[SelectionCursor.levelIndex])]) {
                                GameScreen.gold -= Prices.upgradeCosts[SelectionCursor.levelIndex][Math.min(2, GameData.upgradeLevels[SelectionCursor.levelIndex])];
                                GameData.upgradeLevels[SelectionCursor.levelIndex]++;
                                GameData.savedGold = GameScreen.gold;
                                if (GameData.itemLevels[SelectionCursor.itemIndex] == 0) {
                                    promptForItem();
                                    inUnitColumn = false;
                                } else {
                                    GameData.selectedItem = SelectionCursor.itemIndex;
                                    GameData.selectedUpgrade = SelectionCursor.levelIndex;
                                    Engine.sound.playSound(9);
                                    session.enterLevel();
                                }
                            } else {
                                showInsufficientFunds();
                            }
                        } else if (GameData.itemLevels[SelectionCursor.itemIndex] < 3
                                && GameScreen.gold >= Prices.itemCosts[SelectionCursor.itemIndex][Math.min(2, GameData.itemLevels[SelectionCursor.itemIndex])]) {
                            GameScreen.gold -= Prices.itemCosts[SelectionCursor.itemIndex][Math.min(2, GameData.itemLevels[SelectionCursor.itemIndex])];
                            GameData.itemLevels[SelectionCursor.itemIndex]++;
                            GameData.savedGold = GameScreen.gold;
                            GameData.selectedItem = SelectionCursor.itemIndex;
                            GameData.selectedUpgrade = SelectionCursor.levelIndex;
                            Engine.sound.playSound(9);
                            session.enterLevel();
                        } else {
                            showInsufficientFunds();
                        }
                        GameScreen.cursor.resetCursor();
                        GameScreen.cursor.refreshCursor();
                        refreshDisplay();
                    } else {
                        closePrompt();
                    }
                } else if (Engine.input.hitTest(confirmPanel.getRightBounds(), 0)) {
                    closePrompt();
                }
            }
            break;
        // Touching down on the center marks it; a press on the center shows it and closes back to
        // state 0.
        case 3:
            if (Engine.input.touchDown[0]) {
                if (Engine.input.hitTest(confirmPanel.getCenterBounds(), 0)) {
                    confirmPanel.markCenter();
                }
            } else if (Engine.input.touchPressed[0] && Engine.input.hitTest(confirmPanel.getCenterBounds(), 0)) {
                confirmPanel.showCenter();
                closePrompt();
            }
            break;
        default:
            break;
        }
    }

    /**
     * Opens state 2 to ask for an upgrade before entering. The message comes from Strings.get(51),
     * the second row is blanked and the center button is hidden.
     */
    private void promptForUpgrade() {
        menuState = 2;
        inUnitColumn = true;
        dialogText.setItemText(OPTION_FIRST, Strings.get(51));
        dialogText.setItemText(OPTION_SECOND, "");
        confirmPanel.setVisible(true);
        confirmPanel.hideCenter();
        dialogText.setVisible(true);
    }

    /**
     * Prompt for the missing item. Like promptForUpgrade it sets inUnitColumn to true, so callers
     * set it to false afterwards.
     */
    private void promptForItem() {
        menuState = 2;
        inUnitColumn = true;
        dialogText.setItemText(OPTION_FIRST, Strings.get(52));
        dialogText.setItemText(OPTION_SECOND, "");
        confirmPanel.setVisible(true);
        confirmPanel.hideCenter();
        dialogText.setVisible(true);
    }

    /**
     * Returns to state 0 and clears the toggle, so every later prompt starts untoggled. A press of
     * key 18 then closes that prompt unless the toggle was set on an earlier frame.
     */
    private void closePrompt() {
        menuState = 0;
        confirmPanel.setToggled(false);
        confirmPanel.setVisible(false);
        dialogText.setVisible(false);
    }

    /**
     * Opens state 1. Unlike the state 2 prompts it leaves inUnitColumn as it is, so the purchase
     * applies to whichever column is shown.
     */
    private void promptPurchase() {
        menuState = 1;
        dialogText.setItemText(OPTION_FIRST, Strings.get(8));
        dialogText.setItemText(OPTION_SECOND, "");
        confirmPanel.setVisible(true);
        confirmPanel.hideCenter();
        dialogText.setVisible(true);
    }

    /**
     * State 3 swaps the text to Strings.get(53) with an OK label, hides the choice buttons and
     * shows the center one. It sets no visibility because each caller runs in state 1 or 2, where
     * the prompt is already shown.
     */
    private void showInsufficientFunds() {
        menuState = 3;
        dialogText.setItemText(OPTION_FIRST, Strings.get(53));
        dialogText.setItemText(OPTION_SECOND, "OK");
        confirmPanel.hideButtons();
        confirmPanel.showCenter();
    }

    /**
     * Rebuilds the status rows and cell frames from GameData and SelectionCursor for the active
     * column. Below level 3 it sets canUpgrade true and shows the right mark; at 3 it sets
     * canUpgrade false and hides the arrows. Example: item column, itemIndex 4 at level 2 shows
     * level 2, next level 3 and the price itemCosts[4][2].
     */
    private void refreshDisplay() {
        statusText.setItemText(goldRow, "$ " + GameScreen.gold);
        if (inUnitColumn) {
            selectedLevel = GameData.upgradeLevels[SelectionCursor.levelIndex];
            if (selectedLevel < 3) {
                currentCost = Prices.upgradeCosts[SelectionCursor.levelIndex][selectedLevel];
                statusText.setItemText(levelRow, Strings.get(49) + " " + selectedLevel);
                statusText.setItemText(nextLevelRow, Strings.get(49) + " " + (selectedLevel + 1));
                statusText.setItemText(costRow, "$  " + currentCost);
                board.markRight();
                canUpgrade = true;
            } else {
                statusText.setItemText(levelRow, Strings.get(49) + " 3");
                statusText.setItemText(nextLevelRow, "  ");
                statusText.setItemText(costRow, "");
                board.hideUpDown();
                canUpgrade = false;
            }
        } else {
            selectedLevel = GameData.itemLevels[SelectionCursor.itemIndex];
            if (selectedLevel < 3) {
                currentCost = Prices.itemCosts[SelectionCursor.itemIndex][selectedLevel];
                statusText.setItemText(levelRow, Strings.get(49) + " " + selectedLevel);
                statusText.setItemText(nextLevelRow, Strings.get(49) + " " + (selectedLevel + 1));
                statusText.setItemText(costRow, "$  " + currentCost);
                board.markRight();
                canUpgrade = true;
            } else {
                statusText.setItemText(levelRow, Strings.get(49) + " 3");
                statusText.setItemText(nextLevelRow, "  ");
                statusText.setItemText(costRow, "");
                board.hideUpDown();
                canUpgrade = false;
            }
        }
        // Eight cells. In the upgrade column, cells 0 to 4 get frame 8 if owned and 7 if not, and
        // cells 5 to 7 get frame 10. In the item column, all eight get 8 or 7 from itemLevels.
        for (int itemIndex = 0; itemIndex < 8; itemIndex++) {
            if (inUnitColumn) {
                if (itemIndex < 5) {
                    if (GameData.upgradeLevels[itemIndex] > 0) {
                        board.setFrame(PanelLayer.firstCellIndex + itemIndex, 8);
                    } else {
                        board.setFrame(PanelLayer.firstCellIndex + itemIndex, 7);
                    }
                } else {
                    board.setFrame(PanelLayer.firstCellIndex + itemIndex, 10);
                }
                // Places the last cell over the selected slot at firstCellX plus cellWidth times
                // the index, so index 3 lands at firstCellX + 3 * cellWidth. These arguments do
                // not depend on the loop variable.
                board.moveTo(PanelLayer.lastCellIndex, PanelLayer.firstCellX + PanelLayer.cellWidth * SelectionCursor.levelIndex, PanelLayer.cellY);
            } else {
                if (GameData.itemLevels[itemIndex] > 0) {
                    board.setFrame(PanelLayer.firstCellIndex + itemIndex, 8);
                } else {
                    board.setFrame(PanelLayer.firstCellIndex + itemIndex, 7);
                }
                board.moveTo(PanelLayer.lastCellIndex, PanelLayer.firstCellX + PanelLayer.cellWidth * SelectionCursor.itemIndex, PanelLayer.cellY);
            }
        }
        // The last cell stays visible only once a choice is confirmed.
        if (!confirmed) {
            board.clearLastCell();
        }
    }

    public void hideScreen() {
        super.hideScreen();
    }
}
