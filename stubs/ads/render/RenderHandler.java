// Stand-in for an SDK's render handler (R8-renamed ads.render.RenderHandler).
package ads.render;

public interface RenderHandler {
}
