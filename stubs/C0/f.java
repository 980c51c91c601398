// Stand-in for an R8-renamed SDK class (C0.f): holds the source its logger comes from.
package C0;

public class f {
    public Source b;

    /** Hands out the logger. */
    public interface Source {
        Object c();
    }
}
