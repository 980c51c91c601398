// Stand-in for a one-argument function (renamed callbacks.ContextViewFactory): hands on to Functions.ContextViewFactory.
package callbacks;

public interface ContextViewFactory extends Functions.ContextViewFactory {
}
