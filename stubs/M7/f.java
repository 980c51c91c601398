// Stand-in for an R8-renamed three-argument function (Kotlin Function3).
package M7;

public interface f {
    Object invoke(Object first, Object second, Object third);
}
