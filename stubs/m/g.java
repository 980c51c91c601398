// Stand-in for an R8 enum helper (m.g): ordinals of enums stored as 1 + ordinal.
package m;

public final class g {
    private g() {
    }

    public static int b(int value) {
        if (value == 0) {
            throw new NullPointerException("missing enum value");
        }
        return value - 1;
    }
}
