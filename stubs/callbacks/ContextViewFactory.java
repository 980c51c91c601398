// Stand-in for an R8-merged SDK dispatcher (renamed callbacks.ContextViewFactory): a one-argument function, as Functions.ContextViewFactory.
package callbacks;

public interface ContextViewFactory extends Functions.ContextViewFactory {
}
