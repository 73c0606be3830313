package unnamed;

import java.util.Hashtable;

/**
 * Sprite banks. A bank is loaded into a slot of banks[] and hands out its sprites by number. The
 * art is missing: each sprite is a placeholder whose size and part rectangles come from
 * /sprites.txt (one line a sprite: bank, sprite, box, then its parts, each x y w h relative to the
 * point the sprite is placed at).
 */
public class Renderer {
    public static Renderer[] banks = new Renderer[64];
    private static Hashtable data;
    private static int lastBank = -1;
    private static int lastSlot = -1;
    private int bankId;
    private int dataId;

    /**
     * Loads bank with its data into a slot; a bank already loaded keeps its slot.
     */
    public static void load(int bank, int dataId) {
        // Scanning from the top, free ends on the lowest empty slot, unless a slot already holds
        // this bank and data, which wins wherever it is. With all 64 slots held by other banks,
        // free stays -1 and banks[free] throws.
        int free = -1;
        for (int slot = banks.length - 1; slot >= 0; slot--) {
            if (banks[slot] == null) {
                free = slot;
            } else if (banks[slot].bankId == bank && banks[slot].dataId == dataId) {
                free = slot;
                break;
            }
        }
        if (banks[free] == null) {
            banks[free] = new Renderer();
            banks[free].bankId = bank;
            banks[free].dataId = dataId;
        }
        // SceneLayer.add reads its bank through lastSlot right after this call.
        lastBank = bank;
        lastSlot = free;
    }

    public static int lastBank() {
        return lastBank;
    }

    public static int lastSlot() {
        return lastSlot;
    }

    public static void unload(int bank, int slot) {
        // A negative, empty or other bank's slot is left alone. dataId is not compared.
        if (slot >= 0 && banks[slot] != null && banks[slot].bankId == bank) {
            banks[slot] = null;
        }
    }

    public static void release() {
        for (int slot = 0; slot < banks.length; slot++) {
            banks[slot] = null;
        }
        data = null;
    }

    /**
     * A sprite with no line in the data has no size and draws nothing (the hidden frames).
     */
    public Sprite getSprite(int i) {
        return new Sprite(lookup(bankId, i));
    }

    /**
     * The numbers of the data line for (id, number), or null.
     */
    static int[] lookup(int id, int number) {
        // The file is read only on the first lookup. Lines with fewer than six numbers, such as
        // comments and blanks, are skipped, and a later line for the same pair replaces an earlier
        // one.
        if (data == null) {
            data = new Hashtable();
            String[] lines = Strings.readLines("/sprites.txt");
            for (int i = 0; i < lines.length; i++) {
                int[] numbers = parseNumbers(lines[i]);
                if (numbers.length >= 6) {
                    data.put(numbers[0] + ":" + numbers[1], numbers);
                }
            }
        }
        return (int[]) data.get(id + ":" + number);
    }

    private static int[] parseNumbers(String line) {
        if (line.startsWith("#")) {
            return new int[0];
        }
        // n numbers take at least 2n - 1 characters, so length / 2 + 1 slots are enough: "3 7 0 0
        // 16 8" is 11 characters and gets 6 slots.
        int[] numbers = new int[line.length() / 2 + 1];
        int count = 0;
        int start = -1;
        // Running on to i == length flushes the last number. Only spaces and tabs separate
        // numbers; any other character stays in the number, and parseInt throws.
        for (int i = 0; i <= line.length(); i++) {
            boolean digit = i < line.length() && line.charAt(i) != ' ' && line.charAt(i) != '\t';
            if (digit && start < 0) {
                start = i;
            } else if (!digit && start >= 0) {
                numbers[count++] = Integer.parseInt(line.substring(start, i));
                start = -1;
            }
        }
        int[] result = new int[count];
        System.arraycopy(numbers, 0, result, 0, count);
        return result;
    }
}
