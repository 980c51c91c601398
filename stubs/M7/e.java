// Stand-in for an R8-renamed two-argument function (Kotlin Function2).
package M7;

public interface e {
    Object invoke(Object first, Object second);
}
