package unnamed;

/**
 * The layer that a menu screen's messages are shown on.
 */
public class MessageLayer extends SceneLayer {
    /**
     * The constructor keeps neither argument.
     */
    public MessageLayer(Renderer context, String[] messages) {
    }
}
