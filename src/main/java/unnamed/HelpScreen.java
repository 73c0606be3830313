/*
 * Builds a HUD layer at depth 52 and a scrolling text panel at depth 53, so both land in the
 * shared front layers that GameScreen paints. GameScreen.open calls buildScreen, enterScreen and
 * buildPanels in that order, so the HUD is laid out before showPage(0) first highlights a slot. In
 * each frame's update, a held key or a fresh touch over a control only changes that control's
 * look. The key's release, or a touch lifted over the control, restores the look and then acts: it
 * turns the page or leaves the screen.
 */
package unnamed;

/**
 * Screen 4: the help. Left and right, or a tap on the arrows, page through the eight pictures and
 * their texts; up and down scroll the text by lines; either soft key returns to the menu.
 */
public class HelpScreen extends GameScreen {
    /**
     * Page p shows string FIRST_TEXT + p, so pages 0 to 7 read strings 58 to 65.
     */
    public static final int PAGES = 8;
    public static final int FIRST_TEXT = 58;
    /** The sprite of the text box, in the 1059 bank. */
    public static final int TEXT_BOX = 3;
    private HudLayer hud;
    private TextPanel text;
    private int page;

    public void buildScreen() {
        hud = new HudLayer();
        hud.init(19);
        hud.setLayer(52);
        addLayer(hud);
        text = new TextPanel();
        text.setLayer(53);
        text.setScrollEnabled(true);
        addLayer(text);
    }

    public void enterScreen() {
        hud.layoutItems();
    }

    public void buildPanels() {
        text.setSprite(TEXT_BOX);
        showPage(0);
    }

    public void update() {
        super.update();
        boolean down = Engine.input.touchDown[0];
        boolean up = Engine.input.touchPressed[0];
        // Left and right are checked with else-if, so when both are held only the left arrow takes
        // its pressed look in that frame.
        if (InputHandler.isHeld(15) || down && Engine.input.hitTest(hud.getUpBounds(), 0)) {
            hud.hideUp();
        } else if (InputHandler.isHeld(16) || down && Engine.input.hitTest(hud.getDownBounds(), 0)) {
            hud.hideDown();
        }
        if (InputHandler.wasReleased(15) || up && Engine.input.hitTest(hud.getUpBounds(), 0)) {
            hud.showUpDown();
            // Adding PAGES before the modulo keeps the index non-negative: from page 0, (0 + 8 -
            // 1) % 8 = 7 wraps to the last page.
            showPage((page + PAGES - 1) % PAGES);
        } else if (InputHandler.wasReleased(16) || up && Engine.input.hitTest(hud.getDownBounds(), 0)) {
            hud.showUpDown();
            // From the last page, (7 + 1) % 8 = 0 wraps back to the first.
            showPage((page + 1) % PAGES);
        }
        if (InputHandler.isPressed(14)) {
            text.handleUp();
        } else if (InputHandler.isPressed(17)) {
            text.handleDown();
        }
        if (InputHandler.isHeld(13) || down && Engine.input.hitTest(hud.getTitleBounds(0), 0)) {
            hud.showTitle();
        } else if (InputHandler.isHeld(12) || down && Engine.input.hitTest(hud.getLeftMarkBounds(), 0)) {
            hud.hideLeftMark();
        }
        // load only names the next screen; the Engine swaps it in on its next update, so the rest
        // of this frame still runs on this screen.
        if (InputHandler.wasReleased(13) || up && Engine.input.hitTest(hud.getTitleBounds(0), 0)) {
            hud.hideTitle();
            Engine.screenLoader.load(Engine.MAIN_MENU);
        } else if (InputHandler.wasReleased(12) || up && Engine.input.hitTest(hud.getLeftMarkBounds(), 0)) {
            hud.markLeft();
            Engine.screenLoader.load(Engine.MAIN_MENU);
        }
    }

    private void showPage(int page) {
        this.page = page;
        hud.highlightSlot(page);
        text.setText(Strings.get(FIRST_TEXT + page));
    }
}
