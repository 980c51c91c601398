// Stand-in for Jetpack Compose's annotated string, named by the code as a type only.
package androidx.compose.ui.text;

public final class AnnotatedString {
}
