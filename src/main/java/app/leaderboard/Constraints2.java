package app.leaderboard;

/* A small class describing the constraints on a component. */

public final class Constraints2
{   
    /**
     * Integer.MAX_VALUE means unset. size is the length of the array this element was allocated
     * in.
     */
    public int size = 0, left = Integer.MAX_VALUE, height = Integer.MAX_VALUE, right = Integer.MAX_VALUE, bottom = Integer.MAX_VALUE;
    public int top = Integer.MAX_VALUE, width = Integer.MAX_VALUE, baseline = Integer.MAX_VALUE;
    public int columnStart, rowStart, columnSpan, rowSpan;
    public boolean fixed = false; public LayoutState owner = null;
    public int x, y;
}
