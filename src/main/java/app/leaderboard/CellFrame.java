package app.leaderboard;

import android.os.SystemClock;

import com.renririo.freecell.solitaire.GS60_Android_Main;

/**
 * A scrolling list's position: content and view extents, offset, and the drag and fling that
 * move it. The mode bits pick the axes that scroll (4 = axis 0, horizontal; 8 = axis 1,
 * vertical). Offsets are pixels scrolled from the start of the content, 0 up to content length
 * less view length.
 */
public final class CellFrame {
    /** The view's top-left corner and size, in pixels, then the content length and offset. */
    public final int[] position = new int[2];
    private final int[] size = new int[2];
    private final int[] length = new int[2];
    private final int[] offset = new int[2];
    /** Pixels per millisecond that the content moves by, per axis. */
    public final double[] velocity = new double[2];
    /** The pointer went down in the view and is still down. */
    public boolean dragging;
    /** 0 idle, 1 dragged past the slop (the gesture is the list's), 2 coasting after release. */
    public int motion;
    /** What is left of the fling's speed, 1 at release, decaying to 0. */
    public float momentum;
    private int mode;
    private final int[] downAt = new int[2];
    private final int[] lastAt = new int[2];
    private int lastTime;

    public final void reset(int mode) {
        this.mode = mode;
        dragging = false;
        motion = 0;
        momentum = 0.0f;
        for (int axis = 0; axis < 2; axis++) {
            velocity[axis] = 0.0;
            offset[axis] = 0;
            length[axis] = 0;
        }
    }

    public final void setBounds(int x, int y, int width, int height) {
        position[0] = x;
        position[1] = y;
        size[0] = width;
        size[1] = height;
    }

    public final void setContent(int axis, int contentLength, int contentOffset) {
        length[axis] = contentLength;
        offset[axis] = contentOffset;
        clamp(axis);
    }

    public final int getOffset(int axis) {
        return offset[axis];
    }

    private boolean scrolls(int axis) {
        return (mode & (axis == 0 ? 4 : 8)) != 0;
    }

    /** Keeps the offset within 0 .. length - size; at an edge the fling on that axis stops. */
    private void clamp(int axis) {
        int max = length[axis] - size[axis];
        if (max < 0) {
            max = 0;
        }
        if (offset[axis] < 0 || offset[axis] > max) {
            offset[axis] = offset[axis] < 0 ? 0 : max;
            velocity[axis] = 0.0;
        }
    }

    /** Moves the list on by a fling after release. elapsed is in milliseconds. */
    public final void update(int elapsed) {
        if (motion != 2) {
            return;
        }
        if (elapsed < 0 || elapsed > 200) {
            elapsed = 200;
        }
        boolean moving = false;
        for (int axis = 0; axis < 2; axis++) {
            if (!scrolls(axis)) {
                continue;
            }
            offset[axis] += (int) Math.round(velocity[axis] * momentum * elapsed);
            clamp(axis);
            if (Math.abs(velocity[axis] * momentum) > 0.02) {
                moving = true;
            }
        }
        // The speed halves about every 170 ms.
        momentum *= (float) Math.pow(0.996, elapsed);
        if (!moving) {
            motion = 0;
            momentum = 0.0f;
            velocity[0] = 0.0;
            velocity[1] = 0.0;
        }
    }

    /**
     * Pointer phase 0 down, 1 move, 2 up, at the pointer's position in gameState. A drag that
     * goes past the slop takes the gesture: the tap on the area under it is cancelled and motion
     * stays non-zero until the list comes to rest.
     */
    public final void handleKey(int phase) {
        GameState gs = GS60_Android_Main.gameState;
        int x = gs.hintCount2;
        int y = gs.infoCount;
        int now = (int) SystemClock.uptimeMillis();
        if (phase == 0) {
            dragging = x >= position[0] && y >= position[1] && x < position[0] + size[0] && y < position[1] + size[1];
            if (!dragging) {
                return;
            }
            // A touch on a coasting list stops it, and the touch is no tap.
            motion = motion != 0 ? 1 : 0;
            momentum = 0.0f;
            velocity[0] = 0.0;
            velocity[1] = 0.0;
            downAt[0] = lastAt[0] = x;
            downAt[1] = lastAt[1] = y;
            lastTime = now;
            return;
        }
        if (!dragging) {
            return;
        }
        int[] at = {x, y};
        int slop = Math.min(gs.screenWidth2, gs.viewHeight) / 40;
        int elapsed = now - lastTime;
        for (int axis = 0; axis < 2; axis++) {
            if (!scrolls(axis)) {
                continue;
            }
            if (motion == 0 && Math.abs(at[axis] - downAt[axis]) > slop) {
                motion = 1;
                gs.pressedArea = -1;
            }
            if (motion == 1) {
                int moved = lastAt[axis] - at[axis];
                offset[axis] += moved;
                clamp(axis);
                if (elapsed > 0) {
                    velocity[axis] = (velocity[axis] + (double) moved / elapsed) / 2.0;
                }
            }
        }
        lastAt[0] = x;
        lastAt[1] = y;
        lastTime = now;
        if (phase == 2) {
            dragging = false;
            if (motion == 1) {
                // Coasting until update finds the list at rest keeps the release from being a tap.
                motion = 2;
                momentum = 1.0f;
            }
        }
    }
}
