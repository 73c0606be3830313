/*
 * Runs the main menu. The cursor sprite wanders between random points while the menu is idle, and
 * a selection moves over four rows by keys or touch, with the header label following the row. The
 * first three rows write back the saved level and stage slots and then load another screen. The
 * fourth row opens a settings overlay, where input either closes the overlay or starts loading the
 * exit. buildScreen creates the layers and buildPanels reads bounds from them, and enterScreen
 * prepares the sprites and saves the slots. update then calls handleKeys and handleTouch every
 * tick, and the inSettings and transitioning flags decide which branch handles input.
 */
package unnamed;

import javax.microedition.lcdui.Graphics;

public class MainMenuScreen extends GameScreen
{
   // ROW INDEX CONSTANTS
   private final int ROW_FIRST = 0;
   private final int ROW_SECOND = 1;
   private final int ROW_THIRD = 2;
   private final int ROW_FOURTH = 3;
   
   // MENU ENTRIES
   private TextPanel headerPanel, footerPanel;
   /**
    * Gives the three touch and press areas: button A steps to the previous row, button B to the
    * next one, and the body (bounds 0) activates the selected row.
    */
   private SideLayer cursorPanel;
   private SettingsMenu settingsMenu;
   private SceneLayer titleLabel;
   
   // POSITION
   private int[] wanderTarget = new int[2];
   private int[] spritePositionB = new int[4];
   
   // SAVED GAME DATA SLOTS
   private int savedLevelA, savedLevelB;
   
   /**
    * Always stays in 0..3: stepping below 0 wraps to 3 and stepping above 3 wraps to 0, in both
    * handleKeys and handleTouch.
    */
   private int selectedRow = ROW_FIRST;
   /**
    * True while the settings overlay and footerPanel are shown; it switches input to the overlay
    * branches and stops the idle animation in update.
    */
   private boolean inSettings = false;
   /**
    * Blocks both menu and settings input while set, the same as the idle animation, because each
    * branch tests it.
    */
   private boolean transitioning = false;
   
   /**
    * The abs after % keeps the background index in 0..6 and the first wander target at x 0..239
    * and y 75..224, as in update.
    */
   public MainMenuScreen()
   {
      // RANDOM NUMBER GENERATION
      backgroundIndex = Math.abs(Defaults.nextRandom() % 7);
      backgroundVisible = false;
      wanderTarget[0] = 0 + Math.abs(Defaults.nextRandom() % 240);
      wanderTarget[1] = 75 + Math.abs(Defaults.nextRandom() % 150);
      ticker = new Ticker(Prices.table[8][0], true);
   }
   
   // ===========================================================================
   public void buildScreen()
   {
      // Layers are added with layer numbers, and the panels built here use 52 to 55 so they sit
      // above the title, cursor and message layers.
      progressBar = new ProgressBar(context);
      progressBar.reset();
      progressBar.setLayer(3);
      addLayer(progressBar);
      
      // CURSOR
      cursor = new SelectionCursor(cursorData);
      cursor.init(9);
      cursor.setLayer(4);
      addLayer(cursor);
      
      titleBar = new TitleBar();
      titleBar.setup();
      titleBar.setLayer(4);
      addLayer(titleBar);
      
      messageLayer = new MessageLayer(context, messages);
      messageLayer.setLayer(2);
      addLayer(messageLayer);
      
      // TITLE IMAGE
      titleLabel = new SceneLayer();
      titleLabel.setLayer(1);
      titleLabel.setLayout(0);
      titleLabel.setVisible(true);
      titleLabel.init(1);
      addLayer(titleLabel);
      
      titleItem = new TitleItem();
      titleItem.setLayer(1);
      titleItem.setVisible(false);
      addLayer(titleItem);
      
      cursorPanel = new SideLayer();
      cursorPanel.setLayer(52);
      cursorPanel.init(7);
      addLayer(cursorPanel);
      
      // SETTINGS PANEL
      settingsMenu = new SettingsMenu();
      settingsMenu.setLayer(54);
      settingsMenu.setLayout(0);
      settingsMenu.setVisible(true);
      settingsMenu.init(4);
      // Created visible, then hidden until the fourth row is chosen. Both input handlers show it
      // and hide it together with footerPanel.
      settingsMenu.setVisible(false);
      addLayer(settingsMenu);
   }
   
