package unnamed;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Image;

import org.junit.Before;

/**
 * Starts the game as the MIDlet does, on MicroEmulator's headless device, and drives it a frame
 * at a time with the canvas's own key and pointer handlers.
 */
public abstract class GameTest {
    private static boolean deviceReady;
    protected GameCanvas canvas;

    @Before
    public void startGame() {
        // The headless device is started once per test run; deviceReady is static, so later tests
        // reuse it.
        if (!deviceReady) {
            org.microemu.app.Headless.main(new String[] {"--resizableDevice", "240", "320"});
            deviceReady = true;
        }
        // A game left by the previous test is destroyed before the new canvas is made.
        if (Defaults.instance != null) {
            Defaults.destroy();
        }
        // Every test starts on level slot 1 and stage 0, with nothing owned, nothing selected and
        // 300 gold, both saved and held.
        GameData.levelSlots[0] = 1;
        GameData.stageSlots[0] = 0;
        GameData.upgradeLevels = new int[5];
        GameData.itemLevels = new int[8];
        GameData.selectedUpgrade = 0;
        GameData.selectedItem = 0;
        GameData.savedGold = 300;
        GameScreen.gold = 300;
        SelectionCursor.levelIndex = 0;
        SelectionCursor.itemIndex = 0;
        InputHandler.nextFrame();
        InputHandler.nextFrame();
        canvas = new GameCanvas();
        Defaults.instance.paint(Image.createImage(240, 320).getGraphics());
        // This runs the splash out in frames, plus two. StartTest checks that the main menu is
        // then up.
        frames(2 + Engine.SPLASH_MS / Engine.FRAME_MS);
    }

    protected void frames(int count) {
        for (int i = 0; i < count; i++) {
            canvas.frame();
        }
    }

    /** Presses and releases a key: the press is seen on one frame, the release on the next. */
    protected void key(int gameKey) {
        hold(gameKey, 1);
    }

    /** Keeps a key down for some frames, as a phone does, before letting it go. */
    protected void hold(int gameKey, int heldFrames) {
        int code = toCode(gameKey);
        canvas.keyPressed(code);
        frames(heldFrames);
        canvas.keyReleased(code);
        frames(1);
    }

    protected void tap(int x, int y) {
        // Coordinates are on the game's area; the offset turns them into canvas points.
        canvas.pointerPressed(x + Defaults.offsetX, y + Defaults.offsetY);
        frames(1);
        canvas.pointerReleased(x + Defaults.offsetX, y + Defaults.offsetY);
        frames(1);
    }

    protected void tap(int[] rect) {
        // Taps the centre of the rect: {100, 190, 40, 20} is tapped at 120, 200.
        tap(rect[0] + rect[2] / 2, rect[1] + rect[3] / 2);
    }

    /** Loads a screen as the menus do and lets the Engine put it up. */
    protected BaseScreen open(int id) {
        Engine.screenLoader.load(id);
        frames(1);
        return Engine.currentScreen;
    }

    /** The first layer of the class on the current menu screen, back layers first. */
    protected SceneLayer layer(Class type) {
        java.util.Vector all = new java.util.Vector();
        for (int i = 0; i < GameScreen.backLayers.size(); i++) {
            all.addElement(GameScreen.backLayers.elementAt(i));
        }
        for (int i = 0; i < GameScreen.frontLayers.size(); i++) {
            all.addElement(GameScreen.frontLayers.elementAt(i));
        }
        for (int i = 0; i < all.size(); i++) {
            if (type.isInstance(all.elementAt(i))) {
                return (SceneLayer) all.elementAt(i);
            }
        }
        return null;
    }

    /** The n-th text panel of the current menu screen. */
    protected TextPanel panel(int n) {
        for (int i = 0; i < GameScreen.frontLayers.size(); i++) {
            // n counts TextPanels among the front layers only. The post-decrement returns the
            // panel met when n is 0.
            if (GameScreen.frontLayers.elementAt(i) instanceof TextPanel && n-- == 0) {
                return (TextPanel) GameScreen.frontLayers.elementAt(i);
            }
        }
        return null;
    }

    /** The text of a panel's label, as painted. */
    protected static String label(TextPanel panel, int index) {
        return ((String[]) field(panel, "labels"))[index];
    }

    /** A private field of a TextPanel, such as its scroll offset. */
    protected static Object field(TextPanel panel, String name) {
        try {
            java.lang.reflect.Field field = TextPanel.class.getDeclaredField(name);
            field.setAccessible(true);
            return field.get(panel);
        } catch (Exception e) {
            // Any reflection failure fails the test.
            throw new AssertionError(e);
        }
    }

    protected void paint() {
        Defaults.instance.paint(Image.createImage(240, 320).getGraphics());
    }

    private int toCode(int gameKey) {
        switch (gameKey) {
        // 12 and 13 are the soft keys' raw codes, and 14 to 18 are the device's codes for the game
        // actions. 0 to 9 are the number keys, so 1 gives KEY_NUM1.
        case 12:
            return -6;
        case 13:
            return -7;
        case 14:
            return canvas.getKeyCode(Canvas.UP);
        case 15:
            return canvas.getKeyCode(Canvas.LEFT);
        case 16:
            return canvas.getKeyCode(Canvas.RIGHT);
        case 17:
            return canvas.getKeyCode(Canvas.DOWN);
        case 18:
            return canvas.getKeyCode(Canvas.FIRE);
        default:
            return Canvas.KEY_NUM0 + gameKey;
        }
    }
}
