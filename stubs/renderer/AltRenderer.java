// Stand-in for the Facebook SDK's second on-device model renderer (renamed renderer.AltRenderer).
package renderer;

public class AltRenderer extends ads.render.RenderUtils {
}
