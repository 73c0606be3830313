package unnamed;

import javax.microedition.lcdui.Display;
import javax.microedition.midlet.MIDlet;

/**
 * The phone's entry point. The first startApp builds the canvas and starts its frame loop; a later
 * one resumes the game that pauseApp paused.
 */
public class GameMIDlet extends MIDlet
{
   public static GameMIDlet instance;
   
   GameCanvas canvas;
   
   protected void startApp()
   {
      // startApp runs again after pauseApp. An existing canvas marks that case as a resume.
      if(canvas == null)
      {
         instance = this;
         canvas = new GameCanvas();
         Display.getDisplay(this).setCurrent(canvas);
         canvas.start();
      }
      else
      {
         Defaults.instance.resume();
      }
   }
   
   protected void pauseApp()
   {
      Defaults.instance.pause();
   }
   
   protected void destroyApp(boolean unconditional)
   {
      // The frame loop is stopped first, then the music and Defaults are released.
      canvas.stop();
      Defaults.instance.closeMusic();
      Defaults.destroy();
   }
   
   /**
    * Screen id 3: the program ends through destroyApp and tells the host it is done.
    */
   public void exit()
   {
      destroyApp(true);
      // The host does not call destroyApp after notifyDestroyed, which is why exit calls it
      // itself.
      notifyDestroyed();
   }
}
