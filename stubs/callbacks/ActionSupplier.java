// Stand-in for a no-argument function (renamed callbacks.ActionSupplier): makes a value.
package callbacks;

public interface ActionSupplier {
    Object invoke();
}
