// Stand-in for Jetpack Compose ripple host view (R8 static step a, no drawing here).
package androidx.compose.material.ripple;

public class RippleHostView {
    public static void a(RippleHostView view) {
    }
}