   // ===========================================================================
   public void paint(Graphics g)
   {
      // Back layers are painted first, so front layers draw over them.
      paintLayers(g, backLayers);
      paintLayers(g, frontLayers);
   }
   
   // ===========================================================================
   public void enterScreen()
   {
      // INIT TITLE LABEL
      titleLabel.addItem(
         1057,
         1037,
         0,
         120, 150);
      
      // INIT CURSOR
      cursor.loadSprite(
         4109,
         4096,
         1, 120, 200);
      // The range and start point match the x of the title label at 120, so the cursor begins
      // centred under the title.
      cursor.setRange(
         0, 120, 450);
      cursor.setSpeed(4);
      cursor.resetCursor();
      cursor.moveTo(0, 120, 200);

      Renderer.load(4113, 4108);
      Renderer.load(4111, 4104);
      Renderer.load(4111, 4108);
      Renderer.load(5124, 5121);
      Renderer.load(5125, 5122);
      Renderer.load(5123, 5120);
      
      
      // The title item and both panels are prepared here, after buildScreen has created them.
      // settingsMenu.init() is also what fills the bounds that buildPanels reads.
      titleItem.prepare();
      titleItem.show();
      cursorPanel.layoutButtons();
      settingsMenu.init();
      
      SelectionCursor.baseX = 0;
      SelectionCursor.baseY = 0;
      
      // Slot 0 of both tables is saved and then set to 2 and 1 while the menu shows. Each of the
      // first three rows writes the saved values back before it loads its screen.
      savedLevelA = GameData.levelSlots[0];
      savedLevelB = GameData.stageSlots[0];
      
      GameData.levelSlots[0] = 2;
      GameData.stageSlots[0] = 1;
      
      cursor.resetCursor();
      cursor.start();
   }
   
   // ===========================================================================
   public void buildPanels()
   {
      // The one header label starts as Strings.get(29), the text updateHeaderText uses for row 0,
      // so the header matches selectedRow = 0 before any input.
      headerPanel = new TextPanel();
      headerPanel.setLayer(53);
      headerPanel.setCapacity(5);
      // Bounds index 2 of cursorPanel's body gives x, y, width and height. Because a width and a
      // height are passed, TextPanel centres the label in that box both ways.
      int[] cursorPanelBody = cursorPanel.getBodyBounds(2);
      headerPanel.addItem(
         Strings.get(29),
         cursorPanelBody[0], cursorPanelBody[1],
         cursorPanelBody[2], cursorPanelBody[3]);
      // Font slots in Defaults must be 0 or 1.
      headerPanel.setItemFont(0, 1);
      addLayer(headerPanel);
      
      footerPanel = new TextPanel();
      footerPanel.setLayer(55);
      footerPanel.setCapacity(2);
      
      // getRowsA and getRowsB return the bounds stored by SettingsMenu.init(), so that call must
      // run before this method, or these arrays are null and addItem's index reads throw.
      int[] titleBounds = settingsMenu.getRowsA();
      footerPanel.addItem(
         Strings.get(27),
         titleBounds[0], titleBounds[1],
         titleBounds[2], titleBounds[3]);
      footerPanel.setItemFont(0, 0);

      int[] questionBounds = settingsMenu.getRowsB();
      footerPanel.addItem(
         Strings.get(8),
         questionBounds[0], questionBounds[1],
         questionBounds[2], questionBounds[3]);
      // Label 0 uses font slot 0 and label 1 uses slot 1. The panel switches Defaults between them
      // as it paints each label.
      footerPanel.setItemFont(1, 1);
      // Hidden with settingsMenu and shown only together with it.
      footerPanel.setVisible(false);
      addLayer(footerPanel);
   }
   
   // ===========================================================================
   public void leaveScreen()
   {
      
   }
   
