/*
 * Draws a panel with up to capacity fixed labels. Each label can be centred in its own box and
 * drawn in its own font slot. The panel can also hold wrapped text that scrolls line by line
 * inside a clipped box. setCapacity sizes the label arrays and addItem fills them in order, while
 * setSprite can take the text box and label boxes from a loaded sprite's rectangles instead.
 * setText lays out the text with the panel's font and counts the lines that fit, then scrollUp and
 * scrollDown keep scrollOffset in that range and paint shifts the text and draws a bar. refresh
 * copies the selected and touched indices from a KeyState, and release frees the loaded sprites.
 */
package unnamed;

import javax.microedition.lcdui.Graphics;

public class TextPanel extends PanelBase
{
   private boolean ready;
   protected int fontSlot;
   
   protected KeyState scroll;
   
   protected int itemSpacing;
   
   protected int selected;             // INDEX OF SELECTED ENTRY
   protected int visibleCount;         // NUMBER OF VISIBLE ENTRIES
   protected int itemLimit;            // MAXIMUM NUMBER OF ENTRIES
   protected int firstVisible;         // FIRST VISIBLE ENTRY
   
   protected int pending;
   
   protected int[] items;
   private int capacity;
   private int count;
   /**
    * Holds one x,y pair per label, written in addItem or replaced by setSprite.
    */
   private int[][] positions;
   private String[] labels;
   private int[] widths;
   private int[] heights;
   private int[] lineFonts;
   protected int offsetX;
   /**
    * Stays -1 until refreshIndex copies it from the KeyState.
    */
   protected int touchIndex = -1;
   
   protected boolean locked = false;
   /**
    * When either flag is set, handleUp and handleDown move the item window (firstVisible) instead
    * of scrolling the text.
    */
   protected boolean blockedA = false;
   protected boolean blockedB = false;
   
   public TextPanel()
   {
      scroll = new KeyState();
      capacity = 0;
      count = 0;
      ready = true;
      frame = 0;
      fontSlot = 0;
   }
   
   /**
    * Must run before addItem, setItemFont or setSprite, because it reallocates every per-item
    * array and empties the list.
    */
   public void setCapacity(int capacity)
   {
      this.capacity = capacity;
      positions = new int[this.capacity][2];
      labels = new String[this.capacity];     // label text
      widths = new int[this.capacity];        // width used for centering
      heights = new int[this.capacity];       // height used for centering
      lineFonts = new int[this.capacity];
      
      // Reset Widths, Heights, and font slots
      for(int i = 0; i < this.capacity; i++)
      {
         widths[i] = 0;
         heights[i] = 0;
         lineFonts[i] = 0;
      }
      
      count = 0;
   }
   
   public void addItem(String text, int lx, int ly)
   {
      // Labels past capacity are dropped silently, so count never exceeds capacity.
      if(count < capacity)
      {
         labels[count] = text;
         positions[count][0] = lx;  // X
         positions[count][1] = ly;  // Y
         count++;
      }
   }
   
   public void addItem(String text, int lx, int ly, int width)
   {
      if(count < capacity)
      {
         // The width goes into slot count before the three-argument overload fills that same slot
         // and increments count once. Example: with count 1, the five-argument call writes
         // heights[1], widths[1], the text and the position, and leaves count at 2.
         widths[count] = width;
         addItem(text, lx, ly);
      }
   }
   
   public void addItem(String text, int lx, int ly, int width, int height)
   {
      if(count < capacity)
      {
         heights[count] = height;
         addItem(text, lx, ly, width);
      }
   }
   
   public void setItemFont(int index, int fontSlot)
   {
      // No range check here: index must be below capacity, or the array access throws.
      lineFonts[index] = fontSlot;
   }
   
