// Stand-in for Firebase's component factory (R8-renamed H3.f): e makes a component from the container.
package H3;

public interface f {
    Object e(T3.c_2 container);
}
