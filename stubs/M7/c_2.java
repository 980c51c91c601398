// Stand-in for an R8-renamed one-argument function (Kotlin Function1).
package M7;

public interface c_2 {
    Object invoke(Object arg);
}
