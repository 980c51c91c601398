// Stand-in for Jetpack Compose's layout node measure scope (the class R8 keeps under this name; type only).
package androidx.compose.ui.node;

public final class LayoutNode$measureScope$1 {
}
