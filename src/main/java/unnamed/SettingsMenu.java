/*
 * Builds the settings overlay from four sprites: a panel at 120,150, another at the same point,
 * and two more at 240,300 and 0,300. init caches bounds from the earlier sprites, and
 * MainMenuScreen reads them through the getters for its hit tests and labels. scrollUp and
 * scrollDown show pressed frames, 17 on menuIndexB and 16 on menuIndexC. resetScroll restores them
 * to 21 and 20.
 */
package unnamed;

public class SettingsMenu extends SceneLayer
{
   /**
    * The indices are static, so every instance shares them and each init overwrites them.
    */
   public static int menuIndexA;
   public static int menuIndexB;
   public static int menuIndexC;
   
   private int optionRowsA[];
   private int optionRowsB[];
   private int optionRowsC[];
   private int optionRowsD[];
   
   public void init()
   {
      addItem(
         1057,
         1037,
         0,
         120, 150);
      // Each index is read right after its addItem, so the getBounds calls after the next add
      // still refer to the earlier sprite.
      menuIndexA = lastIndex;
      
      addItem(
         1059,
         1039,
         30,
         120, 150);
      optionRowsA = getBounds(menuIndexA, 2);
      optionRowsB = getBounds(menuIndexA, 3);
      menuIndexB = lastIndex;
      
      addItem(
         1059,
         1039,
         21,
         240, 300);
      optionRowsC = getBounds(menuIndexB, 0);
      menuIndexC = lastIndex;
      
      addItem(
         1059,
         1039,
         20,
         0, 300);
      optionRowsD = getBounds(menuIndexC, 0);
      
   }
   
   public int[] getRowsA()
   {
      return optionRowsA;
   }
   
   public int[] getRowsB()
   {
      return optionRowsB;
   }
   
   /**
    * Unlike the other getters, this computes bound 1 of the first sprite on each call.
    */
   public int[] getRowsD()
   {
      return getBounds(menuIndexA, 1);
   }
   
   public int[] getRowsC()
   {
      return optionRowsC;
   }
   
   /**
    * Returns bound 0 of the item at menuIndexC, the one scrollDown presses.
    */
   public int[] getRowsE()
   {
      return optionRowsD;
   }
   
   public void scrollUp()
   {
      setFrame(
         menuIndexB,
         17);
   }
   
   public void scrollDown()
   {
      setFrame(
         menuIndexC,
         16);
   }
   
   public void resetScroll()
   {
      setFrame(
         menuIndexB,
         21);
      setFrame(
         menuIndexC,
         20);
   }
   
}
