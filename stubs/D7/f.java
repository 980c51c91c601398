// Stand-in for Kotlin's continuation (R8-renamed D7.f; type only).
package D7;

public interface f {
}
