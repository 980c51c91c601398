// Stand-in for Jetpack Compose's composer (R8 names): a group starts (B) and ends (J).
package androidx.compose.runtime;

public interface Composer {
    void B(int key);

    void J();
}
