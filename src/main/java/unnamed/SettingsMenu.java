package unnamed;

/**
 * Settings overlay built from four sprites placed around 120,150. Every getRows method returns
 * null until init has run.
 */
public class SettingsMenu extends SceneLayer
{
   public static int menuIndexA;
   public static int menuIndexB;
   public static int menuIndexC;
   
   private int optionRowsA[];
   private int optionRowsB[];
   private int optionRowsC[];
   private int optionRowsD[];
   
   public void init()
   {
      addSprite(
         1057,
         1037,
         0,
         120, 150);
      // Each index is read right after its addSprite, so the getArea calls after the next add
      // still refer to the earlier sprite.
      menuIndexA = lastSpriteIndex;
      
      addSprite(
         1059,
         1039,
         30,
         120, 150);
      optionRowsA = getArea(menuIndexA, 2);
      optionRowsB = getArea(menuIndexA, 3);
      menuIndexB = lastSpriteIndex;
      
      addSprite(
         1059,
         1039,
         21,
         240, 300);
      optionRowsC = getArea(menuIndexB, 0);
      menuIndexC = lastSpriteIndex;
      
      addSprite(
         1059,
         1039,
         20,
         0, 300);
      optionRowsD = getArea(menuIndexC, 0);
      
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
    * Looked up on every call, unlike the other rows, which are cached in init.
    */
   public int[] getRowsD()
   {
      return getArea(menuIndexA, 1);
   }
   
   public int[] getRowsC()
   {
      return optionRowsC;
   }
   
   public int[] getRowsE()
   {
      return optionRowsD;
   }
   
   public void scrollUp()
   {
      playAnimation(
         menuIndexB,
         17);
   }
   
   public void scrollDown()
   {
      playAnimation(
         menuIndexC,
         16);
   }
   
   public void resetScroll()
   {
      playAnimation(
         menuIndexB,
         21);
      playAnimation(
         menuIndexC,
         20);
   }
   
}
