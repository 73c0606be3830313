package unnamed;

import java.util.Vector;

import javax.microedition.lcdui.Graphics;

/**
 * A menu screen. Its layers go to two shared lists, the back layers (depth below 50) and the
 * front layers, which the screen paints itself. It is built (buildScreen), entered (enterScreen)
 * and its text panels laid out (buildPanels), in that order.
 */
public class GameScreen extends BaseScreen {
    public static ProgressBar progressBar;
    public static SelectionCursor cursor;
    public static TitleBar titleBar;
    public static MessageLayer messageLayer;
    public static TitleItem titleItem;
    public static ItemList itemList;
    public static SelectionCursor pointer;
    public static Ticker ticker;
    /**
     * Read once from savedGold when the class loads.
     */
    public static int gold = GameData.savedGold;
    public static boolean active;
    public static boolean healthEnabled;
    public static int health;
    public static int maxHealth = 100;
    public static GameData levelState;
    public static Vector backLayers = new Vector();
    public static Vector frontLayers = new Vector();
    public static Renderer context;
    public static Renderer cursorData;
    public static String[] messages;
    public static int[] itemIcons;
    protected int backgroundIndex;
    protected boolean backgroundVisible;

    public GameScreen() {
        levelState = Defaults.gameState;
    }

    public void open() {
        // Menu screens have no health.
        healthEnabled = false;
        pointer = new SelectionCursor(cursorData);
        pointer.init(1);
        // The pointer starts at -100, -100, outside the area.
        pointer.loadSprite(1059, 1039, 32, -100, -100);
        pointer.setLayer(5);
        addLayer(pointer);
        buildScreen();
        enterScreen();
        buildPanels();
    }

    public void buildScreen() {
    }

    public void enterScreen() {
    }

    public void buildPanels() {
    }

    /**
     * The back layers, then the front layers over them.
     */
    public void paint(Graphics g) {
        paintLayers(g, backLayers);
        paintLayers(g, frontLayers);
    }

    public void addLayer(SceneLayer layer) {
        // Depths below 50 go to the back list. BaseScreen.layers stays empty for menu screens, so
        // draw paints only this screen's two lists.
        insert(layer.getLayer() < 50 ? backLayers : frontLayers, layer);
    }

    /**
     * Runs each frame before the screen's own update; it also carries a loading under way.
     */
    public void update() {
        timer += Engine.FRAME_MS;
        // progressBar is static and must be set before any menu screen updates.
        progressBar.update();
    }

    public void onHide() {
        hideScreen();
    }

    public void hideScreen() {
        // Both lists are static and shared by every menu screen. Clearing them here makes the next
        // screen start empty.
        backLayers.removeAllElements();
        frontLayers.removeAllElements();
    }

    public static int getHealth() {
        return health;
    }

    public static int getMaxHealth() {
        return maxHealth;
    }
}
