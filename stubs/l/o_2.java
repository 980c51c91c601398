// Stand-in for an R8-renamed SDK class (l.o_2): holds a lazily made value.
package l;

import kotlin.Lazy;

public class o_2 {
    public Lazy<?> u_3;
}
