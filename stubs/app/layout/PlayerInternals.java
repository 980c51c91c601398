// Stand-in for a media player's internals (R8-renamed app.layout.PlayerInternals): its analytics collector.
package app.layout;

public class PlayerInternals {
    public final ControllerHolder.Analytics analytics = new ControllerHolder.Analytics();
}
