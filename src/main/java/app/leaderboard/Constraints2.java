package app.leaderboard;

/* One waypoint of a particle type (a "particle_waypoints" entry) in an effect template. */

public final class Constraints2
{   
    /**
     * Integer.MAX_VALUE means unset. size is the length of the array this element was allocated
     * in. The base values hold at the waypoint; the rates step them per frame toward the next.
     */
    public int size = 0, lifetime = Integer.MAX_VALUE, baseScale = Integer.MAX_VALUE, baseRed = Integer.MAX_VALUE, baseBlue = Integer.MAX_VALUE;
    public int baseGreen = Integer.MAX_VALUE, baseAlpha = Integer.MAX_VALUE, drag = Integer.MAX_VALUE;
    public int alphaRate, scaleRate, acceleration, rowSpan;
    public boolean fixedColor = false; public LayoutState childTemplate = null;
    public int redRate, greenRate, blueRate;
}
