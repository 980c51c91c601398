package app.dispatch;

/**
 * A sound handle, holding the sound manager's id and the file it was loaded from once its sound
 * is loaded, or a scheduled notification's notice: its text, shown delaySeconds from now.
 */
public final class Brush {
    public String text;
    public int delaySeconds;
    public int soundId;
    public String path;

    public Brush() {
    }

    public Brush(int delaySeconds) {
        this.delaySeconds = delaySeconds;
    }
}
