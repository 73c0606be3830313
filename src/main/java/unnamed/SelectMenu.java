/*
 * Builds a scene layer of three sprites: one at 120,150, a second drawn over it, and a third at
 * 240,300. init caches bounds for callers. scrollUp and resetScroll switch the second sprite
 * between frames 17 and 21.
 */
package unnamed;

public class SelectMenu extends SceneLayer
{
   private int menuIndexA;
   private int menuIndexB;
   
   private int optionRowsA[] = new int[4];
   
   private int optionRowsB[] = new int[4];
   private int optionRowsC[];
   
   private int panelX, panelY;
   
   public void init()
   {
      // SETUP PANEL X AND Y CENTER
      panelX = 120;
      panelY = 150;
      
      addItem(
         1057,
         1037,
         0,
         panelX, panelY);
      // lastIndex is read right after each add, so each index refers to the sprite just added.
      menuIndexA = lastIndex;
      
      super.addItem(
         1059,
         1039,
         29,
         panelX, panelY);
      menuIndexB = lastIndex;
      
      addItem(
         1059,
         1039,
         21,
         240, 300);
      // Read after all the adds: A and B are bounds 0 and 1 of the first sprite, and C is bound 0
      // of the second. These replace the empty arrays set at construction.
      optionRowsA = getBounds(menuIndexA, 0);
      optionRowsB = getBounds(menuIndexA, 1);
      optionRowsC = getBounds(menuIndexB, 0);
   }
   
   public int[] getRowsB()
   {
      return optionRowsB;
   }
   
   public int[] getRowsC()
   {
      return optionRowsC;
   }
   
   public void scrollUp()
   {
      setFrame(
         menuIndexB,
         17);
   }
   
   public void resetScroll()
   {
      setFrame(
         menuIndexB,
         21);
   }
   
   
}
