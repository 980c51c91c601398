// Stand-in for the Facebook SDK's default on-device model renderer (renamed renderer.DefaultRenderer).
package renderer;

public class DefaultRenderer extends ads.render.RenderUtils {
}
