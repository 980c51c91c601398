// Stand-in for an R8-merged SDK dispatcher (renlarix SDK, renamed Function4): a function of four arguments.
package Functions;

public interface QuadFunction {
    Object invoke(Object first, Object second, Object third, Object fourth);
}
