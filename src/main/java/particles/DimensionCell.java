package particles;

/**
 * One waypoint of a particle emitter (an "emitter_waypoints" entry): how long its segment lasts,
 * the spawn rate, and the chance and length of each burst. Integer.MAX_VALUE means unset, so a
 * template can inherit the value; size is the length of the array the cell was allocated in.
 */
public final class DimensionCell {
    public int size;
    /** Frames the segment lasts. */
    public int duration = Integer.MAX_VALUE;
    /** Particles per frame, 14-bit, reached by interpolation from the previous waypoint. */
    public int spawnRate = Integer.MAX_VALUE;
    /** 14-bit chance that a burst starts again when one ends. */
    public int burstChance = Integer.MAX_VALUE;
    /** A burst lasts burstDurationMin frames plus a random part below burstDurationInc. */
    public int burstDurationMin = Integer.MAX_VALUE;
    public int burstDurationInc = Integer.MAX_VALUE;
}
