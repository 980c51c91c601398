// Stand-in for an R8-merged SDK dispatcher (Compose content lambda, renamed Function2).
package Functions;

public interface ComposableContent {
    Object invoke(Object composer, Object changed);
}
