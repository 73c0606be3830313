package unnamed;

/**
 * Placeholder sound effects: no sound resource exists, so an effect is only noted as played, and
 * only while the sound is switched on (Defaults.soundOn).
 */
public class Sound {
    public int lastPlayed = -1;

    public void playSound(int id) {
        // With sound off, lastPlayed keeps the last id noted while it was on.
        if (Defaults.soundOn) {
            lastPlayed = id;
        }
    }
}
