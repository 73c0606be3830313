package unnamed;

/**
 * One frame of a frame set (the splash, the font glyphs), drawn centred on its point like a
 * sprite.
 */
public class SpriteFrame extends Sprite
{
   /**
    * This takes a Sprite data line. null gives no size and draws nothing.
    */
   public SpriteFrame(int[] data)
   {
      super(data);
   }
}
