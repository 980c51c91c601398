// Stand-in for Material's shape drawable as its elevation update sees it (renamed renderer.RenderContext): its drawing state and redraw.
package renderer;

import app.display.DisplayConfig;

public abstract class RenderContext {
    /** The elevation overlay settings and the elevation the parents add. */
    public static class State {
        public DisplayConfig config;
        public float offset;
    }

    public final State state = new State();

    public abstract void refresh();
}
