// Stand-in for an SDK layout's placement (made-up app.layout name): STANDARD is the placement block that places nothing.
package app.layout;

public final class BoardLayout implements M7.c_2 {
    public static final BoardLayout STANDARD = new BoardLayout();

    private BoardLayout() {
    }

    @Override
    public Object invoke(Object placementScope) {
        return null;
    }
}
