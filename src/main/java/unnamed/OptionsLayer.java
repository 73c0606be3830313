/*
 * Lays out an options panel with a title, a subtitle and a sound switch. The switch's on/off state
 * is kept in soundOn and mirrored to music playback through Defaults.instance. Positions are taken
 * from the rootIndex item's row-0 rectangle, and several rectangles are cached after layout for
 * the getters. layoutOptions must run before the getters or frame setters, because they read
 * indices and arrays it fills.
 */
package unnamed;

public class OptionsLayer extends SceneLayer {
    private int rootIndex;
    private int titleIndex;
    private int subtitleIndex;
    private int panelIndex;
    private int soundOnIndex;
    private int soundIconIndex;
    private int originX;
    private int originY;
    private int[] itemBoundsA = new int[4];
    private int[] itemBoundsB = new int[4];
    private int[] panelBounds = new int[4];
    private int[] titleBounds = new int[4];
    private int[] subtitleBounds = new int[4];
    private int focusIndex;
    private boolean soundOn;
    private boolean visible = true;

    public void layoutOptions() {
        originX = 120;
        originY = 150;
        // This first item is not tracked; only the items added after it get stored indices.
        addItem(1057, 1037, 0, originX, originY);
        rootIndex = lastIndex;
        super.addItem(1059, 1039, 28, originX, originY);
        int[] rootBounds = getBounds(rootIndex, 0);
        panelIndex = lastIndex;
        addItem(1059, 1039, 21, 240, 300);
        titleIndex = lastIndex;
        // The title sits at the top-right corner of the root's row-0 rectangle, and the subtitle
        // at its bottom-right corner.
        addItem(1059, 1039, 70, rootBounds[0] + rootBounds[2], rootBounds[1]);
        subtitleIndex = lastIndex;
        addItem(1059, 1039, 73, rootBounds[0] + rootBounds[2], rootBounds[1] + rootBounds[3]);
        // These rectangles are read once here, and the getters return what was read. The new
        // int[4] initial values only last until this point.
        itemBoundsA = getBounds(rootIndex, 1);
        itemBoundsB = getBounds(rootIndex, 2);
        panelBounds = getBounds(panelIndex, 0);
        titleBounds = getBounds(titleIndex, 0);
        subtitleBounds = getBounds(subtitleIndex, 0);
        soundOnIndex = lastIndex;
        focusIndex = 0;
        // The sound-on item is centered on the title rectangle and the sound icon on the subtitle
        // rectangle. For example, title (200,40,60,20) gives a center of (230,50).
        addItem(1046, 1027, 0, titleBounds[0] + titleBounds[2] / 2, titleBounds[1] + titleBounds[3] / 2);
        soundIconIndex = lastIndex;
        // The sound icon and soundOn both start from Defaults.soundOn: frame 5 when on, 6
        // when off.
        addItem(1046, 1027, Defaults.soundOn ? 5 : 6, subtitleBounds[0] + subtitleBounds[2] / 2, subtitleBounds[1] + subtitleBounds[3] / 2);
        if (Defaults.soundOn) {
            soundOn = true;
        } else {
            soundOn = false;
        }
    }

    public boolean isSoundOn() {
        return soundOn;
    }

    public int[] getPanelBounds() {
        return panelBounds;
    }

    public int[] getItemBoundsA() {
        return itemBoundsA;
    }

    public int[] getItemBoundsB() {
        return itemBoundsB;
    }

    public int[] getTitleBounds() {
        return titleBounds;
    }

    public int[] getSubtitleBounds() {
        return subtitleBounds;
    }

    public void hidePanel() {
        setFrame(panelIndex, 17);
    }

    public void showPanel() {
        setFrame(panelIndex, 21);
    }

    /**
     * Frames 70 and 73 are the ones layoutOptions used, so passing true restores the layout look.
     */
    public void setTitleVisible(boolean visible) {
        if (visible) {
            setFrame(titleIndex, 70);
            setFrame(subtitleIndex, 73);
        } else {
            setFrame(titleIndex, 71);
            setFrame(subtitleIndex, 72);
        }
    }

    public void onDeselect() {
    }

    /**
     * Flips soundOn and keeps the icon and Defaults in step. On sets frame 5 and calls
     * playMusic(5) then updateMusic. Off sets frame 6 and calls stopMusic.
     */
    public void toggleSound() {
        soundOn = !soundOn;
        if (soundOn) {
            setFrame(soundIconIndex, 5);
            Defaults.instance.playMusic(5);
            Defaults.instance.updateMusic();
        } else {
            setFrame(soundIconIndex, 6);
            Defaults.instance.stopMusic();
        }
    }
}
