/*
 * Checks three things: the options screen's sound switch, which label 1 of the first panel reads
 * back; help paging, told apart by the widths of HUD items; and TextPanel scrolling, read through
 * private fields by reflection.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class OptionsHelpTest extends GameTest {
    private static final int[] SOUND_ROW = {25, 155, 130, 40};
    private static final int[] DOWN_ARROW = {208, 128, 24, 24};

    @Test
    public void fireAndTapsSwitchTheSoundWhichTheOptionsReadBack() {
        open(Engine.OPTIONS);
        // With sound off, label 1 shows text 57. Once fire switches sound on it shows text 56, and
        // reopening the screen still shows 56.
        assertEquals(Strings.get(57), label(panel(0), 1));
        key(18);
        assertTrue(Defaults.soundOn);
        assertEquals(Strings.get(56), label(panel(0), 1));
        key(13);
        frames(1);
        assertTrue(Engine.currentScreen instanceof MainMenuScreen);
        open(Engine.OPTIONS);
        assertEquals(Strings.get(56), label(panel(0), 1));
        tap(SOUND_ROW);
        assertFalse(Defaults.soundOn);
    }

    @Test
    public void helpPagesThroughEightPicturesAndTheirTexts() {
        open(Engine.HELP);
        SceneLayer hud = layer(HudLayer.class);
        // Sprite widths come from the box in the placeholder data line, and a sprite with no line
        // has width 0. So a width of 0 on item 2 shows that the picture has gone from the page.
        assertEquals(200, hud.getItemWidth(2));
        key(15);
        assertEquals(0, hud.getItemWidth(2));
        assertEquals(120, hud.getItemWidth(9));
        tap(DOWN_ARROW);
        assertEquals(200, hud.getItemWidth(2));
        key(16);
        assertEquals(160, hud.getItemWidth(3));
        key(12);
        frames(1);
        assertTrue(Engine.currentScreen instanceof MainMenuScreen);
    }

    @Test
    public void upAndDownScrollALongHelpTextByLinesWithinItsLength() {
        open(Engine.HELP);
        key(16);
        key(16);
        key(16);
        key(16);
        TextPanel text = panel(0);
        int lines = ((Integer) field(text, "lineCount")).intValue();
        int visible = ((Integer) field(text, "visibleLines")).intValue();
        assertTrue(lines > visible);
        // visibleLines is 92 pixels divided by the font height, rounded down. For example, a
        // 15-pixel font gives 92 / 15 = 6 lines.
        assertEquals(92 / Defaults.font.getHeight(), visible);
        key(14);
        assertEquals(0, ((Integer) field(text, "scrollOffset")).intValue());
        // lines presses of down are more than enough, since the offset stops at lines - visible.
        for (int i = 0; i < lines; i++) {
            key(17);
        }
        assertEquals(lines - visible, ((Integer) field(text, "scrollOffset")).intValue());
        paint();
    }

    @Test
    public void aShortTextShowsAllItsLinesAndDoesNotScroll() {
        open(Engine.HELP);
        TextPanel text = panel(0);
        // A one-line text fits, so handleDown leaves the offset at 0.
        text.setText("Short.");
        assertEquals(1, ((Integer) field(text, "visibleLines")).intValue());
        text.handleDown();
        assertEquals(0, ((Integer) field(text, "scrollOffset")).intValue());
    }
}
