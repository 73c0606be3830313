/*
 * Keeps a two-row options screen: one layer draws the rows and a panel holds their labels, string
 * 55 for the first row and the sound text for the second. firstRow is the selection, and every
 * change to it is passed to options.setTitleVisible so the highlight follows it. After each sound
 * toggle the second label is read again from options.isSoundOn, so its text always matches the
 * switch.
 */
package unnamed;

/**
 * Screen 2: the options. Up and down, or a tap, move between the two rows; fire, or a tap on the
 * sound row, switches the sound; the right soft key returns to the menu.
 */
public class OptionsScreen extends GameScreen {
    private OptionsLayer options;
    private TextPanel labels;
    /**
     * The first row starts selected, and enterScreen shows it that way.
     */
    private boolean firstRow = true;

    public void buildScreen() {
        options = new OptionsLayer();
        options.init(7);
        options.setLayer(52);
        addLayer(options);
        labels = new TextPanel();
        labels.setLayer(53);
        labels.setCapacity(2);
        addLayer(labels);
    }

    public void enterScreen() {
        options.layoutOptions();
        options.setTitleVisible(firstRow);
    }

    public void buildPanels() {
        int[] row = options.getItemBoundsA();
        labels.addItem(Strings.get(55), row[0], row[1], row[2], row[3]);
        row = options.getItemBoundsB();
        labels.addItem(soundText(), row[0], row[1], row[2], row[3]);
        labels.setItemFont(1, 1);
    }

    public void update() {
        super.update();
        // With only two rows, up and down both just flip the selection.
        if (InputHandler.isPressed(14) || InputHandler.isPressed(17)) {
            selectRow(!firstRow);
        } else if (InputHandler.isPressed(18)) {
            toggleSound();
        }
        // A touch lifted on the first row only selects it; on the sound row it selects that row
        // and switches the sound in the same frame.
        if (Engine.input.touchPressed[0]) {
            if (Engine.input.hitTest(options.getItemBoundsA(), 0)) {
                selectRow(true);
            } else if (Engine.input.hitTest(options.getItemBoundsB(), 0)) {
                selectRow(false);
                toggleSound();
            }
        }
        // Pressing the soft key, or touching down on it, only gives the panel its pressed look;
        // the release below returns to the menu.
        if (InputHandler.isPressed(13) || Engine.input.touchDown[0] && Engine.input.hitTest(options.getPanelBounds(), 0)) {
            options.hidePanel();
        }
        if (InputHandler.wasReleased(13) || Engine.input.touchPressed[0] && Engine.input.hitTest(options.getPanelBounds(), 0)) {
            options.showPanel();
            Engine.screenLoader.load(Engine.MAIN_MENU);
        }
    }

    private void selectRow(boolean first) {
        firstRow = first;
        options.setTitleVisible(firstRow);
    }

    private void toggleSound() {
        options.toggleSound();
        labels.setItemText(1, soundText());
    }

    private String soundText() {
        // String 56 is shown while the sound is on and 57 while it is off.
        return Strings.get(options.isSoundOn() ? 56 : 57);
    }
}
