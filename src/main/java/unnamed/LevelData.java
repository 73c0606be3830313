package unnamed;

/**
 * What a level is: its number, and whether it is the bonus stage with its moving sprite.
 */
public class LevelData
{
   public int index;
   /**
    * loadLevel sets this only for BONUS_LEVEL, level 12.
    */
   public boolean bonus;
   
   public LevelData(int index, boolean bonus)
   {
      this.index = index;
      this.bonus = bonus;
   }
}
