package unnamed;

/**
 * The player's progress and shop state, with their starting values.
 */
public class GameData {
    /**
     * Each of these is a one-slot array, and only slot 0 is used. The level starts at 1.
     */
    public static int[] levelSlots = {1};
    public static int[] stageSlots = {0};
    public static int[] upgradeLevels = new int[5];
    public static int[] itemLevels = new int[8];
    public static int selectedUpgrade = 0;
    public static int selectedItem = 0;
    public static int savedGold = 300;

    public int getStage() {
        return stageSlots[0];
    }

    /**
     * Starts the level of slot 0 as the next screen.
     */
    public void enterLevel() {
        // Defaults gets the level before the StageScreen is built. The screen takes over on the
        // Engine's next update.
        Defaults.instance.setLevel(levelSlots[0]);
        Engine.screenLoader.load(new StageScreen(levelSlots[0]));
    }
}