   // ===========================================================================
   public void update()
   {
      // The base update runs first. The idle animation and layer updates below are skipped while
      // settings are open or during a transition.
      super.update();
      
      // if (not in the settings)
      if(!inSettings && !transitioning)
      {
         cursor.advance(0, 100);
         
         ticker.tick();
         
         cursor.animate(3);
         // PICK A NEW RANDOM POINT
         if(!cursor.moveToward(0, wanderTarget[0], wanderTarget[1]))
         {
            wanderTarget[0] = 0 + Math.abs(Defaults.nextRandom() % 240);
            wanderTarget[1] = 75 + Math.abs(Defaults.nextRandom() % 150);
         }
         
         updateLayers(backLayers);
         updateLayers(frontLayers);
      }
      
      // Input is polled on every tick, even while the animation is paused, so the settings overlay
      // can still be closed.
      handleKeys();
      handleTouch();
   }
   
   // ===========================================================================
   public void hideScreen()
   {
      super.hideScreen();
   }
   
   // ===========================================================================
   public void handleKeys()
   {
      // Each key acts in two phases. While key 14, 17 or 18 is held, the matching part of
      // cursorPanel is hidden as a pressed look. On release it is shown again and the action runs.
      // The else-if chains handle only one key per phase in each tick.
      if(!inSettings && !transitioning)
      {
         
         if(InputHandler.isPressed(14))
         {
            cursorPanel.hideButtonA();
         }
         else if(InputHandler.isPressed(17))
         {
            cursorPanel.hideButtonB();
         }
         else if(InputHandler.isPressed(18))
         {
            cursorPanel.hideBody();
         }
         
         
         if(InputHandler.wasReleased(14))
         {
            cursorPanel.showButtons();
            selectedRow--;
            
            // Example: with selectedRow at 0, releasing key 14 makes it -1, so it wraps to 3 and
            // the header shows Strings.get(27).
            if(selectedRow < 0)
            {
               selectedRow = 3;
            }
            
            updateHeaderText();
         }
         else if(InputHandler.wasReleased(17))
         {
            cursorPanel.showButtons();
            selectedRow++;
            
            if(selectedRow > 3)
            {
               selectedRow = 0;
            }
            
            updateHeaderText();
         }
         else if(InputHandler.wasReleased(18))
         {
            cursorPanel.showBody();
               
            switch(selectedRow)
            {
               case ROW_FIRST:
                  GameData.levelSlots[0] = savedLevelA;
                  GameData.stageSlots[0] = savedLevelB;
                  Engine.screenLoader.load(Engine.SHOP);
               break;

               case ROW_SECOND:
                  GameData.levelSlots[0] = savedLevelA;
                  GameData.stageSlots[0] = savedLevelB;
                  Engine.screenLoader.load(Engine.OPTIONS);
               break;

               case ROW_THIRD:
                  GameData.levelSlots[0] = savedLevelA;
                  GameData.stageSlots[0] = savedLevelB;
                  Engine.screenLoader.load(Engine.HELP);
               break;

               // Opens the overlay instead of leaving the screen, so the level and stage slots
               // keep the values set in enterScreen.
               case ROW_FOURTH:
                  inSettings = true;
                  settingsMenu.setVisible(inSettings);
                  footerPanel.setVisible(inSettings);
               break;         
            }
         }
      }
      else if(inSettings)
      {
         // In settings, holding key 12 or 13 shows the pressed frame of the item at menuIndexC or
         // menuIndexB. Releasing 12 restores the frames and closes the overlay, and releasing 13
         // restores them and starts loading Engine.EXIT.
         if(InputHandler.isPressed(12))
         {
            settingsMenu.scrollDown();
         }
         else if(InputHandler.isPressed(13))
         {
            settingsMenu.scrollUp();
         }
         
         if(InputHandler.wasReleased(12))
         {
            settingsMenu.resetScroll();
            inSettings = false;
            settingsMenu.setVisible(inSettings);
            footerPanel.setVisible(inSettings);
         }
         else if(InputHandler.wasReleased(13))
         {
            settingsMenu.resetScroll();
            ProgressBar.startLoading(Engine.EXIT);
         }
      }
   }
   
