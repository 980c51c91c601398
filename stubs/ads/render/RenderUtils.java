// Stand-in for the Facebook SDK's on-device model renderers' base (renamed ads.render.RenderUtils).
package ads.render;

public abstract class RenderUtils {
}
