package unnamed;

/**
 * The layer of the shop's item icons.
 */
public class ItemList extends SceneLayer {
    /**
     * The constructor keeps neither argument.
     */
    public ItemList(Renderer images, int[] itemIcons) {
    }
}