   public void setItemText(int index, String text)
   {
      // An index at or above capacity is ignored. A negative index still throws.
      if(index < capacity)
      {
         labels[index] = text;
      }
   }
   
   
   public void setSprite(int index)
   {
      // The bank is loaded only on the first call. Later calls reuse the recorded slot and only
      // fetch another sprite from it.
      if(sprite == null)
      {
         Renderer.load(
            1059,
            1039);
         spriteBank = Renderer.lastBank();
         spriteSlot = Renderer.lastSlot();
         
         sprite = Renderer.banks[spriteSlot].getSprite(index);
      }
      
      sprite = Renderer.banks[spriteSlot].getSprite(index);
      
      int bounds[] = new int[5];
      // getRect(0, bounds, 1) gives a box relative to the sprite. Adding the fixed sprite position
      // 120,150 turns it into the text box, so a rect x of 10 gives textX 130.
      sprite.getRect(0, bounds, 1);
      spriteWidth = sprite.getWidth(0);
      spriteHeight = sprite.getHeight(0);
      spriteX = 120;
      spriteY = 150;
      usesSprite = true;
      textX = bounds[0] + spriteX;
      textY = bounds[1] + spriteY;
      textWidth = bounds[2];
      textHeight = bounds[3];
      
      setBounds(
         textX, textY,
         textWidth, textHeight);
      
      // For capacity 1 or 2, the label boxes come from rectangles 0 and 1, so with two labels,
      // label 1 shares the text box. Any other capacity keeps the positions set by addItem.
      if(capacity == 1)
      {
         sprite.getRect(0, bounds, 0);
         positions[0][0] = spriteX + bounds[0];
         positions[0][1] = spriteY + bounds[1];
         widths[0] = bounds[2];
         heights[0] = bounds[3];
      }
      else if(capacity == 2)
      {
         sprite.getRect(0, bounds, 0);
         positions[0][0] = spriteX + bounds[0];
         positions[0][1] = spriteY + bounds[1];
         widths[0] = bounds[2];
         heights[0] = bounds[3];
         
         sprite.getRect(0, bounds, 1);
         positions[1][0] = spriteX + bounds[0];
         positions[1][1] = spriteY + bounds[1];
         widths[1] = bounds[2];
         heights[1] = bounds[3];
      }
   }
   
   
   
   public void setFontSlot(int slot)
   {
      fontSlot = slot;
   }
   
   protected Layout layoutBuilder;
   private int lineCount;
   private int visibleLines;
   private int scrollOffset;
   protected int baseX, baseY;
   
   public void setText(String text)
   {
      baseX = textX;
      baseY = textY;
      scrollOffset = 0;
      
      // The panel's font slot is made current before layout, so line widths and heights are
      // measured with the font that paintText later draws with.
      Defaults.instance.setFont(fontSlot);
      layoutBuilder = new Layout(owner);
      // Wrapping 5 pixels short of textWidth leaves the column where paint draws the scroll bar.
      layoutBuilder.layout(Defaults.font, text, textWidth - 5);
      
      lineCount = layoutBuilder.getLineCount();
      // This is min(lineCount, textHeight / lineHeight). Example: textHeight 100 and line height
      // 12 fit 8 lines, so 20 lines give visibleLines 8 and 5 lines give 5.
      visibleLines = layoutBuilder.getLineCount() >= textHeight / layoutBuilder.getLineHeight() ? textHeight / layoutBuilder.getLineHeight() : lineCount;
      
      scroll.resetState();
      scroll.resetAreas();
      scroll.resetPointer(0);
      // The last bound is the negative scroll distance for the hidden lines. Example: 20 lines, 8
      // visible, itemSpacing 0 and line height 12 give -144. Text that fits gives 0.
      scroll.setScrollRange(
         0,
         baseY,
         0,
         lineCount > visibleLines ?
            (lineCount - visibleLines) * (itemSpacing + layoutBuilder.getLineHeight()) * -1 : 0);
   }
   
   public void setText(String text, int x, int y, int width, int height)
   {
      // Takes a new text box and then repeats the steps of setText(String), so changes to one
      // should be matched in the other.
      textX = x;
      textY = y;
      textWidth = width;
      textHeight = height;
      baseX = textX;
      baseY = textY;
      scrollOffset = 0;
      
      Defaults.instance.setFont(fontSlot);
      layoutBuilder = new Layout(owner);
      layoutBuilder.layout(Defaults.font, text, textWidth - 5);
      
      lineCount = layoutBuilder.getLineCount();
      visibleLines = layoutBuilder.getLineCount() >= textHeight / layoutBuilder.getLineHeight() ? textHeight / layoutBuilder.getLineHeight() : lineCount;
      scroll.resetState();
      scroll.resetAreas();
      scroll.resetPointer(0);
      scroll.setScrollRange(
         0,
         baseY,
         0,
         lineCount > visibleLines ?
            (lineCount - visibleLines) * (itemSpacing + layoutBuilder.getLineHeight()) * -1 : 0);
   }
   
   public void paintText(Graphics g)
   {
      Defaults.instance.setFont(fontSlot);
      if(layoutBuilder != null)
      {
         if(scrollEnabled)
         {
            // Lines shift up by whole font heights. Example: scrollOffset 2 with a font height of
            // 12 moves the text up 24 pixels.
            layoutBuilder.paint(
               g,
               textX, textY - (scrollOffset * Defaults.font.getHeight()),
               4);
         }
         else
         {
            layoutBuilder.paint(
               g,
               textX, textY,
               4);
         }
      }
   }
   