   /**
    * Mirrors handleKeys with hit tests on pointer 0. touchDown gives the pressed look, and
    * touchPressed steps the row or activates it, using the same wrap and the same switch.
    */
   public void handleTouch()
   {
      if(!inSettings && !transitioning)
      {

         if(Engine.input.touchDown[0])
         {
            if(Engine.input.hitTest(cursorPanel.getButtonABounds(), 0))
            {
               cursorPanel.hideButtonA();
            } 
            else if(Engine.input.hitTest(cursorPanel.getButtonBBounds(), 0))
            {
               cursorPanel.hideButtonB();
            } 
            else if(Engine.input.hitTest(cursorPanel.getBodyBounds(0), 0))
            {
               cursorPanel.hideBody();
            }
         }
         
         
         if(Engine.input.touchPressed[0])
         {
            if(Engine.input.hitTest(cursorPanel.getButtonABounds(), 0))
            {
               cursorPanel.showButtons();
            
               selectedRow--;
            
               if(selectedRow < 0)
               {
                  selectedRow = 3;
               }
            
               updateHeaderText();

            }
            else if(Engine.input.hitTest(cursorPanel.getButtonBBounds(), 0))
            {
               cursorPanel.showButtons();
            
               selectedRow++;
            
               if(selectedRow > 3)
               {
                  selectedRow = 0;
               }
            
               updateHeaderText();
               
            } 
            else if(Engine.input.hitTest(cursorPanel.getBodyBounds(0), 0))
            {
               cursorPanel.showBody();
            
               switch(selectedRow)
               {
               case ROW_FIRST:
                  GameData.levelSlots[0] = savedLevelA;
                  GameData.stageSlots[0] = savedLevelB;
                  Engine.screenLoader.load(Engine.SHOP);
                  break;

               case ROW_SECOND:
                  GameData.levelSlots[0] = savedLevelA;
                  GameData.stageSlots[0] = savedLevelB;
                  Engine.screenLoader.load(Engine.OPTIONS);
                  break;

               case ROW_THIRD:
                  GameData.levelSlots[0] = savedLevelA;
                  GameData.stageSlots[0] = savedLevelB;
                  Engine.screenLoader.load(Engine.HELP);
                  break;

               case ROW_FOURTH:
                  inSettings = true;
                  settingsMenu.setVisible(inSettings);
                  footerPanel.setVisible(inSettings);
                  break;         
               }
            }
         }
      }
      else if(inSettings)
      {
         // The item at menuIndexC (getRowsE) closes the overlay and the item at menuIndexB
         // (getRowsC) starts the exit, the same as keys 12 and 13. In this branch, touchPressed is
         // checked only when touchDown is false.
         if(Engine.input.touchDown[0])
         {
            if(Engine.input.hitTest(settingsMenu.getRowsE(), 0))
            {
               settingsMenu.scrollDown();
            }
            else if(Engine.input.hitTest(settingsMenu.getRowsC(), 0))
            {
               settingsMenu.scrollUp();
            }
            
         }
         else if(Engine.input.touchPressed[0])
         {
            if(Engine.input.hitTest(settingsMenu.getRowsE(), 0))
            {
               settingsMenu.resetScroll();
               inSettings = false;
               settingsMenu.setVisible(inSettings);
               footerPanel.setVisible(inSettings);
            }
            else if(Engine.input.hitTest(settingsMenu.getRowsC(), 0))
            {
               settingsMenu.resetScroll();
               ProgressBar.startLoading(Engine.EXIT);
            }
         }
      }
      
   }
   
   
   // ===========================================================================
   public void updateHeaderText()
   {
      // UPDATE MENU BUTTONS AND PANEL
      switch(selectedRow)
      {
         // Rows map to the string ids 29, 24, 25 and 27, and only label 0 of headerPanel is
         // rewritten.
         case ROW_FIRST:
            headerPanel.setItemText(0, Strings.get(29));
         break;
      
         case ROW_SECOND:
            headerPanel.setItemText(0, Strings.get(24));
         break;
      
         case ROW_THIRD:
            headerPanel.setItemText(0, Strings.get(25));
         break;
      
         case ROW_FOURTH:
            headerPanel.setItemText(0, Strings.get(27));
         break;
      }            
   }
}
