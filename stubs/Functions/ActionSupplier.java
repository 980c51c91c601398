// Stand-in for an R8-merged SDK dispatcher (renlarix SDK, renamed Function0): a function of no arguments.
package Functions;

public interface ActionSupplier {
    Object invoke();
}