   protected boolean usesSprite = false;
   protected int spriteX, spriteY, spriteWidth, spriteHeight;
   protected int textX, textY, textWidth, textHeight;
   
   private int spriteBank;
   private int spriteSlot;
   protected Sprite sprite;
   
   protected boolean scrollEnabled = false;
   
   protected int boxX = 0;
   protected int boxY = 0;
   /**
    * The default box covers the 240 by 300 area that Defaults centres on the canvas, until
    * setBounds or setSprite replaces it.
    */
   protected int boxWidth = 240;
   protected int boxHeight = 300;
   protected int paddingX = 0;
   protected int paddingY = 0;
   
   protected int anchorBank;
   protected int anchorSlot;
   protected Sprite anchor;
   
   protected int frame;                // CURRENT SPRITE FRAME
   
   public void setBounds(int x, int y, int width, int height)
   {
      boxX = x;
      boxY = y;
      boxWidth = width;
      boxHeight = height;
   }
   
   public void setScrollEnabled(boolean b)
   {
      scrollEnabled = b;
   }
   
   public int[] getAnchorA()
   {
      // Each getAnchor method returns all zeros when no anchor sprite is set. A sits above the box
      // (y minus its own height), B sits below it, and C and D sit at the box top using rectangles
      // 3 and 4.
      int[] anchorA = new int[5];
      
      if(anchor != null)
      {
         anchor.getRect(0, anchorA, 5);
         
         anchorA[0] += boxX + offsetX;
         anchorA[1] += boxY - anchorA[3];
      }
      
      return anchorA;
   }
   
   public int[] getAnchorB()
   {
      int anchorB[] = new int[5];
      if(anchor != null)
      {
         anchor.getRect(0, anchorB, 5);
         
         anchorB[0] += boxX + offsetX;
         anchorB[1] += boxY + boxHeight;
      }
      
      return anchorB;
   }
   
   public int[] getAnchorC()
   {
      int anchorC[] = new int[5];
      if(anchor != null)
      {
         anchor.getRect(0, anchorC, 3);
         
         anchorC[0] += boxX + offsetX;
         anchorC[1] += boxY;
      }
      
      return anchorC;
   }
   
   public int[] getAnchorD()
   {
      int anchorD[] = new int[5];
      if(anchor != null)
      {
         anchor.getRect(0, anchorD, 4);
         
         anchorD[0] += boxX + offsetX;
         anchorD[1] += boxY;
      }
      
      return anchorD;
   }
   
   public void refresh()
   {
      refreshSelection();
      refreshIndex();
   }
   
   public void refreshSelection()
   {
      if(items != null)
      {
         // selected becomes -1 when there are no items or when the KeyState index falls outside
         // items.
         int i = scroll.getSelectedIndex(0);

         if(i >= 0 && i < items.length)
         {	
            selected = i;
         }
         else
         {
            selected = -1;
         }
      }
      else
      {
         selected = -1;
      }
   }

   public void refreshIndex()
   {
      touchIndex = scroll.getTouchIndex(0);
   }
   
   public void handleUp()
   {
      if(active)
      {
         pending = 0;
         
         // The item window takes priority over text scrolling. Text scrolls only when a sprite or
         // a layout exists.
         if(blockedA || blockedB)
         {
            moveUp();
         }
         else if(usesSprite || layoutBuilder != null)
         {
            scrollUp();
         }
      }
   }
   
   public void handleDown()
   {
      if(active)
      {
         pending = 0;
         
         if(blockedA || blockedB)
         {
            moveDown();
         }
         else if(usesSprite || layoutBuilder != null)
         {
            scrollDown();
         }
      }
   }  
   
   public void scrollUp()
   {
      if(active)
      {
         if(scrollOffset > 0)
         {
            scrollOffset--;
         }
      }
   }
   
   public void scrollDown()
   {
      if(active)
      {
         // Example: with 20 lines and 8 visible, the offset stops at 12, because 12 + 8 + 1 = 21
         // exceeds 20.
         if(scrollOffset + visibleLines + 1  <= lineCount)
         {
            scrollOffset++;
         }
      }
   }
   
   public void moveDown()
   {
      if(active)
      {
         // The window never passes itemLimit. Example: firstVisible 3, visibleCount 4 and
         // itemLimit 8 give 7 < 8, so it moves to 4, then 8 < 8 fails.
         if(firstVisible + visibleCount < itemLimit)
         {
            firstVisible++;
         }
      }
   }
   
   public void moveUp()
   {
      if(active)
      {
         // The decrement happens first and the value is clamped to 0, so calling at 0 leaves it at
         // 0.
         if(--firstVisible < 0)
         {
            firstVisible = 0;
         }
      }
   }
   
