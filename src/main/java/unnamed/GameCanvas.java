package unnamed;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Graphics;

/**
 * Full-screen canvas that runs the frame loop and turns keys and pointer events into the input
 * state that the screens read.
 */
public class GameCanvas extends Canvas implements Runnable
{
   /**
    * Volatile, so a stop from another thread reaches the loop.
    */
   private volatile boolean running;
   private int originX, originY;
   
   public GameCanvas()
   {
      setFullScreenMode(true);
      new Defaults(this);
   }
   
   public void start()
   {
      running = true;
      new Thread(this).start();
   }
   
   public void stop()
   {
      running = false;
   }
   
   public void run()
   {
      while(running)
      {
         long start = System.currentTimeMillis();
         
         frame();
         
         // Sleeps for the rest of the 50 ms frame. Example: a 30 ms frame sleeps 20. An overlong
         // frame still sleeps 1 ms so other threads can run.
         long rest = Engine.FRAME_MS - (System.currentTimeMillis() - start);
         
         try
         {
            Thread.sleep(rest > 0 ? rest : 1);
         }
         catch(InterruptedException e)
         {
            // An interrupt ends the loop.
            running = false;
         }
      }
   }
   
   /**
    * One frame: the input of the frame is latched, the game updated and painted.
    */
   void frame()
   {
      // Input is latched before the update, so every read in the frame sees the same state.
      InputHandler.nextFrame();
      Engine.input.nextFrame();
      
      Defaults.instance.update();
      
      // Exiting during the update has released the engine: the frame ends there.
      if(Defaults.screenManager != null)
      {
         Defaults.instance.handleInput();
         repaint();
         // Waits for the paint to finish, so the next frame does not begin mid-paint.
         serviceRepaints();
      }
   }
   
   protected void paint(Graphics g)
   {
      Defaults.instance.paint(g);
   }
   
   /**
    * Pointer positions are taken relative to this origin, the corner of the 240x300 area.
    */
   public void setOrigin(int x, int y)
   {
      originX = x;
      originY = y;
   }
   
   protected void keyPressed(int keyCode)
   {
      InputHandler.keyDown(toKey(keyCode));
   }
   
   protected void keyReleased(int keyCode)
   {
      InputHandler.keyUp(toKey(keyCode));
   }
   
   protected void pointerPressed(int x, int y)
   {
      Engine.input.press(x - originX, y - originY);
   }
   
   protected void pointerReleased(int x, int y)
   {
      Engine.input.release(x - originX, y - originY);
   }
   
   protected void sizeChanged(int w, int h)
   {
      // This only sets a flag.
      Defaults.needsRedraw = true;
   }
   
   protected void hideNotify()
   {
      Defaults.instance.pause();
   }
   
   protected void showNotify()
   {
      Defaults.instance.resume();
   }
   
   /**
    * Digits are 0-9, the soft keys 12 and 13, then up 14, left 15, right 16, down 17, fire 18;
    * any other key is -1.
    */
   private int toKey(int keyCode)
   {
      // KEY_NUM0 to KEY_NUM9 are consecutive codes, so the difference gives the digit.
      if(keyCode >= KEY_NUM0 && keyCode <= KEY_NUM9)
      {
         return keyCode - KEY_NUM0;
      }
      
      // Raw soft key codes are checked before getGameAction, so they are never read as a game
      // action.
      if(keyCode == -6)
      {
         return 12;
      }
      
      if(keyCode == -7)
      {
         return 13;
      }
      
      switch(getGameAction(keyCode))
      {
         case UP:
            return 14;
         case LEFT:
            return 15;
         case RIGHT:
            return 16;
         case DOWN:
            return 17;
         case FIRE:
            return 18;
      }
      
      return -1;
   }
}
