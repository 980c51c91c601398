// Stand-in for the Facebook SDK (R8-merged graph request callback d1.c_2, by kind).
package d1;

public final class c_2 {
    public c_2(int kind) {
    }
}
