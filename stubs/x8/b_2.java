// Stand-in for an SDK's logger that drops every line (R8 name x8.b_2).
package x8;

public final class b_2 implements v8.a_2 {
    public static final b_2 b = new b_2();
}
