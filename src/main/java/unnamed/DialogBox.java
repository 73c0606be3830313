package unnamed;

/**
 * Placeholder music player behind the sound switch. No sound resource exists, so each slot only
 * keeps the track it plays, its loop count and its position, which update advances.
 */
public class DialogBox implements Popup
{
   private int tracks[];
   private int loops[];
   private int positions[];
   
   public DialogBox(GameCanvas canvas, int slots)
   {
      tracks = new int[slots];
      loops = new int[slots];
      positions = new int[slots];
      
      // Every slot starts at track -1, meaning nothing plays.
      stop(-1);
   }
   
   public void reset(int slot)
   {
      // The loop count is left as it was.
      tracks[slot] = -1;
      positions[slot] = 0;
   }
   
   public void setTrack(int slot, int id, int loops, int start)
   {
      tracks[slot] = id;
      this.loops[slot] = loops;
      positions[slot] = start;
   }
   
   public void update(int step, int slot)
   {
      // Track -1 marks a stopped slot, whose position stays put.
      if(tracks[slot] >= 0)
      {
         positions[slot] += step;
      }
   }
   
   /**
    * Slot -1 stops every slot.
    */
   public void stop(int slot)
   {
      for(int i = 0; i < tracks.length; i++)
      {
         if(slot < 0 || slot == i)
         {
            reset(i);
         }
      }
   }
   
   public void shutdown()
   {
      stop(-1);
   }
}
