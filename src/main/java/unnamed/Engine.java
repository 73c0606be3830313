package unnamed;

import javax.microedition.lcdui.Graphics;

/**
 * Runs the current screen. state 0 shows the splash, 1 runs the screen, and 9 is a screen being
 * left: a load has named the next screen, which replaces the current one on the next update.
 * After a pause, the pause box shows over the screen until its soft key closes it.
 */
public class Engine {
    public static final int FRAME_MS = 50;
    public static final int SPLASH_MS = 1500;
    public static final int MAIN_MENU = 1;
    public static final int OPTIONS = 2;
    public static final int EXIT = 3;
    public static final int HELP = 4;
    public static final int SHOP = 10;
    public static BaseScreen currentScreen;
    public static Engine screenLoader;
    public static KeyState input = new KeyState();
    public static Sound sound = new Sound();
    public int state = 0;
    private int splashTime;
    private BaseScreen nextScreen;
    private SelectMenu pauseBox;
    private TextPanel pauseText;

    public Engine() {
        screenLoader = this;
        currentScreen = null;
    }

    public void update() {
        if (state == 0) {
            splashTime += FRAME_MS;
            // 1500 / 50 gives 30 frames of splash.
            if (splashTime >= SPLASH_MS) {
                show(new MainMenuScreen());
            }
        } else if (state == 9) {
            // The old screen is hidden before the next one opens, so the shared layer lists are
            // empty when the new layers arrive.
            currentScreen.onHide();
            // A null next screen comes only from EXIT.
            if (nextScreen == null) {
                GameMIDlet.instance.exit();
            } else {
                show(nextScreen);
            }
        } else if (pauseBox != null) {
            updatePause();
        } else {
            currentScreen.update();
        }
    }

    private void show(BaseScreen screen) {
        currentScreen = screen;
        nextScreen = null;
        // State is set before open, so a load made during open leaves state 9 in place.
        state = 1;
        screen.open();
    }

    public void load(int id) {
        switch (id) {
        case MAIN_MENU:
            load(new MainMenuScreen());
            break;
        case OPTIONS:
            load(new OptionsScreen());
            break;
        case HELP:
            load(new HelpScreen());
            break;
        case SHOP:
            load(new UpgradeScreen());
            break;
        case EXIT:
            // No screen follows: the program ends.
            load(null);
            break;
        }
    }

    public void load(BaseScreen screen) {
        nextScreen = screen;
        state = 9;
    }

    public void paint(Graphics g) {
        // Until the first screen the splash stays on the canvas.
        if (currentScreen != null) {
            g.setColor(0xE3CA83);
            g.fillRect(0, 0, 240, 300);
            currentScreen.draw(g);
            if (pauseBox != null) {
                pauseBox.paint(g);
                pauseText.paint(g);
            }
        }
    }

    public void pause() {
        if (currentScreen != null) {
            // Pausing only stops the screen. Resume builds the box, and the screen stays stopped
            // until the box closes.
            currentScreen.stopped = true;
        }
    }

    public void resume() {
        // The null check keeps a repeated resume from rebuilding an open box.
        if (currentScreen != null && pauseBox == null) {
            pauseBox = new SelectMenu();
            pauseBox.init(3);
            pauseBox.init();
            pauseText = new TextPanel();
            pauseText.setCapacity(1);
            int[] rows = pauseBox.getRowsB();
            pauseText.addItem(Strings.get(54), rows[0], rows[1], rows[2], rows[3]);
        }
    }

    /**
     * The soft key 13, or a tap on it, shows its pressed frame while down and closes the box on
     * release.
     */
    private void updatePause() {
        if (InputHandler.isHeld(13) || input.touchDown[0] && input.hitTest(pauseBox.getRowsC(), 0)) {
            pauseBox.scrollUp();
        }
        // A release closes the box, but only release restarts the screen.
        if (InputHandler.wasReleased(13) || input.touchPressed[0] && input.hitTest(pauseBox.getRowsC(), 0)) {
            pauseBox.resetScroll();
            pauseBox = null;
            currentScreen.stopped = false;
        }
    }

    public void destroy() {
        if (currentScreen != null) {
            currentScreen.onHide();
        }
        currentScreen = null;
        pauseBox = null;
    }
}
