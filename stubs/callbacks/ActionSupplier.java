// Stand-in for an R8-merged SDK dispatcher (renamed callbacks.ActionSupplier): a function of no arguments, as Functions.ActionSupplier.
package callbacks;

public interface ActionSupplier extends Functions.ActionSupplier {
}
