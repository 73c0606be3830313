package unnamed;

import java.util.Vector;

import javax.microedition.lcdui.Graphics;

/**
 * Breaks a text into lines that fit a width, at spaces, and paints them one under the other.
 */
public class Layout
{
   private Vector lines = new Vector();
   private FontStore font;
   
   /**
    * owner is the screen whose panel the text is laid out for.
    */
   public Layout(BaseScreen owner)
   {
   }
   
   public void layout(FontStore font, String text, int width)
   {
      this.font = font;
      lines.removeAllElements();
      
      String line = "";
      int start = 0;
      
      while(start < text.length())
      {
         // Splits at single spaces. Two spaces in a row give an empty word, which adds a trailing
         // space to the line.
         int end = text.indexOf(' ', start);
         
         if(end < 0)
         {
            end = text.length();
         }
         
         String word = text.substring(start, end);
         String longer = line.length() == 0 ? word : line + " " + word;
         
         // A word wider than the width stands on a line of its own.
         if(line.length() > 0 && font.stringWidth(longer) > width)
         {
            lines.addElement(line);
            line = word;
         }
         else
         {
            line = longer;
         }
         
         // Skips the space. For the last word end equals the length, so the loop ends.
         start = end + 1;
      }
      
      // Empty text gives no lines.
      if(line.length() > 0)
      {
         lines.addElement(line);
      }
   }
   
   public int getLineCount()
   {
      return lines.size();
   }
   
   public int getLineHeight()
   {
      // font is set only by layout, which must run first.
      return font.getHeight();
   }
   
   /**
    * anchor gives the horizontal alignment; each line is drawn from its top.
    */
   public void paint(Graphics g, int x, int y, int anchor)
   {
      for(int i = 0; i < lines.size(); i++)
      {
         font.drawString(g, (String) lines.elementAt(i), x, y + i * font.getHeight(), anchor | Graphics.TOP);
      }
   }
}
