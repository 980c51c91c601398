// Stand-in for Kotlin's int range (R8 name d1.d_2): from a start up to an end that it leaves out.
package d1;

public final class d_2 {
    public final int first;
    public final int until;

    public d_2(int first, int until) {
        this.first = first;
        this.until = until;
    }

    public static d_2 A(int from, int until) {
        return new d_2(from, until);
    }

    public S7.f iterator() {
        return new S7.f(first, until);
    }
}
