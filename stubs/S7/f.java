// Stand-in for Kotlin's int iterator (R8 name S7.f): f tells whether a next value is left.
package S7;

public final class f {
    public boolean f;
    private int next;
    private final int until;

    public f(int first, int until) {
        this.next = first;
        this.until = until;
        this.f = first < until;
    }

    public int nextInt() {
        int value = next++;
        f = next < until;
        return value;
    }
}