   public void update()
   {
      refresh();
   }
   
   public void showEvent() {}
   
   public void paint(Graphics g)
   {
      g.setColor(0x82451A);
      
      if(usesSprite)
      {
         // Without a loaded sprite, a filled rectangle with a light border stands in at the same
         // place and size.
         if(sprite == null)
         {
            g.setColor(0x82451A);
            g.fillRect(spriteX, spriteY, spriteWidth, spriteHeight);
            g.setColor(0xE3CA83);
            g.drawRect(spriteX, spriteY, spriteWidth, spriteHeight);
         }
         else
         {
            sprite.draw(
               g,
               spriteX, spriteY,
               0);
         }
         
         // The clip is set to the text box and is not reset afterwards, so the labels drawn below
         // stay inside the same clip.
         applyClip(g, textX, textY, textWidth, textHeight);
         g.setColor(0x82451A);
         paintText(g);
         paintBody(g);
         
         
         if(scrollEnabled && lineCount > visibleLines)
         {
            g.setColor(0x82451A);
            
            // Integer division sets the bar's scale. Example: textHeight 100 and 20 lines give 5
            // pixels per line, so with 8 visible at offset 12 the thumb is 40 pixels tall at y +
            // 60. The lineCount > visibleLines check also keeps lineCount above 0 here.
            int fillHeight = textHeight / lineCount;
            
            g.drawRect(textX + textWidth - 5, textY, 5, (fillHeight * lineCount));
            g.fillRect(textX + textWidth - 5, textY + (fillHeight * scrollOffset), 5, (fillHeight * visibleLines));
         }
         
      }
      else if(layoutBuilder != null)
      {
         applyClip(g, textX, textY, textWidth, textHeight);
         g.setColor(0x82451A);
         paintText(g);
         paintBody(g);
         
         if(scrollEnabled && lineCount > visibleLines)
         {
            g.setColor(0x82451A);
            
            int fillHeight = textHeight / lineCount;
            
            g.drawRect(textX + textWidth - 5, textY, 5, (fillHeight * lineCount));
            g.fillRect(textX + textWidth - 5, textY + (fillHeight * scrollOffset), 5, (fillHeight * visibleLines));
         }
         
         
      }
      
      for(int i = 0; i < count; i++)
      {
         // Each label switches the font to its own font slot, which must be 0 or 1.
         Defaults.instance.setFont(lineFonts[i]);
         g.setColor(0x82451A);
         
         // A label with a width is centred horizontally, and one with a height is centred
         // vertically. Example: box width 100 and a string width 40 start the text at x + 30.
         if(heights[i] > 0)
         {
            if(widths[i] > 0)
            {
               Defaults.font.drawString(
                  g,
                  labels[i],
                  positions[i][0] + (widths[i] - Defaults.font.stringWidth(labels[i])) / 2,
                  positions[i][1] + (heights[i] - Defaults.font.getHeight()) / 2,
                  20);
            }
            else
            {
               Defaults.font.drawString(
                  g,
                  labels[i],
                  positions[i][0],
                  positions[i][1] + (heights[i] - Defaults.font.getHeight()) / 2,
                  20);
            }
         }
         else if(widths[i] > 0)
         {
            Defaults.font.drawString(
               g,
               labels[i],
               positions[i][0] + (widths[i] - Defaults.font.stringWidth(labels[i])) / 2,
               positions[i][1],
               20);
         }
         else
         {
            Defaults.font.drawString(
               g,
               labels[i],
               positions[i][0],
               positions[i][1],
               20);
         }
      }
   }
   
   public void applyClip(Graphics g, int lx, int ly, int width, int height)
   {
      g.setClip(lx, ly, width, height);
   }
   
   public void paintBody(Graphics g)
   {
      owner.paintOverlay(g);
   }
   
   public void release()
   {
      // The anchor areas are copied into the KeyState before the anchor sprite is cleared below,
      // because the getAnchor methods return zeros once anchor is null.
      scroll.setTopArea(getAnchorA());
      scroll.setBottomArea(getAnchorB());
      scroll.setLeftArea(getAnchorC());
      scroll.setRightArea(getAnchorD());
      
      if(sprite != null)
      {
         sprite = null;
         Renderer.unload(spriteBank, spriteSlot);
         // A bank and slot of -1 mark a freed sprite, and the null check above stops a second
         // unload.
         spriteBank = -1;
         spriteSlot = -1;
      }
      
      if(anchor != null)
      {
         anchor = null;
         Renderer.unload(anchorBank, anchorSlot);
         anchorBank = -1;
         anchorSlot = -1;
      }
   }
}
