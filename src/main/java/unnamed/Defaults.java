package unnamed;

import javax.microedition.lcdui.Graphics;

/**
 * Shared static game state: canvas, random source, loaded level, font frames and sound flags. The
 * constructor publishes itself as instance, and other classes call through that.
 */
public class Defaults {

   public static Defaults instance = null;

   public static SeededRandom random;
   
   public static GameCanvas canvas;
   public static int fontIds[];
   public static int currentFontId;
   public static int levelIndex;
   public static int selectedLevel;
   public static int musicId;        
   public static int offsetX, offsetY;
   
   public static LevelData levelData;
   public static Renderer spriteStore;
   public static FontStore font;
   public static GameData gameState;
   private SpriteFrame[][] fontCache = null;
   
   public static Engine screenManager;
   private boolean paused;
   public static boolean needsRedraw, initialized, splashPending, soundOn, dialogConfirmed;
   
   private Popup music;
   
   public Defaults(GameCanvas canvas)
   {
      Defaults.canvas = canvas;
      // Seeded from the clock, so each start gives a different sequence.
      random = new SeededRandom(System.currentTimeMillis());
      gameState = new GameData();
      spriteStore = new Renderer();
      font = new FontStore();
      instance = this;
      
      paused = false;
      initialized = true;
      needsRedraw = true;
      splashPending = true;
      selectedLevel = -1;
      dialogConfirmed = false;
      soundOn = false;
      
      // Loads font slot 0 and gives its frames to the font before anything is painted.
      setFont(0);      
   }
    
   public void update()
   {
      if(!paused)
      {
         // The engine is created on the first unpaused update. It is only updated from the next
         // call on.
         if(screenManager == null)
         {
            screenManager = new Engine();
         }
         else
         {
            screenManager.update();
         }
      }
   }
    
   public void setFont(int i)
   {
      // Slot i must be 0 or 1, the length of the id table in loadFont; any other value throws.
      // Font frames are swapped only when the wanted id differs from the current one, so repeated
      // calls for one slot do nothing.
      if(fontCache == null || fontCache[i] == null)
      {
         loadFont(i);
      }
      
      if(currentFontId != fontIds[i])
      {
         currentFontId = fontIds[i];
         font.setFrames(fontCache[i]);
      }
   }
    
   public void loadFont(int i)
   {
      
      int fonts[] = {
         
         2050,
         2049
         
      };
      
      if(fontIds == null)
      {
         fontIds = new int[fonts.length];
      }
      
      if(fontCache == null)
      {
         fontCache = new SpriteFrame[fonts.length][];
      }
      
      // if the slot holds a different font id, its frames are cleared
      // and loaded again for the wanted font
      if(fontIds[i] != fonts[i])
      {
         fontCache[i] = null;
         fontIds[i]   = fonts[i];
         fontCache[i] = LevelLoader.loadFrames(fontIds[i]);
         
         // The pool is released once the frames are held in the cache.
         LevelLoader.freePool();
      }
   }
   
   public static int nextRandom() {
      
      // Math.abs leaves Integer.MIN_VALUE negative, so that single value stays below zero.
      return Math.abs(random.nextInt());
      
   }
    
   public void pause()
   {
      paused = true;
      
      if(screenManager!= null) screenManager.pause();
   }
    
   public void setLevel(int i)
   {
      Defaults.levelIndex = i;
      levelData = LevelLoader.loadLevel(levelIndex);
      
      LevelLoader.freePool();
      
   }
    
   public void resume()
   {
      paused = false;
      
      if(screenManager != null)
      {
         screenManager.resume();
      }
   }
    
   public void handleInput()
   {
      // In engine state 9, input goes to the current screen's leaveScreen; in every other state it
      // updates the music.
      if(screenManager.state != 9)
      {
         updateMusic();
      }
      else
      {
         Engine.currentScreen.leaveScreen();
      }
   }
    
   public void paint(Graphics g)
   {
      // The clear, the splash and the origin math run only while needsRedraw is set.
      if(needsRedraw)
      {
         g.setColor(0x0);
         g.setClip(0, 0, canvas.getWidth(), canvas.getHeight());
         g.fillRect(0, 0, canvas.getWidth(), canvas.getHeight());
         
         if(splashPending)
         {
            // The splash is drawn on the first redraw only, because splashPending is cleared
            // afterwards.
            SpriteFrame frames[] = LevelLoader.loadFrames(1045);
            
            frames[0].draw(g, canvas.getWidth() / 2, canvas.getHeight() / 2, 0);
            
            frames[0] = null;
            splashPending = false;
         }
         
         // Centres a 240x300 area: a 320x480 screen gives offsets 40 and 90, and a smaller screen
         // gives negative ones.
         offsetX = (canvas.getWidth() - 240) / 2;
         offsetY = (canvas.getHeight() - 300) / 2;
         
         canvas.setOrigin(offsetX, offsetY);
      
         needsRedraw = false;
      }
      
      // The engine paints in 240x300 coordinates. The translate is undone afterwards, so the
      // caller's origin is left as it was.
      g.translate(offsetX, offsetY);
      
      if(screenManager != null)
      {
         screenManager.paint(g);
      }
      
      g.translate(-offsetX, -offsetY);
      
   }
    
   public void playMusic(int id)
   {
      if(music == null)
      {
         // The player is built once and reset on later calls.
         music = new DialogBox(canvas, 10);
      }
      else
      {
         music.reset(3);
      }
      
      music.setTrack(3, 1081, -1, 0);
      
      LevelLoader.freePool();
      
      soundOn = true;
      dialogConfirmed = false;
      musicId = id;
   }
   
   public void updateMusic()
   {
      if(soundOn)
      {
         music.update(1, 3);
      }
   }
   
   public void onDialogClosed(int result)
   {
      
      
      
   }
   
   public void stopTracks()
   {
      if(soundOn)
      {
         music.stop(-1);
      }
   }
    
   public void stopMusic()
   {
      if(music != null)
      {
         // Unlike closeMusic, this keeps the player for the next playMusic.
         stopTracks();
         
         soundOn = false;
         musicId = -1;
      }
   }
   
   public void closeMusic()
   {
      if(music != null)
      {
         music.shutdown();
         music = null;

         musicId = -1;
         soundOn = false;
      }
   }
    
   /**
    * Clears the static references. Font ids go to -1, so the next loadFont reloads every slot.
    */
   public static void destroy()
   {
      canvas = null;
      
      if(screenManager != null)
      {
         screenManager.destroy();
         screenManager = null;
      }
      
      gameState = null;
      
      Renderer.release();
      
      spriteStore = null;
      
      if(fontIds != null)
      {
         for(int i = 0; i < fontIds.length; i++)
         {
            fontIds[i] = -1;
         }
      }

      currentFontId = -1;
      levelIndex = -1;
      musicId = -1;
      random = null;
      font = null;
      levelData = null;
      initialized = true;
      needsRedraw = true;
   }
   
}
