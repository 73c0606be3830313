package unnamed;

import java.util.Vector;

import javax.microedition.lcdui.Graphics;

/**
 * A screen that the Engine runs: here a stage. It is built (initLevel) and entered
 * (refreshSelection) when it becomes current, then updated and painted each frame, and hidden
 * (onHide) when the next screen replaces it. Key 1 ends a stage.
 */
public class BaseScreen {
    public Vector layers = new Vector();
    public SceneLayer mainLayer;
    public SelectionCursor bonusLayer;
    /** Milliseconds that the screen has run. */
    public int timer;
    public boolean stopped;
    public InputHandler inputHandler = new InputHandler();
    private HealthBarLayer hud;

    /**
     * Called by the Engine when the screen becomes current.
     */
    public void open() {
        // Health is refilled before initLevel, so a stage always starts with full health.
        GameScreen.healthEnabled = true;
        GameScreen.health = GameScreen.getMaxHealth();
        hud = new HealthBarLayer();
        hud.init(7);
        hud.layoutBars();
        hud.setLayer(60);
        addLayer(hud);
        if (Defaults.levelData.bonus) {
            bonusLayer = new SelectionCursor(GameScreen.cursorData);
            bonusLayer.init(1);
            bonusLayer.loadSprite(4109, 4096, 1, 0, 150);
            bonusLayer.moveToward(0, 240, 150);
            bonusLayer.start();
            bonusLayer.setLayer(5);
            bonusLayer.setVisible(false);
        }
        initLevel();
        refreshSelection();
    }

    public void addLayer(SceneLayer layer) {
        insert(layers, layer);
    }

    /**
     * Adds layer to list after the layers of its depth and below.
     */
    protected void insert(Vector list, SceneLayer layer) {
        if (layer instanceof PanelBase) {
            ((PanelBase) layer).owner = this;
        }
        int at = list.size();
        // Walks back past every layer deeper than the new one, so layers of equal depth keep the
        // order they were added in. Example: depths 5, 60 and a new 5 give index 1, between them.
        while (at > 0 && ((SceneLayer) list.elementAt(at - 1)).getLayer() > layer.getLayer()) {
            at--;
        }
        list.insertElementAt(layer, at);
    }

    public void initLevel() {
    }

    public void refreshSelection() {
    }

    public void update() {
        if (stopped) {
            return;
        }
        // The timer counts 50 ms per frame, and only while the screen is not stopped.
        timer += Engine.FRAME_MS;
        updateLayers(layers);
        hud.setToggleState(GameScreen.active);
        if (InputHandler.isPressed(1)) {
            // The stage is over: the next level waits in the shop.
            stopped = true;
            // Slot 0 is raised before the load, so the shop sees the next level.
            GameData.levelSlots[0]++;
            Engine.screenLoader.load(Engine.SHOP);
        }
    }

    /**
     * The Engine's paint: the layers, the health fill of the HUD, then the screen's own paint.
     */
    public void draw(Graphics g) {
        paintLayers(g, layers);
        // Menu screens override open, which leaves hud null for them.
        if (hud != null) {
            hud.paintFill(g);
        }
        paint(g);
    }

    public void paint(Graphics g) {
    }

    /**
     * Drawn over a panel's text, inside the text's clip.
     */
    public void paintOverlay(Graphics g) {
    }

    public void onHide() {
    }

    public void leaveScreen() {
    }

    public void paintLayers(Graphics g, Vector list) {
        for (int i = 0; i < list.size(); i++) {
            SceneLayer layer = (SceneLayer) list.elementAt(i);
            if (layer.isVisible()) {
                // The clip is set again before each layer, so a clip that one layer narrows never
                // cuts into the next.
                g.setClip(0, 0, 240, 300);
                layer.paint(g);
            }
        }
        // The clip is left covering the whole area for the HUD fill and paint.
        g.setClip(0, 0, 240, 300);
    }

    public void updateLayers(Vector list) {
        for (int i = 0; i < list.size(); i++) {
            ((SceneLayer) list.elementAt(i)).refresh();
        }
    }
}
