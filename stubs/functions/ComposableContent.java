// Stand-in for a two-argument function (renamed functions.ComposableContent).
package functions;

public interface ComposableContent {
    Object invoke(Object first, Object second);
}
