package unnamed;

/**
 * A layer that belongs to a screen, which may paint over its text (paintOverlay).
 */
public class PanelBase extends SceneLayer
{
   /**
    * BaseScreen.insert sets this when the layer is added to a screen.
    */
   protected BaseScreen owner;
}
