// Stand-in for an SDK's draw target (R8-renamed drawing.DrawTarget).
package drawing;

public interface DrawTarget {
}
