package app.leaderboard;

/**
 * One particle of a ParticleEffect, kept in the effect's list or the particle system's pool
 * (both linked through next). Position and velocity are 14-bit fixed point.
 */
public final class Particle {
    public Particle next;
    public int x, y, z, vx, vy, vz;
    /** The particle waypoint it is on, frames spent there, and flag bits. */
    public int typeIndex, age, flags;
    /** Spin angle, scale (14-bit), atlas frame and frames until the next one. */
    public int angle, scale, frame, frameCountdown;
}
