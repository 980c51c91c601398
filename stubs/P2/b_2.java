// Stand-in for a media player library's assertions (R8-renamed P2.b_2): i checks a state.
package P2;

public final class b_2 {
    public static void i(boolean expression) {
        if (!expression) {
            throw new IllegalStateException();
        }
    }
}
