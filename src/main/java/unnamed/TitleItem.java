package unnamed;

/**
 * The title picture of the main menu: hidden until it is prepared and shown.
 */
public class TitleItem extends SceneLayer {
    public void prepare() {
        // Only picks frame 0. Showing is left to show.
        setLayout(0);
    }

    public void show() {
        setVisible(true);
    }
}
