package unnamed;

import java.util.Hashtable;

/**
 * Loads frame sets and levels. Loaded frame sets stay in a pool until freePool.
 */
public class LevelLoader
{
   public static final int BONUS_LEVEL = 12;
   
   private static Hashtable pool = new Hashtable();
   
   /**
    * The frames of set id: frame numbers 0, 1, ... of the set's lines in the sprite data. Each
    * caller gets its own array of the pooled frames.
    */
   public static SpriteFrame[] loadFrames(int id)
   {
      SpriteFrame frames[] = (SpriteFrame[]) pool.get(new Integer(id));
      
      if(frames == null)
      {
         int count = 0;
         
         // Frames are counted up to the first null lookup, so numbers must run unbroken from 0. A
         // gap ends the set, and a set with no frames pools an empty array.
         while(Renderer.lookup(id, count) != null)
         {
            count++;
         }
         
         frames = new SpriteFrame[count];
         
         for(int i = 0; i < count; i++)
         {
            frames[i] = new SpriteFrame(Renderer.lookup(id, i));
         }
         
         pool.put(new Integer(id), frames);
      }
      
      // Callers may replace entries without touching the pool. The SpriteFrame objects themselves
      // are shared.
      SpriteFrame copy[] = new SpriteFrame[frames.length];
      System.arraycopy(frames, 0, copy, 0, frames.length);
      
      return copy;
   }
   
   public static void freePool()
   {
      pool.clear();
   }
   
   public static LevelData loadLevel(int i)
   {
      return new LevelData(i, i == BONUS_LEVEL);
   }
}
