// Stand-in for an R8-merged callback (r1.b_2, made with a kind number): what to do with the reports once they are sent.
package r1;

public final class b_2 {
    public final Object captured;
    public final int kind;

    public b_2(Object captured, int kind) {
        this.captured = captured;
        this.kind = kind;
    }
}
