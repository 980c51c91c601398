// Stand-in for an image loader internal (R8-renamed m.i): switch map from scale ordinal (fill, fit) to branch.
package m;

public final class i {
    public static final int[] $EnumSwitchMapping$0 = {1, 2};

    private i() {
    }
}
