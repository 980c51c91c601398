// Stand-in for a two-argument function (renamed functions.ComposableContent): hands on to Functions.ComposableContent.
package functions;

public interface ComposableContent extends Functions.ComposableContent {
}
