// Stand-in for an R8-renamed suspending call (v.g; name a: runs until it is done, the continuation resumed then).
package v;

public interface g {
    Object a(k.i continuation);
}
