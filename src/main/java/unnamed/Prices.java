package unnamed;

/**
 * The shop's price table: a row for each upgrade, then a row for each item, with the price of
 * reaching levels 1, 2 and 3.
 */
public class Prices {
    public static final int[][] table = {
        {100, 200, 400},
        {120, 240, 480},
        {150, 300, 600},
        {180, 360, 720},
        {200, 400, 800},
        {50, 100, 200},
        {60, 120, 240},
        {70, 140, 280},
        {80, 160, 320},
        {90, 180, 360},
        {100, 200, 400},
        {110, 220, 440},
        {120, 240, 480}
    };
    /**
     * These rows are the same arrays as table, not copies. Upgrade u is row u and item i is row 5
     * + i. Example: item 2 reaching level 3 costs table[7][2] = 280.
     */
    public static final int[][] upgradeCosts = {table[0], table[1], table[2], table[3], table[4]};
    public static final int[][] itemCosts = {table[5], table[6], table[7], table[8], table[9], table[10], table[11], table[12]};
}
