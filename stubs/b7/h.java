// Stand-in for ktor's engine configuration (R8 name b7.h): two configuration blocks.
package b7;

import kotlin.jvm.functions.Function1;

public class h {
    public Function1 a;
    public Function1 b;
}
