// Stand-in for Android desugar_jdk_libs (j$): java.util.Objects under the j$ name.
package j$.util;

public final class Objects {
    private Objects() {
    }

    public static <T> T requireNonNull(T value) {
        return java.util.Objects.requireNonNull(value);
    }
}
