package unnamed;

/**
 * The title strip of a menu screen.
 */
public class TitleBar extends SceneLayer {
    public void setup() {
        // Sets frame 0 and shows the layer whatever its state before.
        setLayout(0);
        setVisible(true);
    }
}
