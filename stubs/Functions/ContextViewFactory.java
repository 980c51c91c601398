// Stand-in for an R8-merged SDK dispatcher (renlarix SDK, renamed Function1): a one-argument function.
package Functions;

public interface ContextViewFactory {
    Object invoke(Object arg);
}
