// Stand-in for a no-argument function (renamed callbacks.ActionSupplier): makes a value, as Functions.ActionSupplier.
package callbacks;

public interface ActionSupplier extends Functions.ActionSupplier {
}
