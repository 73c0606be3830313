/*
 * Looks up the game's texts by number, building a table from /strings.txt on the first call to get
 * and keeping it in a static field from then on. readLines splits a UTF-8 resource into lines;
 * Renderer.lookup reads /sprites.txt through it as well.
 */
package unnamed;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.Hashtable;
import java.util.Vector;

/**
 * The game's texts by id, read from /strings.txt (one line a text: the id, a space, the text).
 */
public class Strings {
    private static Hashtable texts;

    public static String get(int id) {
        // The table is built once and never rebuilt, so get reads the resource at most once.
        if (texts == null) {
            texts = new Hashtable();
            String[] lines = readLines("/strings.txt");
            for (int i = 0; i < lines.length; i++) {
                int space = lines[i].indexOf(' ');
                // Skips lines starting with # and lines whose first space is missing or at index
                // 0. For example, "29 Play" maps 29 to "Play". A later line with the same id
                // replaces the earlier one.
                if (space > 0 && !lines[i].startsWith("#")) {
                    texts.put(Integer.valueOf(lines[i].substring(0, space)), lines[i].substring(space + 1));
                }
            }
        }
        String text = (String) texts.get(new Integer(id));
        // An unknown id gives the empty string, never null.
        return text == null ? "" : text;
    }

    /**
     * The lines of a UTF-8 resource, without their line ends.
     */
    static String[] readLines(String path) {
        Vector lines = new Vector();
        StringBuffer line = new StringBuffer();
        try {
            InputStream in = Strings.class.getResourceAsStream(path);
            InputStreamReader reader = new InputStreamReader(in, "UTF-8");
            for (int c = reader.read(); c >= 0; c = reader.read()) {
                if (c == '\n') {
                    lines.addElement(line.toString());
                    line.setLength(0);
                } else if (c != '\r') {
                    line.append((char) c);
                }
            }
            reader.close();
        } catch (IOException e) {
            throw new RuntimeException(path + ": " + e.getMessage());
        }
        // The text after the last '\n' is always added. A file ending in a newline therefore gets
        // a trailing empty line, which get and Renderer both skip.
        lines.addElement(line.toString());
        String[] result = new String[lines.size()];
        lines.copyInto(result);
        return result;
    }
}
