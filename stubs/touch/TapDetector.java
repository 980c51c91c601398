// Stand-in for an ad SDK's tap detector (renamed touch.TapDetector): the last tap's time, whether it repeated, and the tap itself.
package touch;

public abstract class TapDetector {
    public long lastTapTime;
    public boolean repeatTap;

    public abstract void onTap();
}
