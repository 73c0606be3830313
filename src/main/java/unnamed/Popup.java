package unnamed;

/**
 * The box that Defaults builds, drives and closes: the game's music switch.
 */
public interface Popup
{
   /**
    * DialogBox implements this interface, and its stop(-1) stops every slot.
    */
   void reset(int slot);
   
   void setTrack(int slot, int id, int loops, int start);
   
   void update(int step, int slot);
   
   void stop(int slot);
   
   void shutdown();
}
