package unnamed;

import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;

/**
 * Draws text with the font frames that Defaults hands it. There is no glyph art, so the phone's
 * font of the glyphs' height (small up to 12 pixels, else medium) draws the text.
 */
public class FontStore
{
   private Font font = Font.getFont(Font.FACE_PROPORTIONAL, Font.STYLE_PLAIN, Font.SIZE_SMALL);
   
   public void setFrames(SpriteFrame frames[])
   {
      // Only the height of frame 0 is read. Example: 10 pixels gives SIZE_SMALL, 14 gives
      // SIZE_MEDIUM.
      int size = frames[0].getHeight(0) <= 12 ? Font.SIZE_SMALL : Font.SIZE_MEDIUM;
      
      font = Font.getFont(Font.FACE_PROPORTIONAL, Font.STYLE_PLAIN, size);
   }
   
   public int getHeight()
   {
      return font.getHeight();
   }
   
   public int stringWidth(String s)
   {
      return font.stringWidth(s);
   }
   
   public void drawString(Graphics g, String s, int x, int y, int anchor)
   {
      // The font is set on each draw, since the Graphics font is shared with other painters.
      g.setFont(font);
      g.drawString(s, x, y, anchor);
   }
}
